package newer

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.image.ImageLoader
import app.links.AgreementLinks
import com.welvidor.natives.ivp.R
import dagger.hilt.android.AndroidEntryPoint
import gift.store.SocialGiftRepository
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The gift prize of a 7-day event task: the gift's icon, its name from the cached gift list and
 * how many are awarded.
 */
@AndroidEntryPoint
class Newer7dayPrizeDialogFragment : NewerPrizeDialogBase() {

    @Inject
    lateinit var socialGiftRepository: SocialGiftRepository

    override fun getLayoutId(): Int = R.layout.dialog_newer_7day_prize

    override fun getWindowGravity(): Int = Gravity.CENTER

    override fun initView(view: View) {
        val giftSn = requireArguments().getInt(ARG_GIFT_SN)
        val awardNum = requireArguments().getInt(ARG_AWARD_NUM)

        val icon = view.findViewById<ImageView>(R.id.newer_prize_icon)
        ImageLoader.load(icon.context, icon, AgreementLinks.giftIconUrl(giftSn))
        view.findViewById<TextView>(R.id.newer_prize_num).text = "x$awardNum"
        val name = view.findViewById<TextView>(R.id.newer_prize_name)
        viewLifecycleOwner.lifecycleScope.launch {
            // A gift missing from the cached list leaves the name empty.
            name.text = socialGiftRepository.findGift(giftSn)?.giftName.orEmpty()
        }
        view.findViewById<View>(R.id.newer_prize_close).setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    companion object {
        private const val ARG_GIFT_SN = "gift_sn"
        private const val ARG_AWARD_NUM = "award_num"

        fun newInstance(giftSn: Int, awardNum: Int): Newer7dayPrizeDialogFragment {
            return Newer7dayPrizeDialogFragment().apply {
                arguments = bundleOf(ARG_GIFT_SN to giftSn, ARG_AWARD_NUM to awardNum)
            }
        }

        /** Shows the prize of one task: its gift and the number awarded. */
        fun show(fragmentManager: FragmentManager, giftSn: Int, awardNum: Int) {
            newInstance(giftSn, awardNum).show(fragmentManager, null)
        }
    }
}
