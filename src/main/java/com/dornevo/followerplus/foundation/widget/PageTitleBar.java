/*
 * Title bar view that inflates layout_title_bar into itself and offers two chainable calls: one
 * sizes the bar_layout strip to the system status-bar height and shows it, and the other hides the
 * title area.
 */
package com.dornevo.followerplus.foundation.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dornevo.followerplus.R;

public class PageTitleBar extends LinearLayout {
    public RelativeLayout titleLayout;

    public PageTitleBar(Context context) {
        super(context);
        init();
    }

    public PageTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PageTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Reads the platform status_bar_height dimension. If no such resource exists, the identifier
     * is 0 and getDimensionPixelSize throws Resources.NotFoundException. Returns this so hide()
     * can follow.
     */
    public PageTitleBar applyStatusBarInset() {
        Resources res = Resources.getSystem();
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = res.getDimensionPixelSize(resourceId);

        LinearLayout.LayoutParams barMlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);

        View barView = findViewById(R.id.bar_layout);
        barView.setLayoutParams(barMlp);
        barView.setVisibility(View.VISIBLE);

        return this;
    }

    public PageTitleBar hide() {
        titleLayout.setVisibility(View.GONE);
        return this;
    }

    /**
     * Called by every constructor, so titleLayout is set before hide() can be used.
     */
    public final void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_title_bar, this);

        titleLayout = findViewById(R.id.bar_title_layout);

    }
}
