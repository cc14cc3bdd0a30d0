/*
 * A bottom-anchored dialog that shows one gift's icon, name and total worth. Callers go through
 * newInstance or show, which put the gift id and count into the fragment arguments. onAttach
 * copies them into fields, onCreateView inflates the binding, and onViewCreated wires the dismiss
 * clicks and then calls showGiftInfo. showGiftInfo loads the icon and queries the DAO off the main
 * thread before filling in the text. onStart sizes the window, and the views can only be touched
 * while the binding is set.
 */
package zaltatra

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.core.DensityUtils
import app.core.ViewUtils
import app.databinding.DialogSocialGiftBinding as ActivityStateLikeListBinding
import app.image.ImageLoader
import app.links.AgreementLinks
import com.welvidor.ivp.core.data.dao.SocialGiftDao
import com.welvidor.natives.ivp.sdk.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import newer.NewerPrizeDialogBase

@AndroidEntryPoint
class SocialGiftDialog : NewerPrizeDialogBase() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    private var _binding: ActivityStateLikeListBinding? = null

    companion object {
        const val ARG_GIFT_ID = "gift_id"
        const val ARG_GIFT_NUM = "gift_num"

        fun newInstance(giftId: Int, giftNum: Int): SocialGiftDialog {
            return SocialGiftDialog().apply {
                arguments = bundleOf(
                    ARG_GIFT_ID to giftId,
                    ARG_GIFT_NUM to giftNum,
                )
            }
        }

        /** Shows the gift prize of a 7-day event task: the gift and how many are awarded. */
        fun show(fragmentManager: FragmentManager, giftId: Int, giftNum: Int) {
            newInstance(giftId, giftNum).show(fragmentManager, null)
        }
    }

    /**
     * Throws if it is read while _binding is null, so it must be used only between onCreateView
     * and onDestroyView.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var giftDao: SocialGiftDao

    private var giftId: Int = 0
    private var giftNum: Int = 0

    private fun showGiftInfo() {
        // A zero id (the value getInt returns for a missing argument) or a negative id skips both
        // the icon and the query, so the layout keeps its defaults.
        if (giftId <= 0) return

        ImageLoader.load(binding.giftIcon.context, binding.giftIcon, AgreementLinks.giftIconUrl(giftId))

        lifecycleScope.launch {
            // The DAO query runs on Dispatchers.IO, and the result comes back on lifecycleScope's
            // main dispatcher, where views may be set.
            val gift = withContext(Dispatchers.IO) {
                giftDao.queryGift(giftId)
            }
            // If the DAO returns no gift, the name and price are left unchanged.
            gift?.let { pg ->
                binding.giftName.text = pg.giftName
                // The total is the per-unit value times the count: a giftSendCur of 50 with
                // giftNum 3 shows 150 in the label.
                val value = pg.giftSendCur * giftNum
                binding.giftPrice.text = "价值${value}金豆"
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Reads the values that newInstance stored, so the dialog must be created through
        // newInstance or show.
        giftId = requireArguments().getInt(ARG_GIFT_ID)
        giftNum = requireArguments().getInt(ARG_GIFT_NUM)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the dialog fragment adds the returned root itself.
        _binding = ActivityStateLikeListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            val params = window.attributes
            params.width = DensityUtils.screenWidth(window.context)
            // compute height in Dialog onStart
            params.height = resources.getDimension(R.dimen.newer_7day_dialog_height).toInt()
            // Full screen width at the bottom of the screen, with a fixed height taken from a
            // dimension resource.
            params.gravity = Gravity.BOTTOM
            window.attributes = params
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A tap anywhere on the root dismisses the dialog, and dismissAllowingStateLoss does not
        // throw if the state has already been saved.
        binding.root.setOnClickListener { dismissAllowingStateLoss() }
        binding.close.apply {
            ViewUtils.setPressAlpha(this)
            setOnClickListener { dismissAllowingStateLoss() }
        }

        // Runs after the binding exists and after onAttach has filled giftId and giftNum.
        showGiftInfo()
    }
}
