/*
 * Keeps MainActivity's tabs in step with its ViewPager: when a swipe settles on a page, the tab at
 * the same position is selected.
 */
package com.app.core;

import androidx.viewpager.widget.ViewPager;

import com.dornevo.followerplus.MainActivity;

/**
 * A swipe to another page selects its tab.
 */
public class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final MainActivity activity;

    public PageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.selectTab(position);
    }
}
