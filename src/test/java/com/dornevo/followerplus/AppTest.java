/*
 * Shared base for the Robolectric tests. Before each test it clears the static singletons, which
 * outlive the application Robolectric rebuilds for each test, and marks the weekly SKU as not
 * owned. It also offers helpers to run queued work and to read text views.
 */
package com.dornevo.followerplus;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.manager.billing.UserSession;
import app.subscription.ActivityStack;
import app.subscription.SubscriptionNotifier;

import c.b.a.a.BillingClient;

import core.common.app.service.task.TaskRunner;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Base of the app's tests: the process-wide singletons start afresh for each test's new
 * application, and nothing is owned in the store.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void resetProcess() {
        // The cached session holds preferences from the previous test's application, so it must be
        // rebuilt from the new one.
        UserSession.instance = null;
        SubscriptionNotifier.instance = null;
        ActivityStack.instance = null;
        BillingClient.setOwned("followerplus_week", false);
    }

    public static void idle() {
        // Runs the tasks already due on the main looper; idleFor also moves the clock forward so
        // delayed tasks run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Waits until the work queued on TaskRunner so far has run. */
    public static void drainTaskRunner() throws Exception {
        // With one thread working in order, the empty task finishes only after everything
        // submitted before it, and get rethrows any failure.
        TaskRunner.getInstance().executor.submit(() -> { }).get();
    }
}
