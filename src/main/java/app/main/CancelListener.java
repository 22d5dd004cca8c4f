package app.main;

import android.content.DialogInterface;

import com.dornevo.followerplus.view.LaunchPaymentActivity;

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
