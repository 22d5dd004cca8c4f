/*
 * Covers InnerPaymentActivity: the price text, title bar and endless mixed list it shows, and how
 * unlock, back and close end in a purchase, the paywall or an immediate OK. The unlock paths
 * depend on the store state that AppTest resets, with the weekly SKU not owned unless a test sets
 * it.
 */
package com.dornevo.followerplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.manager.billing.UserSession;
import app.ui.adapter.MixedAdapter;

import c.b.a.a.BillingClient;

import com.dornevo.followerplus.view.InnerPaymentActivity;
import com.dornevo.followerplus.view.LaunchPaymentActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class InnerPaywallTest extends AppTest {

    InnerPaymentActivity open() {
        InnerPaymentActivity activity = Robolectric.buildActivity(InnerPaymentActivity.class).setup().get();
        idle();
        return activity;
    }

    @Test
    public void showsPricesTitleBarInsetAndTheEndlessList() {
        InnerPaymentActivity activity = open();
        // The price replaces the placeholder 89 in both strings, and the store reports $8.99 here.
        assertEquals(activity.getString(R.string.str4).replace("89", "$8.99"), text(activity.getWindow().getDecorView(), R.id.tv_width_price));
        assertEquals(activity.getString(R.string.dlg_nc_tips).replace("89", "$8.99"), text(activity.getWindow().getDecorView(), R.id.pm_b_tv));
        // The title bar layout is shown, but its title part is gone.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bar_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.bar_title_layout).getVisibility());

        RecyclerView list = activity.pollList;
        RecyclerView.Adapter adapter = list.getAdapter();
        // The adapter reports Integer.MAX_VALUE rows so the list seems endless, and positions wrap
        // around its items.
        assertEquals(Integer.MAX_VALUE, adapter.getItemCount());
        // no rows to wrap around while there are no items
        assertEquals(0, new MixedAdapter(activity, new ArrayList<>()).getItemCount());
        // View types repeat every seven rows: one type 0 row, three type 1 rows, one type 0 row
        // and two type 1 rows.
        int[] types = {0, 1, 1, 1, 0, 1, 1, 0, 1, 1, 1, 0};
        for (int position = 0; position < types.length; position++) {
            assertEquals("row " + position, types[position], adapter.getItemViewType(position));
        }
        // Row 9, bound in a type 1 holder, shows the seventh entry of both text arrays.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, 1);
        adapter.bindViewHolder(row, 9);
        assertEquals(activity.getResources().getStringArray(R.array.m_txt_ay)[6], text(row.itemView, R.id.item_mrv_info_tv));
        assertEquals(activity.getResources().getStringArray(R.array.m_txt_intro_ay)[6], text(row.itemView, R.id.item_mrv_sub_tv));

        View first = list.getChildAt(0);
        // The bottom spacing is 12 dp, rounded to pixels at the test density.
        int spacing = Math.round(12 * activity.getResources().getDisplayMetrics().density);
        assertEquals(spacing, list.getLayoutManager().getBottomDecorationHeight(first));
    }

    @Test
    public void failedUnlockOpensThePaywallWhoseOkFinishesWithOk() {
        InnerPaymentActivity activity = open();
        // With the SKU not owned the purchase fails, so the unlock falls back to the paywall,
        // launched in inner mode for request 3333.
        activity.findViewById(R.id.act_btn_unlock).performClick();
        idle();
        ShadowActivity.IntentForResult paywall = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LaunchPaymentActivity.class.getName(), paywall.intent.getComponent().getClassName());
        assertTrue(paywall.intent.getBooleanExtra("isFromInnerPayment", false));
        assertEquals(3333, paywall.requestCode);
        assertFalse(activity.isFinishing());

        // An OK from the paywall is passed on, and the screen finishes with RESULT_OK.
        shadowOf(activity).receiveResult(paywall.intent, Activity.RESULT_OK, new Intent());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void ownedUnlockFinishesWithOk() {
        InnerPaymentActivity activity = open();
        // The SKU is owned before the tap, so the purchase succeeds, VIP is stored and the screen
        // closes with OK.
        BillingClient.setOwned("followerplus_week", true);
        activity.findViewById(R.id.act_btn_unlock).performClick();
        idle();
        assertTrue(UserSession.getInstance().isVip());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void backAndCloseStartThePaymentFlow() {
        InnerPaymentActivity activity = open();
        String paywall = LaunchPaymentActivity.class.getName();
        // Back and the close button each start the paywall while the user is not VIP.
        activity.onBackPressed();
        assertEquals(paywall, shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.img_btn).performClick();
        assertEquals(paywall, shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // a VIP user is done at once
        UserSession.getInstance().setVip(true);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Null means no activity was started after the VIP check.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
