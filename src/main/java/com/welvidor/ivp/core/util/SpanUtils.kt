package com.welvidor.ivp.core.util

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.AlignmentSpan
import android.text.style.ClickableSpan
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.core.AppUtils

/**
 * Builds styled text piece by piece: each append adds a piece, and the set... calls that follow
 * style that last piece. create() (or build()) gives the text.
 */
class SpanUtils {
    private val builder = SpannableStringBuilder()

    // Start and end of the piece appended last.
    private var start = 0
    private var end = 0

    fun append(text: CharSequence): SpanUtils {
        start = builder.length
        builder.append(text)
        end = builder.length
        return this
    }

    fun appendLine(): SpanUtils = append(LINE_SEPARATOR)

    fun appendNewLine(): SpanUtils = appendLine()

    fun appendImage(drawable: Drawable): SpanUtils = appendImage(drawable, ALIGN_BOTTOM)

    /** The image drawn width x height pixels. */
    fun appendImage(drawable: Drawable, width: Int, height: Int): SpanUtils {
        drawable.setBounds(0, 0, width, height)
        return appendImage(drawable, ALIGN_BOTTOM)
    }

    fun appendImage(@DrawableRes resId: Int): SpanUtils = appendImage(resId, ALIGN_BOTTOM)

    /** align: DynamicDrawableSpan's ALIGN_BOTTOM (0), ALIGN_BASELINE (1) or ALIGN_CENTER (2). */
    fun appendImage(@DrawableRes resId: Int, align: Int): SpanUtils {
        val drawable = ContextCompat.getDrawable(AppUtils.getApp(), resId) ?: return this
        return appendImage(drawable, align)
    }

    fun appendImage(drawable: Drawable, align: Int): SpanUtils {
        if (drawable.bounds.isEmpty) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
        // The image stands in for one placeholder character.
        append(IMAGE_PLACEHOLDER)
        return span(ImageSpan(drawable, align))
    }

    fun setForegroundColor(@ColorInt color: Int): SpanUtils = span(ForegroundColorSpan(color))

    fun foregroundColor(@ColorInt color: Int): SpanUtils = setForegroundColor(color)

    fun setBold(): SpanUtils = span(StyleSpan(Typeface.BOLD))

    /** size in sp when isSp, else in pixels. */
    fun setFontSize(size: Int, isSp: Boolean): SpanUtils = span(AbsoluteSizeSpan(size, isSp))

    fun setAlignment(alignment: Layout.Alignment): SpanUtils = span(AlignmentSpan.Standard(alignment))

    fun setClickSpan(clickSpan: ClickableSpan): SpanUtils = span(clickSpan)

    fun clickSpan(clickSpan: ClickableSpan): SpanUtils = setClickSpan(clickSpan)

    /** Makes the piece clickable, drawn in color and underlined when underline is true. */
    fun setClickSpan(@ColorInt color: Int, underline: Boolean, listener: View.OnClickListener): SpanUtils {
        return span(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.color = color
                ds.isUnderlineText = underline
            }

            override fun onClick(widget: View) {
                listener.onClick(widget)
            }
        })
    }

    fun setSpans(vararg spans: Any): SpanUtils {
        spans.forEach { span(it) }
        return this
    }

    fun create(): SpannableStringBuilder = builder

    fun build(): SpannableStringBuilder = create()

    fun toText(): SpannableStringBuilder = create()

    private fun span(what: Any): SpanUtils {
        builder.setSpan(what, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    companion object {
        private const val ALIGN_BOTTOM = DynamicDrawableSpan.ALIGN_BOTTOM

        private val LINE_SEPARATOR: String = System.getProperty("line.separator") ?: "\n"
        private const val IMAGE_PLACEHOLDER = "<img>"
    }
}
