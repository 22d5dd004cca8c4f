package c.f.b.c.f.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.f.b.c.a.d_2;
import c.f.b.c.a.s.b_2;

/** Stand-in for the ads SDK's rewarded ad: loads on the main looper, shows once, rewards. */
public class bf implements b_2 {

    public boolean paused;

    private b_2.Listener listener;
    private boolean loaded;

    public bf(Context context) {
    }

    /** Sets the listener. */
    public void a(b_2.Listener listener) {
        this.listener = listener;
    }

    /** Loads the ad; the listener hears onAdLoaded on the main looper. */
    public void a(String adUnitId, d_2 request) {
        // Ignores the ad unit id and request and never calls onAdFailedToLoad, whereas a real load
        // can fail.
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }

    /** Is loaded. */
    public boolean a() {
        return loaded;
    }

    /** Shows the ad if loaded; an ad is shown once. */
    public void b() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (listener != null) {
            listener.onRewarded();
            listener.onAdClosed();
        }
    }

    /** Pause. */
    public void a(Context context) {
        paused = true;
    }

    /** Resume. */
    public void b(Context context) {
        paused = false;
    }
}
