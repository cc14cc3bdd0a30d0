package giftprize

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.databinding.DialogSocialGiftBinding
import app.image.ImageLoader
import app.links.AgreementLinks
import chatlist.HiltChatDialogBase
import gift.store.FragmentInjector
import gift.store.SocialGiftRepository
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Shows a gift the user was awarded: its icon, name and value (its price times the number given),
 * looked up in the gift catalogue. A tap closes it.
 */
class GiftPrizeDialogFragment : HiltChatDialogBase() {

    companion object {
        const val ARG_GIFT_ID = "gift_id"
        const val ARG_GIFT_NUM = "gift_num"

        fun newInstance(giftId: Int, giftNum: Int): GiftPrizeDialogFragment =
            GiftPrizeDialogFragment().apply {
                arguments = bundleOf(ARG_GIFT_ID to giftId, ARG_GIFT_NUM to giftNum)
            }
    }

    @Inject
    lateinit var socialGiftRepository: SocialGiftRepository

    private var _binding: DialogSocialGiftBinding? = null
    private val binding get() = _binding!!

    override fun injectMembers(component: Any) {
        (component as FragmentInjector).injectGiftPrizeDialogFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogSocialGiftBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.setOnClickListener { dismissAllowingStateLoss() }
        binding.close.setOnClickListener { dismissAllowingStateLoss() }
        val giftId = requireArguments().getInt(ARG_GIFT_ID)
        val giftNum = requireArguments().getInt(ARG_GIFT_NUM)
        ImageLoader.load(binding.giftIcon.context, binding.giftIcon, AgreementLinks.giftIconUrl(giftId))
        viewLifecycleOwner.lifecycleScope.launch {
            socialGiftRepository.findGift(giftId)?.let { gift ->
                binding.giftName.text = if (giftNum > 1) "${gift.giftName} x$giftNum" else gift.giftName
                binding.giftPrice.text = "价值${gift.giftSendCur * giftNum}金豆"
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
