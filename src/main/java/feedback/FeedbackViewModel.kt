/*
 * Drives a feedback form where the user picks one type from a fixed list, writes a description and
 * uploads up to three images. Submit then checks all three and sends them in one request. The type
 * and image lists are Compose snapshot lists, so the UI updates when an item is replaced with a
 * copy, while loading, message and close outcomes go out as LiveData. The image list starts with
 * one empty slot. A successful upload fills a slot, and filling the last slot appends a new empty
 * one until three slots exist.
 */
package feedback

import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.image.ImageItem

import app.core.ListUtils
import app.core.Logger2
import app.core.ToastUtil
import app.core.toFormPart
import app.http.ServiceHub
import app.http.handleResultError
import app.http.requestDataDefault
import app.http.requestResponse

import com.welvidor.ivp.core.api.model.AudioUploadImageResponse
import com.welvidor.natives.ivp.common.bean.HttpResult
import com.welvidor.natives.ivp.common.bean.ResponseInfo

import dagger.assisted.AssistedInject

import kotlinx.coroutines.launch

import java.io.File

class FeedbackViewModel @AssistedInject constructor(
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Read with !!, so creating the view model without a userId entry throws; the value is later
     * sent as reportedId.
     */
    private val userId: Int = savedStateHandle["userId"]!!

    private val _feedbackTypes = mutableStateListOf<FeedbackType>()
    val feedbackTypes: List<FeedbackType> = _feedbackTypes

    private val _imageList = mutableStateListOf<ImageItem>()
    val imageList: List<ImageItem> = _imageList

    private var _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    private var _message = MutableLiveData<String>()
    val message: LiveData<String> = _message

    private val _closeEvent = MutableLiveData<Boolean>()

    /** True once the feedback has been accepted, so the page can close. */
    fun closeEvent(): LiveData<Boolean> = _closeEvent

    /**
     * -1 means nothing is selected and is out of bounds for any list, which the bounds checks
     * below rely on.
     */
    private var selectedTypeIndex = -1
    private var feedbackContent: String = ""

    init {
        loadFeedbackTypes()
        initializeImages()
    }

    private fun loadFeedbackTypes() {
        _feedbackTypes.addAll(FeedbackTypes.all())
    }

    fun selectType(index: Int) {
        // Re-selecting the current index does nothing. For an out-of-range index, the old item is
        // still deselected, but selectedTypeIndex keeps its old value.
        if (selectedTypeIndex == index) return
        if (ListUtils.isIndexInBounds(_feedbackTypes, selectedTypeIndex)) {
            // Items are replaced with copies instead of being mutated, so the snapshot list
            // registers the change.
            _feedbackTypes[selectedTypeIndex] = _feedbackTypes[selectedTypeIndex].copy(selected = false)
        }
        if (ListUtils.isIndexInBounds(_feedbackTypes, index)) {
            _feedbackTypes[index] = _feedbackTypes[index].copy(selected = true)
            selectedTypeIndex = index
        }
    }

    fun submit() {
        var feedbackType = ""
        // Checks run in the order type, content, images, and the first one that fails shows a
        // toast and returns.
        if (ListUtils.isIndexInBounds(_feedbackTypes, selectedTypeIndex)) {
            feedbackType = _feedbackTypes[selectedTypeIndex].value
        }
        if (feedbackType.isEmpty()) {
            ToastUtil.showShortToast("请选择反馈类型")
            return
        }
        if (feedbackContent.isEmpty()) {
            ToastUtil.showShortToast("请输入内容描述")
            return
        }
        // Empty slots are dropped; for example, slots [a, b, empty] produce the string "a,b".
        val images = _imageList.filter { it.url.isNotEmpty() }
        if (images.isEmpty()) {
            ToastUtil.showShortToast("请上传至少1张图片")
            return
        }
        val imageUrls = images.joinToString(",") { it.url }
        viewModelScope.launch {
            val result = reportFeedback(userId, feedbackType, feedbackContent, imageUrls)
            // Success posts the server message and then the close signal. Code 100019 posts the
            // failure message directly, and every other result goes through onReportResult.
            if (result is HttpResult.Success) {
                _message.value = result.data.message
                _closeEvent.value = true
            } else if (result is HttpResult.Failure) {
                if (result.code == 100019) {
                    _message.value = result.message
                } else {
                    onReportResult(result)
                }
            } else {
                onReportResult(result)
            }
        }
    }

    private suspend fun reportFeedback(
        reportedId: Int,
        type: String,
        content: String,
        images: String,
    ): HttpResult<ResponseInfo<Any>> {
        val params = hashMapOf<String, Any>(
            "reportedId" to reportedId,
            "type" to type,
            "content" to content,
            "images" to images,
        )
        return requestResponse {
            ServiceHub.getAudioService().reportUser(
                ServiceHub.buildJsonBody(params)
            )
        }
    }

    private fun onReportResult(result: HttpResult<ResponseInfo<Any>>) {
        handleResultError(result)
        // An empty message is posted after the error is handled, so the message LiveData changes
        // on every failed report.
        _message.value = ""
    }

    fun setContent(content: String) {
        Logger2.i("content: $content")
        feedbackContent = content
    }

    private fun initializeImages() {
        _imageList.add(ImageItem())
    }

    private fun updateImageAt(index: Int, url: String) {
        // Indices of three or more are ignored. For example, with slots [a, empty], filling index
        // 1 appends a third empty slot because it was the last slot and the size 2 is under three.
        // Filling index 2 then appends nothing.
        if (index >= MAX_IMAGES) return
        if (ListUtils.isIndexInBounds(_imageList, index)) {
            _imageList[index] = _imageList[index].copy(url = url)
        }
        if (index == imageList.size - 1 && imageList.size < MAX_IMAGES) {
            _imageList.add(ImageItem())
        }
    }

    fun uploadImage(index: Int, file: File) {
        // The index is fixed when the upload starts and is applied to the list as it stands when
        // the response arrives. Both branches reset loading to false.
        viewModelScope.launch {
            val result = uploadImageRequest(file)
            if (result is HttpResult.Success) {
                _loading.value = false
                updateImageAt(index, result.data.showUrl)
            } else {
                _loading.value = false
                handleResultError(result)
            }
        }
    }

    private suspend fun uploadImageRequest(file: File): HttpResult<AudioUploadImageResponse> {
        return requestDataDefault {
            ServiceHub.getAudioService().uploadImageSuspend(
                type = 5,
                body = file.toFormPart()
            )
        }
    }

    companion object {
        private const val MAX_IMAGES = 3
    }
}
