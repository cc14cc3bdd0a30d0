/*
 * Price card for one membership package. Its title comes from a styled attribute read once at
 * inflation. setCardInfo fills the day count, price and remaining days. setCardSelected pushes
 * selected state to the container and its direct children so their selectors redraw.
 */
package com.welvidor.natives.ivp.member.buy

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import com.welvidor.natives.ivp.R
import databinding.MemberPriceCardBinding
import kotlin.jvm.JvmOverloads
import app.vip.MemberProduct

@SuppressLint("SetTextI18n")
@StabilityInferred(parameters = 0)
class MemberPriceCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding = MemberPriceCardBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.MemberPriceCard)
        // Reads the attribute at index 0 of the MemberPriceCard styleable and defaults to 1 when
        // it is unset; any value other than 1 or 2 leaves the title from the layout.
        val type = typeArray.getInt(0, 1)
        when (type) {
            1 -> binding.title.text = "会员VIP"
            2 -> binding.title.text = "高级会员\nSVIP"
        }
        // Each TypedArray from obtainStyledAttributes must be recycled after use.
        typeArray.recycle()
    }

    fun setCardInfo(model: MemberProduct) {
        binding.dayNum.text = model.dayNum.toString()
        binding.price.text = "¥ ${model.totalPrice}"
        // At zero or below the text is not touched, so after calls with 5 and then 0 the 5-day
        // text stays on screen.
        if (model.remainDays > 0) {
            binding.remainDays.text = "还有${model.remainDays}天到期"
        }
    }

    fun setCardSelected(select: Boolean) {
        binding.container.isSelected = select
        for (i in 0 until binding.container.childCount) {
            val view = binding.container.getChildAt(i)
            view.isSelected = select
        }
    }

}
