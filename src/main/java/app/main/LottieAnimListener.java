/*
 * Animator listener bound to a LaunchPaymentActivity; it overrides no callback of
 * AnimatorListenerAdapter, so every event is ignored.
 */
package app.main;

import android.animation.AnimatorListenerAdapter;

import com.dornevo.followerplus.view.LaunchPaymentActivity;

/**
 * Listener of the paywall's Lottie animation; the animation repeats on its own, so no callback
 * needs to act.
 */
public class LottieAnimListener extends AnimatorListenerAdapter {
    public final LaunchPaymentActivity activity;

    public LottieAnimListener(LaunchPaymentActivity activity) {
        this.activity = activity;
    }
}
