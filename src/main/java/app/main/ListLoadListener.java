/*
 * Routes the result of a list load back to InnerPaymentActivity. Success finishes the activity
 * with OK, a failed load starts payment, and any other result does nothing.
 */
package app.main;

import app.data.Loader;

import c.b.a.a.t;

import com.dornevo.followerplus.view.InnerPaymentActivity;

import java.util.List;

public class ListLoadListener implements Loader.Callback<List<t>> {
    public final InnerPaymentActivity activity;

    public ListLoadListener(InnerPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Loader<List<t>> loader) {
        if (loader.isSuccess()) {
            activity.finishWithOk();
        } else if (loader.failed) {
            activity.startPayment();
        }
    }
}
