/*
 * Builds a themed modal dialog from an inflated common layout. The nested Builder records title,
 * message, buttons, content view, gravity, theme and cancel settings through chained setters, and
 * create() applies them all in one pass to a new CustomAlertDialog. The setters only store values,
 * so they may be called in any order before create(), except that setPositiveButton and
 * setCustomButton write the same listener field and the later call wins. Each call to create()
 * inflates a fresh layout and returns a new dialog, which the caller must still show.
 */
package app.poster

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StyleRes
import app.core.DisplayUtils
import com.welvidor.ivp.core.util.SpanUtils
import com.welvidor.natives.ivp.sdk.R

/**
 * Adds no behaviour to Dialog; it gives create() a typed instance built with the chosen theme.
 */
class CustomAlertDialog(
    context: Context,
    themeResId: Int
) : Dialog(context, themeResId) {

    class Builder(private val context: Context) {

        private var negativeText: String? = null
        private var positiveText: String? = null
        private var negativeListener: DialogInterface.OnClickListener? = null
        /**
         * Shared by the positive button and the custom button, and written by both
         * setPositiveButton and setCustomButton.
         */
        private var positiveListener: DialogInterface.OnClickListener? = null

        private var title: String? = null
        private var message: String? = null
        private var messageSpan: SpanUtils? = null
        private var contentView: View? = null

        private var hideTitle = false
        private var cancelable = false
        /**
         * Zero keeps the message view's gravity from the layout; any other value overrides it in
         * create().
         */
        private var gravity = 0

        private var customButton: Button? = null

        /**
         * Zero makes create() fall back to R.style.imi_dialog.
         */
        @StyleRes
        private var themeRes = 0

        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        /**
         * Resolves the resource at once with the Builder's context and casts the CharSequence
         * result to String.
         */
        fun setTitle(title: Int): Builder {
            this.title = context.getText(title) as String
            return this
        }

        fun setHideTitle(hidden: Boolean): Builder {
            this.hideTitle = hidden
            return this
        }

        fun setMessage(message: String?): Builder {
            this.message = message
            return this
        }

        fun setMessageSpan(span: SpanUtils?): Builder {
            this.messageSpan = span
            return this
        }

        fun setMessage(message: Int): Builder {
            this.message = context.getText(message) as String
            return this
        }

        fun setCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        fun setContentView(v: View?): Builder {
            this.contentView = v
            return this
        }

        fun setGravity(gravity: Int): Builder {
            this.gravity = gravity
            return this
        }

        fun setThemeRes(@StyleRes themeRes: Int): Builder {
            this.themeRes = themeRes
            return this
        }

        fun setPositiveButton(text: String?, listener: DialogInterface.OnClickListener?): Builder {
            this.positiveText = text
            this.positiveListener = listener
            return this
        }

        fun setPositiveButton(
            textResId: Int,
            listener: DialogInterface.OnClickListener?
        ): Builder {
            this.positiveText = context.getText(textResId) as String
            this.positiveListener = listener
            return this
        }

        fun setNegativeButton(text: String?, listener: DialogInterface.OnClickListener?): Builder {
            this.negativeText = text
            this.negativeListener = listener
            return this
        }

        fun setNegativeButton(
            textResId: Int,
            listener: DialogInterface.OnClickListener?
        ): Builder {
            this.negativeText = context.getText(textResId) as String
            this.negativeListener = listener
            return this
        }


        /**
         * The button is not added to the dialog layout. create() only attaches a click handler
         * that calls the listener with BUTTON_POSITIVE, and unlike the built-in buttons it does
         * not dismiss. This call also replaces any listener given to setPositiveButton.
         */
        fun setCustomButton(customButton: Button?, listener: DialogInterface.OnClickListener?): Builder {
            this.customButton = customButton
            this.positiveListener = listener
            return this
        }

        @SuppressLint("InflateParams")
        fun create(): CustomAlertDialog {
            val dialog: CustomAlertDialog = if (themeRes != 0) {
                CustomAlertDialog(context, themeRes)
            } else {
                CustomAlertDialog(context, R.style.imi_dialog)
            }

            // 获取布局
            val layout = LayoutInflater.from(context)
                .inflate(R.layout.ivp_common_custom_alertdialog, null)
            // 设置布局参数
            dialog.addContentView(
                layout, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )

            // 设置标题
            val tvTitle = layout.findViewById<TextView>(R.id.tv_title)

            // A null or empty title leaves whatever text the layout defines.
            if (!TextUtils.isEmpty(title)) {
                tvTitle.text = title
            }

            // Hiding clears the container background as well as the title, whether or not a title
            // was set.
            if (hideTitle) {
                layout.findViewById<View>(R.id.ll_custom_dialog).setBackgroundResource(0)
                tvTitle.visibility = View.GONE
            }

            // 设置"确定"按钮
            if (positiveText != null) {
                // The listener runs before dismiss, so it sees the dialog still showing; with a
                // null listener the click only dismisses.
                val button = layout.findViewById<Button>(R.id.btn_positiveButton)
                button.text = positiveText
                button.setOnClickListener {
                    positiveListener?.let {
                        it.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
                    }
                    dialog.dismiss()
                }
            } else {
                // Only a null text hides the button; an empty string still shows it.
                layout.findViewById<View>(R.id.btn_positiveButton).visibility = View.GONE
            }

            // 设置"取消"按钮
            if (negativeText != null) {
                val button = layout.findViewById<Button>(R.id.btn_negativeButton)
                button.text = negativeText
                button.setOnClickListener {
                    negativeListener?.let {
                        it.onClick(dialog, DialogInterface.BUTTON_NEGATIVE)
                    }
                    dialog.dismiss()
                }
            } else {
                layout.findViewById<View>(R.id.btn_negativeButton).visibility = View.GONE
            }

            // 设置宽度
            if (positiveText == null || negativeText == null) {
                val lp = layout.findViewById<View>(R.id.ll_btn).layoutParams
                lp.width = (168f * DisplayUtils.getDensity()).toInt()
            }

            // 自定义按钮
            if (customButton != null) {
                customButton?.setOnClickListener {
                    positiveListener?.let {
                        it.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
                    }
                }
            }

            // 设置主要内容
            val tv = layout.findViewById<TextView>(R.id.tv_message)
            if (gravity != 0) {
                tv.gravity = gravity
            }

            when {
                message != null -> tv.text = message
                messageSpan != null -> tv.text = messageSpan!!.build()
                // The content container is emptied first, so the custom view is shown alone in it.
                contentView != null -> {
                    // if no message set
                    // add the contentView to the dialog body
                    layout.findViewById<LinearLayout>(R.id.ll_content).removeAllViews()
                    layout.findViewById<LinearLayout>(R.id.ll_content)
                        .addView(contentView, ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ))
                }
            }
            // The same layout was passed to addContentView above; setContentView makes it the
            // dialog's whole content.
            dialog.setContentView(layout)
            // cancelable, false by default, controls both back-key cancel and touch-outside
            // cancel.
            dialog.setCancelable(cancelable)
            dialog.setCanceledOnTouchOutside(cancelable)
            return dialog
        }
    }
}
