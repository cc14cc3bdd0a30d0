package com.welvidor.natives.ivp.common.pay

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The first-recharge prize screen's view model. The prizes and the first recharge itself are on
 * the server's first-recharge web page (FirstRechargePrizeActivity opens it), so it holds no state.
 */
@HiltViewModel
class FirstRechargePrizeViewModel @Inject constructor() : ViewModel()
