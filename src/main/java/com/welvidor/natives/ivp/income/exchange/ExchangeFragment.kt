/*
 * Hosts the Compose ExchangeScreen inside a plain FrameLayout, passing it the exchange items and
 * the exchange callback from the view model that DiamondExchangeActivity owns.
 */
package com.welvidor.natives.ivp.income.exchange

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import exchangeui.ExchangeScreen

class ExchangeFragment : Fragment() {
    private var viewModel: DiamondExchangeViewModel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The view model is re-read from the host each time a view is created, and under any other
        // host it stays null, so the composition renders nothing.
        viewModel = (activity as? DiamondExchangeActivity)?.viewModel
        val view = FrameLayout(requireContext())
        val composeView = ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view is destroyed, not when it is
            // detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                viewModel?.let {
                    ExchangeScreen(it.exchangeItems, it::exchange)
                }
            }
        }
        view.addView(composeView)

        return view
    }

    companion object {
        fun create(): ExchangeFragment {
            return ExchangeFragment()
        }
    }
}
