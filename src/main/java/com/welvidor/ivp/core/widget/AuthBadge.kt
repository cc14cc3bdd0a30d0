/*
 * A FrameLayout that inflates its badge layout into itself at construction and shows or hides that
 * layout's root from an integer flag.
 */
package com.welvidor.ivp.core.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isVisible
import com.welvidor.ivp.core.databinding.ViewAuthBadgeBinding

@StabilityInferred(parameters = 0)
class AuthBadge @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
) : FrameLayout(context, attr) {
    val binding: ViewAuthBadgeBinding =
        ViewAuthBadgeBinding.inflate(LayoutInflater.from(context), this, true)

    fun setAuth(isAuth: Int) {
        // Only the value 1 shows the badge; 0 and every other value hide it.
        binding.root.isVisible = isAuth == 1
    }
}
