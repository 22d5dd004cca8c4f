/*
 * Keeps the VIP flag in the private preferences file "user_session" under the key "vip", and reads
 * false when it was never written. checkPurchase asks BillingClient whether the weekly SKU is
 * owned and writes the answer, so a lapsed subscription clears VIP as well as setting it.
 * getInstance builds one shared session from the application context on first use.
 */
package app.manager.billing;

import android.content.Context;
import android.content.SharedPreferences;

import app.data.Loader;
import app.subscription.SubscriptionNotifier;

import c.b.a.a.BillingClient;

import com.dornevo.followerplus.app.AppApplication;

/**
 * The user's paid state, kept in preferences so that a paid user stays VIP across launches.
 */
public class UserSession {
    public static UserSession instance;
    public final SharedPreferences preferences;

    public UserSession(Context context) {
        preferences = context.getSharedPreferences("user_session", Context.MODE_PRIVATE);
    }

    public static UserSession getInstance() {
        if (instance == null) {
            synchronized (UserSession.class) {
                // Checked again under the lock so that two threads racing past the first check
                // build only one session.
                if (instance == null) {
                    instance = new UserSession(AppApplication.instance);
                }
            }
        }
        return instance;
    }

    public boolean isVip() {
        return preferences.getBoolean("vip", false);
    }

    public void setVip(boolean vip) {
        // apply updates the in-memory preferences at once, so isVip sees the new value right away,
        // and the disk write happens in the background.
        preferences.edit().putBoolean("vip", vip).apply();
    }

    /**
     * The weekly product is a subscription.
     */
    public String getSkuType() {
        return "subs";
    }

    /**
     * Asks the store whether the weekly SKU is owned, stores the answer and tells
     * SubscriptionNotifier. The loader's result is the answer.
     */
    public Loader<Boolean> checkPurchase() {
        final Loader<Boolean> loader = new Loader<>();
        BillingClient.getInstance().isOwned(BillingManager.WEEK_SKU, new BillingClient.Listener<Boolean>() {
            @Override
            public void onResult(Boolean owned) {
                // Stored before notifying, so anything SubscriptionNotifier triggers that reads
                // isVip sees the new value.
                setVip(owned);
                SubscriptionNotifier notifier = SubscriptionNotifier.getInstance(AppApplication.instance);
                if (owned) {
                    notifier.onSubscribe();
                } else {
                    notifier.onUnsubscribe();
                }
                // The loader always succeeds, even when the SKU is not owned; the answer is in
                // result, so callers must read result and not isSuccess.
                loader.succeed(owned);
            }
        });
        return loader;
    }
}
