/*
 * Tests SubscriptionNotifier, which keeps subscription state in the 'subscription-status'
 * preference and raises a RemindDialog only when that state flips. The stored values are 0 when
 * unset, 1 when subscribed and 6 after lapsing. A reminder goes on the activity that is on top,
 * not the one the notifier was made with, and the launch screen never gets one.
 */
package com.dornevo.followerplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import app.subscription.SubscriptionNotifier;
import app.ui.widget.RemindDialog;

import com.dornevo.followerplus.app.AppApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class SubscriptionReminderTest extends AppTest {

    static int status(Activity activity) {
        // 0 is the default when nothing is stored, as on a fresh install.
        return PreferenceManager.getDefaultSharedPreferences(activity).getInt("subscription-status", 0);
    }

    static String message(RemindDialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tv1)).getText().toString();
    }

    @Test
    public void remindsOnlyOnTheTransitions() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SubscriptionNotifier notifier = SubscriptionNotifier.getInstance(activity);

        // From 0, unsubscribing changes nothing and subscribing stores 1 silently, so in these
        // paths only moves between 1 and 6 remind.
        notifier.onUnsubscribe();
        assertEquals(0, status(activity));
        notifier.onSubscribe();
        assertEquals(1, status(activity));
        assertNull(ShadowDialog.getLatestDialog());

        notifier.onUnsubscribe();
        RemindDialog dialog = notifier.dialog;
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.reminding1), message(dialog));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dlg_btn_st).getVisibility());
        assertEquals(6, status(activity));
        // Closing the dialog, then a repeat unsubscribe while already at 6, must leave the dialog
        // hidden.
        dialog.findViewById(R.id.dlg_top_close).performClick();
        assertFalse(dialog.isShowing());
        notifier.onUnsubscribe();
        assertFalse(dialog.isShowing());

        // One dialog instance is reused: the same object shows again with reminding2 and without
        // the subscriptions button.
        notifier.onSubscribe();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.reminding2), message(dialog));
        assertEquals(View.GONE, dialog.findViewById(R.id.dlg_btn_st).getVisibility());
        assertEquals(1, status(activity));
    }

    @Test
    public void reminderShowsOnTheActivityOnTopWhenItIsDue() {
        // made before any activity, as a purchase answer can make it
        SubscriptionNotifier notifier = SubscriptionNotifier.getInstance(AppApplication.instance);
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class).setup();
        // Status is forced to 1 so that the unsubscribe below is a transition; the launch screen
        // is then destroyed, so MainActivity is on top when the next reminder is due.
        PreferenceManager.getDefaultSharedPreferences(launch.get()).edit().putInt("subscription-status", 1).commit();
        notifier.onUnsubscribe();
        launch.pause().stop().destroy();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        notifier.onSubscribe();
        assertTrue(notifier.dialog.isShowing());
        // The dialog's context is the new MainActivity, not the application the notifier was made
        // from.
        assertSame(main, notifier.dialog.context);
    }

    @Test
    public void lapsedButtonOpensTheSubscriptionsPageAndCloses() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("subscription-status", 1).commit();
        SubscriptionNotifier notifier = SubscriptionNotifier.getInstance(activity);
        notifier.onUnsubscribe();
        notifier.dialog.findViewById(R.id.dlg_btn_st).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The intent opens the subscriptions page for the weekly SKU in this package.
        assertTrue(page.getDataString().contains("sku=followerplus_week&package=com.dornevo.followerplus"));
        assertFalse(notifier.dialog.isShowing());
    }

    @Test
    public void noReminderOverTheLaunchScreen() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        preferences.edit().putInt("subscription-status", 1).commit();
        SubscriptionNotifier.getInstance(activity).onUnsubscribe();
        // The state still moves to 6 over the launch screen; only the dialog is withheld.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(6, status(activity));
    }
}
