/*
 * Upgrade screen. onCreate fills two texts with the current price, builds a vertical list of
 * feature rows with section headers in an auto-polling RecyclerView, and pads the footer for the
 * navigation bar. The close button and the back key both start a PaymentFlow instead of leaving,
 * while the unlock button queries the followerplus_week product details. The screen finishes with
 * RESULT_OK when a payment reports success, or when request 3333 returns with data. List polling
 * runs from onResume to onStop.
 */
package com.dornevo.followerplus.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import c.b.a.a.t;
import core.common.app.base.BaseActivity;
import app.client.core.model.MenuItem;
import core.common.app.service.billing.PaymentFlow;
import app.manager.billing.BillingManager;
import app.manager.billing.UserSession;
import app.manager.billing.SkuQueryListener;
import app.data.Loader;

import app.main.ListLoadListener;
import app.main.SpacingDecoration;
import app.ui.adapter.MixedAdapter;

import com.dornevo.followerplus.R;
import com.dornevo.followerplus.foundation.widget.PageTitleBar;
import com.dornevo.followerplus.widget.AutoPollRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class InnerPaymentActivity extends BaseActivity implements View.OnClickListener, MixedAdapter.OnMixedItemClickListener, PaymentFlow.Callback {


    public String price;
    public AutoPollRecyclerView pollList;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_inner_payment);

        price = BillingManager.instance.getPrice();

        TextView tv_list_price = findViewById(R.id.tv_width_price);
        // Each occurrence of the text 89 in the string resource is replaced by the price from
        // BillingManager, so the shown amount follows that price.
        tv_list_price.setText(getString(R.string.str4).replace("89", price));

        TextView pm_b_tv = findViewById(R.id.pm_b_tv);
        pm_b_tv.setText(getString(R.string.dlg_nc_tips).replace("89", price));

        PageTitleBar titleBar = findViewById(R.id.page_title_bar);
        titleBar.applyStatusBarInset().hide();

        findViewById(R.id.img_btn).setOnClickListener(this);
        findViewById(R.id.act_btn_unlock).setOnClickListener(this);

        pollList = findViewById(R.id.m_rv);
        String[] titles = getResources().getStringArray(R.array.m_txt_ay);
        String[] details = getResources().getStringArray(R.array.m_txt_intro_ay);
        List<MenuItem> menuItems = new ArrayList<>();
        // Headers go before rows 0, 3 and 5, giving 11 entries in this order: a header, rows 0 to
        // 2, a header, rows 3 and 4, a header, then rows 5 to 7. Both string arrays need at least
        // 8 entries. Row i uses the mipmap named pm plus i, whose id is 0 if it does not exist.
        for (int i = 0; i < 8; i++) {
            if (i == 0) {
                MenuItem menuItem = new MenuItem();
                menuItem.isArea = true;
                menuItem.title = getString(R.string.ip_title1);
                menuItems.add(menuItem);
            }
            if (i == 3) {
                MenuItem menuItem = new MenuItem();
                menuItem.isArea = true;
                menuItem.title = getString(R.string.ip_title2);
                menuItems.add(menuItem);
            }
            if (i == 5) {
                MenuItem menuItem = new MenuItem();
                menuItem.isArea = true;
                menuItem.title = getString(R.string.ip_title3);
                menuItems.add(menuItem);
            }

            @SuppressLint("DiscouragedApi") int resId = getResources().getIdentifier("pm" + i, "mipmap", this.getOpPackageName());
            MenuItem menuItem = new MenuItem();
            menuItem.title = titles[i];
            menuItem.subtitle = details[i];
            menuItem.iconResId = resId;
            menuItems.add(menuItem);
        }
        MixedAdapter adapter = new MixedAdapter(this, menuItems);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        pollList.setLayoutManager(layoutManager);
        pollList.setAdapter(adapter);
        adapter.listener = this;

        SpacingDecoration sd = new SpacingDecoration(this);
        pollList.addItemDecoration(sd);

        View footView = findViewById(R.id.foot_v);
        if (hasNavigationBar()) {
            int nbh = getNavigationBarHeight();
            // The cast requires foot_v to sit in a LinearLayout; its height becomes the navigation
            // bar height so the bottom content clears that bar.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) footView.getLayoutParams();
            lp.height = nbh;
            footView.setLayoutParams(lp);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_btn:
                // The close button opens the payment flow rather than a plain exit; both actions
                // are skipped when isFastClick reports true.
                if (!isFastClick(v)) startPayment();
                break;
            case R.id.act_btn_unlock:
                if (!isFastClick(v)) loadProducts(false);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key never closes the screen directly; it starts the
        // payment flow instead.
        startPayment();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an intent is ignored even for request 3333, and the result code plays
        // no part in the decision.
        if (data == null) return;
        switch (requestCode) {
            case 3333:
                finishWithOk();
                break;
            default:
                break;
        }
    }

    public void loadProducts(Boolean forceRefresh) {
        UserSession us = UserSession.getInstance();
        // Both listeners attach to the one loader returned for the followerplus_week product and
        // the session's SKU type.
        Loader<List<t>> task = BillingManager.instance.querySkuDetails(this, "followerplus_week", us.getSkuType());
        task.addListener(new SkuQueryListener(us));
        task.addListener(new ListLoadListener(this));
    }


    public final void finishWithOk() {
        setResult(RESULT_OK, new Intent());
        finish();
    }

    public final void startPayment() {
        // A new PaymentFlow is made for each call, with this activity attached. This class
        // implements PaymentFlow.Callback, whose onPaymentResult ends the screen on success.
        PaymentFlow pf = new PaymentFlow();
        pf.activity = this;
        pf.start(this);
    }


    @Override
    public void onPaymentResult(boolean success) {
        if (success) {
            finishWithOk();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Polling starts in onResume but stops only in onStop, so it keeps running while the
        // screen is paused but still visible; the null check covers pollList before onCreate has
        // assigned it.
        if (pollList != null) pollList.startPolling();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (pollList != null) pollList.stopPolling();
    }
}
