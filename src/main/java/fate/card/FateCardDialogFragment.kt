/*
 * Shows a full-width dialog at the bottom of the screen for buying a fate card. The card from
 * FateCardViewModel fills a tabbed ViewPager with its pages and a Compose list with its levels.
 * Tapping a level stores it in selectedLevel. A WX or ZFB pay button click then reads
 * selectedLevel and hands the purchase to the hosting BaseRechargeActivity. PayWayViewModel's
 * visibility flags decide which pay buttons show.
 */
package fate.card

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.isGone
import app.recharge.BaseRechargeDialogFragment as DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.base.BaseRechargeActivity
import app.core.Logger2 as Logger
import app.core.ToastUtil
import app.core.noFastClick
import app.databinding.FragmentFateCardBinding
import app.image.ImageLoader
import app.recharge.PayChannel
import app.ivp.UserSession
import com.faceunity.nama.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.welvidor.ivp.core.api.model.SeekVipPrivilegeItem
import com.welvidor.natives.ivp.common.pay.PayWayViewModel
import com.welvidor.natives.ivp.mainpage.fate.card.FateCardViewModel
import dagger.hilt.android.AndroidEntryPoint
import fate.FateCard as AudioHostCallingFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class FateCardDialogFragment : DialogFragment() {

    companion object {
        fun newInstance(): FateCardDialogFragment {
            return FateCardDialogFragment()
        }

        /** The same as newInstance, as the fate search screen calls it. */
        fun create(): FateCardDialogFragment = newInstance()
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not hold views after
     * they are destroyed; read it through binding.
     */
    private var _binding: FragmentFateCardBinding? = null
    private val fateCardViewModel: FateCardViewModel by viewModels()
    private val payWayViewModel: PayWayViewModel by viewModels()
    /**
     * Set only by a tap in the Compose level list, and setPageData does not clear it, so a choice
     * stays set when the card reloads.
     */
    private var selectedLevel: FateCardLevel? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentFateCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * The dialog window exists by onStart, so the width and gravity set here make the dialog span
     * the screen and sit at the bottom; it returns early when there is no dialog or window.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        val windowAttributes = window.attributes
        windowAttributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        windowAttributes.gravity = Gravity.BOTTOM
        window.attributes = windowAttributes
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are attached before the card and charge types are requested, so both results
        // reach the page once they arrive.
        observeViewModels()
        initData()
        initEvent()
        loadCardInfo()
        payWayViewModel.loadChargeTypes()
    }

    private fun observeViewModels() {
        fateCardViewModel.card.observe(viewLifecycleOwner) { card ->
            setPageData(card)
        }
        // A false flag hides its pay button and a true one shows it.
        payWayViewModel.wxVisible.observe(viewLifecycleOwner) { isOpen ->
            binding.wxPayButton.isGone = isOpen.not()
        }
        payWayViewModel.zfbVisible.observe(viewLifecycleOwner) { isOpen ->
            binding.zfbPayButton.isGone = isOpen.not()
        }
    }

    private fun setupPager(viewData: List<SeekVipPrivilegeItem>) {
        val adapter = FateCardPagerAdapter(this, viewData)
        binding.viewPager.run {
            this.adapter = adapter
            // Keeps up to two pages on each side of the current one alive.
            this.offscreenPageLimit = 2
        }
        // Links the tabs to the pager so each adapter page gets a tab.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            configureTab(tab, position)
        }.attach()
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {

    }

    /**
     * Throws if used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    private fun loadCardInfo() {
        fateCardViewModel.refreshFateCard()
    }

    private fun initData() {
        loadUserAvatar()
    }

    private fun loadUserAvatar() {
        // The user is read on the IO dispatcher, then the avatar is loaded back on the main
        // thread.
        lifecycleScope.launch {
            val user = withContext(Dispatchers.IO) {
                UserSession.getUser()
            }
            ImageLoader.load(requireContext(), binding.avatar, user.avatarUrl, R.drawable.ivp_common_default_avatar_80)
        }
    }

    private fun initEvent() {
        binding.wxPayButton.setOnClickListener {
            it.noFastClick {
                startRecharge(PayChannel.WX)
            }
        }
        binding.zfbPayButton.setOnClickListener {
            it.noFastClick {
                startRecharge(PayChannel.ZFB)
            }
        }
    }

    /**
     * With no level chosen, it shows a toast and refetches the card instead of paying. Otherwise
     * it sends the channel's payType, the level id and price, and a fixed payType of 201 to the
     * host's rechargeViewModel. Nothing happens if the host is not a BaseRechargeActivity or its
     * rechargeViewModel is null.
     */
    private fun startRecharge(payChannel: PayChannel) {
        Logger.info("card info: $selectedLevel")
        val level = selectedLevel
        if (level == null) {
            ToastUtil.showShortToast("获取配置信息失败，请稍后再试")
            loadCardInfo()
            return
        }
        (activity as? BaseRechargeActivity)?.let { activity ->
            activity.rechargeViewModel?.payWithWay(
                payWay = payChannel.payType,
                goodsId = level.id,
                payType = 201,
                money = level.price
            )
        }
    }

    /**
     * Runs on every card emission, so each emission replaces the pager adapter and attaches a new
     * tab mediator. It also resets the Compose content.
     */
    private fun setPageData(viewData: AudioHostCallingFragment) {
        setupPager(viewData.pages)

        binding.composeView.run {
            // Disposes the composition when the view tree's lifecycle is destroyed, which ties it
            // to the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                FateCardItems(viewData.levels, onClick = {
                    selectedLevel = it
                })
            }
        }
    }
}
