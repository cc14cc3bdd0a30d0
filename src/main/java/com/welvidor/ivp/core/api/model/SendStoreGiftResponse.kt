/*
 * Immutable holder for a stuffNum count, content text and a string seqId.
 */
package com.welvidor.ivp.core.api.model

data class SendStoreGiftResponse(val stuffNum: Int, val content: String, val seqId: String)
