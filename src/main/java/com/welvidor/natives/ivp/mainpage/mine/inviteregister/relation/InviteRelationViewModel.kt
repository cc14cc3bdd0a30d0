/*
 * Holds the form state for submitting an invite relation for the userId read from saved state. The
 * form takes up to three image URLs and a text description. updateImage fills image slots and adds
 * one empty slot after the last slot is filled. submitInvite keeps only the filled slots, checks
 * the input and posts the comma-joined URLs with the content. On success it sets submitted, emits
 * submitSuccess and posts an InviteRelationSubmitEvent on EventBus. The loading flag is separate
 * and changes only through showLoading and hideLoading.
 */
package com.welvidor.natives.ivp.mainpage.mine.inviteregister.relation

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import event.InviteRelationSubmitEvent
import app.http.ResultHandler
import app.http.ServiceHub
import app.http.requestDataDefault
import image.ImageState
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import app.core.ToastUtil
import app.core.ListUtils
import javax.inject.Inject

@HiltViewModel
class InviteRelationViewModel @Inject constructor(savedStateHandle: SavedStateHandle) : ViewModel() {

    // 邀请关系对应的用户 ID，从 SavedStateHandle 获取
    private val userId: String = requireNotNull(savedStateHandle["userId"])

    /**
     * The list starts with one empty slot, so there is always a slot for the first upload.
     */
    private val imageStateList = mutableStateListOf<ImageState>(ImageState())
    /**
     * This is the same list object seen as read-only, so slots added in updateImage show up here
     * at once.
     */
    val images: List<ImageState> = imageStateList

    /**
     * Becomes true only in the success callback of submitInvite and is never set back to false
     * here.
     */
    var submitted = false
        private set

    // 表单提交成功通知
    private val _submitSuccess = MutableLiveData<Boolean>()
    val submitSuccess: LiveData<Boolean> = _submitSuccess

    // 页面加载状态
    private val _loading = mutableStateOf(false)
    val loading: State<Boolean> = _loading

    // 提交邀请关系表单
    fun submitInvite(content: String) {
        // Slots with an empty url are placeholders and are dropped before checking and sending.
        val imageUrls =
            imageStateList.filter { it.url.isNotEmpty() }
        // Images are checked before the content, so a form missing both shows only the image
        // toast.
        if (imageUrls.isEmpty()) {
            ToastUtil.showShortToast("请上传至少1张图片")
            return
        }
        if (content.isEmpty()) {
            ToastUtil.showShortToast("请输入关系描述")
            return
        }

        // For example, two filled slots with urls a and b give "a,b".
        val joinedUrls = imageUrls.joinToString(",") { it.url }

        viewModelScope.launch {
            val params = hashMapOf<String, Any>(
                "inviteUserId" to userId,
                "images" to joinedUrls,
                "content" to content
            )
            val result = requestDataDefault {
                ServiceHub.getAudioService().submitInviteAuditInfo(
                    ServiceHub.buildJsonBody(params)
                )
            }

            // The block runs only for a successful result; on failure nothing in this ViewModel
            // changes.
            ResultHandler.handleSuccessIfPresent(result) {
                submitted = true
                _submitSuccess.value = true
                EventBus.getDefault().post(InviteRelationSubmitEvent(userId))
            }
        }
    }

    // 更新指定位置的图片地址，最后一张填好且未满时追加一个空位
    fun updateImage(index: Int, url: String) {
        // Indexes from MAX_IMAGE_COUNT up are ignored, so the list never goes beyond three
        // entries.
        if (index >= MAX_IMAGE_COUNT) return
        if (ListUtils.isIndexInBounds(imageStateList, index)) {
            imageStateList[index] = imageStateList[index].copy(url = url)
        }
        // With one slot, filling index 0 gives size 1, and since 0 == 1 - 1 and 1 < 3 a second
        // slot is added. Filling index 2 when the size is 3 adds nothing.
        if (index == images.size - 1 && images.size < MAX_IMAGE_COUNT) {
            imageStateList.add(ImageState())
        }
    }

    fun showLoading() {
        _loading.value = true
    }

    fun hideLoading() {
        _loading.value = false
    }

    companion object {
        const val MAX_IMAGE_COUNT = 3
    }
}
