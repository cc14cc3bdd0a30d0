/*
 * Exposes the income source's shared state without loading anything itself. The state is taken
 * once at construction, so the page sees whatever the source writes into it later.
 */
package com.welvidor.natives.ivp.income

import androidx.compose.runtime.State
import androidx.lifecycle.ViewModel
import app.income.data.IncomeDataSource
import com.welvidor.natives.ivp.data.income.IncomeModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The income page's view model: the user's diamonds and red diamonds as the shared income
 * source holds them (the Mine tab loads them; exchanges and withdrawals change them in place).
 */
@HiltViewModel
class IncomeViewModel @Inject constructor(
    incomeDataSource: IncomeDataSource,
) : ViewModel() {
    val incomeModelState: State<IncomeModel> = incomeDataSource.incomeModelState()
}
