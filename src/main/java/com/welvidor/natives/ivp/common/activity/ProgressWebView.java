/*
 * Creates a horizontal ProgressBar child once, in the constructor used for XML inflation. Callers
 * fetch the bar through getBar and set its progress on the 0 to 100 scale.
 */
package com.welvidor.natives.ivp.common.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * A WebView with a thin loading bar along its top edge; the page's client moves the bar.
 */
public class ProgressWebView extends WebView {

    private final ProgressBar bar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(100);
        // 3dp in pixels, truncated by the cast: 9 px at density 3, and 4 px at density 1.5 (4.5
        // cut down).
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                getResources().getDisplayMetrics());
        // WebView lays out its children as an AbsoluteLayout, so these params pin the bar at x 0,
        // y 0 across the full width.
        bar.setLayoutParams(new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, 0, 0));
        addView(bar);
    }

    public ProgressBar getBar() {
        return bar;
    }
}
