/*
 * Collects a real name, an ID card number and front and back ID card photos, and hands them to
 * RealNameViewModel for submission. A photo comes from the camera or the gallery, passes through a
 * crop step, is saved under UserSession.zoneDirectory and is uploaded by the view model. The
 * returned URL comes back through the message LiveData and is loaded into its slot with Glide. The
 * launcher callbacks share imagePath, frontSide and uploadFront, and these three are kept in
 * instance state. The submit button turns on only when all four inputs are present and differ from
 * the saved RealNameInfo. Saved info from the view model prefills the form and resets the button
 * by audit status.
 */
package com.welvidor.natives.ivp.mainpage.realname

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import realname.RealNameActivityBase as ActivityStack
import base.CropImageContract
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.welvidor.ivp.core.api.model.RealNameInfo
import app.core.FileUtils
import core.IdCardUtils
import app.core.Logger2
import core.ProgressUtils
import app.core.ToastUtil
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityRealNameBinding
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import cn.dreamtobe.kpswitch.util.KeyboardUtil
import app.core2.PhotoPickerUtils
import app.ivp.UserSession
import java.io.File
import java.util.Calendar

/**
 * Apart from imagePath, frontSide and uploadFront, screen state lives in plain fields, so
 * frontUrl, backUrl and uploaded start empty or false after recreation.
 */
@AndroidEntryPoint
class RealNameActivity : ActivityStack() {

    companion object {
        /**
         * The intent carries no extras, because all form data comes from the view model.
         */
        fun start(context: Context) {
            val intent = Intent(context, RealNameActivity::class.java)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityRealNameBinding
    private val viewModel by viewModels<RealNameViewModel>()
    private var realNameInfo: RealNameInfo? = null
    /**
     * This is the slot being picked right now. The slot click handlers set it, and it decides the
     * file name.
     */
    private var frontSide = true
    /**
     * Copied from frontSide when the crop result arrives, so picking the other slot during an
     * upload does not send the returned URL to the wrong side.
     */
    private var uploadFront = true
    /**
     * Holds a bare file name, not a full path. getCameraImageUri and startCrop put
     * UserSession.zoneDirectory in front of it.
     */
    private var imagePath = ""
    /**
     * Set only once an image has loaded and is shown, so an empty value means the slot has no
     * usable picture.
     */
    private var frontUrl = ""
    private var backUrl = ""
    private var progressDrawable: CircularProgressDrawable? = null
    /**
     * Once any upload has loaded, this stays true and makes isInfoChanged report a change even
     * when the URLs match the saved info.
     */
    private var uploaded = false
    /**
     * The launchers are registered as field initializers because registration has to happen before
     * the activity is started.
     */
    private val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // The camera wrote to the URI built from imagePath, so the same URI is rebuilt
                // here. That is why imagePath is saved in onSaveInstanceState.
                startCrop(getCameraImageUri())
            }
        }

    private val galleryLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // A gallery pick also needs a fresh name, which is used for the crop output and
                // for the saved upload file.
                imagePath = createImageFileName()
                startCrop(result.data?.data)
            }
        }

    /**
     * A null crop result skips the upload entirely.
     */
    private val cropLauncher = registerForActivityResult(CropImageContract()) { uri ->
        uri?.let {
            val bitmap = BitmapFactory.decodeStream(
                contentResolver.openInputStream(it)
            )
            // The block runs only when saveBitmap returns a non-null value, and that value is what
            // uploadImage receives.
            FileUtils.saveBitmap(context, imagePath, bitmap)?.apply {
                uploadFront = frontSide
                // ImageLoadTarget stops this progress when the uploaded URL loads or fails.
                showUploadProgress()
                viewModel.uploadImage(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            imagePath = it.getString("imagePath") ?: ""
            frontSide = it.getBoolean("frontSide", true)
            uploadFront = it.getBoolean("uploadFront", true)
        }
        observeViewModel()
        initView()
        initEvent()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("imagePath", imagePath)
        outState.putBoolean("frontSide", frontSide)
        outState.putBoolean("uploadFront", uploadFront)
    }

    private fun initView() {
        binding.toolbar.setNavigationOnClickListener {
            hideKeyboard()
            finish()
        }
        binding.etName.requestFocus()
    }

    private fun initEvent() {
        binding.flFrontImage.setOnClickListener {
            // A filled slot ignores taps, so the user has to clear it with its close button before
            // picking again.
            if (frontUrl.isNotEmpty()) {
                return@setOnClickListener
            }
            frontSide = true
            showImagePicker()
        }

        binding.flBackImage.setOnClickListener {
            if (backUrl.isNotEmpty()) {
                return@setOnClickListener
            }
            frontSide = false
            showImagePicker()
        }

        binding.closeFront.setOnClickListener {
            // Clearing empties the URL, so hasAllInputs now fails, and the button is disabled
            // directly.
            clearFrontImage()
            disableSubmitButton()
        }

        binding.closeBack.setOnClickListener {
            clearBackImage()
            disableSubmitButton()
        }

        binding.submit.setOnClickListener {
            submit()
        }
        // Both text fields re-evaluate the submit button on every edit.
        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                onInputChanged()
            }
        })
        binding.etCardId.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(p0: Editable?) {
                onInputChanged()
            }
        })
    }

    /**
     * The enabled and disabled states differ only in the enabled flag and the tint. The label and
     * text colour are the same in both.
     */
    private fun enableSubmitButton() {
        binding.submit.isEnabled = true
        binding.submit.backgroundTintList =
            ColorStateList.valueOf(Color.parseColor("#FC5471"))
        binding.submit.setTextColor(Color.WHITE)
        binding.submit.text = "提交"
    }

    private fun disableSubmitButton() {
        binding.submit.isEnabled = false
        binding.submit.backgroundTintList =
            ColorStateList.valueOf(Color.parseColor("#D4D4D4"))
        binding.submit.setTextColor(Color.WHITE)
        binding.submit.text = "提交"
    }

    /**
     * For example, with frontSide false this gives id_card_back_<millis>.jpg. The millisecond
     * stamp keeps successive picks from reusing one file.
     */
    private fun createImageFileName(): String {
        return if (frontSide) {
            "id_card_front_${Calendar.getInstance().timeInMillis}.jpg"
        } else {
            "id_card_back_${Calendar.getInstance().timeInMillis}.jpg"
        }
    }

    private fun getCameraImageUri(): Uri {
        // The authority has to match a FileProvider declared for the app, or getUriForFile throws.
        return FileProvider.getUriForFile(
            context,
            this.packageName + ".fileProvider",
            File(UserSession.zoneDirectory + imagePath)
        )
    }

    private fun showImagePicker() {
        QMUIBottomSheet.BottomListSheetBuilder(context)
            .addItem("拍照")
            .addItem("相册")
            .addItem("取消")
            .setOnSheetItemClickListener { dialog, view, i, s ->
                when (i) {
                    // Index 2, the last item, matches no branch, so it only dismisses the sheet.
                    0 -> openCamera()
                    1 -> checkStoragePermission {
                        PhotoPickerUtils.launchPickPhoto(galleryLauncher)
                    }
                }
                dialog.dismiss()
            }
            .build()
            .show()
    }

    private fun openCamera() {
        checkCameraPermission {
            // The name is made right before launch, so the EXTRA_OUTPUT URI and the one
            // cameraLauncher rebuilds refer to the same file.
            imagePath = createImageFileName()
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, getCameraImageUri())
            cameraLauncher.launch(intent)
        }
    }

    private fun startCrop(uri: Uri?) {
        if (uri == null) {
            Logger2.e("uri null")
            return
        }
        // The crop output goes to a separate crop_ file beside the source, for example
        // crop_id_card_front_<millis>.jpg.
        val out = Uri.fromFile(File(UserSession.zoneDirectory + "crop_" + imagePath))
        cropLauncher.launch(uri to out)
    }

    private fun submit() {
        val name = binding.etName.text.toString().trim()
        val cardId = binding.etCardId.text.toString().trim()
        // Only the card number is checked here. An empty name cannot get this far, because the
        // button stays disabled until hasAllInputs passes.
        if (!IdCardUtils.isValid(cardId)) {
            ToastUtil.showShortToast("请输入正确的身份证号")
            return
        }
        viewModel.submit(name, cardId, frontUrl, backUrl)
    }

    private fun observeViewModel() {
        viewModel.realNameInfo.observe(this) {
            realNameInfo = it
            bindRealNameInfo(it)
        }
        viewModel.message.observe(this) {
            // The uploaded URL goes to the side that was picked when its upload started,
            // with upload set so success marks the form changed and failure shows a toast.
            loadImage(it, uploadFront, true)
        }
        viewModel.submitSuccessEvent.observe(this) { event ->
            if (event.getContentIfNotHandled() == true) {
                finish()
            }
        }
    }

    private fun onInputChanged() {
        // Example: all four inputs are filled and equal to the saved info, and uploaded is false.
        // isInfoChanged is then false, so the button is disabled.
        if (hasAllInputs() && isInfoChanged()) {
            enableSubmitButton()
        } else {
            disableSubmitButton()
        }
    }

    private fun hasAllInputs(): Boolean {
        // The URLs count only after their image has loaded, so a slot that is still loading or has
        // failed keeps the button off.
        return binding.etName.text.toString().trim().isNotEmpty() &&
                binding.etCardId.text.toString().trim().isNotEmpty() &&
                frontUrl.isNotEmpty() &&
                backUrl.isNotEmpty()
    }

    // True when nothing was saved before or the form differs from the saved info
    private fun isInfoChanged(): Boolean {
        // With no saved info, any complete form counts as changed.
        val info = realNameInfo ?: return true
        // Example: the name, card and URLs are all the same, but a new upload has loaded. The
        // inner conjunction fails because uploaded is true, so the result is true.
        return !(binding.etName.text.toString().trim() == info.realName &&
                binding.etCardId.text.toString().trim() == info.cardId &&
                frontUrl == info.frontUrl &&
                backUrl == info.backUrl &&
                !uploaded)
    }

    /**
     * As an inner class it writes the outer frontUrl, backUrl and uploaded fields directly. The
     * upload flag tells a fresh upload apart from a prefilled image.
     */
    private inner class ImageLoadTarget(
        private val upload: Boolean,
        private val activity: RealNameActivity,
        private val imageView: ImageView,
        private val closeView: ImageView,
        private val front: Boolean,
        private val url: String
    ) : CustomTarget<Drawable>() {
        override fun onResourceReady(
            resource: Drawable,
            transition: Transition<in Drawable>?,
        ) {
            if (upload) {
                activity.stopProgress()
            }
            imageView.setImageDrawable(resource)
            closeView.visibility = View.VISIBLE
            if (front) {
                // A URL is recorded only on success, so a failed load leaves the slot empty.
                frontUrl = url
            } else {
                backUrl = url
            }
            if (upload) {
                uploaded = true
                onInputChanged()
            }
        }

        override fun onLoadCleared(placeholder: Drawable?) {
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            // No toast is shown while the screen is closing.
            if (activity.isFinishing) {
                return
            }
            // Prefill failures are silent and leave the slot empty.
            if (upload) {
                ToastUtil.showShortToast("图片上传失败，请重试")
                activity.stopProgress()
            }
        }
    }

    private fun loadImage(url: String, front: Boolean, upload: Boolean = false) {
        // The front flag selects the image view and close button of one slot.
        val imageView = if (front) binding.ivFront else binding.ivBack
        val closeView = if (front) binding.closeFront else binding.closeBack
        Glide.with(imageView)
            .load(url)
            .into(
                ImageLoadTarget(
                    activity = this@RealNameActivity,
                    upload = upload,
                    imageView = imageView,
                    closeView = closeView,
                    front = front,
                    url = url
                )
            )
    }

    private fun bindRealNameInfo(info: RealNameInfo?) {
        // Info with an empty realName leaves the fields untouched, but the button is still reset
        // below.
        if (info != null && info.realName.isNotEmpty()) {
            // setText fires the TextWatchers, but updateSubmitButton then disables the button
            // again.
            binding.etName.setText(info.realName)
            binding.etCardId.setText(info.cardId)
            // These loads run without the upload flag, so uploaded stays false and the URLs end up
            // equal to the saved ones.
            loadImage(info.frontUrl, true)
            loadImage(info.backUrl, false)
            // Only status 3 writes auditRemark into the tip. Other statuses leave the tip as it
            // is.
            if (info.auditStatus == 3) {
                binding.tip.text = info.auditRemark
            }
        }
        // Null info maps to status 0, which gives the plain disabled look.
        updateSubmitButton(info?.auditStatus ?: 0)
    }

    private fun updateSubmitButton(auditStatus: Int) {
        // The button is disabled for every status. Only a later edit, through onInputChanged, can
        // enable it.
        binding.submit.isEnabled = false
        // Status 1 gets its own tint, text colour and label in place of the submit label.
        if (auditStatus == 1) {
            binding.submit.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor("#FFEAEF"))
            binding.submit.setTextColor(Color.parseColor("#FA5770"))
            binding.submit.text = "审核中"
        } else {
            binding.submit.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor("#D4D4D4"))
            binding.submit.setTextColor(Color.WHITE)
            binding.submit.text = "提交"
        }
    }

    private fun stopProgress() {
        // Only the latest drawable is tracked. Stopping it leaves it shown in ivUpload.
        progressDrawable?.stop()
    }

    private fun clearFrontImage() {
        frontUrl = ""
        binding.ivFront.setImageDrawable(null)
        binding.closeFront.visibility = View.GONE
    }

    private fun clearBackImage() {
        backUrl = ""
        binding.ivBack.setImageDrawable(null)
        binding.closeBack.visibility = View.GONE
    }

    private fun showUploadProgress() {
        // Each upload gets a new drawable, which replaces the previous reference.
        val drawable = ProgressUtils.createProgressDrawable(context, -0x10000)
        binding.ivUpload.setImageDrawable(drawable)
        drawable.start()
        progressDrawable = drawable
    }

    /**
     * binding is lateinit, so this must run before anything else in the activity reads binding.
     */
    override fun setContentViewByDataBinding() {
        binding = ActivityRealNameBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun hideKeyboard() {
        KeyboardUtil.hideKeyboard(binding.etName)
    }
}
