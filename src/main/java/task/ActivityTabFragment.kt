/*
 * Shows a bottom-anchored dialog with up to three tabs linked to a ViewPager2 and keeps a red-dot
 * badge per tab. setupTabs builds the page fragments and fills tabTitles in the same order, so a
 * title's index in tabTitles is also its tab position. Each update*Point method shows or hides one
 * tab's dot, stores its flag, then calls applyPointState, which sends the OR of the three flags to
 * TaskPointDatasource. The activity dot is driven by the view model's activity list once the view
 * is created.
 */
package task

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.core.DensityUtils
import app.core.DisplayUtils
import app.core.ListUtils
import app.core.Logger2
import app.dailytask.ActivityListFragment
import app.dailytask.ActivityViewModel
import app.databinding.ActivityTabBinding
import app.user.ChatIdentityHelper
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.welvidor.natives.ivp.sdk.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import task.limit.HiltFragmentBase
import dating.FragmentListStateAdapter

@AndroidEntryPoint
class DailyTaskDialogFragment : HiltFragmentBase() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so every binding!! use, including the
     * public update*Point methods, throws unless the view currently exists.
     */
    private var binding: ActivityTabBinding? = null
    val viewModel: ActivityViewModel by viewModels()

    @Inject
    lateinit var taskPointDatasource: TaskPointDatasource

    /**
     * Read from the arguments written by newInstance; requireArguments throws if the fragment was
     * created without them.
     */
    private var targetId: String = ""

    /**
     * Page titles in adapter order; configureTab and showTabPoint rely on this order to map a
     * title to a tab position.
     */
    private val tabTitles = ArrayList<String>()

    /**
     * Last requested visibility for each tab's dot, combined by applyPointState.
     */
    private var welfarePointVisible = false
    private var taskPointVisible = false
    private var activityPointVisible = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        targetId = requireArguments().getString(KEY_TARGET_ID, "")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ActivityTabBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Only acts when the fragment is shown as a dialog: the window spans the screen width,
        // wraps its content height and sits at the bottom.
        dialog?.window?.run {
            val params = attributes
            params.width = DensityUtils.getScreenWidth(
                context
            )
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.BOTTOM
            attributes = params

            setWindowAnimations(R.style.imi_MobUserDialog_anim)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeActivities()
        setupTabs()
    }

    private fun observeActivities() {
        // The activity tab gets a dot when at least one activity has showRedPoint == 1; an empty
        // list hides it.
        viewModel.activities.observe(viewLifecycleOwner) { activities ->
            updateActivityPoint(activities.any { it.showRedPoint == 1 })
        }
    }

    private fun setupTabs() {
        with(binding!!.tabLayout) {
            isSmoothScrollingEnabled = true
            // Remove Ripple effect when tab touched
            setTabRippleColor(ColorStateList.valueOf(Color.TRANSPARENT))
            addOnTabSelectedListener(TabStyleListener())
        }

        binding!!.viewPager.apply {
            // With three pages, a limit of 2 keeps every page alive from any position, so
            // switching tabs does not recreate them.
            adapter = FragmentListStateAdapter(this@DailyTaskDialogFragment, ArrayList(buildTabs().map { it.first }))
            offscreenPageLimit = 2
        }

        tabTitles.clear()
        tabTitles.addAll(buildTabs().map { it.second })

        val linkedTabs = TabLayoutMediator(
            binding!!.tabLayout,
            binding!!.viewPager
        ) { tab, position ->
            configureTab(tab, position)
        }
        linkedTabs.attach()
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        if (tabTitles[position] == TAB_WELFARE) {
            tab.setCustomView(R.layout.layout_task_tab)
        } else {
            tab.text = tabTitles[position]
        }
    }

    private fun buildTabs(): ArrayList<Pair<Fragment, String>> {
        return ArrayList<Pair<Fragment, String>>().apply {
            // The welfare tab is left out when ChatIdentityHelper.isAlias2() is true, leaving two
            // tabs, so positions shift down by one.
            if (!ChatIdentityHelper.isAlias2()) add(SignInFragment.newInstance() to TAB_WELFARE)
            add(TaskListFragment.newInstance(targetId) to TAB_TASK)
            add(ActivityListFragment.newInstance() to TAB_ACTIVITY)
        }
    }

    fun updateActivityPoint(visible: Boolean) {
        showTabPoint(tabTitles.indexOf(TAB_ACTIVITY), visible)
        activityPointVisible = visible
        applyPointState()
    }

    /**
     * Example: activity dot true and the others false sends true; hiding the activity dot then
     * sends false.
     */
    private fun applyPointState() {
        val anyPointVisible = welfarePointVisible || taskPointVisible || activityPointVisible
        taskPointDatasource.updatePoint(anyPointVisible)
    }

    /**
     * indexOf returns -1 for an absent title; the bounds check or getTabAt returning null ends the
     * call without a badge.
     */
    private fun showTabPoint(index: Int, visible: Boolean) {
        if (ListUtils.isOutOfBounds(tabTitles, index)) return
        val tab = binding!!.tabLayout.getTabAt(index) ?: return
        Logger2.i("tab $index show point: $visible")
        val badge = tab.orCreateBadge
        badge.backgroundColor = ContextCompat.getColor(requireContext(), R.color.task_tab_indicator_color)
        // TAB_BADGE_OFFSET is in dp, so the badge moves 5 dp left, converted to pixels for this
        // screen.
        badge.horizontalOffset = DisplayUtils.dp2px(TAB_BADGE_OFFSET)
        badge.isVisible = visible
    }

    fun updateWelfarePoint(visible: Boolean) {
        // Uses the first tab's custom tab_point image instead of a badge; if that tab has no
        // custom view, only the stored flag changes.
        val tab = binding!!.tabLayout.getTabAt(0) ?: return
        tab.customView?.findViewById<ImageView>(R.id.tab_point)?.isVisible = visible
        welfarePointVisible = visible
        applyPointState()
    }

    fun updateTaskPoint(visible: Boolean) {
        showTabPoint(tabTitles.indexOf(TAB_TASK), visible)
        taskPointVisible = visible
        applyPointState()
    }

    /**
     * Adds a background to the selected tab and swaps the tab_task icon between its selected and
     * normal drawables, only for the tab at position 0.
     */
    private class TabStyleListener : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            tab.view.setBackgroundResource(R.drawable.task_activity_tab_bg)

            if (tab.position == 0) {
                val tabTextView = tab.customView?.findViewById<TextView>(R.id.tab_task)
                tabTextView?.isSelected = true
                tabTextView?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tab_hot_icon_selected, 0, 0, 0)
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            tab.view.background = null

            if (tab.position == 0) {
                val tabTextView = tab.customView?.findViewById<TextView>(R.id.tab_task)
                tabTextView?.isSelected = false
                tabTextView?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tab_hot_icon_normal, 0, 0, 0)
            }
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
        }
    }

    companion object {
        private const val KEY_TARGET_ID = "target_id"

        private const val TAB_WELFARE = "福利"
        private const val TAB_TASK = "任务"
        private const val TAB_ACTIVITY = "活动"
        private const val TAB_BADGE_OFFSET = -5

        fun newInstance(targetId: String): DailyTaskDialogFragment {
            return DailyTaskDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_TARGET_ID, targetId)
                }
            }
        }
    }
}
