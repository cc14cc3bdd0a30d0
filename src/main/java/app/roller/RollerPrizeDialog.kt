/*
 * Shows the prize won on the wheel: its icon, name and count inside an included prize-item layout.
 * The prize arrives as a Parcelable under ARG_PRIZE, is read in onAttach and is bound once the
 * views exist. As in the gift dialog, the window is made full-width and pinned to the bottom in
 * onStart. Only the close button is set up here to dismiss.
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
import app.base.BaseDialogFragment
import app.core.DensityUtils
import app.image.ImageLoader
import app.viewbinding.DialogRollerPrizeBinding
import com.welvidor.ivp.core.api.model.RollerBean
import com.welvidor.natives.ivp.sdk.R

class RollerPrizeDialog : BaseDialogFragment() {

    private lateinit var prize: RollerBean

    private var _binding: DialogRollerPrizeBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Using it outside that window throws.
     */
    private val binding get() = _binding!!

    fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }

    fun bindPrize() {
        // The item background is set in code before the prize fields are filled.
        binding.prizeItem.itemBg.setBackgroundResource(R.drawable.roller_item_bg)
        with(binding.prizeItem) {
            ImageLoader.loadImage(prizeIcon.context, prizeIcon, prize.awardIcon)
            prizeName.text = prize.awardName
            // The count gets a prefix, so an awardNum of 3 displays as "x3".
            prizeCount.text = "x${prize.awardNum}"
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The !! means a missing or wrong-typed argument crashes on attach.
        prize = requireArguments().getParcelable(ARG_PRIZE)!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = DialogRollerPrizeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment keeps no views after they are destroyed.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.attributes = window.attributes.apply {
                width = DensityUtils.getScreenWidth(window.context)
                // Height comes from the same dimen the gift prize dialog uses.
                height = resources.getDimension(R.dimen.newer_7day_dialog_height).toInt()
                gravity = Gravity.BOTTOM
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.close.setOnClickListener { onCloseClick(it) }
        bindPrize()
    }

    companion object {
        /** Shows the prize won over the wheel. */
        fun show(fragmentManager: FragmentManager, bean: RollerBean) {
            // Shown with a null tag through the supplied manager.
            newInstance(bean).show(fragmentManager, null)
        }

        private const val ARG_PRIZE = "roller_prize"

        fun newInstance(bean: RollerBean): RollerPrizeDialog {
            return RollerPrizeDialog().apply {
                arguments = bundleOf(ARG_PRIZE to bean)
            }
        }
    }
}
