/*
 * Shows a limited task's name, its award list and one action button, reading its settings from the
 * arguments that newInstance writes. The host supplies awardListener and actionListener. The
 * button calls the first when the task is finished and the second for an unfinished type 2 task,
 * while types 3 to 5 just close the dialog. Tapping an award opens the single-award dialog through
 * showLimitedTaskDialog in the child fragment manager. The countdown text is pushed in from
 * outside: while started, the fragment is subscribed on EventBus and copies each
 * SyncCountdownTimberEvent's timeString into tvCountdown.
 */
package task.limit

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseDialogFragment
import app.core.ClickUtils
import app.core.PreciseCountdownTimer
import task.limit.LimitedTaskDialogKt.showLimitedTaskDialog
import com.welvidor.ivp.core.api.model.LimitedTaskAward
import databinding.TaskAwardListBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/** 限时任务信息展示界面（含奖励列表） */
class TaskAwardListFragment : BaseDialogFragment() {
    private var binding: TaskAwardListBinding? = null

    private var taskFinished: Boolean = false
    private var taskType: Int = 0
    private var awardList: ArrayList<LimitedTaskAward> = arrayListOf()
    private var taskName: String = ""
    private var countdownTimer: PreciseCountdownTimer? = null

    /**
     * These are not kept in arguments, so a fragment recreated by the system has both listeners
     * null until the host sets them again, and the ?.invoke calls then do nothing.
     */
    var awardListener: ((Int) -> Unit)? = null
    var actionListener: (() -> Unit)? = null

    /** Sets awardListener (the claim action, given the task type). */
    fun setRewardSelectCallback(listener: (Int) -> Unit) {
        awardListener = listener
    }

    /** Sets actionListener (the type 2 "open now" action). */
    fun setOnChildClick(listener: () -> Unit) {
        actionListener = listener
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // With no arguments every field keeps its default: unfinished, type 0, an empty list and
        // an empty name.
        arguments?.let {
            taskFinished = it.getBoolean(KEY_TASK_FINISHED)
            awardList = it.getParcelableArrayList(KEY_LIMITED_TASK_AWARD) ?: arrayListOf()
            taskName = it.getString(KEY_LIMITED_TASK_NAME) ?: ""
            taskType = it.getInt(KEY_TASK_TYPE)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TaskAwardListBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        countdownTimer?.cancel()
    }

    override fun onStart() {
        super.onStart()
        // Registration spans onStart to onStop, which lies inside the view's lifetime, so the
        // handler can call requireBinding without meeting a null binding.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSyncCountdownTimber(event: SyncCountdownTimberEvent) {
        requireBinding().tvCountdown.text = event.timeString
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupList()
        initEvent()
    }

    override fun initEvent() {
        requireBinding().ivClose.setOnClickListener(::dismissOnClick)
    }

    private fun dismissOnClick(view: View) {
        dismissAllowingStateLoss()
    }

    private fun requireBinding(): TaskAwardListBinding {
        return binding!!
    }

    private fun setupList() {
        requireBinding().apply {
            tvTaskName.text = taskName
            val adapter = AwardListAdapter(awardList, false)
            adapter.setOnItemClickListener { view, position ->
                onAwardItemClick(adapter, view, position)
            }
            rvAward.adapter = adapter

            // The finished state wins over the task type: a finished type 2 task shows "领取" and
            // calls awardListener with 2. For an unfinished task whose type is outside 2 to 5, no
            // branch matches, so the button keeps its layout text and gets no listener here.
            if (taskFinished) {
                btnAction.text = "领取"
                btnAction.setOnClickListener { onClaimClick(it) }
            } else {
                when (taskType) {
                    2 -> {
                        btnAction.text = "立即开通"
                        btnAction.setOnClickListener { onActivateClick(it) }
                    }

                    3, 4, 5 -> {
                        btnAction.text = "快去解锁"
                        btnAction.setOnClickListener { onGoUnlockClick(it) }
                    }
                }
            }
        }
    }

    private fun onAwardItemClick(adapter: AwardListAdapter, view: View, position: Int) {
        // Looks up the clicked item in the adapter's own data list, which starts as awardList.
        showLimitedTaskDialog(childFragmentManager, adapter.data[position])
    }

    private fun onClaimClick(view: View) {
        ClickUtils.noFastClick(view) {
            // Hands taskType back to the host's listener, running it through
            // ClickUtils.noFastClick like the other button actions.
            awardListener?.invoke(taskType)
        }
    }

    private fun onActivateClick(view: View) {
        ClickUtils.noFastClick(view) {
            actionListener?.invoke()
        }
    }

    private fun onGoUnlockClick(view: View) {
        ClickUtils.noFastClick(view) {
            // Unlocking only closes this dialog and calls neither listener.
            dismissAllowingStateLoss()
        }
    }

    companion object {
        const val KEY_TASK_FINISHED = "task_finished"
        const val KEY_LIMITED_TASK_AWARD = "award_list"
        const val KEY_LIMITED_TASK_NAME = "task_name"
        const val KEY_TASK_TYPE = "task_type"

        fun newInstance(
            taskFinished: Boolean,
            awardList: ArrayList<LimitedTaskAward>,
            taskName: String,
            taskType: Int,
        ): TaskAwardListFragment {
            return TaskAwardListFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(KEY_TASK_FINISHED, taskFinished)
                    putParcelableArrayList(KEY_LIMITED_TASK_AWARD, awardList)
                    putString(KEY_LIMITED_TASK_NAME, taskName)
                    putInt(KEY_TASK_TYPE, taskType)
                }
            }
        }
    }
}
