/*
 * Shows a bottom-anchored lottery wheel dialog built from three RollerViewModel streams: info
 * feeds the prize list, awardKey drives the RollerView grid, and drawRecords feeds the marquee. A
 * draw runs in a loop. The draw button calls drawPrize, the awardKey observer finds the matching
 * prize and spins the RollerView to that prize's ring slot, and the view's completion callback
 * calls commitDraw, which shows the result and lowers the ticket count. ticketCount and
 * selectedPrize are the local state shared by these steps.
 */
package com.welvidor.natives.ivp.game.roller

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import app.base.BaseDialogFragment
import app.core.DensityUtils
import app.core.ToastUtil
import app.core.noFastClick
import roller.DrawRecordFormatter
import app.roller.RollerPrizeDialog as DrawResultDialog
import app.roller.GiftRollerPrizeDialog as PrizeDetailDialog
import roller.RollerPrizeAdapter
import app.roller.RollerDrawRecordFragment as RollerRecordDialog
import app.roller.RollerViewModel
import com.welvidor.ivp.core.api.model.RollerBean
import com.welvidor.natives.ivp.sdk.R
import databinding.RollerDialogBinding
import kotlin.math.max

class RollerDialogFragment : BaseDialogFragment() {

    companion object {
        fun newInstance(): RollerDialogFragment {
            return RollerDialogFragment()
        }

        /** Opens the lottery wheel. */
        fun show(fragmentManager: FragmentManager) {
            newInstance().show(fragmentManager, null)
        }
    }

    private var _binding: RollerDialogBinding? = null
    /**
     * Non-null accessor that throws if used before onCreateView or after onDestroyView clears
     * _binding.
     */
    private val binding get() = _binding!!
    private val viewModel: RollerViewModel by viewModels()
    private lateinit var prizeAdapter: RollerPrizeAdapter
    /**
     * Local count of draws left, clamped to at least zero by updateTicketCount and lowered once
     * per shown result.
     */
    private var ticketCount = 0

    /**
     * Prize picked by the latest awardKey, held while the wheel spins and cleared by commitDraw.
     */
    private var selectedPrize: RollerBean? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = RollerDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Stretches the window to full screen width, takes its height from a dimension and pins it
        // to the bottom edge.
        dialog?.window?.run {
            val params = attributes.also {
                it.width = DensityUtils.getScreenWidth(context)
                it.height = resources.getDimension(R.dimen.roller_dialog_height).toInt()
                it.gravity = Gravity.BOTTOM
            }
            attributes = params
            setWindowAnimations(R.style.imi_MobUserDialog_anim)
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // setupViews must run first because the observers registered next use the lateinit
        // prizeAdapter.
        setupViews()
        initEvent()
        observeData()

        viewModel.loadInfo()
        viewModel.loadDrawRecords()
    }

    override fun initEvent() {
        // 关闭按钮
        binding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }

        binding.recordButton.setOnClickListener { v ->
            noFastClick(v) {
                RollerRecordDialog.show(childFragmentManager)
            }
        }

        // 抽奖按钮
        binding.drawButton.setOnClickListener { v ->
            noFastClick(v) {
                // isActivated marks that draws remain. The button is deactivated and disabled
                // during a draw so repeated taps cannot start another, and updateTicketCount
                // re-enables it.
                if (binding.drawButton.isActivated) {
                    binding.drawButton.isActivated = false
                    viewModel.drawPrize()
                    binding.drawButton.isEnabled = false
                } else {
                    ToastUtil.showShortToast("暂无抽奖次数，快去完成活动抽iPhone14吧！")
                }
            }
        }
    }

    private fun observeData() {
        viewModel.info.observe(viewLifecycleOwner) {
            updateTicketCount(it.ticketCount)
            prizeAdapter.replaceAll(it.prizes)
        }

        viewModel.awardKey.observe(viewLifecycleOwner) {
            // The adapter position of the matching prize is later used as a row-major grid cell
            // index.
            val index = prizeAdapter.data.indexOfFirst { item -> item?.awardKey == it }
            if (index >= 0) {
                selectPrize(index)
            } else {
                // With no matching prize, selectedPrize stays null, so commitDraw shows nothing
                // and leaves the count unchanged, but it still re-enables the button.
                commitDraw()
            }
        }

        viewModel.drawRecords.observe(viewLifecycleOwner) { records ->
            binding.marqueeView.startWithList(records.map { DrawRecordFormatter.format(it) })
        }
    }

    private fun setupViews() {
        prizeAdapter = RollerPrizeAdapter().apply {
            setItemClickListener { _, position ->
                PrizeDetailDialog.show(childFragmentManager, prizeAdapter.data[position])
            }
        }
        binding.prizeList.adapter = prizeAdapter
        // Called after the wheel stops and resets, which finishes the draw started in selectPrize.
        binding.rollerView.setOnCompleteListener {
            commitDraw()
        }
    }

    /**
     * 展示抽奖结果，减少可用次数
     */
    private fun commitDraw() {
        // The count drops only when a result is shown; for example, 3 draws become 2.
        selectedPrize?.let {
            DrawResultDialog.show(childFragmentManager, it)
            ticketCount--
        }

        // Runs even without a prize, so the draw button is always re-enabled.
        updateTicketCount(ticketCount)
        selectedPrize = null
    }

    private fun selectPrize(index: Int) {
        selectedPrize = prizeAdapter.data[index]
        // Turns the cell index into a ring slot; for example, index 3 maps to slot 7, so the
        // cursor stops on the left middle cell.
        binding.rollerView.start(binding.rollerView.mapLayoutIndex(index))
    }

    private fun updateTicketCount(count: Int) {
        // A negative count becomes 0, which leaves the button inactive, so a tap shows the toast
        // instead.
        ticketCount = max(count, 0)
        binding.countText.text = "可用次数：${ticketCount}次"
        binding.drawButton.isActivated = ticketCount > 0
        binding.drawButton.isEnabled = true
    }
}
