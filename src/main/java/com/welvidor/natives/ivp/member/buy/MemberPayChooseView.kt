/*
 * Two-card chooser between the VIP and SVIP packages. bindCards fills both cards and installs the
 * click handlers that do the selecting. setSelected only simulates a click, so it changes nothing
 * until bindCards has run. A selection marks one card selected, unmarks the other, optionally
 * swaps the indicators, and reports index 0 for VIP or 1 for SVIP.
 */
package com.welvidor.natives.ivp.member.buy

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.MemberPayChooseViewBinding
import kotlin.jvm.JvmOverloads
import app.vip.MemberProduct

@StabilityInferred(parameters = 0)
class MemberPayChooseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    private val binding = MemberPayChooseViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * When null, selection still changes visually but nothing is reported.
     */
    var onItemSelectedListener: ((Int) -> Unit)? = null

    /**
     * Any index other than 0 or 1 is ignored.
     */
    fun setSelected(index: Int) {
        when (index) {
            0 -> binding.vipCard.performClick()
            1 -> binding.svipCard.performClick()
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindCards(vipInfo: MemberProduct, svipInfo: MemberProduct, selectedIndicator: Boolean) {
        binding.vipCard.setCardInfo(vipInfo)
        binding.svipCard.setCardInfo(svipInfo)
        // The tip line takes the SVIP package's title, not the VIP one.
        binding.tip.text = svipInfo.title
        // Calling bindCards again replaces both listeners, and the new ones use the new indicator
        // flag.
        initSelectEvent(selectedIndicator)
    }

    private fun initSelectEvent(showIndicator: Boolean) {
        binding.vipCard.setOnClickListener {
            if (binding.vipCard.isSelected) return@setOnClickListener
            // With the flag off, indicator visibility is left as the layout set it.
            if (showIndicator) {
                binding.vipCardIndicator.visibility = View.VISIBLE
                binding.svipCardIndicator.visibility = View.GONE
            }
            // Both cards are updated together, so exactly one shows as selected after a click.
            binding.vipCard.setCardSelected(true)
            binding.svipCard.setCardSelected(false)
            onItemSelectedListener?.invoke(0)
        }

        binding.svipCard.setOnClickListener {
            if (binding.svipCard.isSelected) return@setOnClickListener
            if (showIndicator) {
                binding.vipCardIndicator.visibility = View.GONE
                binding.svipCardIndicator.visibility = View.VISIBLE
            }
            binding.vipCard.setCardSelected(false)
            binding.svipCard.setCardSelected(true)
            onItemSelectedListener?.invoke(1)
        }
    }

    private companion object {
        const val stableFlag = 0
    }
}
