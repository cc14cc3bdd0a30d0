/*
 * Shows one limited-task award in a dialog, reading the award from the fragment arguments that
 * newInstance fills. Once the view exists, bindAward picks a branch on awardType. Type 0 is drawn
 * at once as a coin amount with a local drawable. Any other type looks the gift up through the
 * injected SocialGiftDao on the IO dispatcher, then fills the icon, name and value only if a gift
 * comes back. The binding lives from onCreateView to onDestroyView, so requireBinding works only
 * in that window.
 */
package task.limit

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.welvidor.ivp.core.api.model.LimitedTaskAward
import com.welvidor.ivp.core.data.RemoteSocialGift
import com.welvidor.ivp.core.data.dao.SocialGiftDao
import com.welvidor.natives.ivp.sdk.R
import app.links.AgreementLinks
import dagger.hilt.android.AndroidEntryPoint
import databinding.DialogLimitedTaskAwardBinding as ActivityStateDetailBinding
import app.image.ImageLoader
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** 限时任务单个奖励详情弹窗 */
@AndroidEntryPoint
class AwardDialogFragment : LimitedTaskDialogBase() {
    private var binding: ActivityStateDetailBinding? = null
    private lateinit var award: LimitedTaskAward

    @Inject
    lateinit var giftDao: SocialGiftDao

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Read at attach so award is set before bindAward runs in onViewCreated; a missing or null
        // argument throws here.
        award = requireArguments().getParcelable(KEY_AWARD)!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ActivityStateDetailBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindAward()
        requireBinding().btnClose.setOnClickListener(::dismissOnClick)
    }

    private fun dismissOnClick(view: View) {
        dismissAllowingStateLoss()
    }

    private fun requireBinding(): ActivityStateDetailBinding {
        return binding!!
    }

    private fun bindAward() {
        // Example: awardType 0 with awardNum 50 shows "50金豆" and leaves tvGiftName untouched;
        // awardType 1 takes the gift branch and ignores awardNum.
        if (award.awardType == 0) {
            showCoinReward(award.awardNum)
        } else {
            showGiftReward(award.giftSn)
        }
    }

    private fun showCoinReward(coinCount: Int) {
        requireBinding().giftIcon.setImageResource(R.drawable.limited_task_award_coin)
        requireBinding().tvAwardValue.text = "${coinCount}金豆"
    }

    private suspend fun fetchGift(giftSn: Int): RemoteSocialGift? = withContext(Dispatchers.IO) {
        giftDao.queryGift(giftSn)
    }

    @SuppressLint("SetTextI18n")
    private fun showGiftReward(giftSn: Int) {
        // The coroutine runs in the fragment's lifecycle scope, and the query result decides
        // everything: a null gift leaves the icon and texts as the layout had them.
        lifecycleScope.launch {
            fetchGift(giftSn)?.let { gift ->
                ImageLoader.loadImage(
                    requireContext(),
                    requireBinding().giftIcon,
                    AgreementLinks.giftIconUrl(giftSn),
                )
                requireBinding().tvGiftName.text = gift.giftName
                // The value shown comes from the gift's giftSendCur, not from the award's
                // awardNum.
                requireBinding().tvAwardValue.text = "${gift.giftSendCur}金豆"
            }
        }
    }

    companion object {
        const val KEY_AWARD = "award"

        /**
         * Building the fragment any other way leaves KEY_AWARD unset, and onAttach then throws.
         */
        fun newInstance(award: LimitedTaskAward): AwardDialogFragment {
            return AwardDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_AWARD, award)
                }
            }
        }
    }
}
