/*
 * Hosts a two-page ViewPager2 with a TabLayout, plus a MessageRunway placed in a container at the
 * top. onCreateView only inflates the layout. onViewCreated gives the pager its two pages, links
 * the tabs to it, adds the runway, and feeds the runway from the message wall view model's
 * latestMessage. The companion opens a profile page through ARouter without needing an instance.
 */
package dating

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.auth.AuthController
import app.crypto.RealCertStatusManager
import app.shared.RoutePaths
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.welvidor.ivp.core.data.UserInMemoryDatasource
import com.welvidor.ivp.core.data.dao.FateInfoDao
import com.welvidor.natives.ivp.R
import com.welvidor.rongim.msgwall.MessageRunway
import com.welvidor.rongim.msgwall.MessageWallViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import task.TaskPointDatasource

/**
 * The home tab's page: the recommended users and the users nearby, one tab each. The message wall
 * view model lives here, so the recommended page shares it with its parent.
 */
@AndroidEntryPoint
class SocialContainerFragment : HiltLibraryFragmentBase() {

    /**
     * These injected fields are assigned by SocialContainerFragment_MembersInjector, which writes
     * them directly, so they must stay non-private.
     */
    @Inject
    lateinit var realCertStatusManager: RealCertStatusManager

    @Inject
    lateinit var authController: AuthController

    @Inject
    lateinit var userInMemoryDatasource: UserInMemoryDatasource

    @Inject
    lateinit var taskPointDatasource: TaskPointDatasource

    @Inject
    lateinit var fateInfoDao: FateInfoDao

    /**
     * Lazy, so the provider is first asked when onViewCreated reads it. ViewModelProvider(this)
     * scopes it to this fragment, so it outlives a recreated view.
     */
    val messageWallViewModel: MessageWallViewModel by lazy {
        ViewModelProvider(this).get(MessageWallViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_social_container, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tabs = view.findViewById<TabLayout>(R.id.social_tabs)
        val pager = view.findViewById<ViewPager2>(R.id.social_pager)
        // Recommended first, then the nearby list.
        pager.adapter = FragmentListStateAdapter(
            this,
            arrayListOf(
                SocialRecommendFragment.newInstance(),
                SocialListFragment.newFragment(UserListType.TYPE_NEARBY.code)
            )
        )
        // Indexed by pager position, so its order must match the page list above: position 0 gets
        // the recommend title and position 1 the nearby title.
        val titles = intArrayOf(R.string.social_tab_recommend, R.string.social_tab_nearby)
        TabLayoutMediator(tabs, pager) { tab, position ->
            tab.setText(titles[position])
        }.attach()
        // The runway runs the latest wall message across the page's top while the page is resumed.
        val runway = MessageRunway(requireContext())
        view.findViewById<FrameLayout>(R.id.message_wall_container).addView(runway)
        // Bound to the view lifecycle, so the runway stops receiving lifecycle events when the
        // view is destroyed, even if the fragment lives on.
        viewLifecycleOwner.lifecycle.addObserver(runway)
        // Observing with viewLifecycleOwner removes this observer with the view, so a recreated
        // view does not leave an observer updating a discarded runway.
        messageWallViewModel.latestMessage.observe(viewLifecycleOwner) { runway.setMessage(it) }
        // Shows the latest wall message (fetched once, then kept by the view model).
        messageWallViewModel.setLatestMessage()
    }

    companion object {
        /** Opens a user's profile page by its route; the page loads the user itself. */
        @JvmStatic
        fun openUserProfile(userId: Int, isFemale: Boolean) {
            ARouter.getInstance().build(RoutePaths.SOCIAL_PROFILE)
                .withInt("userId", userId)
                .navigation()
        }
    }
}
