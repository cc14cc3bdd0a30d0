/*
 * Shows one roller prize's icon, name and description in a dialog pinned to the bottom of the
 * screen. newInstance stores the prize as a Parcelable under ARG_PRIZE. onAttach reads it before
 * any view exists, and onViewCreated binds it. The binding exists only between onCreateView and
 * onDestroyView. Tapping the background or the close button dismisses the dialog, even when state
 * has already been saved.
 */
package app.roller

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.core.DensityUtils
import app.core.ViewUtils
import app.image.ImageLoader
import app.viewbinding.DialogGiftRollerPrizeBinding
import com.welvidor.ivp.core.api.model.RollerBean
import com.welvidor.ivp.core.data.dao.SocialGiftDao
import com.welvidor.natives.ivp.sdk.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class GiftRollerPrizeDialog : RollerBaseDialog() {

    /**
     * Filled in onAttach from the arguments. Because it is lateinit, bindPrize must not run before
     * the fragment attaches.
     */
    private lateinit var prize: RollerBean

    private var _binding: DialogGiftRollerPrizeBinding? = null
    /**
     * Non-null accessor. It throws outside the window between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var giftDao: SocialGiftDao

    fun onContainerClick(view: View) {
        // Allowing state loss means a tap that arrives after the state is saved does not throw.
        dismissAllowingStateLoss()
    }

    fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }

    fun bindPrize() {
        with(binding) {
            ImageLoader.loadImage(giftIcon.context, giftIcon, prize.awardIcon)
            giftName.text = prize.awardName
            giftDesc.text = prize.awardDesc
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The !! crashes on attach if the arguments carry no prize, so instances must come from
        // newInstance.
        prize = requireArguments().getParcelable(ARG_PRIZE)!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = DialogGiftRollerPrizeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view references while the fragment instance lives on.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.attributes = window.attributes.apply {
                // Done in onStart because the dialog window exists by then. The window spans the
                // full screen width, takes its height from a shared dimen and sits at the bottom.
                width = DensityUtils.getScreenWidth(window.context)
                height = resources.getDimension(R.dimen.newer_7day_dialog_height).toInt()
                gravity = Gravity.BOTTOM
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tapping anywhere on the root dismisses the dialog. The close button has its own handler
        // as well.
        binding.root.setOnClickListener { onContainerClick(it) }
        ViewUtils.setupCloseView(binding.close)
        binding.close.setOnClickListener { onCloseClick(it) }
        bindPrize()
    }

    companion object {
        /** Shows one wheel prize's detail. */
        fun show(fragmentManager: FragmentManager, prize: RollerBean) {
            // Shown without a tag, so the instance cannot be found again by tag.
            newInstance(prize).show(fragmentManager, null)
        }

        /**
         * Same key string as in RollerPrizeDialog. Each dialog reads only its own arguments.
         */
        private const val ARG_PRIZE = "roller_prize"

        fun newInstance(prize: RollerBean): GiftRollerPrizeDialog {
            return GiftRollerPrizeDialog().apply {
                arguments = bundleOf(ARG_PRIZE to prize)
            }
        }
    }
}
