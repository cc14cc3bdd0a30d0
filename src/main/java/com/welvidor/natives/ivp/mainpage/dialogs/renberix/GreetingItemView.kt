/*
 * Shows one greeting row: setUserInfo fills avatar, nickname and auth icon, while a checkbox that
 * starts checked forwards each change to the single callback held in checkedChangeListener.
 */
package com.welvidor.natives.ivp.mainpage.dialogs.renberix

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.ViewUtils
import app.databinding2.GreetingItemBinding
import app.image.ImageLoader
import com.welvidor.ivp.core.api.model.GreetingItem

class GreetingItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    private val binding = GreetingItemBinding.inflate(LayoutInflater.from(context), this, true)

    private var checkedChangeListener: ((Boolean) -> Unit)? = null

    init {
        ViewUtils.expandTouchArea(binding.checkBox, 50)
        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            checkedChangeListener?.invoke(isChecked)
        }
        // The callback field is still null here, so this initial check reaches no caller.
        binding.checkBox.isChecked = true
    }

    fun setCheckedChangeListener(listener: (Boolean) -> Unit) {
        // Replaces any earlier callback.
        checkedChangeListener = listener
    }

    fun setUserInfo(info: GreetingItem) {
        ImageLoader.loadImage(context, binding.avatar, info.avatar)
        binding.nickname.text = info.nickname
        // Only auth equal to 1 shows the icon; INVISIBLE keeps its space in the layout.
        binding.authIcon.visibility = if (info.auth == 1) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
    }

}
