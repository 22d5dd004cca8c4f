/*
 * Drives LaunchPaymentActivity against BillingClient, whose owned set stays empty until a test
 * calls setOwned for the weekly SKU. open() sets the isFromInnerPayment extra, which picks one of
 * two routes: the launch route, which ends by starting MainActivity, or the inner route, which
 * ends with a result. tap() waits out a fast-click guard before each click, so successive taps in
 * one test are not swallowed. A failed purchase falls through RemoveAdDialog and PaymentDialog to
 * a rewarded ad, whose reward also leaves for the main screen.
 */
package com.dornevo.followerplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.StyleSpan;

import android.view.MotionEvent;
import android.widget.TextView;

import app.data.Loader;
import app.dialog.PaymentDialog;
import app.dialog.RemoveAdDialog;
import app.main.PollTask;
import app.manager.billing.UserSession;

import c.b.a.a.BillingClient;

import com.dornevo.followerplus.view.AboutActivity;
import com.dornevo.followerplus.view.LaunchPaymentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class PaywallTest extends AppTest {

    /**
     * Must match the key in BillingClient's catalogue, or lookups find no details.
     */
    static final String WEEK = "followerplus_week";

    LaunchPaymentActivity open(boolean fromInside) {
        Intent intent = new Intent().putExtra("isFromInnerPayment", fromInside);
        LaunchPaymentActivity activity = Robolectric.buildActivity(LaunchPaymentActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /** Taps a view after the fast-click window of the previous tap. */
    static void tap(Dialog dialog, int id) {
        // Robolectric's SystemClock.sleep advances its simulated clock, so the 600 ms gap costs no
        // real time.
        SystemClock.sleep(600);
        dialog.findViewById(id).performClick();
        idle();
    }

    static void tap(Activity activity, int id) {
        SystemClock.sleep(600);
        activity.findViewById(id).performClick();
        idle();
    }

    static void assertOpensMain(LaunchPaymentActivity activity) {
        // getNextStartedActivity removes the intent it returns, so each call to this helper
        // consumes one start.
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void launchPaywallShowsThePriceCountsUpAndKeepsBack() throws Exception {
        LaunchPaymentActivity activity = open(false);
        String price = ((TextView) activity.findViewById(R.id.price_tv)).getText().toString();
        // The price is the catalogue's '$8.99' put in place of the '89' in str4.
        assertEquals(activity.getString(R.string.str4).replace("89", "$8.99"), price);
        // Polls at most 100 times, 20 ms apart (about two seconds in all), running the looper on
        // each pass, until the composition has been set.
        for (int i = 0; i < 100 && activity.mLottie.getComposition() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        // it has played (Robolectric runs the animation on and caps its endless repeats)
        assertTrue(activity.mLottie.getProgress() > 0);

        idleFor(1300);
        assertEquals("" + activity.mDownloadLeftCount, activity.mLeft.getText().toString());
        int left = activity.mDownloadLeftCount;
        int right = activity.mDownloadRightCount;
        // One PollTask run must raise the left count by 1 to 4 and the right count by 1 to 9; the
        // wait lets the new values reach both labels.
        new PollTask(activity).run();
        idleFor(1300);
        assertTrue(activity.mDownloadLeftCount - left >= 1 && activity.mDownloadLeftCount - left <= 4);
        assertTrue(activity.mDownloadRightCount - right >= 1 && activity.mDownloadRightCount - right <= 9);
        assertEquals("" + activity.mDownloadRightCount, activity.mRight.getText().toString());

        assertTrue(activity.findViewById(R.id.anim_view).getAnimation().hasStarted());
        assertEquals(Integer.MAX_VALUE, activity.mRv.getAdapter().getItemCount());
        assertTrue(activity.mRv.isPolling);

        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void autoScrollingListPausesWhileTouched() {
        LaunchPaymentActivity activity = open(false);
        long now = SystemClock.uptimeMillis();
        activity.mRv.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertFalse(activity.mRv.isPolling);
        activity.mRv.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        assertTrue(activity.mRv.isPolling);
    }

    @Test
    public void tipsOpenAboutOnOneTap() {
        LaunchPaymentActivity activity = open(false);
        activity.findViewById(R.id.tipstv2).performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ownedWeeklySkuMakesTheUserVipAndLeavesThePaywall() {
        // The SKU is owned before open(), so the purchase check during setup already finds it and
        // the paywall leaves without a tap.
        BillingClient.setOwned(WEEK, true);
        LaunchPaymentActivity activity = open(false);
        assertTrue(UserSession.getInstance().isVip());
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(activity).getInt("subscription-status", 0));
        assertOpensMain(activity);
    }

    @Test
    public void unownedSkuKeepsThePaywall() {
        LaunchPaymentActivity activity = open(false);
        assertFalse(UserSession.getInstance().isVip());
        assertFalse(activity.isFinishing());
        // a listener added after the check finished hears it at once
        Loader<Boolean> check = UserSession.getInstance().checkPurchase();
        idle();
        // A one-element array lets the lambda record its answer, since captured locals must be
        // effectively final. heard[0] is read with no idle in between, so it is true only if
        // addListener called back during the call with a success whose result is false.
        boolean[] heard = new boolean[1];
        check.addListener(loader -> heard[0] = loader.isSuccess() && !loader.result);
        assertTrue(heard[0]);
    }

    @Test
    public void subscribeBuysTheWeeklySkuWhenTheStoreOwnsIt() {
        LaunchPaymentActivity activity = open(false);
        // The SKU is owned only after open(), so setup kept the paywall, and the owned answer
        // comes from the subscribe tap.
        BillingClient.setOwned(WEEK, true);
        tap(activity, R.id.act_open_pay);
        assertTrue(UserSession.getInstance().isVip());
        assertOpensMain(activity);
    }

    @Test
    public void failedSubscribeOffersDialogsThenTheAdRewardLeaves() {
        LaunchPaymentActivity activity = open(false);
        // With nothing owned, the purchase answers false and RemoveAdDialog opens instead of
        // leaving.
        tap(activity, R.id.act_open_pay);
        assertFalse(activity.isFinishing());
        RemoveAdDialog removeAd = (RemoveAdDialog) ShadowDialog.getLatestDialog();
        assertTrue(removeAd.isShowing());
        assertEquals(activity.getString(R.string.dlg_n_tips).replace("89", "$8.99"),
                ((TextView) removeAd.findViewById(R.id.dlg_b_tv)).getText().toString());
        Spanned sentence = (Spanned) ((TextView) removeAd.findViewById(R.id.dlg_sub_tv1)).getText();
        // The first StyleSpan must cover exactly dlg_sp2, the emphasised part of the longer
        // sentence.
        StyleSpan emphasis = sentence.getSpans(0, sentence.length(), StyleSpan.class)[0];
        assertEquals(activity.getString(R.string.dlg_sp2),
                sentence.subSequence(sentence.getSpanStart(emphasis), sentence.getSpanEnd(emphasis)).toString());

        tap(removeAd, R.id.dlg_btn_give_up);
        assertFalse(removeAd.isShowing());
        PaymentDialog payment = (PaymentDialog) ShadowDialog.getLatestDialog();
        assertTrue(payment.isShowing());

        // paying fails again, so the rewarded ad plays, and its reward leaves
        tap(payment, R.id.dlg_btn_to_pay);
        assertFalse(payment.isShowing());
        assertTrue(activity.mPayHelper.rewardedAd != null);

        assertOpensMain(activity);
    }

    @Test
    public void rewardedAdWaitsBehindAProgressDialogUntilLoaded() {
        LaunchPaymentActivity activity = open(false);
        activity.showAds();
        // Before the ad has loaded, showAds only records pendingShow. The progress dialog is a
        // fragment, so pending transactions are executed before isAdded is read.
        assertTrue(activity.mPayHelper.pendingShow);
        assertFalse(activity.isFinishing());
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(activity.mPayHelper.progressDialog.isAdded());

        // Running the looper lets the load finish, which clears pendingShow, removes the progress
        // dialog and plays the ad, whose reward leaves.
        idle();
        assertFalse(activity.mPayHelper.pendingShow);
        assertFalse(activity.mPayHelper.progressDialog.isAdded());
        assertOpensMain(activity);
    }

    @Test
    public void cancellingTheRemoveAdDialogShowsTheAd() {
        LaunchPaymentActivity activity = open(false);
        activity.showCancelDialog();
        // Cancelling the dialog, rather than pressing a button, must also lead to the ad.
        ShadowDialog.getLatestDialog().cancel();
        idle();
        assertOpensMain(activity);
    }

    @Test
    public void showAdsButtonPlaysTheAd() {
        LaunchPaymentActivity activity = open(false);
        // Reaches the same PaymentDialog as a failed subscribe, via img_btn and give up, then uses
        // its ads button.
        tap(activity, R.id.img_btn);
        tap(ShadowDialog.getLatestDialog(), R.id.dlg_btn_give_up);
        Dialog payment = ShadowDialog.getLatestDialog();
        tap(payment, R.id.dlg_btn_to_show_ads);
        assertFalse(payment.isShowing());
        assertOpensMain(activity);
    }

    @Test
    public void getFollowersFailureShowsTheAd() {

        LaunchPaymentActivity activity = open(false);
        activity.showCancelDialog();
        tap(ShadowDialog.getLatestDialog(), R.id.dlg_btn_get_followers);
        idle();
        assertOpensMain(activity);
    }

    @Test
    public void innerRouteCloseBuysAndReturnsOk() {
        LaunchPaymentActivity activity = open(true);
        // On the inner route, img_btn with nothing owned neither closes the screen nor opens a
        // dialog.
        tap(activity, R.id.img_btn);
        assertFalse(activity.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());

        BillingClient.setOwned(WEEK, true);
        // Once the SKU is owned, the same button buys, finishes with RESULT_OK and starts nothing,
        // so the caller that asked for a result carries on.
        tap(activity, R.id.img_btn);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void paymentDialogRootBuysFromTheLaunchRoute() {
        LaunchPaymentActivity activity = open(false);
        tap(activity, R.id.img_btn);
        RemoveAdDialog removeAd = (RemoveAdDialog) ShadowDialog.getLatestDialog();
        tap(removeAd, R.id.dlg_btn_give_up);
        BillingClient.setOwned(WEEK, true);
        // A tap on PaymentDialog's dlg_root starts a purchase; with the SKU owned just before, it
        // succeeds and the launch route leaves.
        tap(ShadowDialog.getLatestDialog(), R.id.dlg_root);
        assertOpensMain(activity);
    }
}
