/*
 * Immutable, Parcelable title and description pair that can be passed in a Bundle or Intent.
 */
package com.welvidor.ivp.core.api.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SeekVipPrivilegeItem(val title: String, val desc: String) : Parcelable
