/*
 * True only when non-null and both popUrl and routeUrl are non-empty.
 */
@file:JvmName("NetworkActivityKt")

package com.welvidor.ivp.core.api.model

fun NetworkActivity?.dialogAvailable(): Boolean =
    this != null && !popUrl.isNullOrEmpty() && !routeUrl.isNullOrEmpty()
