package taskprize

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.base.BaseDialogFragment
import app.image.ImageLoader
import app.links.AgreementLinks
import com.welvidor.ivp.core.api.model.LimitedTaskAward
import com.welvidor.natives.ivp.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.DialogLimitedTaskAwardBinding
import gift.store.SocialGiftRepository
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The prize of a limited task: coins (awardType 0, awardNum of them) or a gift, whose name and
 * value come from the gift list.
 */
@AndroidEntryPoint
class LimitedTaskPrizeDialogFragment : BaseDialogFragment() {
    private var binding: DialogLimitedTaskAwardBinding? = null

    @Inject
    lateinit var socialGiftRepository: SocialGiftRepository

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogLimitedTaskAwardBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        binding.btnClose.setOnClickListener { dismissAllowingStateLoss() }
        val award = requireArguments().getParcelable<LimitedTaskAward>(KEY_PRIZE)!!
        if (award.awardType == 0) {
            binding.giftIcon.setImageResource(R.drawable.limited_task_award_coin)
            binding.tvAwardValue.text = "${award.awardNum}金豆"
        } else {
            ImageLoader.loadImage(requireContext(), binding.giftIcon, AgreementLinks.giftIconUrl(award.giftSn))
            binding.tvAwardValue.text = "x${award.awardNum}"
            // The gift's name and price, once the gift list knows it.
            viewLifecycleOwner.lifecycleScope.launch {
                socialGiftRepository.findGift(award.giftSn)?.let { gift ->
                    binding.tvGiftName.text = "${gift.giftName} x${award.awardNum}"
                    binding.tvAwardValue.text = "${gift.giftSendCur}金豆"
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        private const val KEY_PRIZE = "prize"

        fun newInstance(prize: LimitedTaskAward): LimitedTaskPrizeDialogFragment {
            return LimitedTaskPrizeDialogFragment().apply {
                arguments = Bundle().apply { putParcelable(KEY_PRIZE, prize) }
            }
        }
    }
}
