/*
 * Builds three simple screens with Robolectric's setup(), which takes each to the resumed state,
 * then acts on their views. The checks cover the login screen's toast and back row, its banner
 * that depends on UserSession's paid flag, and the about screen's privacy text read from
 * followerplusPrivacyPolicy.txt.
 */
package com.dornevo.followerplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.manager.billing.UserSession;

import support.util.AppUtils;

import c.f.b.c.a.f_2;

import com.dornevo.followerplus.view.AboutActivity;
import com.dornevo.followerplus.view.LessonsActivity;
import com.dornevo.followerplus.view.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginAboutLessonsTest extends AppTest {

    @Test
    public void loginToastsForANameOnlyAndBackFinishes() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText name = activity.findViewById(R.id.et);
        // A name of only spaces gives no toast at all, while a real name padded with spaces does.
        name.setText("   ");
        activity.findViewById(R.id.btn_login).performClick();
        assertNull(ShadowToast.getTextOfLatestToast());

        name.setText(" ana ");
        activity.findViewById(R.id.btn_login).performClick();
        assertEquals(activity.getString(R.string.toast_tips), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // Only the t_ll click finishes the activity; the login click before it did not.
        activity.findViewById(R.id.t_ll).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loginShowsABannerOnlyToUnpaidUsers() {
        LinearLayout ads = Robolectric.buildActivity(LoginActivity.class).setup().get().findViewById(R.id.ads_layout);
        assertEquals(View.VISIBLE, ads.getVisibility());
        assertTrue(ads.getChildAt(0) instanceof f_2);

        UserSession.getInstance().setVip(true);
        // A new activity is built after setVip, so the flag is already set when setup decides on
        // the banner.
        ads = Robolectric.buildActivity(LoginActivity.class).setup().get().findViewById(R.id.ads_layout);
        assertEquals(View.GONE, ads.getVisibility());
    }

    @Test
    public void aboutShowsThePrivacyPolicyAndLessonsOpen() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        String policy = ((TextView) about.findViewById(R.id.act_info_tv)).getText().toString();
        // The length floor keeps an empty or missing file from passing the equality below with two
        // empty texts.
        assertTrue(policy.length() > 100);
        assertEquals(AppUtils.readTextFile("followerplusPrivacyPolicy.txt", "UTF-8", about), policy);

        LessonsActivity lessons = Robolectric.buildActivity(LessonsActivity.class).setup().get();
        assertFalse(lessons.isFinishing());
        assertTrue(lessons.findViewById(android.R.id.content) != null);
    }
}
