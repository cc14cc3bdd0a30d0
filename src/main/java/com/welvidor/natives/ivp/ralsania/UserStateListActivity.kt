/*
 * Shows a list of status posts, either the current user's own or another user's, depending on the
 * extras the launching intent carries. onCreate reads those extras and sets up the toolbar and
 * publish button. It then adds a StateListFragment only on first creation; after recreation it
 * looks up the fragment already in the container. For the own list, the publish button passes
 * through a certification check, then launches StatePublishActivity, and an OK result refreshes
 * the held fragment.
 */
package com.welvidor.natives.ivp.ralsania

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import app.crypto.CertScene as PublishFeature
import app.crypto.RealCertStatusManager
import databinding.ActivityUserStateListBinding
import app.state.InjectableStateListActivity
import app.state.StateSource
import app.ivp.UserSession
import com.welvidor.natives.ivp.R
import com.welvidor.natives.ivp.statepublish.StatePublishActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class UserStateListActivity : InjectableStateListActivity() {

    private lateinit var binding: ActivityUserStateListBinding

    @Inject
    lateinit var realCertStatusManager: RealCertStatusManager

    private var userId = 0
    private var nickname = ""
    private var isSelf = true

    /**
     * Set only on the own-list path, the only path where publishing and therefore refresh can
     * happen; it stays null when viewing another user.
     */
    private var fragment: StateListFragment? = null

    /**
     * Registered as a property initializer so the launcher exists before the activity starts; a
     * non-OK result, such as backing out of publishing, leaves the list untouched.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            onPublishResult()
        }
    }

    override fun setContentViewByDataBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_state_list)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initIntent()
        setupViews()
        // A null bundle means first creation; after recreation the fragment manager restores the
        // fragment by itself, so adding again would put a second list in the container.
        if (savedInstanceState == null) {
            loadInitialFragment()
        } else if (isSelf) {
            fragment = supportFragmentManager.findFragmentById(R.id.fragment_container) as? StateListFragment
        }
    }

    private fun initIntent() {
        // A missing intent or extra yields 0, so start(context) with its defaults gives userId 0,
        // isSelf true and the "我的动态" title.
        userId = intent?.getIntExtra("userId", 0) ?: 0
        nickname = intent?.getStringExtra("nickname") ?: ""
        // userId 为 0 或与当前用户 ID 相同视为查看自己的动态
        isSelf = userId == 0 || userId == UserSession.getUserId()
    }

    private fun setupViews() {
        binding.toolbar.setNavigationOnClickListener {
            onNavBackClick(it)
        }

        if (isSelf) {
            binding.toolbar.title = "我的动态"
            binding.publishState.visibility = View.VISIBLE
            binding.publishState.setOnClickListener {
                onPublishClick(it)
            }
        } else {
            binding.toolbar.title = "${nickname}的动态"
            binding.publishState.visibility = View.GONE
        }
    }

    private fun onNavBackClick(view: View) {
        finish()
    }

    fun onPublishClick(view: View) {
        // When this check returns true, the method returns without launching the publish screen.
        if (realCertStatusManager.interceptIfUncertified(context, supportFragmentManager, PublishFeature.PUBLISH_STATE)) {
            return
        }
        resultLauncher.launch(Intent(this@UserStateListActivity, StatePublishActivity::class.java))
    }

    private fun loadInitialFragment() {
        if (isSelf) {
            showMineFragment()
        } else {
            showUserFragment()
        }
    }

    private fun showMineFragment() {
        fragment = StateListFragment.newInstance(StateSource.MINE)
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, fragment!!)
            .commit()
    }

    private fun showUserFragment() {
        val userFragment = StateListFragment.newInstance(
            StateSource.USER,
            userId = userId
        )
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, userFragment)
            .commit()
    }

    private fun onPublishResult() {
        refreshFragment()
    }

    private fun refreshFragment() {
        fragment?.refresh()
    }

    companion object {
        /**
         * The extra keys here must match the ones initIntent reads.
         */
        fun start(context: Context, userId: Int = 0, nickname: String = "") {
            val intent = Intent(context, UserStateListActivity::class.java)
            intent.putExtra("userId", userId)
            intent.putExtra("nickname", nickname)
            context.startActivity(intent)
        }
    }
}
