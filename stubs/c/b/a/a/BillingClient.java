/*
 * Every answer is posted to the main looper rather than given during the call, so a caller hears
 * it only once the looper runs; OWNED is static and shared by all callers.
 */
package c.b.a.a;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the store's billing client. No store is reachable here: it answers not bought and
 * not owned; only a test's own call (setOwned) makes a SKU owned.
 */
public class BillingClient {

    public interface Listener<T> {
        void onResult(T value);
    }

    private static final BillingClient INSTANCE = new BillingClient();
    private static final Set<String> OWNED = Collections.synchronizedSet(new HashSet<>());
    private static final Map<String, t> CATALOGUE = new HashMap<>();

    static {
        CATALOGUE.put("followerplus_week", new t("followerplus_week", "subs", "$8.99"));
    }

    private BillingClient() {
    }

    public static BillingClient getInstance() {
        return INSTANCE;
    }

    /** Test hook: marks a SKU owned or not. */
    public static void setOwned(String sku, boolean owned) {
        if (owned) {
            OWNED.add(sku);
        } else {
            OWNED.remove(sku);
        }
    }

    public t getSkuDetails(String sku) {
        return CATALOGUE.get(sku);
    }

    public void querySkuDetails(String sku, String type, Listener<List<t>> listener) {
        List<t> result = new ArrayList<>();
        t details = getSkuDetails(sku);
        if (details != null && details.getType().equals(type)) {
            result.add(details);
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(result));
    }

    public void isOwned(String sku, Listener<Boolean> listener) {
        boolean owned = OWNED.contains(sku);
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(owned));
    }

    /** No purchase can be made here: answers whether the SKU is already owned. */
    public void launchBillingFlow(Activity activity, t details, Listener<Boolean> listener) {
        boolean owned = details != null && OWNED.contains(details.getSku());
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(owned));
    }
}
