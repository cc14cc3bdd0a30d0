package com.welvidor.natives.ivp.common.bean.response

/**
 * Payload of randomAvatar. No caller reads a field of it yet.
 */
class RandomAvatarResponse
