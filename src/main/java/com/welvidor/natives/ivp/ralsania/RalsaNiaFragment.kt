/*
 * Hosts the feed screen: a pager of StateListFragment tabs, a publish button gated by a real-name
 * certification check, and an immersive status bar. onCreateView inflates the binding, and
 * onViewCreated then applies immersion, observes the activity-scoped MainViewModel, builds the
 * toolbar and tabs, and wires the button. While the fragment is started, EventBus delivers
 * MainTabSelectedEvent, which reapplies immersion when index 1 is selected. The binding exists
 * only between onCreateView and onDestroyView, and everything touching views runs inside that
 * window.
 */
package com.welvidor.natives.ivp.ralsania

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.auth.AuthController
import app.core.Logger2
import app.core2.DeviceInfo
import app.core2.MainPageBackgroundKt.setMainPageTopBg
import app.crypto.CertScene as CertFeature
import app.crypto.RealCertStatusManager
import app.databinding2.FragmentRalsaNiaBinding
import app.presenter.FragmentPresenter
import app.shared.MainTabSelectedEvent
import app.state.BaseStateFragment
import app.state.StateFragmentPagerAdapter
import app.state.StateSource
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar
import com.welvidor.natives.ivp.mainpage.MainViewModel
import com.welvidor.natives.ivp.statepublish.StatePublishActivity
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import javax.inject.Inject

@AndroidEntryPoint
class RalsaNiaFragment : BaseStateFragment() {
    companion object {
        fun create() = RalsaNiaFragment()
    }

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _viewBinding: FragmentRalsaNiaBinding? = null

    /**
     * The !! throws if this is read before onCreateView or after onDestroyView.
     */
    val viewBinding: FragmentRalsaNiaBinding
        get() = _viewBinding!!

    // Set once the view exists so immersion mode is only applied to a live view
    private var isViewCreated = false

    private lateinit var presenter: FragmentPresenter

    @Inject
    lateinit var realCertStatusManager: RealCertStatusManager

    @Inject
    lateinit var authController: AuthController

    /**
     * Scoped to the activity, so this fragment shares the host activity's MainViewModel instance.
     */
    private val mainViewModel by lazy {
        ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
    }

    fun setImmersionMode() {
        Logger2.i("setImmersionMode: $isViewCreated")
        if (isViewCreated) {
            ImmersionBar.with(this).statusBarDarkFont(true, 0.0f).init()
            // Lets ImmersionBar adjust the toolbar for the status bar area.
            ImmersionBar.setTitleBar(this, viewBinding.stateToolbar)
        }
    }

    private fun initEvent() {
        // A false result from showCertDialogIfNeeded opens the publish screen; a true result
        // leaves the user at the certification dialog.
        viewBinding.publishButton.setOnClickListener {
            // Publishing is only allowed once the real-name certification check passes
            if (!realCertStatusManager.showCertDialogIfNeeded(
                    requireContext(),
                    childFragmentManager,
                    CertFeature.PUBLISH_STATE
                )
            ) {
                StatePublishActivity.start(requireContext())
            }
        }
    }

    /**
     * Tab order depends on screen size: normal screens get two tabs (default, FOLLOW) and large
     * screens get three (default, NEARBY, FOLLOW), so the FOLLOW tab is at index 1 or 2.
     */
    fun createTabs(): ArrayList<Pair<Fragment, String>> {
        val tabs = ArrayList<Pair<Fragment, String>>()
        val isLargeScreen = DeviceInfo.isLargeScreen()
        tabs.add(Pair(StateListFragment.create(), "动态"))
        if (isLargeScreen) {
            tabs.add(Pair(StateListFragment.create(StateSource.NEARBY), "附近动态"))
        }
        tabs.add(Pair(StateListFragment.create(StateSource.FOLLOW), "关注"))
        return tabs
    }

    fun setupTabs() {
        // A ripple colour of 0 is transparent, which hides the press ripple on tabs.
        viewBinding.stateTabs.setTabRippleColor(ColorStateList.valueOf(0))
        val tabs = createTabs()
        // Both lists come from the same tabs list, so titles[position] always names the fragment
        // the adapter shows at that position.
        val fragments = tabs.map { it.first }
        val titles = tabs.map { it.second }
        viewBinding.stateViewPager.adapter = StateFragmentPagerAdapter(this, fragments)
        TabLayoutMediator(viewBinding.stateTabs, viewBinding.stateViewPager) { tab, position ->
            tab.text = titles[position]
        }.attach()
    }

    fun setListBackgroundColor(b: Boolean) {
        // Teenager mode (true) gives a light grey background; otherwise it is white.
        val color = if (b) Color.parseColor("#F8F8F8") else Color.WHITE
        viewBinding.stateViewPager.setBackgroundColor(color)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _viewBinding = FragmentRalsaNiaBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _viewBinding = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelected(event: MainTabSelectedEvent) {
        // Only index 1 reapplies immersion; other tab selections are ignored.
        if (event.index == 1) {
            setImmersionMode()
        }
    }

    override fun onStart() {
        super.onStart()
        // Events arrive only between onStart and onStop, so a selection made while stopped is
        // missed; onViewCreated applies immersion itself.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be set before setImmersionMode, which does nothing while this is false.
        isViewCreated = true
        presenter = FragmentPresenter(this)
        setImmersionMode()
        observeMainViewModel()
        setupToolbar()
        initEvent()
    }

    fun observeMainViewModel() {
        // Because the observer is tied to viewLifecycleOwner, it is removed at onDestroyView and
        // never writes to a null binding.
        mainViewModel.teenagerMode.observe(viewLifecycleOwner) { teenagerMode ->
            setListBackgroundColor(teenagerMode)
        }
    }

    fun setupToolbar() {
        val toolbar = viewBinding.stateToolbar
        setMainPageTopBg(toolbar)
        setupTabs()
    }
}
