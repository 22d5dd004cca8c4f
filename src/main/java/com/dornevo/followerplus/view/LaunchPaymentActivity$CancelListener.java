package com.dornevo.followerplus.view;

import android.content.DialogInterface;

/**
 * Cancelling the dialog falls back to showing a rewarded ad.
 */
public class LaunchPaymentActivity$CancelListener implements DialogInterface.OnCancelListener {

    public final LaunchPaymentActivity activity;

    public LaunchPaymentActivity$CancelListener(LaunchPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.showAds();
    }
}
