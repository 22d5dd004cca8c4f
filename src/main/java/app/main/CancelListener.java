package app.main;

import android.content.DialogInterface;

import com.dornevo.followerplus.view.LaunchPaymentActivity;

/**
 * Cancelling the dialog falls back to showing a rewarded ad.
 */
public class CancelListener implements DialogInterface.OnCancelListener {
    public final LaunchPaymentActivity activity;

    public CancelListener(LaunchPaymentActivity activity) {
        this.activity = activity;
    }

    /**
     * Cancelling the dialog hands off to showAds on the activity.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        activity.showAds();
    }
}
