/*
 * Parcelable tag with an id, integer type, text content and integer selected value.
 */
package com.welvidor.ivp.core.api.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TagBean(
    val id: Int,
    val type: Int,
    val content: String,
    val selected: Int,
) : Parcelable
