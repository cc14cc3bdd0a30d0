/*
 * Holds the membership screen's state and fills it from two server calls. loadVisitor uses an
 * observer-based request and posts the VIP type, a string resource id and two view counts.
 * loadMemberInfo runs in viewModelScope and, on success, turns the pay config into a ProductState
 * of two or three packages. Both paths go through updateVipType, which also writes the type into
 * the shared UserInMemoryDatasource, so that record follows the latest server answer. Every
 * LiveData here is written with setValue, which LiveData allows only on the main thread.
 */
package com.welvidor.natives.ivp.member

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import badge.BadgeType
import com.welvidor.ivp.core.api.model.MemberInfoBean
import com.welvidor.ivp.core.api.model.MemberInfoResponse
import com.welvidor.ivp.core.api.model.MemberVisitorResponse
import com.welvidor.ivp.core.data.UserInMemoryDatasource
import com.welvidor.natives.ivp.R
import com.welvidor.natives.ivp.common.bean.HttpResult
import dagger.hilt.android.lifecycle.HiltViewModel
import app.http.ServiceHub
import app.http.handleSuccess
import app.http.requestDataDefault
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.error.BaseErrorObserver
import mapper.ApiResultMapper
import app.ivp.UserSession
import app.vip.MemberProduct
import app.vip.ProductState

@HiltViewModel
@StabilityInferred(parameters = 0)
class MemberViewModel @Inject constructor(
    private val userDatasource: UserInMemoryDatasource,
) : ViewModel() {

    /**
     * Latest membership type code, compared elsewhere with BadgeType codes.
     */
    private val _vipType = MutableLiveData<Int>()
    val vipType: LiveData<Int> = _vipType

    /**
     * Holds a string resource id, not the text itself.
     */
    private val _memberText = MutableLiveData<Int>()
    val memberText: LiveData<Int> = _memberText

    private val _viewNum = MutableLiveData<Int>()
    val viewNum: LiveData<Int> = _viewNum

    private val _viewAdd = MutableLiveData<Int>()
    val viewAdd: LiveData<Int> = _viewAdd

    private val _packages = MutableLiveData<ProductState>()
    val packages: LiveData<ProductState> = _packages

    /**
     * The default is read from UserSession on each call, so it follows the current session.
     */
    fun loadVisitor(uid: Int = UserSession.uid) {
        val params = hashMapOf<String, Any>("uid" to uid)
        ServiceHub.getAudioService()
            .getVipInfo(ServiceHub.buildJsonBody(params))
            .compose(ApiResultMapper())
            .subscribe(object : BaseErrorObserver<MemberVisitorResponse>() {
                override fun onNext(response: MemberVisitorResponse) {
                    // Inside run, vipType, viewNum and viewAdd resolve to the response's own Int
                    // properties, not to this ViewModel's LiveData of the same names, because the
                    // innermost receiver wins.
                    response.run {
                        // Only the exact value 1 counts as a member; any other value shows the
                        // open-membership text.
                        val hasVip = isVip == 1
                        updateVipType(vipType)
                        _memberText.value = memberTextRes(hasVip)
                        _viewNum.value = viewNum
                        _viewAdd.value = viewAdd
                    }
                }
            })
    }

    /**
     * Public entry point that both paths use, so the LiveData and the datasource never disagree
     * after an update.
     */
    fun updateVipType(type: Int) {
        _vipType.value = type
        syncMember(type)
    }

    fun memberTextRes(isMember: Boolean): Int {
        return if (isMember) R.string.renew_member else R.string.open_member
    }

    fun loadMemberInfo() {
        viewModelScope.launch {
            requestMemberInfo().handleSuccess {
                val data = it.data
                // Example: with vipType equal to the SVIP code and remainDayNum 12, the VIP
                // package gets 0 and the SVIP package gets 12.
                updateVipType(data.vipType)
                // Remaining days are only shown on the package matching the current membership
                val list = arrayListOf(
                    buildPackageInfo(
                        bean = data.vipConfig,
                        remainDays = if (data.vipType == BadgeType.VIP.code) data.remainDayNum else 0,
                    ),
                    buildPackageInfo(
                        bean = data.svipConfig,
                        remainDays = if (data.vipType == BadgeType.SVIP.code) data.remainDayNum else 0,
                    ),
                )
                // The upgrade package is optional: when it is null the list has two entries, VIP
                // at index 0 and SVIP at index 1. When present it is appended third and always
                // gets remainDayNum, whatever the type.
                data.upgradeConfig?.let { upgrade ->
                    list.add(
                        buildPackageInfo(
                            bean = upgrade,
                            remainDays = data.remainDayNum,
                        ),
                    )
                }
                // The type travels with the list so observers can match packages to the current
                // membership.
                _packages.value = ProductState(
                    vipType = data.vipType,
                    packages = list,
                )
            }
        }
    }

    /**
     * Sends an empty parameter map; the result is unwrapped by handleSuccess in loadMemberInfo.
     */
    private suspend fun requestMemberInfo(): HttpResult<MemberInfoResponse> {
        return requestDataDefault {
            ServiceHub.getAudioService().getVipPayConfig(ServiceHub.buildRequestBody(hashMapOf()))
        }
    }

    /**
     * Copies the bean field for field; only remainDays comes from the caller.
     */
    private fun buildPackageInfo(bean: MemberInfoBean, remainDays: Int): MemberProduct {
        return MemberProduct(
            dayNum = bean.dayNum,
            totalPrice = bean.totalPrice,
            remainDays = remainDays,
            totalAward = bean.totalAward,
            buyType = bean.buyType,
            bubble = bean.bubble,
            title = bean.title,
            introduce = bean.introduce,
            mark = bean.mark,
        )
    }

    /**
     * Writes to the injected in-memory datasource, so other holders of it see the new type.
     */
    fun syncMember(vipType: Int) {
        userDatasource.updateMember(vipType)
    }
}
