/*
 * Lists the stored accounts so the user can switch to one, delete entries in an edit mode, or open
 * the login route to add an account. Each resume rebuilds the adapter's beans from AccountStore. A
 * click on another account stops any running match, disconnects the IM connection, clears chat
 * room state and then asks the view model to log in by token, password or open id. The options
 * menu toggles edit mode, which rewrites every bean's flags and turns item clicks off. A swipe or
 * a delete tap marks rows through updateDeleteStatus, which remembers the last marked row. When
 * the view model emits previous user info, the register screen opens and this one closes.
 */
package com.welvidor.natives.ivp.account

import account.BaseAccountActivity
import app.base2.OnItemClickListener
import app.base2.OnItemTouchListener
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import params.OpenIdParams
import chatroom.ChatRoomViewModel2
import com.welvidor.ivp.core.data.AccountInfo
import com.welvidor.natives.ivp.R
import com.welvidor.natives.ivp.common.bean.AccountManagerBean
import app.core.Logger2
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityAccountManagerBinding
import app.ivp.RongConnectionManager
import app.ivp.VideoAudioMatchViewModel
import app.ivp.UserSession as UserInfoPreference
import app.login.route.ProfileGate
import com.alibaba.android.arouter.launcher.ARouter as ArouterRouter
import app.core2.AccountStore
import vita.VitaOwner
import vita.vita
import javax.inject.Inject

/**
 * Account switch Manager
 *
 */
@AndroidEntryPoint
class AccountManagerActivity :
    BaseAccountActivity(),
    OnItemClickListener,
    AccountManagerAdapter.OnItemDeleteListener {
    private lateinit var binding: ActivityAccountManagerBinding
    private lateinit var mAdapter: AccountManagerAdapter
    /**
     * The swipe gesture marks rows only while this is true.
     */
    private var isEditMode = false
    private lateinit var mMatchViewModel: VideoAudioMatchViewModel

    @Inject
    lateinit var imConnectManager: RongConnectionManager

    @Inject
    lateinit var chatRoomInMemoryDatasource: ChatRoomViewModel2

    /**
     * This must run before initEvent, because it creates mAdapter through initRecyclerView and
     * initEvent attaches listeners to that adapter.
     */
    private fun initView() {
        // Resolve the match view model through the provider that fits the owner kind
        val vitaOwner = vita.with(VitaOwner.Multiple(this)).vitaOwner
        mMatchViewModel = when (vitaOwner) {
            is VitaOwner.Single ->
                vitaOwner.vita.createSingleProvider(vitaOwner.owner, null)[VideoAudioMatchViewModel::class.java]

            is VitaOwner.Multiple ->
                vitaOwner.vita.createMultipleProvider(
                    VideoAudioMatchViewModel::class.java,
                    vitaOwner.owner,
                    null
                )[VideoAudioMatchViewModel::class.java]

            is VitaOwner.Global ->
                vitaOwner.vita.createGlobalProvider(null)[VideoAudioMatchViewModel::class.java]
        }
        initRecyclerView()
        getViewModel().previousUserInfo.observe(
            this
        ) { userInfo ->
            userInfo.getContentIfNotHandled()?.let { previousUserInfo ->
                ProfileGate.openRegister(context, previousUserInfo)
                finish()
            }
        }
    }

    private fun initRecyclerView() {
        mAdapter = AccountManagerAdapter(arrayListOf())
        binding.recyclerView.adapter = mAdapter
    }

    private fun initEvent() {
        mAdapter.setItemTouchListener(
            (
                object : OnItemTouchListener {
                    // A single start position is shared by every row, because one listener serves
                    // the whole adapter.
                    private var startX = 0f

                    override fun onItemTouch(
                        view: View,
                        event: MotionEvent,
                        position: Int
                    ) {
                        when (event.action) {
                            MotionEvent.ACTION_DOWN -> {
                                startX = event.x
                            }

                            MotionEvent.ACTION_MOVE -> {
                                val endX = event.x
                                // A leftward move of more than 50 px counts as a swipe, for
                                // example a down at x=300 and a move to x=240 (60). In edit mode
                                // it marks the row without asking for deletion, so every delete
                                // icon stays shown.
                                if (startX - endX > 50) {
                                    if (isEditMode) {
                                        updateDeleteStatus(position, false)
                                    }
                                }
                            }
                        }
                    }
                }

            )
        )
        mAdapter.setOnItemDeleteListener(this)
        mAdapter.setItemClickListener(this)
        binding.btnLogin.setOnClickListener { view -> onLoginButtonClick(view) }
    }

    private fun onLoginButtonClick(view: View) {
        // IM and chat room state are dropped before navigating, and the flags clear the task so
        // this screen does not stay behind the login screen.
        imConnectManager.disconnect2()
        chatRoomInMemoryDatasource.clearAllState()
        ArouterRouter
            .getInstance()
            .build("/login/activity/login")
            .withBoolean("nav_account", true)
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .navigation()
    }

    override fun setContentViewByDataBinding() {
        binding = ActivityAccountManagerBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initEvent()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.account_manager, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.account_manager_edit -> {
                toggleEditMode(item)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so accounts added while on the login screen appear when the
        // user returns.
        val accountInfos = AccountStore.getAllAccounts()
        val beans = arrayListOf<AccountManagerBean>()
        for (accountInfo in accountInfos) {
            val bean = AccountManagerBean().apply { this.accountInfo = accountInfo }
            beans.add(bean)
        }
        mAdapter.replaceAll(beans)
    }

    override fun onItemClick(view: View, position: Int) {
        val currentUserId: Int = UserInfoPreference.getUserId()
        val bean = mAdapter.getData()[position]
        /*Current account is clicked*/
        if (bean.accountInfo.userId == currentUserId) {
            return
        }
        // Any running match is stopped before the session changes.
        mMatchViewModel.stopMatch()
        switchAccount(currentUserId, bean.accountInfo)
    }

    private fun switchAccount(currentUserId: Int, accountInfo: AccountInfo) {
        val openId = accountInfo.openId

        Logger2.i(
            "RongIM $currentUserId logout, user ${accountInfo.userId} log in"
        )
        imConnectManager.disconnect2()
        chatRoomInMemoryDatasource.clearAllState()

        // The login route is chosen by stored data. A non-empty token logs in by account and token
        // with an empty password. With no token and no open id, the stored password is decrypted
        // and used. Otherwise the account logs in by open id.
        if (!TextUtils.isEmpty(accountInfo.loginToken)) {
            getViewModel()
                .reqLoginByAccount(accountInfo.account, "", accountInfo.openId, accountInfo.loginToken)
        } else if (TextUtils.isEmpty(openId)) {
            val account = accountInfo.account
            getViewModel().apply {
                val decryptPassword: String = this.decryptPassword(accountInfo.password)
                getViewModel().reqLoginByAccount(account, decryptPassword)
            }
        } else {
            getViewModel().loginWithOpenId(
                openId,
                OpenIdParams.build(openId)
            )
        }
    }

    /**
     * Entering edit mode removes the item click listener, so tapping a row cannot switch accounts,
     * and hides the login button. Leaving restores both. Both directions reset deleteStatus to 0
     * on every bean and redraw the list.
     */
    private fun toggleEditMode(item: MenuItem) {
        isEditMode = !isEditMode
        if (isEditMode) {
            item.setTitle(R.string.account_manager_menu_done)
            mAdapter.getData().forEach { bean ->
                bean.isEditable = true
                bean.isShowDeleteIcon = true
                bean.deleteStatus = 0
            }
            mAdapter.notifyDataSetChanged()
            mAdapter.setItemClickListener(null)
            binding.btnLogin.visibility = View.GONE
        } else {
            item.setTitle(R.string.account_manager_menu_edit)
            mAdapter.getData().forEach { bean ->
                bean.isEditable = false
                bean.isShowDeleteIcon = false
                bean.deleteStatus = 0
            }
            mAdapter.notifyDataSetChanged()
            mAdapter.setItemClickListener(this@AccountManagerActivity)
            binding.btnLogin.visibility = View.VISIBLE
        }
    }

    /**
     * Index of the row last given status 1 by updateDeleteStatus; -1 means none yet.
     */
    private var deletePosition = -1

    override fun onItemDelete(position: Int) {
        updateDeleteStatus(position, true)
    }

    /**
     * The target row gets status 1, the row marked before it gets 2, and all other rows get 0.
     * Example: with deletePosition 0 and navIndex 2, row 2 becomes 1, row 0 becomes 2, and
     * deletePosition becomes 2. Repeating the same index keeps that row at 1, because the first
     * branch wins.
     */
    private fun updateDeleteStatus(
        navIndex: Int,
        isNeedDeleteEvent: Boolean
    ) {
        for (i in 0 until mAdapter.getData().size) {
            val item = mAdapter.getData()[i]
            if (i == navIndex) {
                item.deleteStatus = 1
            } else if (i == deletePosition) {
                item.deleteStatus = 2
            } else {
                item.deleteStatus = 0
            }
            // The delete icon is hidden only on the target row, and only when called from the
            // delete listener. A swipe passes false, which leaves every icon shown.
            item.isShowDeleteIcon = !(i == navIndex) || !isNeedDeleteEvent
        }
        deletePosition = navIndex
        mAdapter.notifyDataSetChanged()
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AccountManagerActivity::class.java))
        }
    }
}
