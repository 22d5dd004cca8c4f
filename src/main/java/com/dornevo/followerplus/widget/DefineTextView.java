/*
 * Picks this TextView's font from the app assets according to android:textStyle. Bold uses
 * FuturaLTBold.ttf, and any other value or no attribute uses SourceHanSansCN_thin.otf. Only the
 * constructors that take an AttributeSet set a font; the one-argument constructor keeps the
 * default typeface.
 */
package com.dornevo.followerplus.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class DefineTextView extends TextView {

    public DefineTextView(Context context) {
        super(context);
    }

    public DefineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface(context, attrs); // 核心获取style的方法
    }


    public DefineTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyTypeface(context, attrs);
    }

    public final void applyTypeface(Context context, AttributeSet attrs) {
        // Reads the raw integer, 0 when absent. Only an exact Typeface.BOLD (1) picks Futura, so
        // bold|italic (3) gets the thin font.
        int textStyle = attrs.getAttributeIntValue(
                "http://schemas.android.com/apk/res/android", "textStyle", 0);
        // BOLD uses Futura, every other style the thin font
        setTypeface(Typeface.createFromAsset(context.getAssets(),
                textStyle != Typeface.BOLD ? "SourceHanSansCN_thin.otf" : "FuturaLTBold.ttf"));
    }
}
