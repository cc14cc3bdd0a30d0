package com.welvidor.natives.ivp.common.bean.response

/**
 * Payload of oneKeyLogin: the number the carrier token stands for, whether it has an account
 * (hasReg 1) and the code issued to it for the following code login or sign-up.
 */
class OneKeyLoginResponse(
    val mobile: String = "",
    val hasReg: Int = 0,
    val checkCode: String = "",
)
