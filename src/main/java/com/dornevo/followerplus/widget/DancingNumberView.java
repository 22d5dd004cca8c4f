/*
 * Animates every number in its text from 0 up to its value. animateNumbers pulls the numbers out
 * with a regex, turns the text into a template with "@@@" in their places, and runs an
 * ObjectAnimator on the "factor" property from 0 to 1. On each frame the animator calls setFactor
 * by property name, which fills the template with each number times factor, printed with format.
 * Duration and format come from styled attributes 0 and 1, and default to 1500 ms and "%.0f".
 */
package com.dornevo.followerplus.widget;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import app.Styleable;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("AppCompatCustomView")
public class DancingNumberView extends TextView {

    public ArrayList<Float> numbers;
    public String template;
    public float factor;
    public float[] scaledNumbers;
    public String format = "%.0f";
    public String originalText;

    public int duration;

    public DancingNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, Styleable.DancingNumberView);
        // Index 0 is the duration attribute and index 1 the format attribute within the
        // DancingNumberView styleable.
        duration = a.getInteger(0, 1500);
        if (a.hasValue(1)) {
            format = a.getString(1);
        }
        a.recycle();
    }

    public void animateNumbers() {
        originalText = getText().toString();
        numbers = new ArrayList<Float>();
        // Matches integers and decimals only; signs and separators stay in the template, so
        // "-1,234" gives 1 and 234.
        String regex = "\\d+(\\.\\d+)?";
        Matcher matcher = Pattern.compile(regex).matcher(originalText);
        while(matcher.find()) {
            numbers.add(Float.parseFloat(matcher.group()));
        }
        template = originalText.replaceAll(regex, "@@@");
        scaledNumbers = new float[numbers.size()];
        // The "factor" name binds to setFactor and getFactor, so those methods must keep their
        // names.
        ObjectAnimator factorAnim = ObjectAnimator.ofFloat(this, "factor", new float[]{ 0, 1 });
        factorAnim.setDuration(duration);
        factorAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        factorAnim.start();
    }

    /**
     * Depends on template, numbers and scaledNumbers set by animateNumbers, so it can only run
     * after that call.
     */
    public void setFactor(float factor) {
        String displayText = template;
        this.factor = factor;
        for (int i = 0; i < scaledNumbers.length; i ++) {
            scaledNumbers[i] = numbers.get(i) * factor;
            // replaceFirst fills the slots left to right in the order the numbers were found; e.g.
            // 2000 at factor 0.5 shows as "1000".
            displayText = displayText.replaceFirst("@@@", String.format(format, scaledNumbers[i]));
        }
        setText(displayText);
    }

    public float getFactor() {
        return factor;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * Read when animateNumbers builds the animator, so a change only affects the next animation.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFormat(String format) {
        // Ignored; the format comes from the layout attribute or the default.
    }

    public String getFormat() {
        return format;
    }
}
