/*
 * Decides where a payment request goes. A VIP user gets onPaymentResult(true) on the callback at
 * once, and any other user is sent to LaunchPaymentActivity for a result. The callback field must
 * be set before start is called for a VIP user.
 */
package core.common.app.service.billing;

import android.app.Activity;
import android.content.Intent;

import app.manager.billing.UserSession;

import com.dornevo.followerplus.view.LaunchPaymentActivity;

/**
 * Sends a user without a subscription to the paywall; a VIP user is done at once.
 */
public class PaymentFlow {
    public Callback activity;

    public interface Callback {
        void onPaymentResult(boolean success);
    }

    /**
     * The paywall runs in its inner mode for request 3333; the caller handles its result.
     */
    public void start(Activity activity) {
        if (UserSession.getInstance().isVip()) {
            this.activity.onPaymentResult(true);
            // Returning here means a VIP user never sees the paywall.
            return;
        }
        Intent intent = new Intent(activity, LaunchPaymentActivity.class);
        intent.putExtra("isFromInnerPayment", true);
        activity.startActivityForResult(intent, 3333);
    }
}
