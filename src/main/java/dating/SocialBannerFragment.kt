/*
 * Hosts one SocialListFragment inside fragment_container and lets callers switch the root
 * background color. When the view is created, it adds the child list if it is missing and starts
 * observing teenagerMode on the activity-scoped MainViewModel. It only logs changes to
 * teenagerMode. The view binding exists only between onCreateView and onDestroyView, so
 * setBackgroundHighlight must be called within that window.
 */
package dating

import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.toColorInt
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.core.Logger2 as Logger
import app.crypto.RealCertStatusManager
import app.databinding2.FragmentSocialBannerBinding
import app.auth.AuthController
import chatroom.ChatRoomViewModel2
import com.faceunity.nama.R
import com.welvidor.ivp.core.data.dao.FateInfoDao
import com.welvidor.natives.ivp.mainpage.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import task.TaskPointDatasource

@AndroidEntryPoint
class SocialNearbyFragment : HiltLibraryDialogBase() {

    companion object {
        fun create() = SocialNearbyFragment()
    }

    private var _binding: FragmentSocialBannerBinding? = null
    /**
     * The !! makes any use before onCreateView or after onDestroyView throw instead of touching a
     * stale view.
     */
    private val binding: FragmentSocialBannerBinding
        get() = _binding!!

    @Inject
    lateinit var sp: SharedPreferences

    @Inject
    lateinit var realCertStatusManager: RealCertStatusManager
    
    @Inject
    lateinit var chatRoomInMemoryDatasource: ChatRoomViewModel2

    @Inject
    lateinit var authController: AuthController

    @Inject
    lateinit var taskPointDatasource: TaskPointDatasource

    @Inject
    lateinit var fateInfoDao: FateInfoDao

    /**
     * The owner is the activity, so this fragment shares one MainViewModel with the activity and
     * its other fragments. The first access needs the fragment to be attached.
     */
    private val viewModel: MainViewModel by lazy {
        ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
    }

    fun showChildFragment() {
        // When the view is recreated, the child manager may already have restored the list. The
        // tag lookup stops a second copy from being stacked in the container.
        if (childFragmentManager.findFragmentByTag(SocialListFragment::class.java.canonicalName) != null) {
            return
        }
        childFragmentManager.beginTransaction().run {
            add(R.id.fragment_container, SocialListFragment.newFragment(), SocialListFragment::class.java.canonicalName)
            commit()
        }
    }

    fun setBackgroundHighlight(isHighlight: Boolean) {
        val color = if (isHighlight) {
            "#F8F8F8".toColorInt()
        } else {
            Color.WHITE
        }
        binding.root.setBackgroundColor(color)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSocialBannerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the destroyed view hierarchy while the fragment instance
        // lives on.
        _binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showChildFragment()
        observeIdentity()
        Logger.i("refresh social list on view created")
    }

    private fun observeIdentity() {
        // Observing with viewLifecycleOwner ends the subscription in onDestroyView. Without it,
        // observers would pile up each time the view is recreated.
        viewModel.teenagerMode.observe(viewLifecycleOwner) { isAlias ->
            Logger.i("update identity, is alias: $isAlias")
        }
    }
}
