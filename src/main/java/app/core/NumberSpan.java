/*
 * Draws a text label, such as a list number, in a paragraph's leading margin. The layout asks
 * getLeadingMargin how far to indent each line. drawLeadingMargin paints the label only on the
 * line where the span starts, in the span's colour if one was set, and then restores the paint.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.Px;
import androidx.annotation.VisibleForTesting;

public class NumberSpan implements LeadingMarginSpan {
    @VisibleForTesting
    public static final float DEFAULT_MARGIN = 15.0f;
    public static Path path;

    @Px
    public int gapWidth;

    @ColorInt
    public int color;
    public final String number;

    public NumberSpan(String number) {
        this.gapWidth = 4;
        // -1 means no colour was set, so drawing keeps whatever colour the paint already has.
        this.color = -1;
        this.number = number;
    }

    @Override // android.text.style.LeadingMarginSpan
    public void drawLeadingMargin(Canvas canvas, Paint paint, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
        // Only the first line of the span gets the number.
        if (((Spanned) text).getSpanStart(this) == start) {
            // The paint is shared with the text being laid out, so its style and colour are saved
            // here and put back once the label is drawn.
            Paint.Style style = paint.getStyle();
            int color = paint.getColor();
            int spanColor = this.color;
            if (spanColor != -1) {
                paint.setColor(spanColor);
            }
            paint.setStyle(Paint.Style.FILL);
            String str = this.number;
            // The x argument is not used: the label is drawn at horizontal 0 on the current line's
            // baseline.
            canvas.drawText(str, 0, str.length(), 0.0f, baseline, paint);
            paint.setColor(color);
            paint.setStyle(style);
        }
    }

    @Override // android.text.style.LeadingMarginSpan
    public int getLeadingMargin(boolean first) {
        // With the default gap of 4 this gives 4 * 2 + 30 = 38 pixels of indent, the same for
        // first and later lines.
        return this.gapWidth * 2 + 30;
    }

    public NumberSpan(String number, @Px int gapWidth) {
        this.color = -1;
        this.number = number;
        this.gapWidth = gapWidth;
    }

    public NumberSpan(String number, @Px int gapWidth, @ColorInt int color) {
        this.number = number;
        this.gapWidth = gapWidth;
        this.color = color;
    }
}
