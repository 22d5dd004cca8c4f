/*
 * Ends the LaunchPaymentActivity flow only when the loader succeeded with a result of
 * Boolean.TRUE. False, null or a failed load leave the activity as it is.
 */
package app.main;

import app.data.Loader;

import com.dornevo.followerplus.view.LaunchPaymentActivity;

public class PurchaseResultListener implements Loader.Callback<Boolean> {
    public final LaunchPaymentActivity activity;

    public PurchaseResultListener(LaunchPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Loader<Boolean> loader) {
        if (loader.isSuccess() && loader.result == Boolean.TRUE) {
            activity.finishFlow();
        }
    }
}
