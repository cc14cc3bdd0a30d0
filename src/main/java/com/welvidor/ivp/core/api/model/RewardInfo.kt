package com.welvidor.ivp.core.api.model

/**
 * Today's income, from getTodayIncome. No caller reads a field of it yet.
 */
class RewardInfo
