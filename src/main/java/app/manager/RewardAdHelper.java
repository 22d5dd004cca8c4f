/*
 * Keeps one rewarded ad loaded. initAd creates and loads it, a failed load is retried up to
 * maxRetryCount times, a successful load resets the count, and closing an ad loads the next one.
 * When a show was asked for before the ad was ready, pendingShow is set, and onAdLoaded then
 * clears it, dismisses the waiting dialog and calls b() on the ad.
 */
package app.manager;

import app.dialog.ProgressDialogFragment;

import c.f.b.c.a.d_2;
import c.f.b.c.a.s.b_2;
import c.f.b.c.f.a.bf;

import com.dornevo.followerplus.app.AppApplication;

/**
 * Loads the rewarded ad, shows it once it is ready if a show is pending, and hands the reward on.
 */
public class RewardAdHelper implements b_2.Listener {
    public static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    public b_2 rewardedAd;
    public Listener listener;
    public boolean pendingShow;
    public ProgressDialogFragment progressDialog;
    public int retryCount;
    public int maxRetryCount = 3;

    public interface Listener {
        void onAdResult(boolean isOwned);
    }

    /**
     * Creates the ad and starts loading it.
     */
    public void initAd() {
        bf ad = new bf(AppApplication.instance);
        ad.a(this);
        // Stored before load() runs, because load() casts rewardedAd back to bf.
        rewardedAd = ad;
        load();
    }

    public void load() {
        ((bf) rewardedAd).a(AD_UNIT_ID, new d_2.a_2().a());
    }

    /**
     * Starts a new round of load attempts.
     */
    public void reload() {
        retryCount = 0;
        load();
    }

    @Override
    public void onAdLoaded() {
        // A success ends the round of retries, so the next failure counts from zero again.
        retryCount = 0;
        if (pendingShow) {
            // The flag is cleared first so that the load started by onAdClosed does not show
            // another ad unasked.
            pendingShow = false;
            if (progressDialog != null) {
                progressDialog.dismissSafely();
            }
            ((bf) rewardedAd).b();
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // errorCode is not looked at, so every failure counts the same. Example with maxRetryCount
        // 3: the first three failures raise retryCount to 1, 2 and 3 and each load again, and the
        // fourth failure starts nothing until reload or initAd.
        if (retryCount < maxRetryCount) {
            retryCount++;
            load();
        }
    }

    @Override
    public void onRewarded() {
        if (listener != null) {
            listener.onAdResult(true);
        }
    }

    /**
     * An ad is shown once, so the next one is loaded.
     */
    @Override
    public void onAdClosed() {
        load();
    }
}
