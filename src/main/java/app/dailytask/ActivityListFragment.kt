/*
 * Shows a list of activities, taken from a view model that it borrows from its parent
 * DailyTaskDialogFragment, and switches between the list and an empty hint. The view model is read
 * in onViewCreated, before the list is observed; the unchecked cast there throws if the fragment
 * has any other parent. Each new list replaces the adapter. A click on an item with urlType 0
 * opens an in-app dialog, and any other urlType opens a poster dialog. Both dialogs call refresh
 * to reload the list, and each update also pushes the red-point state to the parent.
 */
package app.dailytask

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.ListUtils
import app.core2.AppNavigator
import app.databinding.ActivityListBinding
import zaltatra.ZaltaTraDialog
import app.poster.PosterDialog
import com.welvidor.ivp.core.api.model.ActivityBean
import dagger.hilt.android.AndroidEntryPoint
import task.DailyTaskDialogFragment
import activities.ActivityFragment

@AndroidEntryPoint
class ActivityListFragment : ActivityFragment() {

    private var _binding: ActivityListBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView, because it throws while _binding is null.
     */
    private val binding get() = _binding!!

    private lateinit var viewModel: ActivityViewModel

    /**
     * The first resume is skipped because the view model already loads once in its init block.
     */
    private var isFirstResume = true

    companion object {

        fun newInstance() = ActivityListFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ActivityListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the fragment from holding on to the destroyed view hierarchy.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Refresh activities when Fragment resumes (except first time)
        if (isFirstResume) {
            isFirstResume = false
        } else {
            // Each later resume, such as returning from another screen, fetches the list again.
            viewModel.loadActivities()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val parent = parentFragment as DailyTaskDialogFragment
        viewModel = parent.viewModel
        observeViewModel()
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so binding
        // is never touched after that.
        viewModel.activities.observe(viewLifecycleOwner) { activities ->
            updateList(activities)
        }
    }

    /**
     * Handle URL type activity click
     */
    private fun handleUrl(url: String) {
        // Only these two route strings do anything, so any other urlType 0 url is ignored.
        if (url == "apps://bugSvip") {
            AppNavigator.showMemberDialog(childFragmentManager)
        } else if (url == "apps://sevenDayTask") {
            ZaltaTraDialog.newInstance().apply {
                setOnRefreshListener { refresh() }
                show(this@ActivityListFragment.childFragmentManager, null)
            }
        }
    }

    private fun updateList(activities: List<ActivityBean>) {
        if (activities.isEmpty()) {
            binding.activityList.visibility = View.GONE
            binding.emptyHint.visibility = View.VISIBLE
        } else {
            binding.activityList.visibility = View.VISIBLE
            binding.emptyHint.visibility = View.GONE
            setupAdapter(activities)
        }
        // This runs even for an empty list, so an empty result also clears the parent's red point.
        updateRedPoint(activities)
    }

    private fun setupAdapter(activities: List<ActivityBean>) {
        val adapter = ActivityListAdapter(activities)
        adapter.setOnItemClickListener { _, position ->
            if (ListUtils.isIndexInBounds(adapter.data, position)) {
                val activity = adapter.data[position]
                when (activity.urlType) {
                    0 -> handleUrl(activity.routeUrl)
                    else -> showWebDialog(activity)
                }
            }
        }
        binding.activityList.adapter = adapter
    }

    private fun showWebDialog(activity: ActivityBean) {
        PosterDialog.newInstance(activity.routeUrl).apply {
            setOnRefreshListener { refresh() }
            show(this@ActivityListFragment.childFragmentManager, null)
        }
    }

    private fun updateRedPoint(activities: List<ActivityBean>) {
        // One flagged item is enough to show the point; for example, flags of [0, 1, 0] give true.
        val showRedPoint = activities.any { it.showRedPoint == 1 }
        (parentFragment as? DailyTaskDialogFragment)?.updateActivityPoint(showRedPoint)
    }

    private fun refresh() {
        viewModel.loadActivities()
    }
}
