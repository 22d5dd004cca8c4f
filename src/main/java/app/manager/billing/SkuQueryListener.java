/*
 * A Loader callback that stores VIP in the given session when the purchase loader succeeds. A
 * failed loader leaves the stored state as it was.
 */
package app.manager.billing;

import app.data.Loader;

import c.b.a.a.t;

import java.util.List;

/**
 * Records a successful purchase as the paid state of the session.
 */
public class SkuQueryListener implements Loader.Callback<List<t>> {
    public final UserSession session;

    public SkuQueryListener(UserSession session) {
        this.session = session;
    }

    @Override
    public void onResult(Loader<List<t>> loader) {
        if (loader.isSuccess()) {
            session.setVip(true);
        }
    }
}
