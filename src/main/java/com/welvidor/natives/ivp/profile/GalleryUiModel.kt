/*
 * Describes one gallery item. It is Parcelable so a list of items can travel as an intent extra.
 */
package com.welvidor.natives.ivp.profile

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class GalleryUiModel(
    var url: String = "",
    var duration: String = "",
    var cover: String = "",
    var showDuration: Boolean = false,
    @DrawableRes var placeholder: Int = 0
) : Parcelable
