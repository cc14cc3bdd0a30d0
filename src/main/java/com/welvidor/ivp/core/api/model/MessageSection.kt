/*
 * Two sections, call and like, each keyed by its lower-case string.
 */
package com.welvidor.ivp.core.api.model

/**
 * The section an IM message's extra belongs to.
 */
enum class MessageSection(val value: String) {
    CALL("call"),
    LIKE("like"),
}
