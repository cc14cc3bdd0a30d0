/*
 * Mutable address and age range, Parcelable so it can travel through Bundles or Intents.
 */
package com.welvidor.ivp.core.api.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SeekCondition(
    var address: String,
    var maxAge: Int,
    var minAge: Int
) : Parcelable
