/*
 * Holds activity fields in which only state is non-null; the Parcelize plugin generates its
 * Parcelable code.
 */
package com.welvidor.ivp.core.api.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NetworkActivity(
    val bannerUrl: String?,
    val popUrl: String?,
    val routeUrl: String?,
    val state: Int,
    val title: String?,
    val urlType: Int?,
    val iconUrl: String?
) : Parcelable
