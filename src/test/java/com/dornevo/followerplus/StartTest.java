/*
 * Covers the app's start: the application setup that runs as Robolectric boots it, the launcher's
 * timed hand-off to the paywall or the main screen, and how a deep link's channel is saved.
 * Launcher tests advance the clock past the delay and then read the intent the launcher started.
 */
package com.dornevo.followerplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import app.manager.billing.UserSession;

import support.util.AppUtils;

import com.dornevo.followerplus.app.AppApplication;
import com.dornevo.followerplus.view.LaunchPaymentActivity;

import core.common.app.service.billing.helper.AppConfig;

import media.gif.drawable.AnimatedGifDrawable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class StartTest extends AppTest {

    @Test
    public void applicationSetUpRunsThroughTheStandIns() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppApplication);
        assertNotNull(d.a.b.d_2.C);
        assertTrue(c.f.b.c.f.a.x32.a().initialized);
        assertTrue(c.e.e0.a.get());
        assertNotNull(AppConfig.config);
        // TaskRunner.init ran InitListener, which loaded the hashtag categories.
        assertEquals(4, AppUtils.hashTagCategories.length());
    }

    /** The README's start command: the launcher screen, then the screen it reaches. */
    @Test
    public void launcherReachesThePaywallForANewUser() {
        AppApplication app = AppApplication.instance;
        // The package's launch intent gives the launcher the same action and category as a
        // home-screen start.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        LaunchActivity launcher = Robolectric.buildActivity(LaunchActivity.class, launch).setup().get();
        assertTrue(launcher.findViewById(R.id.gif_img).getBackground() instanceof AnimatedGifDrawable);

        // Three seconds covers the hand-off delay, which paidUserGoesToTheMainScreen bounds.
        idleFor(3000);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertTrue(launcher.isFinishing());
        assertEquals(LaunchPaymentActivity.class.getName(), next.getComponent().getClassName());
        Activity reached = Robolectric.buildActivity(LaunchPaymentActivity.class, next).setup().get();
        // Prints the route and the paywall's price text; nothing is asserted on it.
        System.out.println("Started " + launcher.getLocalClassName() + ", reached "
                + reached.getLocalClassName() + ": \""
                + ((android.widget.TextView) reached.findViewById(R.id.price_tv)).getText() + "\"");
    }

    @Test
    public void paidUserGoesToTheMainScreen() {
        UserSession.getInstance().setVip(true);
        LaunchActivity launcher = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // The two waits bracket the delay: nothing is started at 2900 ms and MainActivity is
        // started by 3000 ms, so the delay lies in (2900, 3000] ms.
        idleFor(2900);
        assertEquals(null, shadowOf(launcher).getNextStartedActivity());
        idleFor(100);
        assertEquals(MainActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void linkChannelIsStoredAndAnEarlierOneKept() throws Exception {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(AppApplication.instance);
        // '~channel=partner' supplies the value stored as adChannel; the extra x=1 parameter does
        // not stop it.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("followerplus://open?~channel=partner&x=1"));
        ActivityController<LaunchActivity> controller = Robolectric.buildActivity(LaunchActivity.class, link).setup();
        drainTaskRunner();
        assertEquals("partner", preferences.getString("adChannel", null));

        controller.pause().stop();
        // Pause, stop, newIntent, restart and resume mirror a relaunch with a new link; the data
        // string check shows that the activity now reports the new intent.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("followerplus://open?x=2")));
        controller.restart().resume();
        drainTaskRunner();
        // A link without ~channel leaves 'partner' in place rather than clearing it.
        assertEquals("partner", preferences.getString("adChannel", null));
        assertEquals("followerplus://open?x=2", controller.get().getIntent().getDataString());

        // a failed session (no values) keeps the screen and the channel
        controller.pause().stop();
        // An opaque URI: without '//' it has no query part to read.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("followerplus:open")));
        controller.restart().resume();
        drainTaskRunner();
        assertEquals("partner", preferences.getString("adChannel", null));
    }
}
