/*
 * Runs a purchase screen that ends through finishFlow, which either returns RESULT_OK to the
 * caller or starts MainActivity and then finishes. A VIP user leaves at once; anyone else gets a
 * purchase check, a SKU query, a rewarded ad or a billing purchase. This activity is the click
 * listener for its own buttons and for the dialogs it opens, and onClick sends each click to one
 * of these paths. Two counters animate through DancingNumberView and rise on each message 1 to
 * mHandler, while a Timer runs a PollTask built with this activity every 5000 ms until onDestroy.
 * The Lottie animation and the auto-scrolling list pause in onStop and restart in onResume.
 */
package com.dornevo.followerplus.view;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import c.b.a.a.t;
import core.common.app.base.BaseActivity;
import app.dialog.PaymentDialog;
import app.dialog.ProgressDialogFragment;
import app.dialog.RemoveAdDialog;
import app.main.CancelListener;
import app.main.PollTask;
import app.main.LottieAnimListener;
import app.main.PurchaseResultListener;
import app.manager.PaymentManager;
import app.manager.RewardAdHelper;
import app.manager.billing.BillingManager;
import app.manager.billing.SkuQueryListener;
import app.manager.billing.UserSession;
import app.data.Loader;
import app.ui.adapter.PaymentAdapter;
import c.f.b.c.f.a.bf;

import com.airbnb.lottie.LottieAnimationView;
import com.dornevo.followerplus.MainActivity;
import com.dornevo.followerplus.R;
import com.dornevo.followerplus.widget.AutoPollRecyclerView;
import com.dornevo.followerplus.widget.DancingNumberView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;

public class LaunchPaymentActivity extends BaseActivity implements View.OnClickListener, RewardAdHelper.Listener, PaymentManager.Listener {

    /**
     * Created in onCreate. showAds makes this activity its listener, and onResume and onPause only
     * touch its rewardedAd when both the helper and that ad are non-null.
     */
    public RewardAdHelper mPayHelper;
    /**
     * Read once in onCreate from the "isFromInnerPayment" extra, and false when the extra is
     * absent. When true, finishFlow returns RESULT_OK instead of starting MainActivity, and an
     * img_btn click goes to launchPayment instead of the cancel dialog.
     */
    public boolean mIsFromInnerPayment;

    public DancingNumberView mLeft;
    public DancingNumberView mRight;
    /**
     * Current counter values shown in mLeft and mRight; mHandler only ever raises them.
     */
    public int mDownloadLeftCount;
    public int mDownloadRightCount;
    public PaymentAdapter mAdapter;

    /**
     * Built with the no-argument constructor, so it runs on the thread that created it, which here
     * is the main thread.
     */
    public Handler mHandler;
    public AutoPollRecyclerView mRv;
    public LottieAnimationView mLottie;
    /**
     * Created at most once in onCreate, then cancelled and purged in onDestroy so its repeating
     * task stops with the activity.
     */
    public Timer mPollTimer;

    /**
     * Because super is not called, the back key never finishes this activity.
     */
    @Override
    public void onBackPressed() {
        // do nothing
    }

    @Override
    public void onStop() {
        super.onStop();
        // Lottie and list scrolling pause here and restart in onResume, so neither runs while the
        // screen is hidden.
        if (mLottie != null) {
            mLottie.pauseAnimation();
        }
        if (mRv != null) {
            mRv.stopPolling();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPollTimer != null) {
            mPollTimer.cancel();
            mPollTimer.purge();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_launch_payment);

        mPayHelper = new RewardAdHelper();

        // A VIP user goes straight to finishFlow. Otherwise a purchase check starts, and
        // PurchaseResultListener gets this activity so it can act on the result.
        if (UserSession.getInstance().isVip()) {
            finishFlow();
        } else {
            UserSession.getInstance().checkPurchase().addListener(new PurchaseResultListener(this));
        }

        mIsFromInnerPayment = getIntent().getBooleanExtra("isFromInnerPayment", false);

        TextView textView = findViewById(R.id.price_tv);
        // Every "89" in the string resource is replaced by the billing price, e.g. "Only 89/week"
        // with price "$4.99" becomes "Only $4.99/week".
        textView.setText(getString(R.string.str4).replace("89", BillingManager.instance.getPrice()));

        Random random = new Random();
        // nextInt(100) yields 0 to 99, so the left counter starts between 2500 and 2599 and the
        // right one between 6000 and 6099.
        mDownloadLeftCount = 2500 + random.nextInt(100);
        mDownloadRightCount = 6000 + random.nextInt(100);
        mLeft = findViewById(R.id.left_num_tv);
        mRight = findViewById(R.id.right_num_tv);

        findViewById(R.id.act_open_pay).setOnClickListener(this);
        findViewById(R.id.img_btn).setOnClickListener(this);
        findViewById(R.id.tipstv2).setOnClickListener(this);

        mRv = findViewById(R.id.rv);
        List<Map<String, Object>> data = new ArrayList<>();

        Map<String, Object> map;
        for (int i = 0; i < 4; i++) {
            // Icons are looked up by name, img_h0 to img_h3 in mipmap; a name that doesn't exist
            // gives 0 from getIdentifier.
            int resId = getResources().getIdentifier("img_h" + i, "mipmap", getPackageName());

            map = new HashMap<>();
            Random random2 = new Random();
            // Each label is built from two random digits from 0 to 9, e.g. "3.7M".
            map.put("text", random2.nextInt(10) + "." + random2.nextInt(10) + "M");
            map.put("resId", resId);
            data.add(map);
        }

        mAdapter = new PaymentAdapter(this, data);
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRv.setLayoutManager(llm);
        mRv.setAdapter(mAdapter);
        // onResume calls startPolling again, and startPolling stops a running poll first, so the
        // scrolling never doubles.
        mRv.startPolling();

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.btn_scale_anim);
        findViewById(R.id.anim_view).startAnimation(animation);

        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Each message 1 adds 1 to 4 to the left counter and 1 to 9 to the right one (e.g.
                // 2550 plus 3 gives 2553), then re-animates both.
                if (msg.what == 1) {
                    Random r = new Random();
                    int nextLeft = 1 + r.nextInt(4);
                    int nextRight = 1 + r.nextInt(9);
                    mDownloadLeftCount += nextLeft;
                    mDownloadRightCount += nextRight;

                    updateNumbers();
                }
            }
        };

        // Shows the starting values before any message arrives.
        updateNumbers();

        mLottie = findViewById(R.id.lottie_layer_name);
        mLottie.setAnimation("lottie_payment_anim.json");

        // restart mode, repeat forever
        mLottie.setRepeatMode(ValueAnimator.RESTART);
        mLottie.setRepeatCount(ValueAnimator.INFINITE);

        mLottie.addAnimatorListener(new LottieAnimListener(this));

        // The task first runs after 5000 ms and then every 5000 ms, on the Timer's own background
        // thread.
        long delay = 5000;
        if (mPollTimer == null) {
            mPollTimer = new Timer();
        }

        mPollTimer.schedule(new PollTask(this), delay, delay);
    }

    @Override
    public void onResume() {
        if (mPayHelper != null && mPayHelper.rewardedAd != null) {
            ((bf) mPayHelper.rewardedAd).b(this);
        }
        super.onResume();

        if (mLottie != null) {
            // Restarts what onStop paused. onCreate only configures the Lottie view, so the first
            // onResume is what starts it playing.
            mLottie.playAnimation();
        }
        if (mRv != null) {
            mRv.startPolling();
        }
    }

    @Override
    public void onPurchaseResult(boolean isOwned) {
        // Both callbacks leave through finishFlow, whatever the value of isOwned.
        finishFlow();
    }

    @Override
    public void onAdResult(boolean isOwned) {
        finishFlow();
    }

    @Override
    public void onPause() {
        if (mPayHelper != null && mPayHelper.rewardedAd != null) {
            ((bf) mPayHelper.rewardedAd).a(this);
        }
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        // Most cases return early on a fast repeat click. Only dlg_root, and img_btn when opened
        // from inside the app, break out of the switch to launchPayment.
        Boolean isOpenPayment = true;
        switch (v.getId()) {
            case R.id.act_open_pay:
                if (isFastClick(v))
                    return;

                // If the SKU query fails here, the cancel dialog is shown.
                fetchFollowersData(isOpenPayment, true);
                return;
            case R.id.dlg_btn_get_followers:
                if (isFastClick(v))
                    return;

                // If the query fails here, a rewarded ad is shown instead.
                fetchFollowersData(isOpenPayment, false);
                return;
            case R.id.dlg_btn_give_up:
                if (isFastClick(v))
                    return;

                // The dialog gets this activity as clickListener, so its buttons land in this
                // method again. It ignores outside touches and sends a cancel to CancelListener.
                PaymentDialog dialog = new PaymentDialog(this);
                dialog.clickListener = this;
                dialog.setCanceledOnTouchOutside(false);
                dialog.setOnCancelListener(new CancelListener(this));
                dialog.show();
                return;
            case R.id.dlg_btn_to_pay:
                if (isFastClick(v))
                    return;

                fetchFollowersData(false, false);
                return;
            case R.id.dlg_btn_to_show_ads:
                if (isFastClick(v))
                    return;

                showAds();
                return;
            case R.id.dlg_root:
                if (isFastClick(v))
                    return;

                break;
            case R.id.img_btn:
                isFastClick(v);

                // When opened at launch, the close button shows the RemoveAdDialog. When opened
                // from inside the app, it breaks out to launchPayment.
                if (! mIsFromInnerPayment) {
                    showCancelDialog();
                    return;
                }
                break;
            case R.id.tipstv2:
                if (!isFastClick(v)) {
                    startActivity(new Intent(this, AboutActivity.class));
                }
                return;
            default:
                return;
        }
        // dlg_root, and img_btn when opened from inside the app
        launchPayment();
    }

    public final void launchPayment() {
        PaymentManager paymentManager = PaymentManager.instance;
        // The listener is set before purchase so the result comes back to this activity.
        paymentManager.listener = this;
        paymentManager.purchase(this);
    }

    /**
     * Queries the weekly SKU. Success finishes the flow, and failure shows the cancel dialog or an
     * ad depending on showDialogOnFailure. A task that neither succeeded nor failed does nothing.
     */
    public void fetchFollowersData(Boolean isOpenPayment, final boolean showDialogOnFailure) {
        UserSession session = UserSession.getInstance();
        // Queries the "followerplus_week" SKU with the session's SKU type. SkuQueryListener gets
        // the session, and the anonymous callback chooses the next screen.
        Loader<List<t>> task = BillingManager.instance.querySkuDetails(this, "followerplus_week", session.getSkuType());
        task.addListener(new SkuQueryListener(session));
        task.addListener(new Loader.Callback<List<t>>() {
            @Override
            public void onResult(Loader<List<t>> result) {
                if (result.isSuccess()) {
                    finishFlow();
                } else if (result.failed) {
                    if (showDialogOnFailure) {
                        showCancelDialog();
                    } else {
                        showAds();
                    }
                }
            }
        });
    }

    public final void finishFlow() {
        // From inside the app the caller gets RESULT_OK with an empty intent; from launch
        // MainActivity is started. In both cases the activity then finishes.
        if (mIsFromInnerPayment) {
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }

        finish();
    }

    public final void showCancelDialog() {
        // Clicks in this dialog come back to onClick; it ignores outside touches and sends a
        // cancel to CancelListener.
        RemoveAdDialog dialog = new RemoveAdDialog(this);
        dialog.clickListener = this;
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new CancelListener(this));
        dialog.show();
    }

    public final void showAds() {
        // Makes this activity the helper's listener and calls initAd when the helper has no
        // rewardedAd yet.
        RewardAdHelper helper = mPayHelper;
        helper.listener = this;
        c.f.b.c.a.s.b_2 rewardedAd = helper.rewardedAd;
        if (rewardedAd == null) {
            helper.initAd();
        } else {
            ((bf) rewardedAd).a(helper);
        }

        // check if we can show the ad right now
        if (((bf) helper.rewardedAd).a()) {
            ((bf) helper.rewardedAd).b();
        } else {
            // the ad is not ready, show a progress dialog while it loads
            helper.pendingShow = true;
            // The progress dialog is created once per helper and reused on later calls.
            if (helper.progressDialog == null) {
                helper.progressDialog = new ProgressDialogFragment();
            }
            helper.progressDialog.showSafely(this);

            // load again once the retry limit is reached
            if (helper.retryCount >= helper.maxRetryCount) {
                helper.reload();
            }
        }
    }

    public final void updateNumbers() {
        // Writes each counter as text and animates it over 1200 ms. DancingNumberView counts up
        // from 0 to the value, so every update restarts the count at 0.
        mLeft.setText("" + mDownloadLeftCount);
        mLeft.setDuration(1200);
        mLeft.setFormat("%.0f");
        mLeft.animateNumbers();
        mRight.setText("" + mDownloadRightCount);
        mRight.setDuration(1200);
        mRight.setFormat("%.0f");
        mRight.animateNumbers();
    }
}
