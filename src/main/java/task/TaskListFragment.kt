/*
 * Shows two task lists inside a parent DailyTaskDialogFragment: a novice list and a daily list,
 * each with its own DailyTaskAdapter fed by LiveData from TaskListViewModel. onViewCreated builds
 * the adapters first, then observes the data, then asks the view model to refresh. A claim click
 * goes to the view model with a flag saying which list it came from. Each one-shot claim result
 * updates that item locally, and every change recomputes whether anything is still claimable so
 * the parent can show or hide its red dot.
 */
package task

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.welvidor.natives.ivp.task.TaskListViewModel
import dagger.hilt.android.AndroidEntryPoint
import task.DailyTaskDialogFragment
import databinding.FragmentTaskListBinding as NodeUpdater

/**
 * 每日任务页签Fragment（新手任务 + 每日任务）。
 */
@AndroidEntryPoint
class TaskListFragment : BaseFragment() {

    private var _binding: NodeUpdater? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private val viewModel: TaskListViewModel by viewModels()
    private lateinit var noviceAdapter: DailyTaskAdapter
    private lateinit var dailyAdapter: DailyTaskAdapter

    /**
     * Filled from the arguments in onAttach, and falls back to an empty string when the key is
     * missing.
     */
    private var targetId = ""

    companion object {
        fun newInstance(targetId: String) = TaskListFragment().apply {
            arguments = Bundle().apply {
                putString("target_id", targetId)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        targetId = requireArguments().getString("target_id", "")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = NodeUpdater.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapters must exist before the observers run, because notifyParentClaimable reads
        // the data of both adapters.
        setupAdapters()
        observeData()
        viewModel.refreshTasks()
    }

    private fun setupAdapters() {
        // 新手任务
        noviceAdapter = DailyTaskAdapter(
            targetId = targetId,
            onTaskClick = { viewModel.claimReward(it, true) },
            onGoClick = { dismiss() },
        ).also { binding.noviceList.adapter = it }

        // 每日任务
        dailyAdapter = DailyTaskAdapter(
            targetId = targetId,
            onTaskClick = { viewModel.claimReward(it, false) },
            onGoClick = { dismiss() },
        ).also { binding.dailyList.adapter = it }
    }

    private fun observeData() {
        viewModel.newTasks.observe(viewLifecycleOwner) { items ->
            binding.noviceLayout.visibility = View.VISIBLE
            noviceAdapter.replaceAll(items)
            // Recomputed after either list changes, so the parent's flag always covers both lists.
            notifyParentClaimable()
        }

        viewModel.dailyTasks.observe(viewLifecycleOwner) { items ->
            binding.dailyLayout.visibility = View.VISIBLE
            dailyAdapter.replaceAll(items)
            notifyParentClaimable()
        }

        viewModel.claimNewTaskResult.observe(viewLifecycleOwner) { event ->
            val taskId = event.getContentIfNotHandled() ?: return@observe
            markTaskClaimed(noviceAdapter, taskId)
        }

        viewModel.claimDailyResult.observe(viewLifecycleOwner) { event ->
            val taskId = event.getContentIfNotHandled() ?: return@observe
            markTaskClaimed(dailyAdapter, taskId)
        }
    }

    /**
     * 将指定任务标记为已领取（本地状态更新），避免重复领取。
     */
    private fun markTaskClaimed(adapter: DailyTaskAdapter, taskId: Int) {
        // Matches on task id. If no item matches, idx is -1 and nothing changes, but the red dot
        // is still recomputed.
        val idx = adapter.data.indexOfFirst { it is TaskUIModel.TaskItem && it.bean.taskId == taskId }
        if (idx >= 0) {
            val item = adapter.data[idx] as TaskUIModel.TaskItem
            // Sets the status to 2 locally and redraws only that row instead of reloading the
            // list.
            item.task.status = 2
            adapter.notifyItemChanged(idx)
        }
        // 更新父级页签红点
        notifyParentClaimable()
    }

    /**
     * 通知父级页签是否有可领取任务（更新红点）。
     */
    private fun notifyParentClaimable() {
        // True when any TaskItem in either list has status 1. For example, if every novice task
        // has status 2 and one daily task has status 1, the result is true.
        val hasClaimable = noviceAdapter.data.any { it.isClaimable() } ||
                dailyAdapter.data.any { it.isClaimable() }
        (parentFragment as DailyTaskDialogFragment).updateTaskPoint(hasClaimable)
    }

    /** status == 1 表示已完成可领取。 */
    private fun TaskUIModel.isClaimable(): Boolean =
        this is TaskUIModel.TaskItem && bean.status == 1

    /** 关闭父级DailyTaskDialogFragment。 */
    private fun dismiss() {
        (parentFragment as? DailyTaskDialogFragment)?.dismissAllowingStateLoss()
    }
}
