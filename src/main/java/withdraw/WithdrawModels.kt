package withdraw

import com.welvidor.ivp.core.api.model.IncomeExchangeItem
import com.welvidor.ivp.core.api.model.IncomeWithdrawItem
import com.welvidor.natives.ivp.income.exchange.DiamondExchangeModel
import wallet.CurrencyType

/** The Alipay account withdrawals are paid to: the holder's real name and the account. */
data class AlipayAccount(
    val name: String = "",
    val account: String = "",
)

/** The e-sign page still to be signed before withdrawing; empty when none is needed. */
data class WithdrawHint(
    val signUrl: String = "",
)

/**
 * A withdrawal option: money yuan for diamondCost of the currency; needRefresh asks for the
 * options again after it is used.
 */
data class WithdrawModel(
    val id: Int,
    val money: Int,
    val currency: CurrencyType,
    val diamondCost: Long,
    val needRefresh: Boolean,
)

/** The server's withdrawal options of one currency, in order. */
fun List<IncomeWithdrawItem>.toWithdrawModels(currency: CurrencyType): List<WithdrawModel> =
    map { WithdrawModel(it.id, it.money, currency, it.diamondCost, it.needRefresh) }

/** The server's exchange options (diamonds to coins), in order. */
fun List<IncomeExchangeItem>.toExchangeModels(): List<DiamondExchangeModel> =
    map { DiamondExchangeModel(it.id, CurrencyType.DIAMOND, it.cost, it.gold) }
