package c.f.b.c.a.s;

/** Stand-in for the ads SDK's rewarded ad type and its listener. */
public interface b_2 {

    interface Listener {
        void onAdLoaded();

        void onAdFailedToLoad(int errorCode);

        void onRewarded();

        void onAdClosed();
    }
}
