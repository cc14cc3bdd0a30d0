/*
 * A ConstraintLayout-based view with the standard view constructors and no behaviour of its own.
 */
package com.welvidor.mock.log

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class LogOutputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr)
