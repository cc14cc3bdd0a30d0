/*
 * Shows a bottom dialog with a strip of seven day tabs, the selected day's task list, a draw-count
 * line and a remaining-time countdown. onViewCreated builds both adapters, wires clicks and
 * observers, then asks the view model for tasks. Each tasks emission fills allTaskList, selects
 * the last loaded day and starts the countdown once. Claim clicks record selectedTaskId and show
 * the loading overlay, and the result events patch the adapters and allTaskList in place.
 * lastSelected ties the day tabs, allTaskList and the draw request together.
 */
package zaltatra

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.welvidor.ivp.core.api.model.ZaltatraTaskBean
import com.welvidor.ivp.core.api.model.ZaltatraTaskItem
import com.welvidor.ivp.core.data.UserInMemoryDatasource
import com.welvidor.natives.ivp.game.roller.RollerDialogFragment as RollerDialog
import com.welvidor.natives.ivp.sdk.R
import dagger.hilt.android.AndroidEntryPoint
import app.core.DensityUtils
import app.core.ListUtils
import app.core.noFastClick
import javax.inject.Inject
import kotlin.math.min
import databinding.DialogZaltatraBinding as SocialBannerFragment
import app.time.TimeFormatter
import zaltatra.SocialGiftDialog as GiftDialog
import zaltatra.DayItem as AudioHostCallingFragment
import zaltatra.NewerTaskAdapter as InviteViewModel
import zaltatra.ZaltaTraDialogBase as ActivityStack

@AndroidEntryPoint
@SuppressLint("NotifyDataSetChanged")
class ZaltaTraDialog : ActivityStack() {

    companion object {
        /**
         * setupDayAdapter iterates 1 until MAX_ITEMS, so the strip has seven tabs, numbered 1 to
         * 7.
         */
        private const val MAX_ITEMS = 8

        fun create(): ZaltaTraDialog {
            return ZaltaTraDialog()
        }

        fun newInstance(): ZaltaTraDialog = create()
    }

    @Inject
    lateinit var userInMemoryDatasource: UserInMemoryDatasource

    private var binding: SocialBannerFragment? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so every view access must stay
     * inside that window.
     */
    private val getBinding get() = binding!!
    private lateinit var dayAdapter: DayAdapter
    private lateinit var taskAdapter: InviteViewModel

    private val viewModel by viewModels<ZaltatraViewModel>()

    /** Told when a prize or a draw chance has been claimed, so the opener can reload. */
    private var onRefreshListener: (() -> Unit)? = null

    /**
     * The listener is invoked only after a claim result that reports success.
     */
    fun setOnRefreshListener(listener: () -> Unit) {
        onRefreshListener = listener
    }

    private var countDownTimer: CountDownTimer? = null

    /**
     * 所有天的任务列表
     */
    private val allTaskList = ArrayList<ZaltatraTaskBean>()
    /**
     * Index into both the day adapter and allTaskList; -1 means no day is selected yet.
     */
    private var lastSelected = -1
    /**
     * Set just before a claim request so markTaskReceived can find the claimed row when the result
     * comes back; empty means no claim is pending.
     */
    private var selectedTaskId = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = SocialBannerFragment.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Stops the ticks that would otherwise call showRemainTime after binding has been cleared.
        countDownTimer?.cancel()
    }

    override fun onStart() {
        super.onStart()
        // Stretches the window to full screen width, uses a fixed height from resources and pins
        // it to the bottom.
        dialog?.window?.apply {
            val lp = attributes
            attributes = lp.apply {
                width = DensityUtils.getScreenWidth(context)
                height =
                    resources.getDimension(R.dimen.newer_7day_dialog_height).toInt()
                gravity = Gravity.BOTTOM
            }
            setWindowAnimations(R.style.imi_MobUserDialog_anim)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Adapters must exist before observers fire, because updateDays and the result handlers
        // read them.
        setupAdapters()
        initEvent()
        observeViewModel()

        viewModel.loadTasks()
    }

    private fun setupAdapters() {
        setupDayAdapter()
        setupTaskAdapter()
    }

    override fun initEvent() {
        getBinding.rollerEntry.setOnClickListener { onRollerClick(it) }
        getBinding.obtainRollerCount.setOnClickListener { onAddChanceClick(it) }
    }

    private fun onRollerClick(view: View) {
        view.noFastClick {
            RollerDialog.show(childFragmentManager)
        }
    }

    private fun onAddChanceClick(view: View) {
        // Sends a 1-based day number: lastSelected 2 requests day 3, and -1 would send 0.
        view.noFastClick { viewModel.drawRoller(lastSelected + 1) }
    }

    private fun onGiftClick(view: View, position: Int) {
        view.noFastClick {
            // The row is cast to ZaltatraTaskItem to read its giftSn and awardNum for the gift
            // dialog.
            val task = taskAdapter.data[position] as ZaltatraTaskItem
            GiftDialog.show(childFragmentManager, task.giftSn, task.awardNum)
        }
    }

    private fun observeViewModel() {
        with(viewModel) {
            tasks.observe(viewLifecycleOwner) {
                startCountDown(it.remainTime)
                updateDays(it.dayList)
            }

            obtainPrizeResultEvent.observe(viewLifecycleOwner) {
                // The overlay is hidden on every result, but state changes only when the wrapped
                // content is unhandled and true.
                showLoading(false)
                if (it.getContentIfNotHandled() == true) {
                    markTaskReceived()
                    onRefreshListener?.invoke()
                }
            }

            obtainRollerResultEvent.observe(viewLifecycleOwner) {
                showLoading(false)
                if (it.getContentIfNotHandled() == true) {
                    // Passing true for isAllClaimed makes updateProgress show the claimed label
                    // and hide the draw button; the zero counts are never read on that path.
                    updateProgress(true, true, 0, 0)
                    if (ListUtils.isIndexInBounds(allTaskList, lastSelected)) {
                        allTaskList[lastSelected].hasReceive = 1
                    }
                    onRefreshListener?.invoke()
                }
            }
        }
    }

    private fun hasClaimableTask(dayTaskList: List<ZaltatraTaskItem>): Boolean {
        // A task counts as claimable when it is finished but not yet received.
        return dayTaskList.any { it.hasFinish == 1 && it.hasReceive == 0 }
    }

    private fun markTaskReceived() {
        if (selectedTaskId.isEmpty()) {
            return
        }

        val position = taskAdapter.data.indexOfFirst { it.taskId == selectedTaskId }

        if (position > -1) {
            (taskAdapter.data[position] as ZaltatraTaskItem).hasReceive = 1
            taskAdapter.notifyItemChanged(position)

            if (ListUtils.isIndexInBounds(allTaskList, lastSelected)) {
                // 同步到底层数据
                allTaskList[lastSelected].apply {
                    // The day's progress is bumped locally rather than reloaded, e.g. process 2 of
                    // needNum 3 becomes 3, and updateProgress then shows the draw button.
                    process++
                    updateProgress(hasFinish == 1, hasReceive == 1, process, needNum)
                }

                // 更新图标状态
                val dayItem = dayAdapter.data[lastSelected] as AudioHostCallingFragment
                // Recomputed from the visible task list, which by now holds the selected day's
                // tasks.
                dayItem.setClaimable(hasClaimableTask(taskAdapter.data))
                dayAdapter.notifyItemChanged(lastSelected)
            }
        }
    }

    private fun updateDays(list: List<ZaltatraTaskBean>) {
        if (list.isEmpty()) {
            return
        }

        allTaskList.clear()
        allTaskList.addAll(list)

        dayAdapter.data.forEachIndexed { index, obj ->
            obj as AudioHostCallingFragment
            // Tabs past the loaded list are marked as having no data, e.g. a list of 3 days leaves
            // tabs 3 to 6 empty.
            obj.setHasData(index < list.size)
            val isLastDay = index == list.lastIndex
            if (isLastDay) {
                // The newest loaded day becomes the selection and its details fill the panel, so a
                // list of 3 days selects index 2.
                lastSelected = index
                showDayDetail(list[index])
            }
            obj.setSelected(isLastDay)
            // Claim markers are refreshed only for tabs that have a matching day in the list.
            if (ListUtils.isIndexInBounds(list, index)) {
                obj.setClaimable(hasClaimableTask(list[index].list))
            }
        }

        dayAdapter.notifyDataSetChanged()
    }

    private fun showDayDetail(bean: ZaltatraTaskBean) {
        getBinding.drawNum.text = "x${bean.drawNum}"
        getBinding.dayTaskDesc.text =
            "完成当日所有任务\n立即获得iPhone14抽奖机会 ${bean.drawNum} 次"
        // Fills the draw count, progress state and task rows from one day's data.
        updateProgress(bean.hasFinish == 1, bean.hasReceive == 1, bean.process, bean.needNum)
        taskAdapter.replaceAll(bean.list)
    }

    private fun updateProgress(
        isDayOfFuture: Boolean,
        isAllClaimed: Boolean,
        progress: Int,
        needNum: Int
    ) {
        if (isAllClaimed) {
            getBinding.dayTaskStatus.apply {
                visibility = View.VISIBLE
                text = "已领取"
            }
            getBinding.obtainRollerCount.visibility = View.GONE
            return
        }

        // The first argument receives the day's hasFinish flag, so a finished day or a progress
        // that reaches needNum shows the draw button instead of a counter.
        if (isDayOfFuture || progress == needNum) {
            getBinding.dayTaskStatus.visibility = View.GONE
            getBinding.obtainRollerCount.visibility = View.VISIBLE
        } else {
            getBinding.dayTaskStatus.apply {
                visibility = View.VISIBLE
                // min caps the counter, so progress 4 with needNum 3 reads "3/3".
                text = "${min(progress, needNum)}/$needNum"
            }
            getBinding.obtainRollerCount.visibility = View.GONE
        }
    }

    private fun setupDayAdapter() {
        val days = ArrayList<AudioHostCallingFragment>()
        for (i in 1 until MAX_ITEMS) {
            days.add(AudioHostCallingFragment(i))
        }
        // Clearing runs before selectDay because it un-highlights the tab at the old lastSelected,
        // which selectDay then overwrites.
        dayAdapter = DayAdapter(days) { position ->
            clearDaySelection()
            selectDay(position)

            // Tabs without loaded data are only highlighted, and the panel keeps the previous
            // day's details.
            if (ListUtils.isIndexInBounds(allTaskList, position)) {
                showDayDetail(allTaskList[position])
            }
        }
        getBinding.dayList.adapter = dayAdapter
    }

    private fun selectDay(day: Int) {
        if (ListUtils.isIndexInBounds(dayAdapter.data, day)) {
            val dayItem = (dayAdapter.data[day]) as AudioHostCallingFragment
            dayItem.setSelected(true)
            dayAdapter.notifyItemChanged(day)
            lastSelected = day
        }
    }

    private fun clearDaySelection() {
        if (ListUtils.isIndexInBounds(dayAdapter.data, lastSelected)) {
            val dayItem = (dayAdapter.data[lastSelected]) as AudioHostCallingFragment
            dayItem.setSelected(false)
            dayAdapter.notifyItemChanged(lastSelected)
        }
    }

    private fun setupTaskAdapter() {
        taskAdapter = InviteViewModel(
            onNewerClick = {
                selectedTaskId = it
                showLoading(true)
                viewModel.obtainPrize(it)
            },
        )
        // Row clicks open the gift preview, while the onNewerClick callback starts a claim.
        taskAdapter.setItemClickListener { view, position -> onGiftClick(view, position) }
        getBinding.taskList.adapter = taskAdapter
    }

    private fun showLoading(show: Boolean) {
        getBinding.loadingLayout.visibility = if (show) View.VISIBLE else View.GONE
        // The progress view is looked up from the root view, not from the binding.
        getBinding.loadingLayout.rootView.findViewById<View>(R.id.loading_progress).visibility =
            if (show) View.VISIBLE else View.GONE
    }

    @SuppressLint("SetTextI18n")
    private fun showRemainTime(remainTime: Long) {
        getBinding.remainTime.text = "剩余时间：${TimeFormatter.format(remainTime)}"
    }

    private fun startCountDown(remainTime: Long) {
        showRemainTime(remainTime)
        // The timer is created only once, so later task emissions refresh the label but keep the
        // first timer's deadline, ticking every 1000 ms.
        if (countDownTimer == null) {
            countDownTimer = object : CountDownTimer(remainTime, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    showRemainTime(millisUntilFinished)
                }

                override fun onFinish() {

                }
            }.start()
        }
    }
}
