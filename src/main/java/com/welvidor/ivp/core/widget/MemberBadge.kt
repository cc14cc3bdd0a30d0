/*
 * A carbon FrameLayout that inflates its member badge layout into itself and passes the root view,
 * the memberType view and an integer type to VipBadgeBinder.bindMemberBadge.
 */
package com.welvidor.ivp.core.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.runtime.internal.StabilityInferred
import app.core.VipBadgeBinder
import carbon.widget.FrameLayout
import com.welvidor.ivp.core.databinding.ViewMemberBadgeBinding

@StabilityInferred(parameters = 0)
class MemberBadge @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
) : FrameLayout(context, attr) {
    val binding: ViewMemberBadgeBinding =
        ViewMemberBadgeBinding.inflate(LayoutInflater.from(context), this, true)

    fun setType(type: Int) {
        VipBadgeBinder.bindMemberBadge(binding.root, binding.memberType, type)
    }
}
