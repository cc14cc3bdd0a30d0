package com.welvidor.ivp.login.info

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core2.NicknameGenerator
import app.error.BaseErrorObserver
import app.http.ServiceHub
import app.ivp.LoginStateManager
import app.ivp.UserSession
import app.register.Gender
import com.welvidor.ivp.core.api.model.PreviousUserInfo
import com.welvidor.ivp.core.data.UserInMemoryDatasource
import com.welvidor.ivp.login.BaseLoginViewModel
import com.welvidor.natives.ivp.common.http.ApiException
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import mapper.ApiResultMapper

/**
 * The new user's profile: gender, nickname, birthday, height and occupation, saved with
 * v1/user/setGenderAge. The form is complete when every one of them is set.
 */
@HiltViewModel
class RegisterInfoViewModel @Inject constructor(
    userInMemoryDatasource: UserInMemoryDatasource,
    flavorChannelAuthController: LoginStateManager,
) : BaseLoginViewModel(userInMemoryDatasource, flavorChannelAuthController) {

    private val avatarSignal = MutableLiveData<String>()
    val avatarUrl: LiveData<String> = avatarSignal

    private val randomNickSignal = MutableLiveData<String>()
    val randomNick: LiveData<String> = randomNickSignal

    private val completeSignal = MutableLiveData<Boolean>()
    val infoComplete: LiveData<Boolean> = completeSignal

    private val errorSignal = MutableLiveData<String>()
    val errorMsg: LiveData<String> = errorSignal

    private val successSignal = MutableLiveData<Boolean>()
    val registerSuccess: LiveData<Boolean> = successSignal

    /** The form's values, read by the Compose form. */
    var nickname by mutableStateOf("")
        private set
    var birth by mutableStateOf("")
        private set
    var height by mutableStateOf(0)
        private set
    var occupation by mutableStateOf("")
        private set
    var gender by mutableStateOf(Gender.MALE)
        private set

    private var avatar = ""

    /** Starts as a man with nothing else filled in. */
    fun initData() {
        gender = Gender.MALE
        checkComplete()
    }

    /**
     * What the server already knows of the user (a third-party login brings nickname and
     * avatar); without a nickname, a generated one is offered.
     */
    fun loadData() {
        ServiceHub.getAudioService()
            .getPreviousUserInfo(ServiceHub.buildJsonBody(hashMapOf()))
            .compose(ApiResultMapper<PreviousUserInfo>())
            .subscribe(object : BaseErrorObserver<PreviousUserInfo>() {
                override fun onNext(info: PreviousUserInfo) {
                    avatar = info.avatar
                    avatarSignal.value = info.avatar
                    if (info.gender == Gender.FEMALE.value) {
                        gender = Gender.FEMALE
                    }
                    val nick = info.nickname.ifEmpty { NicknameGenerator.generateNickname() }
                    randomNickSignal.value = nick
                    updateInput(nick)
                }
            })
    }

    fun updateGender(gender: Gender) {
        this.gender = gender
        checkComplete()
    }

    fun updateInput(nickname: String) {
        this.nickname = nickname
        checkComplete()
    }

    /** [birth] as yyyy-MM-dd. */
    fun updateBirth(birth: String) {
        this.birth = birth
        checkComplete()
    }

    /** [height] in cm. */
    fun updateHeight(height: Int) {
        this.height = height
        checkComplete()
    }

    fun updateOccupation(occupation: String) {
        this.occupation = occupation
        checkComplete()
    }

    private fun checkComplete() {
        completeSignal.value = nickname.isNotBlank() && birth.isNotEmpty() && height > 0 && occupation.isNotEmpty()
    }

    /** Saves the profile; the user's session keeps the new nickname. */
    fun register() {
        val map = hashMapOf<String, Any?>(
            "nickName" to nickname.trim(),
            "avatar" to avatar,
            "gender" to gender.value,
            "birthday" to birth,
            "height" to height,
            "vocation" to occupation,
        )
        ServiceHub.getAudioService()
            .setGenderAge(ServiceHub.buildJsonBody(map))
            .compose(ApiResultMapper<Any>())
            .subscribe(object : BaseErrorObserver<Any>() {
                override fun onNext(value: Any) {
                    val user = UserSession.getUser()
                    user.nickName = nickname.trim()
                    UserSession.updateUser(user)
                    successSignal.value = true
                }

                override fun onResultError(e: ApiException) {
                    loading.value = false
                    errorSignal.value = e.message ?: ""
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    loading.value = false
                }
            })
    }
}
