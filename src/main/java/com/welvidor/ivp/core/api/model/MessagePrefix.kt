/*
 * Maps each IM message kind to the six-character bracketed tag its text begins with.
 */
package com.welvidor.ivp.core.api.model

/**
 * The 6-character type prefix that starts the text of every IM message.
 */
enum class MessagePrefix(val value: String) {
    CHAT("[CHAT]"),
    VOICE("[VOIC]"),
    IMAGE("[IMAG]"),
    VIDEO("[VIDE]"),
    GIFT("[GIFT]"),
    SYSTEM("[SYST]"),
    RED_PACKET("[REDP]"),
}
