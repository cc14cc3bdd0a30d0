/*
 * Keeps the debug menu as an observable Compose list plus two mode flags, and rewrites the
 * matching label whenever a flag changes. The audit flag is read from and written to the login
 * state manager. The test flag starts true in memory and, on toggle, is written to shared
 * preferences and device info before the session ends and an exit event is posted. Labels are
 * replaced by index, so items 0 and 1 must already exist.
 */
package com.welvidor.natives.ivp.setting

import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welvidor.natives.ivp.common.bean.event.ExitActivityEvent
import com.welvidor.natives.ivp.mainpage.MainActivity
import dagger.hilt.android.lifecycle.HiltViewModel
import app.core.SharedPrefs
import app.links.AgreementLinks
import app.config.AppEnvironment
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.core2.AppNavigator
import app.core2.DeviceInfo
import app.setting.about.DebugMenuItem
import app.ivp.LoginStateManager
import app.ivp.UserSession
import org.greenrobot.eventbus.EventBus

@HiltViewModel
class DebugSettingViewModel @Inject constructor(
    private val authController: LoginStateManager,
) : ViewModel() {

    private val menuState = mutableStateListOf<DebugMenuItem>()
    val menuItems: List<DebugMenuItem> = menuState

    /**
     * Starts true to match the first item's initial label.
     */
    private var testMode: Boolean = true
    private var auditMode: Boolean = false

    init {
        loadMenuItems()
        onInit()
        // This writes menuState[1], which works because viewModelScope's immediate main dispatcher
        // runs the launch in loadMenuItems at once when built on the main thread.
        refreshAuditState()
    }

    fun refreshAuditState() {
        auditMode = authController.isLoggedIn()
        updateAuditItem(auditMode)
    }

    fun toggleAuditMode() {
        auditMode = !auditMode
        authController.setLoggedIn(auditMode)
        updateAuditItem(isAudit = auditMode)
    }

    private fun updateAuditItem(isAudit: Boolean) {
        // copy keeps the id and swaps only the label, and assigning into the state list triggers
        // recomposition.
        menuState[1] = menuState[1].copy(
            label = if (isAudit) "切换到非审核模式" else "切换到审核模式"
        )
    }

    fun toggleTestMode() {
        testMode = !testMode
        updateTestItem(isTest = testMode)

        SharedPrefs.getDefault().putValue("SP_KEY_LAST_PAYWAY", 1)
        DeviceInfo.setTestMode(testMode)
        SharedPrefs.getInstance("share_data").commitValue("isTest", testMode)
        AgreementLinks.refresh(AppEnvironment.current())

        // Ends the session and opens login, then posts an event naming MainActivity so its
        // listeners can close it.
        UserSession.logout()
        AppNavigator.navigateToLogin()
        EventBus.getDefault().post(
            ExitActivityEvent().apply {
                clazz = MainActivity::class.java
            }
        )
    }

    fun loadMenuItems() {
        viewModelScope.launch {
            menuState.addAll(
                listOf(
                    DebugMenuItem(1, "切换到正式"),
                    DebugMenuItem(2, "切换到审核模式"),
                    DebugMenuItem(3, "预览注册页"),
                    DebugMenuItem(4, "预览上传关系证明"),
                )
            )
        }
    }

    fun onInit() {
    }

    private fun updateTestItem(isTest: Boolean) {
        menuState[0] = menuState[0].copy(
            label = if (isTest) "切换到正式" else "切换到测试"
        )
    }
}
