/*
 * Wraps the shared BillingClient. getPrice reads the weekly SKU's price, and querySkuDetails
 * chains a details query into a billing flow, turning the two callbacks into one Loader. The
 * loader is returned at once, before either callback has run, so callers must add listeners to
 * learn the outcome.
 */
package app.manager.billing;

import android.app.Activity;

import app.data.Loader;

import c.b.a.a.BillingClient;
import c.b.a.a.t;

import java.util.List;

/**
 * Prices and purchases through the store's billing client.
 */
public class BillingManager {
    public static final String WEEK_SKU = "followerplus_week";
    public static final BillingManager instance = new BillingManager();

    public final BillingClient client = BillingClient.getInstance();

    /**
     * The weekly SKU's price as the store formats it.
     */
    public String getPrice() {
        return client.getSkuDetails(WEEK_SKU).getPrice();
    }

    /**
     * Gets the SKU's details and launches its purchase. The loader succeeds with the details only
     * when the SKU is owned afterwards, and fails otherwise.
     */
    public Loader<List<t>> querySkuDetails(final Activity activity, String sku, String skuType) {
        final Loader<List<t>> loader = new Loader<>();
        client.querySkuDetails(sku, skuType, new BillingClient.Listener<List<t>>() {
            @Override
            public void onResult(final List<t> details) {
                // With no details for the SKU there is nothing to buy, so the loader fails without
                // launching the flow.
                if (details.isEmpty()) {
                    loader.fail();
                    return;
                }
                // Only the first entry is bought, and the whole details list is kept so that it
                // can become the loader's result.
                client.launchBillingFlow(activity, details.get(0), new BillingClient.Listener<Boolean>() {
                    @Override
                    public void onResult(Boolean owned) {
                        if (owned) {
                            loader.succeed(details);
                        } else {
                            loader.fail();
                        }
                    }
                });
            }
        });
        return loader;
    }
}
