/*
 * Reports push-notification events to the server and times how long the user stays in a room
 * opened from a push. dealPushId reports the arrival and stores the id. checkPushId records the
 * host and start time only while an id is stored. onCleared then reports the stay in seconds and
 * clears the id, so later checkPushId calls start no new timing until another id is saved.
 */
package com.welvidor.natives.ivp.push

import app.core2.AccountStore
import app.base2.InsufficientBalanceViewModel
import app.core.Logger2
import app.error.BaseErrorObserver
import app.http.ServiceHub
import app.ivp.UserSession
import app.rx.IoMainTransformer
import com.welvidor.natives.ivp.common.bean.ImiRequestMap

class PushViewModel : InsufficientBalanceViewModel() {

    /**
     * Zero means no timing has started, and dealRoomPushId skips reporting until checkPushId sets
     * it.
     */
    private var startTime = 0L
    private var hostId = -1

    /**
     * 处理进房间告诉服务器，离开房间
     */
    private fun dealRoomPushId() {
        Logger2.i("startTime: $startTime")
        val pushId = UserSession.pushId
        // Example: entering at 10000 ms and leaving at 75500 ms reports 65 seconds, because
        // integer division drops the remainder.
        if (pushId.isNotEmpty() && startTime > 0) {
            val diffSecond = (System.currentTimeMillis() - startTime) / 1000
            reqReportPushEvent(1, pushId, hostId, diffSecond.toInt())
            clearPushId()
        }
    }

    private fun reportPushMap(
        type: Int,
        userId: Int,
        pushId: String,
        hostId: Int = -1,
        duration: Int = -1
    ): java.util.HashMap<String, Any> {
        // Every field is always sent, with hostId and duration left at -1 when the caller has
        // none, as in dealPushId's report.
        val iMap = ImiRequestMap()
        iMap["type"] = type
        iMap["userId"] = userId
        iMap["pushId"] = pushId
        iMap["hostId"] = hostId
        iMap["duration"] = duration
        return iMap
    }

    /**
     * 进入房间上报服务器
     */
    private fun reqReportPushEvent(
        type: Int,
        pushId: String,
        hostId: Int = -1,
        duration: Int = -1
    ) {
        val postMap = reportPushMap(type, UserSession.getUserId(), pushId, hostId, duration)
        ServiceHub.getMobileService().reportPushEvent(2432, ServiceHub.buildRequestBody(postMap))
                .compose(IoMainTransformer())
                .subscribe(object : BaseErrorObserver<Any>() {
                    // The response is ignored; only the request being made matters here.
                    override fun onNext(t: Any) {
                    }
                })
    }

    /**
     * 处理推送过来的房间ID
     */
    fun checkPushId(hostId: Int) {
        val pushId = UserSession.pushId
        if (pushId.isNotEmpty()) {
            this.hostId = hostId
            startTime = System.currentTimeMillis()
        }
    }

    /**
     * 页面启动的时候，默认进入的PushId上报一些数据
     */
    fun dealPushId(pushId: String) {
        reqReportPushEvent(1, pushId)
        savePushId(pushId)
    }

    override fun onCleared() {
        // Reporting the stay here makes the duration run until the view model is discarded.
        dealRoomPushId()
        super.onCleared()
    }

    private fun clearPushId() {
        PushIdManager.clearPushId()
    }

    private fun savePushId(pushId: String) {
        PushIdManager.savePushId(pushId)
    }

}
