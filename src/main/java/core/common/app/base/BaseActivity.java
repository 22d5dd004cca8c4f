/*
 * Every screen extends this class. onCreate and onDestroy add and remove the activity in
 * ActivityStack's shared list, so that list holds the screens that are alive. The helpers for the
 * window, for clicks and for the navigation bar run only when a subclass calls them.
 */
package core.common.app.base;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import app.subscription.ActivityStack;

/**
 * Base of every screen: keeps ActivityStack up to date, draws under a transparent status bar and
 * tells quick repeated clicks apart.
 */
public class BaseActivity extends FragmentActivity {
    public static final long FAST_CLICK_MS = 500;

    public long lastClickTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added after super.onCreate and removed in onDestroy, so the list follows the activity's
        // life.
        ActivityStack.getInstance().activities.add(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().activities.remove(this);
    }

    /**
     * Lays the content out behind a transparent status bar; PageTitleBar pads for it.
     */
    public void setupWindow() {
        Window window = getWindow();
        // LAYOUT_STABLE keeps the reported insets the same when the system bars show or hide.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * True when this click follows the previous one within FAST_CLICK_MS; every call counts as a
     * click.
     */
    public boolean isFastClick(View view) {
        long now = SystemClock.elapsedRealtime();
        // A lastClickTime of 0 means no click yet, so the first click is never fast. Example:
        // clicks at 1000 and 1300 ms are 300 apart, under 500, so the second is fast; a third
        // click at 1900 ms is 600 after it, so it is not.
        boolean fast = lastClickTime != 0 && now - lastClickTime < FAST_CLICK_MS;
        // Updated even for a fast click, so each click is timed from the one just before it;
        // clicks 400 ms apart stay fast forever.
        lastClickTime = now;
        return fast;
    }

    public boolean hasNavigationBar() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        // getIdentifier returns 0 when the system has no such resource, and the check keeps
        // getBoolean from being asked for id 0.
        return id != 0 && res.getBoolean(id);
    }

    public int getNavigationBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        // Falls back to 0 px when the system defines no such dimension.
        return id == 0 ? 0 : res.getDimensionPixelSize(id);
    }
}
