package com.welvidor.ivp.core.api.model

/**
 * One entry of RankPackInfoResponse.list. No caller reads a field of it yet.
 */
class RankPackItem
