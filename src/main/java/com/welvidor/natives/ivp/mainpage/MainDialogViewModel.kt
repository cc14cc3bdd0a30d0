/*
 * Decides which dialog the main page shows on start by walking a fixed chain that stops at the
 * first step firing an event for the page to observe. onPageStart enters the chain: a once-a-day
 * teenager dialog, then an activity dialog, then a split on the alias flag. Alias users pass the
 * host permission dialog and the new-task page before the greeting status check, while other users
 * get a pop order chosen by the server. Daily limits and permission flags persist in
 * SharedPreferences, and per-instance flags stop repeats within one ViewModel. showDetail, refresh
 * and reload re-enter the chain at later steps, and show, hide and stop track the dialog that is
 * up.
 */
package com.welvidor.natives.ivp.mainpage

import android.content.SharedPreferences
import android.text.format.DateUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.Logger2
import app.core2.DeviceInfo
import app.error.BaseErrorObserver
import app.pelrotor.PelroTorStore
import app.pelrotor.PelroTorUtils
import app.http.ServiceHub
import app.http.requestDataDefault
import app.login.route.ProfileGate
import app.shared.OneShotEvent
import app.user.ChatIdentityHelper
import app.ivp.UserSession
import mapper.ApiResultMapper
import com.welvidor.ivp.core.api.model.ChooseGreetingStatusResponse
import com.welvidor.ivp.core.api.model.MainPageDialogOrderResponse
import com.welvidor.ivp.core.api.model.NewPelroTorResponse
import com.welvidor.ivp.core.api.model.dialogAvailable
import com.welvidor.natives.ivp.common.bean.HttpResult
import dagger.hilt.android.lifecycle.HiltViewModel
import app.auth.AuthController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject
import app.income.data.IncomeDataSource

/**
 * sp holds the daily timestamps and the host flags, and newPelroTorDataSource holds the new-task
 * page that newPelroTorPageModel exposes.
 */
@HiltViewModel
internal class MainDialogViewModel @Inject constructor(
    private val sp: SharedPreferences,
    private val authController: AuthController,
    private val newPelroTorDataSource: PelroTorStore,
    incomeDataSource: IncomeDataSource,
) : ViewModel() {

    /**
     * Dialog events are wrapped in OneShotEvent, so each emission is meant to be consumed once by
     * the page.
     */
    private val teenagerEvent = MutableLiveData<OneShotEvent<Boolean>>()
    var teenagerDialogEvent: LiveData<OneShotEvent<Boolean>> = teenagerEvent

    private val activityEvent = MutableLiveData<OneShotEvent<Boolean>>()
    var activityDialogEvent: LiveData<OneShotEvent<Boolean>> = activityEvent

    private val hostPermissionEvent = MutableLiveData<OneShotEvent<Boolean>>()
    var hostPermissionDialogEvent: LiveData<OneShotEvent<Boolean>> = hostPermissionEvent

    /**
     * This is a plain Boolean rather than a OneShotEvent, so it stays true once set and LiveData
     * replays it to each new observer.
     */
    private val newPelroTorEvent = MutableLiveData<Boolean>()
    var newPelroTorDialogEvent: LiveData<Boolean> = newPelroTorEvent

    private var greetingEvent = MutableLiveData<OneShotEvent<Boolean>>()
    var greetingDialogEvent: LiveData<OneShotEvent<Boolean>> = greetingEvent

    private var newUserGreetingEvent = MutableLiveData<OneShotEvent<Boolean>>()
    val showNewUserGreetingDialogEvent: LiveData<OneShotEvent<Boolean>> = newUserGreetingEvent

    private var signInEvent = MutableLiveData<OneShotEvent<Boolean>>()
    val showSignInDialogEvent: LiveData<OneShotEvent<Boolean>> = signInEvent

    private var userGreetingEvent = MutableLiveData<OneShotEvent<Boolean>>()
    val showUserGreetingDialogEvent: LiveData<OneShotEvent<Boolean>> = userGreetingEvent

    /**
     * inviteRegShown and replyHintShown block a second show within this instance even before the
     * daily timestamp is read. aliasEnabled keeps the onPageStart flag for the alias split, and
     * greetingChecked is reset on each page start and turns true after a greeting status response.
     */
    private var inviteRegShown = false
    private var replyHintShown = false
    private var aliasEnabled = false
    private var greetingChecked = false

    val newPelroTorPageModel = newPelroTorDataSource.pageFlow
    val income = incomeDataSource.incomeState

    /**
     * The teenager dialog wins on the first start of a calendar day, and later starts that day go
     * straight to the activity dialog check.
     */
    fun onPageStart(alias: Boolean) {
        aliasEnabled = alias
        greetingChecked = false
        if (!isTeenagerDialogShownToday()) {
            markTeenagerDialogShown()
        } else {
            checkActivityDialog()
        }
    }

    /**
     * If dialogAvailable refuses, the chain passes to the alias split using the flag stored by
     * onPageStart.
     */
    private fun checkActivityDialog() {
        Logger2.info("activity info: ${ProfileGate.networkActivity}")
        if (ProfileGate.networkActivity.dialogAvailable()) {
            emitActivityDialog()
        } else {
            handleAliasState()
        }
    }

    fun updateTaskProgress(num: Int, state: Int) {
        newPelroTorDataSource.updateItemStatus(num, state)
    }

    /**
     * Asks only for alias2 users whose greeting status has not answered since the last page start.
     */
    fun loadGreetingIfNeeded() {
        if (ChatIdentityHelper.isAlias2() && !greetingChecked) {
            requestGreetingStatus()
        }
    }

    /**
     * Example: a missing key reads as 0, which is not today, so a fresh install passes the daily
     * test; a show earlier in this instance, or any stored time from today, gives false.
     */
    fun canShowInviteRegister(): Boolean {
        return !inviteRegShown &&
                ChatIdentityHelper.isAlias2() &&
                !isInviteRegShownToday() &&
                !DeviceInfo.isNewPelroTorFromType()
    }

    /**
     * Sets both guards: the flag for this instance and today's timestamp for later instances.
     */
    fun markInviteRegShown() {
        inviteRegShown = true
        sp.edit().putLong(KEY_INVITE_REG, System.currentTimeMillis()).apply()
    }

    fun canShowReplyHint(): Boolean {
        return !replyHintShown && ChatIdentityHelper.isAlias2() && !isReplyHintShownToday()
    }

    fun markReplyHintShown() {
        replyHintShown = true
        sp.edit().putLong(KEY_REPLY_HINT, System.currentTimeMillis()).apply()
    }

    fun onAliasResult(isAlias: Boolean) {
        Logger2.info("alias: $isAlias")
        if (isAlias) {
            showHostPermissionOrContinue()
        } else {
            loadPopOrder()
        }
    }

    /**
     * The permission dialog is skipped once markHostPermissionGranted has stored true, or while
     * the auth controller reports restriction.
     */
    private fun showHostPermissionOrContinue() {
        if (!isHostPermissionGranted() && !authController.isRestricted()) {
            emitHostPermissionDialog()
        } else {
            dispatchPelroTorOrPopOrder()
        }
    }

    private fun dispatchPelroTorOrPopOrder() {
        val newPelroTorFromType = DeviceInfo.isNewPelroTorFromType()
        Logger2.info("newPelroTorFromType $newPelroTorFromType")
        // The new-task page is tried only on devices DeviceInfo reports as new-task type, and only
        // until a null page has set the host task key; otherwise the greeting check ends the
        // chain.
        if (newPelroTorFromType && !isHostTaskDone()) {
            loadNewPelroTor()
        } else {
            requestGreetingStatus()
        }
    }

    /**
     * Failure and an unusable page both fall through to the greeting check, so the chain does not
     * stall at this step.
     */
    private fun loadNewPelroTor() {
        viewModelScope.launch {
            when (val result = requestNewPelroTor()) {
                is HttpResult.Success -> {
                    val pageModel = PelroTorUtils.toTaskPage(result)
                    // A null page stores the host task key, so later starts skip this request.
                    if (pageModel == null) {
                        requestGreetingStatus()
                        markHostTaskShown()
                    } else {
                        // The page is stored before the event fires, so an observer reacting to
                        // true finds newPelroTorPageModel already filled.
                        newPelroTorDataSource.setPage(pageModel)
                        newPelroTorEvent.value = true
                    }
                }

                else -> {
                    requestGreetingStatus()
                }
            }
        }
    }

    private fun loadPopOrder() {
        // Restricted accounts get no pop order at all.
        if (authController.isRestricted()) return
        viewModelScope.launch {
            // A failed request ends the chain silently with no dialog.
            when (val result = requestPopOrder()) {
                is HttpResult.Success -> {
                    // A type other than 1, 2 or 3 matches no branch and likewise ends the chain
                    // without a dialog.
                    val type = result.data.popOrder
                    Logger2.debug("main page dialog type: $type")
                    // 1: new user greeting, 2: sign in, 3: greeting status check
                    when (type) {
                        1 -> {
                            newUserGreetingEvent.value = OneShotEvent(true)
                        }

                        2 -> {
                            signInEvent.value = OneShotEvent(true)
                        }

                        3 -> {
                            // Type 3 runs the greeting check only when is3DayUser is not 1.
                            if (!isThreeDayUser()) {
                                requestGreetingStatus()
                            }
                        }
                    }
                }

                else -> Unit
            }
        }
    }

    private fun isInviteRegShownToday(): Boolean {
        val lastInviteRegShownTime = sp.getLong(KEY_INVITE_REG, 0)
        // DateUtils.isToday compares against the device's current calendar day, so the daily limit
        // resets at local midnight, not 24 hours after the last show.
        val result = DateUtils.isToday(lastInviteRegShownTime)
        Logger2.info("showed invite register dialog today: $result")
        return result
    }

    private fun isThreeDayUser(): Boolean {
        return UserSession.getInstance().is3DayUser == 1
    }

    private fun isReplyHintShownToday(): Boolean {
        val lastShowTime = sp.getLong(KEY_REPLY_HINT, 0)
        val result = DateUtils.isToday(lastShowTime)
        Logger2.info("showed reply message dialog today: $result")
        return result
    }

    private fun isTeenagerDialogShownToday(): Boolean {
        val lastShowTime = sp.getLong(KEY_TEENAGER, 0)
        val result = DateUtils.isToday(lastShowTime)
        Logger2.info("showed teenager dialog today: $result")
        return result
    }

    private suspend fun requestPopOrder(): HttpResult<MainPageDialogOrderResponse> {
        // The call runs on Dispatchers.IO, and the result returns to viewModelScope's main
        // dispatcher, where loadPopOrder sets LiveData values.
        return withContext(Dispatchers.IO) {
            requestDataDefault {
                val jsonObject = ServiceHub.buildRequestBody(hashMapOf())
                ServiceHub.getAudioService().getGreetingPopWindow(jsonObject)
            }
        }
    }

    private suspend fun requestNewPelroTor(): HttpResult<NewPelroTorResponse> {
        return requestDataDefault {
            val jsonObject = ServiceHub.buildRequestBody(hashMapOf())
            ServiceHub.getAudioService().getNewUserTask(jsonObject)
        }
    }

    private fun requestGreetingStatus() {
        loadGreetingStatus()
    }

    private fun loadGreetingStatus() {
        val isAlias = ChatIdentityHelper.isAlias2()
        // Non-alias2 users return here, so callers that reach this method do nothing for them.
        if (!isAlias) return
        val params = HashMap<String, Any?>()
        ServiceHub.getAudioService().getGreetingStatus(ServiceHub.buildJsonBody(params))
            .compose(ApiResultMapper())
            .subscribe(object : BaseErrorObserver<ChooseGreetingStatusResponse>() {
                override fun onNext(response: ChooseGreetingStatusResponse) {
                    // Status 1 shows the greeting dialog.
                    if (response.status == 1) {
                        if (isAlias) {
                            greetingEvent.value = OneShotEvent(true)
                        } else if (!authController.isRestricted()) {
                            userGreetingEvent.value = OneShotEvent(true)
                        }
                    }
                    // Set whatever the status, so loadGreetingIfNeeded will not ask again until
                    // the next onPageStart; an error never reaches onNext, so it leaves the flag
                    // false and the next refresh asks again.
                    greetingChecked = true
                }
            })
    }

    private fun handleAliasState() {
        onAliasResult(aliasEnabled)
    }

    private fun markTeenagerDialogShown() {
        teenagerEvent.value = OneShotEvent(true)
        // apply writes the timestamp asynchronously, but the in-memory SharedPreferences already
        // return it to the next isToday check.
        sp.edit().putLong(KEY_TEENAGER, System.currentTimeMillis()).apply()
    }

    private fun emitHostPermissionDialog() {
        hostPermissionEvent.value = OneShotEvent(true)
    }

    private fun emitActivityDialog() {
        activityEvent.value = OneShotEvent(true)
    }

    /**
     * Once this is stored, showHostPermissionOrContinue no longer emits the permission dialog,
     * since nothing shown here clears the key.
     */
    fun markHostPermissionGranted() {
        sp.edit().putBoolean(KEY_HOST_PERMISSION, true).apply()
    }

    private fun isHostPermissionGranted(): Boolean {
        return sp.getBoolean(KEY_HOST_PERMISSION, false)
    }

    /**
     * Set only when the new-task response maps to a null page.
     */
    private fun markHostTaskShown() {
        sp.edit().putBoolean(KEY_HOST_TASK, true).apply()
    }

    private fun isHostTaskDone(): Boolean {
        return sp.getBoolean(KEY_HOST_TASK, false)
    }

    /** True from show() until hide() or stop(): a dialog of the chain is up on the main page. */
    var isShown: Boolean = false
        private set

    private var onShowCallback: (() -> Unit)? = null
    private var onHideCallback: (() -> Unit)? = null

    /** Run by show() before the dialog counts as shown, so the page can clear what it showed. */
    fun setOnShowCallback(callback: () -> Unit) {
        onShowCallback = callback
    }

    fun removeOnShowCallback() {
        onShowCallback = null
    }

    /** Run by hide() once the shown dialog is gone. */
    fun setOnHideCallback(callback: () -> Unit) {
        onHideCallback = callback
    }

    fun removeOnHideCallback() {
        onHideCallback = null
    }

    /** The page shows a dialog of the chain. */
    fun show() {
        // The callback runs while isShown still holds its previous value.
        onShowCallback?.invoke()
        isShown = true
    }

    /** The shown dialog is closed; nothing happens when none is shown. */
    fun hide() {
        // This guard lets repeated calls fire the hide callback only once.
        if (!isShown) return
        isShown = false
        onHideCallback?.invoke()
    }

    /** Closes the shown dialog without the hide callback, so nothing follows it. */
    fun stop() {
        isShown = false
    }

    /** Empties the new-task page the dialog showed. */
    fun setBlankContent() {
        newPelroTorDataSource.clearAll()
    }

    /** After a dialog closes, the greeting check that ends the chain runs if it hasn't yet. */
    fun refresh() {
        loadGreetingIfNeeded()
    }

    /** Host permissions were granted: stores it and goes on with the chain after that step. */
    fun showDetail() {
        markHostPermissionGranted()
        // The permission check is bypassed here, so the chain continues straight to the new-task
        // or greeting step.
        dispatchPelroTorOrPopOrder()
    }

    /** Asks for the new-task page again. */
    fun reload() {
        // Repeats the whole new-task step, including its greeting fallback when the request fails.
        loadNewPelroTor()
    }

    /**
     * The teenager, invite and reply keys hold epoch-millis times compared with isToday, while the
     * two host keys hold booleans that only turn true.
     */
    private companion object {
        private const val KEY_TEENAGER = "teenager_time"
        private const val KEY_HOST_TASK = "host_task"
        private const val KEY_HOST_PERMISSION = "host_permission"
        private const val KEY_INVITE_REG = "invite_reg"
        private const val KEY_REPLY_HINT = "reply_hint"
    }
}
