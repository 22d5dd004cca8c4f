/*
 * Starts a purchase of the weekly SKU through BillingManager and adds two callbacks to the loader
 * it gets back. The first marks the session VIP, and the second then tells the listener the SKU is
 * owned. Both run on the same loader in the order they were added.
 */
package app.manager;

import android.app.Activity;

import app.data.Loader;
import app.manager.billing.BillingManager;
import app.manager.billing.SkuQueryListener;
import app.manager.billing.UserSession;

import c.b.a.a.t;

import java.util.List;

/**
 * Buys the weekly SKU and reports an owned result to the listener.
 */
public class PaymentManager {
    /**
     * There is one shared instance, and listener is a single field, so a second caller replaces
     * the first caller's listener.
     */
    public static final PaymentManager instance = new PaymentManager();

    public Listener listener;

    public interface Listener {
        void onPurchaseResult(boolean isOwned);
    }

    public void purchase(Activity activity) {
        UserSession session = UserSession.getInstance();
        Loader<List<t>> task = BillingManager.instance.querySkuDetails(activity, BillingManager.WEEK_SKU, session.getSkuType());
        task.addListener(new SkuQueryListener(session));
        // Added after SkuQueryListener, so VIP is already stored when the listener hears of the
        // purchase.
        task.addListener(new Loader.Callback<List<t>>() {
            @Override
            public void onResult(Loader<List<t>> loader) {
                // Nothing is reported while the SKU is not owned, so the paywall stays.
                if (loader.isSuccess() && listener != null) {
                    listener.onPurchaseResult(true);
                }
            }
        });
    }
}
