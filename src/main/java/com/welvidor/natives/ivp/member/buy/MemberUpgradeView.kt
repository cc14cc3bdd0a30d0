/*
 * Shows an upgrade offer's award, remaining days and price from one MemberProduct; it keeps no
 * state of its own.
 */
package com.welvidor.natives.ivp.member.buy

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.runtime.internal.StabilityInferred
import carbon.widget.ConstraintLayout
import databinding.MemberUpgradeViewBinding
import kotlin.jvm.JvmOverloads
import app.vip.MemberProduct

@StabilityInferred(parameters = 0)
class MemberUpgradeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    private val binding = MemberUpgradeViewBinding.inflate(LayoutInflater.from(context), this, true)

    @SuppressLint("SetTextI18n")
    fun setUpgradeInfo(info: MemberProduct) {
        binding.award.text = "立即奖励${info.totalAward}金豆"
        // The raw number is shown even when it is 0, unlike the price card, which skips values
        // that are not positive.
        binding.remainDays.text = info.remainDays.toString()
        binding.price.text = "¥ ${info.totalPrice}"
    }
}
