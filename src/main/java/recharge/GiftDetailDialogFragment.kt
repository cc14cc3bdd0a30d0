package recharge

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.welvidor.ivp.core.data.RemoteSocialGift
import com.welvidor.ivp.core.data.dao.SocialGiftDao
import dagger.hilt.android.AndroidEntryPoint
import app.config.AgreementLinks
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.databinding.GiftDetailBinding
import app.image.ImageLoader
import javax.inject.Inject

/**
 * Gift detail dialog.
 */
@AndroidEntryPoint
class GiftDetailDialogFragment : GiftDialogBase() {

    companion object {
        const val giftIdArg = "gift_id"

        fun newInstance(giftId: Int): GiftDetailDialogFragment {
            return GiftDetailDialogFragment().apply {
                arguments = Bundle().also {
                    it.putInt(giftIdArg, giftId)
                }
            }
        }
    }

    @Inject
    lateinit var giftDao: SocialGiftDao

    private var _binding: GiftDetailBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; accessing it outside that range throws.
     */
    private val binding get() = _binding!!

    private var giftId = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Defaults to 0 when the argument is absent.
        giftId = requireArguments().getInt(giftIdArg, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = GiftDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy while the fragment itself may live on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showGiftInfo()

        binding.page2Close.setOnClickListener { dismissAllowingStateLoss() }
    }

    @SuppressLint("SetTextI18n")
    fun showGiftInfo() {
        // The query runs on IO, and the view updates then resume on the main thread. A null gift
        // leaves the views unchanged.
        lifecycleScope.launch {
            queryGift(giftId)?.let { remoteGift ->
                ImageLoader.load(requireContext(), binding.giftIcon, AgreementLinks.giftIconUrl(giftId))
                binding.tvGiftName.text = remoteGift.giftName
                // A fixed unit suffix follows the amount, which is why the i18n lint is
                // suppressed.
                binding.tvGiftCandy.text = "${remoteGift.giftSendCur}金豆"
            }
        }
    }

    private suspend fun queryGift(giftId: Int): RemoteSocialGift? {
        return withContext(Dispatchers.IO) {
            giftDao.queryGift(giftId)
        }
    }
}
