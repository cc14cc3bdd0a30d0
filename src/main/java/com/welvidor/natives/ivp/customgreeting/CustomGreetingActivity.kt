/*
 * Edits the greeting through CustomGreetingViewModel, which a hand-written saved-state factory
 * builds. On first creation, onCreate pushes the greeting from the extras into greetingSource.
 * pageInfo then fills the text, picture and voice, while imageUrl, audioUrl and audioSeconds hold
 * what submit sends. sendCosInfo swaps in an uploaded voice, and submitSuccessEvent closes the
 * page after a successful save.
 */
package com.welvidor.natives.ivp.customgreeting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.core.ToastUtil
import app.greeting.CosInfo
import app.greeting.CustomGreetingViewModel
import app.greeting.CustomGreetingViewModel_Factory
import app.greeting.GreetingBaseActivity
import app.image.ImageLoader
import com.alibaba.android.arouter.facade.annotation.Route
import com.welvidor.natives.ivp.R
import com.welvidor.natives.ivp.common.bean.response.CustomGreetingInfoResponse
import dagger.hilt.android.AndroidEntryPoint

/**
 * The user's own greeting, sent to the users they greet: its text, picture and voice as the
 * server keeps them. The text can be edited; a voice recorded in [AudioRecordDialog] replaces the
 * voice. Submit saves all three (a saved greeting goes to review).
 */
@Route(path = "/app/activity/custom_greeting")
@AndroidEntryPoint
class CustomGreetingActivity : GreetingBaseActivity() {

    companion object {
        private const val EXTRA_TEXT = "greeting_text"
        private const val EXTRA_IMAGE = "greeting_image"
        private const val EXTRA_AUDIO = "greeting_audio"
        private const val EXTRA_TIME = "greeting_time"
        private const val EXTRA_EDIT = "greeting_edit"

        /** Opens the page on the user's current greeting. */
        @JvmStatic
        fun start(context: Context, info: CustomGreetingInfoResponse) {
            // Copies each response field into an extra under the keys above; onCreate rebuilds the
            // same response from them.
            context.startActivity(
                Intent(context, CustomGreetingActivity::class.java)
                    .putExtra(EXTRA_TEXT, info.text)
                    .putExtra(EXTRA_IMAGE, info.imgUrl)
                    .putExtra(EXTRA_AUDIO, info.audioUrl)
                    .putExtra(EXTRA_TIME, info.time)
                    .putExtra(EXTRA_EDIT, info.isEdit),
            )
        }
    }

    /**
     * The factory passes the SavedStateHandle straight to
     * CustomGreetingViewModel_Factory.newInstance. viewModels creates the model once per
     * ViewModelStore, so rotation reuses it.
     */
    private val viewModel: CustomGreetingViewModel by viewModels {
        object : AbstractSavedStateViewModelFactory(this, null) {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
                CustomGreetingViewModel_Factory.newInstance(handle) as T
        }
    }

    private lateinit var textInput: EditText
    private lateinit var audioText: TextView

    /** The voice to save: the current one until a new recording is uploaded. */
    private var audioUrl = ""
    /**
     * Paired with audioUrl; both change together in pageInfo and sendCosInfo.
     */
    private var audioSeconds = 0
    /**
     * Set only from pageInfo, so submit sends back the picture the page showed.
     */
    private var imageUrl = ""

    override fun getLayoutId(): Int = R.layout.activity_custom_greeting

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        textInput = findViewById(R.id.custom_greeting_text)
        audioText = findViewById(R.id.custom_greeting_audio)
        val image = findViewById<ImageView>(R.id.custom_greeting_image)
        findViewById<View>(R.id.custom_greeting_back).setOnClickListener { finish() }
        audioText.setOnClickListener { AudioRecordDialog.newInstance().show(supportFragmentManager, null) }
        findViewById<View>(R.id.custom_greeting_submit).setOnClickListener {
            // The text is trimmed before sending; the picture and voice are whatever pageInfo or
            // sendCosInfo set last.
            viewModel.submitGreeting(textInput.text.toString().trim(), imageUrl, audioUrl, audioSeconds)
        }

        viewModel.pageInfo.observe(this) { page ->
            if (page == null) return@observe
            textInput.setText(page.text)
            // A null picture becomes empty and skips loading, so the view keeps its layout image.
            imageUrl = page.imageUrl.orEmpty()
            if (imageUrl.isNotEmpty()) ImageLoader.load(this, image, imageUrl)
            audioUrl = page.audio?.url.orEmpty()
            // With no audio the URL is empty and the length 0, which showAudio shows as unset.
            audioSeconds = page.audio?.duration ?: 0
            showAudio()
        }
        viewModel.submitSuccessEvent.observe(this) { event ->
            if (event.getContentIfNotHandled() == true) {
                ToastUtil.showShortToast("已提交审核")
                finish()
            }
        }
        // Runs only on first creation; after recreation the view model already holds the greeting,
        // and setting it again would push the original one back.
        if (savedInstanceState == null) {
            // The greeting handed over by the opener is what the page shows first.
            viewModel.greetingSource.value = CustomGreetingInfoResponse(
                text = intent.getStringExtra(EXTRA_TEXT).orEmpty(),
                imgUrl = intent.getStringExtra(EXTRA_IMAGE),
                audioUrl = intent.getStringExtra(EXTRA_AUDIO).orEmpty(),
                time = intent.getIntExtra(EXTRA_TIME, 0),
                isEdit = intent.getIntExtra(EXTRA_EDIT, 0),
            )
        }
    }

    /** A voice recording was uploaded: it becomes the greeting's voice. */
    fun sendCosInfo(info: CosInfo) {
        audioUrl = info.accessUrl
        // Replaces the URL and the length together, so the label and the player describe the
        // uploaded file.
        audioSeconds = info.duration
        showAudio()
    }

    private fun showAudio() {
        // For example, 12 seconds reads 语音 12".
        audioText.text = if (audioUrl.isEmpty()) "未设置语音" else "语音 ${audioSeconds}\""
        // The voice plays from its own view.
        findViewById<CustomGreetingAudioPlayView>(R.id.custom_greeting_audio_play).apply {
            visibility = if (audioUrl.isEmpty()) View.GONE else View.VISIBLE
            if (audioUrl.isNotEmpty()) setAudio(audioUrl, audioSeconds)
        }
    }
}
