/*
 * A settings row that inflates its own layout into itself. At construction it reads its title from
 * the ChargeSettingItem title XML attribute; callers then replace the price text through setPrice.
 */
package com.welvidor.natives.ivp.mainpage.charge

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import databinding.ViewChargeSettingItemBinding
import com.welvidor.natives.ivp.R

class ChargeSettingItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val binding = ViewChargeSettingItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ChargeSettingItem)
        // A missing title attribute yields null, which leaves the layout's own title text in
        // place.
        typedArray.getString(R.styleable.ChargeSettingItem_title)?.let {
            binding.titleText.text = it
        }
        typedArray.recycle()
    }

    fun setPrice(priceWithUnit: String) {
        binding.priceText.text = priceWithUnit
    }
}
