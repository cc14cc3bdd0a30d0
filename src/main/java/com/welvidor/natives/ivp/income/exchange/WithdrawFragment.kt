/*
 * Hosts the Compose WithdrawScreen for a single currency, chosen from an int that newInstance puts
 * in the arguments bundle. onAttach maps that int to a CurrencyType before any view exists.
 * onCreateView then borrows the view model from DiamondExchangeActivity to supply the withdraw
 * list for that currency and the submit callback.
 */
package com.welvidor.natives.ivp.income.exchange

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import exchangeui.WithdrawScreen
import wallet.CurrencyType

class WithdrawFragment : Fragment() {

    private lateinit var currency: CurrencyType
    private var viewModel: DiamondExchangeViewModel? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A missing argument does not fail here, because getInt returns 0, and that value then
        // goes through the when below.
        val intCurrency = requireArguments().getInt(ARG_CURRENCY)
        // Any value other than red diamond falls back to diamond
        currency = when (intCurrency) {
            CurrencyType.RED_DIAMOND.value -> CurrencyType.RED_DIAMOND
            else -> CurrencyType.DIAMOND
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Any host other than DiamondExchangeActivity leaves this null, and then nothing is
        // composed.
        viewModel = (activity as? DiamondExchangeActivity)?.viewModel
        val view = FrameLayout(requireContext())
        val composeView = ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                viewModel?.let {
                    WithdrawScreen(
                        it.getWithdrawList(currency),
                        it::submitWithdraw
                    )
                }
            }
        }
        view.addView(composeView)

        return view
    }

    companion object {
        const val ARG_CURRENCY = "currency"

        /**
         * Takes the raw value, for example CurrencyType.RED_DIAMOND.value, and onAttach turns it
         * back into a CurrencyType.
         */
        fun newInstance(currency: Int): WithdrawFragment {
            return WithdrawFragment().apply {
                arguments = bundleOf(ARG_CURRENCY to currency)
            }
        }
    }
}
