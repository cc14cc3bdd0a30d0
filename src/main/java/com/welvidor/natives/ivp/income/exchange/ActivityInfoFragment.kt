/*
 * Shows a dialog with an activity image and two buttons, driven by a WithdrawActivityInfo that
 * newInstance stores in the arguments bundle. onAttach restores that info, onCreateView inflates
 * the layout binding, onViewCreated loads the image and wires both buttons, and onDestroyView
 * clears the binding. The detail button opens activityUrl in a web page, and the close button
 * notifies a hosting DiamondExchangeActivity before dismissing.
 */
package com.welvidor.natives.ivp.income.exchange

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.base.BaseDialogFragment
import databinding.ActivityInfoDialogBinding
import app.image.ImageLoader
import app.core2.AppNavigator
import app.core.noFastClick

class ActivityInfoFragment : BaseDialogFragment() {

    /**
     * Set only between onCreateView and onDestroyView, so the fragment holds no views after they
     * are destroyed.
     */
    private var _binding: ActivityInfoDialogBinding? = null
    private val binding: ActivityInfoDialogBinding
        get() = _binding!!

    private lateinit var activityInfo: WithdrawActivityInfo

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Throws if the fragment was not built through newInstance, because requireArguments and
        // the non-null assertion both reject a missing value.
        activityInfo = requireArguments().getParcelable(ARG_ACTIVITY_INFO)!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = ActivityInfoDialogBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ImageLoader.loadImage(
            requireContext(),
            binding.activityImage,
            activityInfo.imageUrl
        )
        binding.detailButton.setOnClickListener(::onDetailClick)
        binding.closeButton.setOnClickListener(::onCloseClick)
    }

    private fun onDetailClick(v: View) {
        noFastClick(v) {
            AppNavigator.openX5WebPage(
                requireContext(),
                activityInfo.activityUrl,
            )
        }
    }

    private fun onCloseClick(v: View) {
        (activity as? DiamondExchangeActivity)?.onActivityInfoClosed()
        // The dialog also closes when the host has already saved its state.
        dismissAllowingStateLoss()
    }

    companion object {
        const val ARG_ACTIVITY_INFO = "activity_info"

        fun newInstance(activityInfo: WithdrawActivityInfo): ActivityInfoFragment {
            return ActivityInfoFragment().apply {
                arguments = bundleOf(
                    ARG_ACTIVITY_INFO to activityInfo
                )
            }
        }
    }
}
