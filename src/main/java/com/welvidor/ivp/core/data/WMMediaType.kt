/*
 * Four media kinds, each holding its own lowercase name in value.
 */
package com.welvidor.ivp.core.data

/**
 * Kinds of uploaded media; value is the folder of the upload's storage path.
 */
enum class WMMediaType(val value: String) {
    IMAGE("image"),
    VIDEO("video"),
    AUDIO("audio"),
    LOG("log"),
}
