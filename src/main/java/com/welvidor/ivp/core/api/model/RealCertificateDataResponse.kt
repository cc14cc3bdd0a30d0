package com.welvidor.ivp.core.api.model

/**
 * The parameters that start a face verification.
 */
data class RealCertificateDataResponse(
    val faceId: String = "",
    val orderNo: String = "",
    val wbappid: String = "",
    val version: String = "",
    val nonce: String = "",
    val userId: String = "",
    val sign: String = "",
)
