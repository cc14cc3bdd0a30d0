package com.welvidor.natives.ivp.common.bean

/**
 * Base type of the items an EntityAdapter lists.
 */
open class EntityInfo
