/*
 * Holds a single Compose state of IncomeModel, which readers get read-only through incomeState or
 * incomeModelState. Every update replaces the whole model with a copy, so composables reading the
 * state recompose.
 */
package app.income.data

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.welvidor.natives.ivp.data.income.IncomeModel
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The signed-in user's income in memory, shared by the Mine tab and the income screens: the
 * balances as the server last gave them, changed in place by exchanges, withdrawals and rewards.
 */
@Singleton
class IncomeDataSource @Inject constructor() {

    private val state: MutableState<IncomeModel> = mutableStateOf(IncomeModel())

    /**
     * Both getters return the same state object.
     */
    val incomeState: State<IncomeModel>
        get() = state

    fun incomeModelState(): State<IncomeModel> = state

    /** The whole income as the server's basic info gives it. */
    fun updateIncome(model: IncomeModel) {
        state.value = model
    }

    /** Both balances, keeping the rate and the withdraw switch. */
    fun updateBalance(diamond: Long, redDiamond: Long) {
        // copy keeps every other field of the current model, so only the named balances change.
        state.value = state.value.copy(dia = diamond, giftDia = redDiamond)
    }

    fun updateDiamond(diamond: Long) {
        state.value = state.value.copy(dia = diamond)
    }

    fun updateRedDiamond(redDiamond: Long) {
        state.value = state.value.copy(giftDia = redDiamond)
    }

    /** A task reward paid in diamonds. */
    fun addIncome(reward: Number) {
        // toLong truncates toward zero: with dia at 100, a reward of 2.7 leaves 102.
        state.value = state.value.copy(dia = state.value.dia + reward.toLong())
    }
}
