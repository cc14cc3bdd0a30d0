/*
 * Drives a profile-editing screen that loads the user's profile, lets each field be changed and
 * sends the result through ProfileDetailViewModel.saveProfile. Each field's click opens a picker,
 * editor activity, camera or video picker, and results come back through onActivityResult,
 * activity-result launchers or view-model LiveData. Each result updates a private field and its
 * row, and those fields are what the submit menu sends. Images are cropped with UCrop and uploaded
 * through CosUploader before their URL is registered with UploadMediaViewModel. A video goes up
 * after its extracted cover frame. The EXTRA_MODIFY_PROFILE flag switches between an optional edit
 * mode and a first-fill mode, which blocks Back, marks required rows and needs four photos.
 */
package com.welvidor.natives.ivp.profile

import app.poster.CustomAlertDialog
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Layout
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.core.content.FileProvider
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import bottomsheet.BottomListSheet
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.google.android.material.chip.Chip
import com.luck.picture.lib.basic.PictureSelector
import com.welvidor.ivp.core.api.model.AudioUploadImageResponse
import com.welvidor.ivp.core.api.model.MyProfileResponse
import com.welvidor.ivp.core.api.model.TagBean
import com.welvidor.ivp.core.data.UserInMemoryDatasource
import com.welvidor.ivp.core.data.WMMediaType
import com.welvidor.ivp.core.util.SpanUtils
import com.welvidor.natives.ivp.common.bean.ResponseInfo
import com.welvidor.natives.ivp.profile.tag.ChooseTagActivity
import com.welvidor.natives.ivp.sdk.R
import com.yalantis.ucrop.UCrop
import cos.storage.CosUploader
import dagger.hilt.android.AndroidEntryPoint
import databinding.ProfileDetailBinding
import femaletaskui.NewPelroTorHintList
import app.core2.AccountStore
import app.core2.AppNavigator
import app.core2.PictureSelectorLauncher
import helper.VideoPickerImpl
import app.image.ImageLoader
import app.ivp.UserSession as StoragePaths
import app.ivp.UploadMediaViewModel
import network.ApiClient
import profileui.MediaAdapter
import profileui.MediaDeleteListener
import profileui.MediaKind
import profileui.MediaModel
import app.profile.ProfileDetailBaseActivity
import detail.ProfileDetailFieldKind
import app.profile.ProfileTextFormatter
import app.profile.showBirthdayPicker
import app.profile.PickerDialogsKt.showHeightPicker
import app.profile.PickerDialogsKt.showOccupationPicker
import app.crypto.RealCertStatusManager
import app.error.BaseErrorObserver as ApiSubscriber
import app.rx.IoMainTransformer as SchedulerTransformer
import app.ivp.UserSession
import usersession.UserTypes
import app.core.FileUtils
import app.core.InviteViewModel as JsonHelper
import app.core.Logger2
import utils.MultipartUtil
import app.core.ToastUtil
import app.core.VideoFrameUtils
import app.core.ViewUtils
import app.core.noFastClick
import videopick.VideoPicker
import java.io.File
import java.io.FileNotFoundException
import java.util.Calendar
import javax.inject.Inject

/**
 * Hilt supplies realCertStatusManager and userInMemoryDatasource, so both are ready before
 * onCreate's body runs and are used when the avatar changes.
 */
@AndroidEntryPoint
class ProfileDetailActivity : ProfileDetailBaseActivity() {

    /**
     * Assigned in setContentViewByDataBinding; every other method reads it, so none of them may
     * run before that assignment.
     */
    private lateinit var binding: ProfileDetailBinding
    private lateinit var photoAdapter: MediaAdapter
    private lateinit var videoAdapter: MediaAdapter
    /**
     * True while the matching grid shows delete marks; the edit label toggles between startXEdit
     * and resetXList based on this flag.
     */
    private var isEditingPhotos = false
    private var isEditingVideos = false
    /**
     * Adapter index where the next uploaded photo or video is inserted, recorded when the add
     * placeholder is tapped. Both stay 0 during the initial profile load.
     */
    private var photoPosition = 0
    private var videoPosition = 0
    /**
     * Upper limit shown in the tag counter and passed to the tag chooser; taken from the loaded
     * profile.
     */
    private var maxSelectedTagNum = 0
    private lateinit var cosManager: CosUploader
    private val uploadViewModel by lazy { ViewModelProvider(this).get(UploadMediaViewModel::class.java) }
    /**
     * False means first-fill mode: a toast on entry, Back blocked, required rows marked, a submit
     * menu shown and at least four photos needed.
     */
    private var isModifyProfile = false
    /**
     * Forwarded to AuditingActivity when taskEnabled fires in first-fill mode.
     */
    private var allowUse = false
    private var isHost = false
    private var audioTime = 0
    private var height = 0
    private lateinit var jsonHelper: JsonHelper

    /**
     * Computed once per activity instance, so the camera file, the crop output and the video cover
     * all reuse this single timestamped name.
     */
    private val tempFileName = Calendar.getInstance().timeInMillis.toString() + ".jpg"
    private val viewModel: ProfileDetailViewModel by lazy { ViewModelProvider(this).get(ProfileDetailViewModel::class.java) }
    /**
     * These strings, with height and audioTime, are what onOptionsItemSelected submits; each is
     * changed only by its setter or result handler.
     */
    private var avatarUrl = ""
    private var mobileNo = ""
    /**
     * Set from the audio recorder result; when it is non-empty, submit sends it instead of
     * audioUrl.
     */
    private var audioAccessUrl = ""
    private var nickname = ""
    private var gender = ""
    private var birthday = ""
    private var profession = ""
    private var education = ""
    private var house = ""
    private var marriage = ""
    private var hometown = ""
    private var income = ""
    private var audioUrl = ""
    /**
     * Decides, when the UCrop result arrives, whether the cropped bitmap becomes the avatar or an
     * album photo.
     */
    private var pickTarget: ImageTarget = ImageTarget.AVATAR
    private val videoPicker: VideoPicker = VideoPickerImpl()

    @Inject lateinit var realCertStatusManager: RealCertStatusManager
    @Inject lateinit var userInMemoryDatasource: UserInMemoryDatasource

    /**
     * The picker's result carries the chosen image URI, which goes to startCrop.
     */
    private val takePhotoLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onCropResult(result)
    }
    /**
     * Receives the tag list chosen in ChooseTagActivity.
     */
    private val tagLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onTagResult(result)
    }

    companion object {
        /**
         * Request codes matched in onActivityResult. 1004 is not used here, and the UCrop result
         * arrives under 69.
         */
        const val REQUEST_BIND_MOBILE = 1001
        const val REQUEST_EDIT_NICKNAME = 1002
        const val REQUEST_TAKE_PHOTO = 1003
        const val REQUEST_RECORD_AUDIO = 1005
        const val REQUEST_PICK_VIDEO = 1006
        const val REQUEST_EDIT_SIGNATURE = 1007
        /**
         * Grid capacity: with four real items, no add placeholder is kept.
         */
        const val MAX_PHOTO_COUNT = 4
        const val MAX_VIDEO_COUNT = 4
        /**
         * Used both as the crop's maximum output size and as the dimensions reported when
         * registering an uploaded photo.
         */
        const val IMAGE_MAX_WIDTH = 1080
        const val IMAGE_MAX_HEIGHT = 1080
        /**
         * Intent extra keys read back in initIntent.
         */
        const val EXTRA_MODIFY_PROFILE = "modify_profile"
        const val EXTRA_ALLOW_USE = "allow_use"

        @JvmStatic
        fun start(context: Context, modifyProfile: Boolean = false, allowUse: Boolean = false) {
            val intent = Intent(context, ProfileDetailActivity::class.java).apply {
                putExtra(EXTRA_MODIFY_PROFILE, modifyProfile)
                putExtra(EXTRA_ALLOW_USE, allowUse)
            }
            context.startActivity(intent)
        }

        /** The screen's profile view model, for the picker callbacks. */
        @JvmStatic
        fun getViewModel(activity: ProfileDetailActivity): ProfileDetailViewModel = activity.viewModel

        /** The upload view model, for the video upload callback. */
        @JvmStatic
        fun getGalleryViewModel(activity: ProfileDetailActivity): UploadMediaViewModel = activity.uploadViewModel

        /** The birthday, height and profession shown now (what a pick is compared with). */
        @JvmStatic
        fun getCurrentBirth(activity: ProfileDetailActivity): String = activity.birthday

        @JvmStatic
        fun getCurrentHeight(activity: ProfileDetailActivity): Int = activity.height

        @JvmStatic
        fun getCurrentProfession(activity: ProfileDetailActivity): String = activity.profession
    }

    /**
     * AVATAR sends the cropped image through saveAvatarFile, and PHOTO uploads it into the album
     * grid.
     */
    enum class ImageTarget { AVATAR, PHOTO }

    /**
     * Only a tap on the add placeholder does something. Taps on existing photos are ignored, and
     * the tapped index becomes the insert position for the upload result.
     */
    private fun onPhotoAdd(pos: Int) {
        if (photoAdapter.getMediaList()[pos].type == MediaKind.ADD) {
            photoPosition = pos
            pickTarget = ImageTarget.PHOTO
            openCameraForPick()
        }
    }

    /**
     * Records the insert position, then offers the local video picker through the bottom sheet.
     */
    private fun onVideoAdd(pos: Int) {
        if (videoAdapter.getMediaList()[pos].type == MediaKind.ADD) {
            videoPosition = pos
            showTagDialog()
        }
    }

    /**
     * pickTarget is set right after the launch; the crop result that reads it arrives only later
     * through onActivityResult.
     */
    private fun onAvatarClick() { openCameraForPick(); pickTarget = ImageTarget.AVATAR }
    private fun onSignatureClick() { EditSignatureActivity.start(this, REQUEST_EDIT_SIGNATURE, binding.signatureEditor.text.trim().toString()) }
    private fun onPhotoEditClick() { if (isEditingPhotos) resetPhotoList() else startPhotoEdit() }
    private fun onVideoEditClick() { if (isEditingVideos) resetVideoList() else startVideoEdit() }
    /**
     * The chip group is cleared before the new list is drawn. A result without "tag_list" leaves
     * the current chips unchanged.
     */
    private fun onTagResult(result: ActivityResult) { if (result.resultCode == RESULT_OK) { result.data?.getParcelableArrayListExtra<TagBean>("tag_list")?.let { binding.tagGroup.removeAllViews(); showTags(it) } } }
    /**
     * A cancelled pick does nothing; otherwise the returned URI is cropped.
     */
    private fun onCropResult(result: ActivityResult) { if (result.resultCode == RESULT_OK) { startCrop(result.data?.data) } }

    /**
     * Installed from the profile observer, so rows cannot be tapped until the profile has loaded.
     * Running it before onProfileLoaded lets setMobile remove the mobile listener afterwards.
     */
    private fun initEvent() {
        this.binding.avatarView.setOnClickListener { onAvatarClick() }
        this.binding.mobileView.setOnClickListener { onMobileClick(this) }
        this.binding.recordView.setOnClickListener { onRecordClick(this) }
        this.binding.nicknameView.setOnClickListener { AppNavigator.navigateToNickEdit(this, nickname, REQUEST_EDIT_NICKNAME) }
        this.binding.signatureView.setOnClickListener { onSignatureClick() }
        this.binding.birthdayView.setOnClickListener { onBirthdayClick(this) }
        this.binding.heightView.setOnClickListener { onHeightClick(this) }
        this.binding.professionView.setOnClickListener { onProfessionClick(this) }
        this.binding.educationView.setOnClickListener { onEducationClick() }
        this.binding.houseView.setOnClickListener { onHouseClick() }
        this.binding.marriageView.setOnClickListener { onMarriageClick() }
        this.binding.hometownView.setOnClickListener { onHometownClick() }
        this.binding.incomeView.setOnClickListener { onIncomeClick() }
    }

    /**
     * The bound number comes back under REQUEST_BIND_MOBILE in onActivityResult.
     */
    private fun onMobileClick(ctx: ProfileDetailActivity) { AppNavigator.navigateToBindMobileForResult(ctx, REQUEST_BIND_MOBILE) }
    private fun onBirthdayClick(ctx: ProfileDetailActivity) { showBirthdayPicker(ctx, BirthDateCallback(ctx)) }
    private fun onHeightClick(ctx: ProfileDetailActivity) { showHeightPicker(ctx, HeightCallback(ctx)) }
    private fun onProfessionClick(ctx: ProfileDetailActivity) { showOccupationPicker(ctx, jsonHelper, ProfessionCallback(ctx)) }
    private fun onEducationClick() { showEducationPicker() }
    private fun onHouseClick() { showHousePicker() }
    private fun onIncomeClick() { showIncomePicker() }
    private fun onMarriageClick() { showMarriagePicker() }
    private fun onHometownClick() { showCityPicker() }
    private fun onRecordClick(ctx: ProfileDetailActivity) { AudioRecordActivity.startForResult(ctx, REQUEST_RECORD_AUDIO) }

    /**
     * The picker does not set the row itself. The view model gets the old and picked value, and
     * the row changes only when changedFieldsData emits. setSelectOptions(2) preselects the third
     * entry.
     */
    fun showEducationPicker() {
        val options = listOf("大专以下", "大专", "本科", "研究生以上")
        OptionsPickerBuilder(context) { p1, _, _, _ -> viewModel.updateProfileField(ProfileDetailFieldKind.EDUCATION, education, options[p1]) }.setCyclic(false, false, false).setSelectOptions(2).build<String>().apply { setPicker(options) }.show()
    }

    /**
     * Same flow as education, with the second entry preselected.
     */
    fun showHousePicker() {
        val options = listOf("有房产", "无房产")
        OptionsPickerBuilder(context) { p1, _, _, _ -> viewModel.updateProfileField(ProfileDetailFieldKind.HOUSE, house, options[p1]) }.setCyclic(false, false, false).setSelectOptions(1).build<String>().apply { setPicker(options) }.show()
    }

    fun showIncomePicker() {
        val options = listOf("4千以下", "4千-6千", "6千-1万", "1万-2万", "2万-5万", "5万以上")
        OptionsPickerBuilder(context) { p1, _, _, _ -> viewModel.updateProfileField(ProfileDetailFieldKind.INCOME, income, options[p1]) }.setCyclic(false, false, false).setSelectOptions(2).build<String>().apply { setPicker(options) }.show()
    }

    /**
     * No setSelectOptions here, so the wheel starts at its first entry.
     */
    fun showMarriagePicker() {
        val options = listOf("未婚", "已婚", "离异", "丧偶")
        OptionsPickerBuilder(context) { p1, _, _, _ -> viewModel.updateProfileField(ProfileDetailFieldKind.MARRIAGE, marriage, options[p1]) }.setCyclic(false, false, false).build<String>().apply { setPicker(options) }.show()
    }

    /**
     * Two-level wheel: the first index picks a province and the second a city inside it, and only
     * the city string provinceItems2[ip][ic] is sent as the hometown.
     */
    fun showCityPicker() {
        val provinceItems1 = jsonHelper.provinceItems1
        val provinceItems2 = jsonHelper.provinceItems2
        OptionsPickerBuilder(context) { ip, ic, _, _ -> val selectedItem = provinceItems2[ip][ic]; viewModel.updateProfileField(ProfileDetailFieldKind.HOMETOWN, hometown, selectedItem) }.build<Any>().apply { setPicker(provinceItems1 as List<Any>, provinceItems2) }.show()
    }

    /**
     * A new adapter replaces any earlier one, so calling this again starts the grid from a single
     * placeholder.
     */
    fun initPhotoAdapter() {
        photoAdapter = MediaAdapter()
        // A default MediaModel serves as the add placeholder tile.
        photoAdapter.addItem(MediaModel())
        binding.photoRecyclerView.adapter = photoAdapter
        photoAdapter.setOnItemClickListener { _, position -> onPhotoAdd(position) }
        photoAdapter.setOnDeleteListener(object : MediaDeleteListener {
            override fun onDelete(position: Int, media: MediaModel) {
                deletePhoto(media)
            }
        })
        binding.editPhotoButton.apply {
            // Enlarge the tap area of the small edit label
            ViewUtils.expandTouchArea(this, 20)
            setOnClickListener { onPhotoEditClick() }
        }
    }

    fun initVideoAdapter() {
        videoAdapter = MediaAdapter()
        videoAdapter.addItem(MediaModel())
        binding.videoRecyclerView.adapter = videoAdapter
        videoAdapter.setOnItemClickListener { _, position -> onVideoAdd(position) }
        videoAdapter.setOnDeleteListener(object : MediaDeleteListener {
            override fun onDelete(position: Int, media: MediaModel) {
                deleteVideo(media)
            }
        })
        binding.editVideoButton.apply {
            // Same enlarged tap area as the photo edit label.
            ViewUtils.expandTouchArea(this, 20)
            setOnClickListener { onVideoEditClick() }
        }
    }

    /**
     * Marks every item, placeholder included, as selected so the adapter can show delete marks,
     * then redraws the whole list.
     */
    fun startPhotoEdit() {
        isEditingPhotos = true
        binding.editPhotoButton.text = "完成"
        binding.editPhotoButton.setTextColor(Color.parseColor("#FC5471"))
        for (item in photoAdapter.getMediaList()) { item.selected = true }
        photoAdapter.notifyDataSetChanged()
    }

    /**
     * Leaves edit mode and restores the add placeholder if there is room. Example: deleting one of
     * four photos leaves three with no placeholder, so one is appended at index 3.
     */
    fun resetPhotoList() {
        isEditingPhotos = false
        val data = photoAdapter.getMediaList()
        binding.editPhotoButton.apply {
            text = "编辑"
            setTextColor(Color.parseColor("#676767"))
            // Visibility is decided before the placeholder is re-added, so an empty grid hides the
            // edit label.
            visibility = if (data.isNotEmpty()) View.VISIBLE else View.GONE
        }
        for (item in photoAdapter.getMediaList()) { item.selected = false }
        photoAdapter.notifyDataSetChanged()
        // Put the "add" placeholder back when there is still room for another photo
        if (data.isEmpty() || (data.size < MAX_PHOTO_COUNT && data[data.size - 1].type != MediaKind.ADD)) {
            photoAdapter.add(data.size, MediaModel())
        }
    }

    fun startVideoEdit() {
        isEditingVideos = true
        binding.editVideoButton.text = "完成"
        binding.editVideoButton.setTextColor(Color.parseColor("#FC5471"))
        for (item in videoAdapter.getMediaList()) { item.selected = true }
        videoAdapter.notifyDataSetChanged()
    }

    /**
     * Same steps as resetPhotoList, except the edit label's visibility is not changed.
     */
    fun resetVideoList() {
        isEditingVideos = false
        binding.editVideoButton.text = "编辑"
        binding.editVideoButton.setTextColor(Color.parseColor("#676767"))
        val data = videoAdapter.getMediaList()
        for (item in data) { item.selected = false }
        videoAdapter.notifyDataSetChanged()
        if (data.isEmpty() || (data.size < MAX_VIDEO_COUNT && data[data.size - 1].type != MediaKind.ADD)) {
            videoAdapter.add(data.size, MediaModel())
        }
    }

    /**
     * A null URL or a non-positive duration is ignored. Otherwise playView is attached to the
     * lifecycle and loaded with the clip, and the record button text changes.
     */
    fun onAudioSet(url: String?, duration: Int) {
        if (url != null && duration > 0) {
            audioUrl = url
            audioTime = duration
            binding.recordView.text = "重录"
            lifecycle.addObserver(binding.playView)
            binding.playView.setAudio(url, duration)
        }
    }

    /**
     * The image is always shown. The session, account store and in-memory user copies are updated
     * only while the user is not real-person certified.
     */
    private fun setAvatar(url: String?) {
        if (url != null) {
            avatarUrl = url
            ImageLoader.load(context, binding.avatar, url)
            if (!realCertStatusManager.isCertified()) {
                AccountStore.updateAvatar(UserSession.getUserId(), url)
                UserSession.setAvatar(url)
                userInMemoryDatasource.updateAvatar(url)
            }
        }
    }

    fun setNickname(value: String?) { if (value != null) { nickname = value; binding.nicknameText.text = value } }

    /**
     * Once a number is present, the row's arrow icon and click listener are removed, so the number
     * cannot be rebound from this screen. Null or empty input leaves the row tappable.
     */
    fun setMobile(value: String?) {
        if (!value.isNullOrEmpty()) {
            mobileNo = value
            ProfileTextFormatter.showMobile(binding.mobileNum, value)
            binding.mobileNum.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            // Because initEvent runs before onProfileLoaded, this removal wins over the listener
            // it installed.
            binding.mobileView.setOnClickListener(null)
        }
    }

    private fun setBirthday(value: String) { birthday = value; binding.birthdayView.setDetail(value) }
    /**
     * A height of 0 or less is ignored; 170 is shown as "170cm".
     */
    private fun setHeight(value: Int) { if (value > 0) { height = value; binding.heightView.setDetail("${value}cm") } }
    private fun setProfession(value: String?) { if (value != null) { profession = value; binding.professionView.setDetail(value) } }
    private fun setEducation(value: String?) { if (value != null) { education = value; binding.educationView.setDetail(value) } }
    private fun setHouse(value: String?) { if (value != null) { house = value; binding.houseView.setDetail(value) } }
    private fun setMarriage(value: String?) { if (value != null) { marriage = value; binding.marriageView.setDetail(value) } }
    private fun setHometown(value: String?) { if (value != null) { hometown = value; binding.hometownView.setDetail(value) } }
    private fun setIncome(value: String?) { if (value != null) { income = value; binding.incomeView.setDetail(value) } }
    fun setGender(value: String?) { if (value != null) { gender = value; binding.genderView.setDetail(value) } }

    /**
     * In first-fill mode, the item_with_asterisk format is filled with each label and parsed as
     * HTML so the required rows are marked.
     */
    fun markRequiredFields() {
        if (isModifyProfile) return
        val itemWithAsterisk = R.string.item_with_asterisk
        binding.avatarLabel.text = HtmlCompat.fromHtml(getString(itemWithAsterisk, "头像"), HtmlCompat.FROM_HTML_MODE_COMPACT)
        binding.bindMobileLabel.text = HtmlCompat.fromHtml(getString(itemWithAsterisk, "绑定手机"), HtmlCompat.FROM_HTML_MODE_COMPACT)
        binding.audioLabel.text = HtmlCompat.fromHtml(getString(itemWithAsterisk, "语音签名"), HtmlCompat.FROM_HTML_MODE_COMPACT)
        binding.playLabel.text = HtmlCompat.fromHtml(getString(itemWithAsterisk, "交友心声"), HtmlCompat.FROM_HTML_MODE_COMPACT)
        binding.albumLabel.text = HtmlCompat.fromHtml(getString(itemWithAsterisk, "相册"), HtmlCompat.FROM_HTML_MODE_COMPACT)
        binding.basicLabel.text = HtmlCompat.fromHtml(getString(itemWithAsterisk, "基本信息"), HtmlCompat.FROM_HTML_MODE_COMPACT)
    }

    /**
     * An empty or null signature leaves the editor's current text.
     */
    fun setSignature(value: String?) { if (value.isNullOrEmpty().not()) { binding.signatureEditor.setText(value) } }

    /**
     * Fills every row from the server response. Adapters are rebuilt before media is added, and
     * the photo grid is filled before the video grid.
     */
    private fun onProfileLoaded(response: MyProfileResponse) {
        isHost = UserTypes.isHost(response.userType)
        setAvatar(response.avatar)
        setMobile(response.phone)
        onAudioSet(response.audioAddress, response.audioTime)
        setSignature(response.signature)
        // photoPosition is still 0 here, so each album entry goes in at the front, ahead of the
        // ones added before it.
        initPhotoAdapter()
        val albums = response.albums
        if (albums != null) {
            for (bean in albums) {
                // Only authStatus 1 is passed as certified.
                addPhoto(bean.id, bean.url, bean.minUrl, bean.authStatus == 1)
            }
        }
        initVideoAdapter()
        val videos = response.videos
        if (videos != null) {
            for (bean in videos) {
                addVideo(bean.id, bean.url, bean.minUrl, bean.authStatus == 1)
            }
        }
        setNickname(response.nickName)
        setGender(response.gender)
        setBirthday(response.birthday ?: "")
        setHeight(response.height)
        setProfession(response.vocation)
        setEducation(response.education)
        setHouse(response.house)
        setMarriage(response.marriage)
        setHometown(response.hometown)
        setIncome(response.minMonthIncome)
        // Must be set before showTags, whose counter text reads it.
        maxSelectedTagNum = response.maxSelectedTagNum
        showTags(response.friendTags)
    }

    /**
     * Connects the view models' LiveData to the screen; observers deliver only while the activity
     * is active.
     */
    fun initObserver() {
        uploadViewModel.uploadResponse.observe(this) { response ->
            hideLoading()
            // Type 1 matches the value sent for photos in the crop handler; any other type is
            // treated as a video.
            if (response.type == 1) {
                addPhoto(response.id, response.url)
            } else {
                addVideo(response.id, response.url, response.minUrl)
            }
        }
        uploadViewModel.success.observe(this) { hideLoading() }
        // After a successful save in first-fill mode, the auditing screen opens. The screen closes
        // in both modes.
        viewModel.taskEnabled.observe(this) {
            if (!isModifyProfile) {
                AuditingActivity.start(context, allowUse)
            }
            finish()
        }
        // Opens the auditing screen with the emitted flag whatever the mode, then closes.
        viewModel.femaleAllow.observe(this) { allow ->
            AuditingActivity.start(context, allow)
            finish()
        }
        viewModel.profile.observe(this) {
            // Listeners are attached on each profile emission, before the fields are filled.
            initEvent()
            onProfileLoaded(it)
        }
        viewModel.loading.observe(this) { show -> toggleLoading(show) }
        // Keys are ProfileDetailFieldKind keys, and the HEIGHT value must be an Int while the
        // others must be Strings, matching the casts. Unknown keys are skipped.
        viewModel.changedFieldsData.observe(this) { map ->
            for (key in map.keys) {
                when (key) {
                    ProfileDetailFieldKind.BIRTH.key -> setBirthday(map[key] as String)
                    ProfileDetailFieldKind.HEIGHT.key -> setHeight(map[key] as Int)
                    ProfileDetailFieldKind.PROFESSION.key -> setProfession(map[key] as String)
                    ProfileDetailFieldKind.EDUCATION.key -> setEducation(map[key] as String)
                    ProfileDetailFieldKind.HOUSE.key -> setHouse(map[key] as String)
                    ProfileDetailFieldKind.MARRIAGE.key -> setMarriage(map[key] as String)
                    ProfileDetailFieldKind.HOMETOWN.key -> setHometown(map[key] as String)
                    ProfileDetailFieldKind.INCOME.key -> setIncome(map[key] as String)
                }
            }
        }
        // The uploader is configured only after credentials arrive; uploads before that depend on
        // CosUploader's own state.
        uploadViewModel.credential.observe(this) { cosManager.initService(it) }
    }

    /**
     * Inserts at photoPosition and drops index 4 once the list reaches five. Example: three photos
     * plus a placeholder, adding at 3, gives five entries with the placeholder last, and removing
     * it leaves four photos.
     */
    fun addPhoto(id: Int, url: String, thumbUrl: String? = null, certified: Boolean = false) {
        if (photoPosition in 0..4) {
            val media = MediaModel(MediaKind.NORMAL, id, url, thumbUrl, certified = certified)
            Logger2.i("add photo: id $id, url $url")
            photoAdapter.add(photoPosition, media)
            if (photoAdapter.getMediaList().size == 5) {
                photoAdapter.remove(4)
            }
        }
    }

    /**
     * Same insert-and-trim rule as addPhoto, applied to the video grid.
     */
    fun addVideo(id: Int, url: String, thumbUrl: String?, certified: Boolean = false) {
        if (videoPosition in 0..4) {
            val media = MediaModel(MediaKind.NORMAL, id, url, thumbUrl, certified = certified)
            Logger2.i("add video: id $id, url $url")
            videoAdapter.add(videoPosition, media)
            if (videoAdapter.getMediaList().size == 5) {
                videoAdapter.remove(4)
            }
        }
    }

    /**
     * Only Back's ACTION_DOWN is swallowed; every other event, including the matching ACTION_UP,
     * goes to the superclass.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        Logger2.i("keyCode: ${event?.keyCode}")
        // Back is blocked until the required profile is completed
        if (!isModifyProfile && event != null && event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) { return true }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Chips are appended without clearing the group, so callers that replace tags clear it first.
     * Type 0 uses the hobby chip layout, and any other type the other layout.
     */
    fun showTags(list: List<TagBean>) {
        if (list.isEmpty()) { binding.tagGroup.visibility = View.GONE } else {
            binding.tagGroup.visibility = View.VISIBLE
            for (tag in list) {
                val resId = if (tag.type == 0) R.layout.profile_tag_chip_hobby else R.layout.profile_tag_chip_character_appearence
                val chip = LayoutInflater.from(context).inflate(resId, binding.tagGroup, false) as Chip
                chip.text = tag.content
                chip.isCheckable = false
                binding.tagGroup.addView(chip)
            }
        }
        updateSelectedTagCount(list.size)
    }

    /**
     * Acts only on items with a positive id that are still in the adapter. The tile is removed
     * only from the deleteMedia completion callback, so a failed delete keeps it.
     */
    private fun deletePhoto(item: MediaModel) {
        if (item.id > 0 && photoAdapter.getMediaList().contains(item)) {
            Logger2.i("delete photo: id ${item.id} url ${item.url}")
            uploadViewModel.deleteMedia(item.id) { photoAdapter.removeItem(item) }
        }
    }

    private fun deleteVideo(item: MediaModel) {
        if (item.id > 0 && videoAdapter.getMediaList().contains(item)) {
            Logger2.i("delete photo: id ${item.id} url ${item.url}")
            uploadViewModel.deleteMedia(item.id) { videoAdapter.removeItem(item) }
        }
    }

    @SuppressLint("SetTextI18n")
    fun updateSelectedTagCount(count: Int) {
        binding.tagCountText.text = "已选$count/$maxSelectedTagNum"
        binding.tagAddButton.setOnClickListener { it.noFastClick { openTagChooser() } }
    }

    /**
     * Every way of closing the screen reports RESULT_OK to the caller.
     */
    override fun finish() { this.setResult(RESULT_OK); super.finish() }
    /**
     * Must run before setupActionBar, initView and the menu, which all read isModifyProfile.
     */
    fun initIntent() { intent?.let { intent -> isModifyProfile = intent.getBooleanExtra(EXTRA_MODIFY_PROFILE, false); allowUse = intent.getBooleanExtra(EXTRA_ALLOW_USE, false); if (!isModifyProfile) { ToastUtil.showShortToast("基础资料不完整，请补充资料") } } }

    @SuppressLint("ClickableViewAccessibility")
    fun initView() {
        binding.avatarTaskHint.setContent(composeHint(12))
        binding.audioTaskHint.setContent(composeHint(15))
        binding.albumTaskHint.setContent(composeHint(3))
        binding.basicInfoTaskHint.setContent(composeHint(1))
        markRequiredFields()
    }

    /**
     * Wraps the type in a composable lambda so it can be passed to setContent.
     */
    private fun composeHint(value: Int): @Composable () -> Unit = { NewPelroTorHintView(value) }

    @Composable
    private fun NewPelroTorHintView(type: Int) {
        // Completing an item in the hint list forwards it to the view model.
        NewPelroTorHintList(viewModel.taskItems, type) { viewModel.completePelroTor(it) }
    }

    /**
     * A cancellable notice with a single close button, shown after a field was accepted for
     * review.
     */
    private fun showSubmitMessage(prefix: String) { CustomAlertDialog.Builder(this).setMessage("$prefix" + "上传成功，将在审核通过后生效").setCancelable(true).setNegativeButton("关闭", null).create().show() }

    /**
     * Two-line centred message: confirming goes on to confirmAvatar, and the negative button only
     * closes the dialog.
     */
    private fun loadAuditingHint(avatar: String) {
        val spanUtils = SpanUtils().append("系统检测该照片非本人").setAlignment(Layout.Alignment.ALIGN_CENTER).setFontSize(17, true).setForegroundColor(Color.BLACK).appendLine()
            .append("继续使用该照片将取消原照片的真人认证，建议改为真人照片，确定使用该照片吗？").setFontSize(14, true).setForegroundColor(Color.parseColor("#6D7278"))
        CustomAlertDialog.Builder(context).setMessageSpan(spanUtils)
            .setPositiveButton("确定保存") { dialog, _ -> confirmAvatar(avatar); dialog.dismiss() }
            .setNegativeButton("修改") { dialog, _ -> dialog.dismiss() }.create().show()
    }

    /**
     * Sends an empty request body. The avatar is applied only in onNext, and setAvatar runs before
     * the status change, so its isCertified check still sees the old status.
     */
    fun confirmAvatar(avatar: String) {
        ApiClient.apiService().cancelRealCert(ApiClient.buildRequestBody(HashMap<String, Any>()))
            .compose(SchedulerTransformer())
            .subscribe(object : ApiSubscriber<Any>() {
                override fun onNext(t: Any) {
                    setAvatar(avatar)
                    realCertStatusManager.updateStatus(2)
                }
            })
    }

    /**
     * Uploads the cropped avatar and branches on the response code. The success code applies the
     * avatar and shows the notice, 100019 asks for confirmation first, 100234 and any other code
     * show a toast.
     */
    fun saveAvatarFile(file: File) {
        showLoading()
        // The subscription is dropped when the activity is destroyed, so no callback touches views
        // after that.
        ApiClient.apiService().uploadImage(2, MultipartUtil.createImagePart(file))
            .compose(bindUntilEvent(com.trello.rxlifecycle3.android.ActivityEvent.DESTROY))
            .subscribe(object : ApiSubscriber<ResponseInfo<AudioUploadImageResponse>>() {
                override fun onNext(response: ResponseInfo<AudioUploadImageResponse>) {
                    hideLoading()
                    when (response.code) {
                        100000 -> {
                            setAvatar(response.data.showUrl)
                            // The status changes only when a certification record already exists.
                            realCertStatusManager.apply { if (hasCertRecord()) updateStatus(1) }
                            showSubmitMessage("头像")
                        }
                        100019 -> loadAuditingHint(response.data.showUrl)
                        100234 -> ToastUtil.showShortToast("头像中存在违规内容，请重新上传头像")
                        else -> ToastUtil.showShortToast(response.message)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    hideLoading()
                }
            })
    }

    /**
     * Only the first sheet entry opens the video picker; any tap closes the sheet.
     */
    fun showTagDialog() {
        BottomListSheet.Builder(context).addItem("选择本地视频").addItem("取消")
            .setOnSheetItemClickListener { dialog, _, position, _ ->
                if (position == 0) {
                    videoPicker.pickVideo(this, REQUEST_PICK_VIDEO)
                }
                dialog.dismiss()
            }.build().show()
    }

    /**
     * The chooser is given the current limit, and its result returns through tagLauncher.
     */
    private fun openTagChooser() { val intent = Intent(context, ChooseTagActivity::class.java).apply { putExtra("max_num", maxSelectedTagNum) }; tagLauncher.launch(intent) }
    /**
     * A null URI is ignored. Otherwise the crop is square, JPEG, at most 1080x1080, written under
     * pngDirectory as crop_ plus tempFileName, and delivered back to onActivityResult.
     */
    fun startCrop(uri: Uri?) { uri ?: return; val destinationUri = Uri.fromFile(File("${StoragePaths.pngDirectory}crop_$tempFileName")); val options = UCrop.Options().apply { setHideBottomControls(true); setCompressionFormat(Bitmap.CompressFormat.JPEG); setStatusBarColor(Color.BLACK); setToolbarColor(Color.BLACK); setToolbarWidgetColor(Color.WHITE) }; UCrop.of(uri, destinationUri).withOptions(options).withAspectRatio(1f, 1f).withMaxResultSize(IMAGE_MAX_WIDTH, IMAGE_MAX_HEIGHT).start(this) }

    /**
     * On success, passes the access URL to the callback. Errors hide the loader and show a toast,
     * and each progress tick shows the loader.
     */
    private fun uploadMedia(path: String, type: WMMediaType = WMMediaType.IMAGE, callback: (String) -> Unit) {
        cosManager.uploadFile(path, null, type, object : CosUploader.UploadCallback {
            override fun onSuccess(accessUrl: String, bucketName: String, cosPath: String) {
                callback(accessUrl)
            }

            override fun onError() {
                runOnUiThread { hideLoading() }
                ToastUtil.showShortToast("上传失败，请重试")
            }

            // Posted through runOnUiThread, as in onError, because the loader touches views.
            override fun onProgress(progress: Int) {
                runOnUiThread { showLoading() }
            }
        })
    }

    /**
     * Extracts a frame from the video; if no frame comes back, nothing is uploaded. The cover is
     * uploaded first, and its URL is handed to the video upload's callback.
     */
    fun loadVideoCover(filePath: String) {
        val coverBitmap = VideoFrameUtils.extractFrame(filePath)
        if (coverBitmap != null) {
            uploadMedia(saveCoverBitmap(context, coverBitmap), WMMediaType.IMAGE) { coverUrl ->
                uploadMedia(filePath, WMMediaType.VIDEO, VideoUrlCallback(this, coverUrl, coverBitmap, filePath))
            }
        }
    }

    /**
     * The returned path is built from externalCacheDir and tempFileName, which is the file the
     * cover upload reads.
     */
    fun saveCoverBitmap(context: Context, coverBitmap: Bitmap): String { ImageLoader.saveBitmap(context, coverBitmap, tempFileName); return "${context.applicationContext.externalCacheDir}${File.separator}$tempFileName" }

    /**
     * Handles results started with startActivityForResult-style request codes, including UCrop's.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger2.i("requestCode: $requestCode, resultCode: $resultCode, data: $data")
        // Every cancelled or failed result is dropped here, before the request code is checked.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            REQUEST_BIND_MOBILE -> { val phone = data?.getStringExtra("mobileNo"); if (phone != null) { setMobile(phone) } }
            REQUEST_EDIT_NICKNAME -> { val name = data?.getStringExtra("nickname"); if (name != null) { setNickname(name); showSubmitMessage("昵称") } }
            // UCrop result
            69 -> {
                // Nothing happens when the crop returns no data or no output URI.
                data ?: run { Logger2.e("picture crop result data is null"); return }
                val output = UCrop.getOutput(data) ?: run { Logger2.e("UCrop output null"); return }
                Logger2.i(output.toString())
                try {
                    val bitmap = BitmapFactory.decodeStream(contentResolver.openInputStream(output))
                    // pickTarget was set when the pick started; it selects the avatar or album
                    // path.
                    when (pickTarget) {
                        ImageTarget.AVATAR -> {
                            val file = FileUtils.saveBitmap(context, "avatar.png", bitmap)
                            saveAvatarFile(file)
                        }
                        ImageTarget.PHOTO -> {
                            // The file name includes photoPosition, so crops for different slots
                            // do not share a file. After the COS upload, the URL is registered as
                            // type 1 and the uploadResponse observer inserts it.
                            val path = FileUtils.saveBitmap(context, "profilePhoto$photoPosition.png", bitmap).path
                            uploadMedia(path, WMMediaType.IMAGE) { accessUrl -> uploadViewModel.uploadMedia(1, accessUrl, "", IMAGE_MAX_WIDTH, IMAGE_MAX_HEIGHT, 0) }
                        }
                    }
                } catch (e: FileNotFoundException) { e.printStackTrace() }
            }
            // Crops the camera file written to pngDirectory under tempFileName, exposed through
            // the app's FileProvider authority.
            REQUEST_TAKE_PHOTO -> { val file = File("${StoragePaths.pngDirectory}$tempFileName"); val uri = FileProvider.getUriForFile(context, "${getPackageName()}.fileProvider", file); startCrop(uri) }
            // audio_time, fast_url and access_url are stored. At submit, access_url is preferred
            // when it is non-empty.
            REQUEST_RECORD_AUDIO -> { data ?: run { Logger2.e("audio record result data is null"); return }; audioTime = data.getIntExtra("audio_time", 0); audioUrl = data.getStringExtra("fast_url") ?: ""; audioAccessUrl = data.getStringExtra("access_url") ?: ""; onAudioSet(audioUrl, audioTime); showSubmitMessage("语音签名") }
            // Only the first selected video is used; its real path starts the cover-then-video
            // upload.
            REQUEST_PICK_VIDEO -> { data ?: run { Logger2.e("video pick result data is null"); return }; val selection = PictureSelector.obtainSelectorList(data) ?: return; val videoPath = selection[0].realPath; loadVideoCover(videoPath) }
            REQUEST_EDIT_SIGNATURE -> { val signature = data?.getStringExtra("signature"); if (signature != null) { setSignature(signature); showSubmitMessage("文字签名") } }
        }
    }

    /**
     * The order matters: jsonHelper is ready before any picker, the mode is read before the UI
     * depends on it, and the uploader exists before its credential is requested.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        jsonHelper = JsonHelper.getInstance().apply { init(context) }
        initIntent()
        setupActionBar()
        initObserver()
        initView()
        initCosManager()
        // The credential observer registered in initObserver then configures cosManager.
        uploadViewModel.loadCredential(null)
        viewModel.loadMyProfile()
    }

    /**
     * The submit action exists only in first-fill mode; edit mode has no submit item here.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (!isModifyProfile) {
            menuInflater.inflate(R.menu.profile_detail_submit, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.submit) {
            // In first-fill mode, fewer than four real photos (placeholders excluded) stops the
            // submit with a toast.
            if (!isModifyProfile && photoAdapter.getMediaList().count { it.type != MediaKind.ADD } < MAX_PHOTO_COUNT) {
                ToastUtil.showShortToast("照片不足4张")
                return true
            }
            // The view model receives every stored field plus the trimmed signature text; its
            // taskEnabled emission then closes the screen.
            viewModel.saveProfile(
                gender,
                avatarUrl,
                mobileNo,
                if (audioAccessUrl.isEmpty()) audioUrl else audioAccessUrl,
                audioTime,
                binding.signatureEditor.text.trim().toString(),
                nickname,
                birthday,
                height,
                profession,
                education,
                house,
                marriage,
                hometown,
                income
            )
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Inflates the layout and stores the binding that all other methods use.
     */
    override fun setContentViewByDataBinding() {
        binding = ProfileDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    fun setupActionBar() {
        // The up arrow is shown only in edit mode, matching the Back block in first-fill mode.
        supportActionBar?.setDisplayHomeAsUpEnabled(isModifyProfile)
    }

    fun initCosManager() {
        // The uploader is tied to the current user id; it gets its credentials later from the
        // credential observer.
        cosManager = CosUploader(this, UserSession.getUserId())
    }

    fun openCameraForPick() {
        // The picked image comes back through takePhotoLauncher to onCropResult.
        PictureSelectorLauncher.launch(this, takePhotoLauncher)
    }
}
