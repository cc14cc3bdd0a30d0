/*
 * Shows a rocket dialog whose body is a Compose view hosted in an inflated binding layout and fed
 * by RocketViewModel's remaining-seconds and status values. One content callback opens
 * RocketDetailActivity, and the other launches the rocket through the view model and then
 * dismisses. Taps on the root layout dismiss the dialog, while the compose view consumes its own
 * taps.
 */
package com.welvidor.rongim.other.rocket

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import theme.IvpTheme as AppTheme
import app.databinding.DialogRocketBinding as ActivityStateLikeListBinding
import rocket.ActivityStack
import com.welvidor.rongim.other.rocket.RocketDialogContent

@AndroidEntryPoint
class RocketDialogFragment : ActivityStack() {

    private var _binding: ActivityStateLikeListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private val viewModel by viewModels<RocketViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ActivityStateLikeListBinding.inflate(inflater, container, false)
        binding.composeView.apply {
            // Ties disposal of the composition to the view tree's lifecycle, so it ends with the
            // fragment's view rather than with the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    RocketDialogContent(
                        {
                            RocketDetailActivity.start(requireContext())
                        },
                        viewModel.remainingSeconds,
                        viewModel.status,
                        {
                            // The launch is requested before dismissing, so it runs even though
                            // the dialog is closing.
                            viewModel.launchRocket()
                            dismissAllowingStateLoss()
                        }
                    )
                }
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment keeps no reference to a destroyed view hierarchy.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the window setup is applied again each time the dialog becomes
        // visible.
        setupWindow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // dismiss on click outside
        binding.root.setOnClickListener { dismissAllowingStateLoss() }

        // makes the content clickable so its clicks don't reach the root
        binding.composeView.setOnClickListener(null)
    }

    companion object {
        fun create() = RocketDialogFragment()
    }
}
