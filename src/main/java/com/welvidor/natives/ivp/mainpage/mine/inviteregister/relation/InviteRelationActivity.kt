/*
 * Lets the user prove an invite relation on a Compose screen with picture slots and a description
 * field. A picked picture is copied to the cache, uploaded, and its address put into its slot
 * through InviteRelationViewModel. Submit hands the trimmed description to the view model, and the
 * activity closes when the view model reports success. Hilt's component manager is wired in by
 * hand so that viewModels() gets the Hilt factory.
 */
package com.welvidor.natives.ivp.mainpage.mine.inviteregister.relation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.ViewModelProvider
import app.base.BaseRechargeActivity
import app.core.toFormPart
import app.error.BaseErrorObserver
import app.http.ServiceHub
import app.image.ImageLoader
import com.welvidor.ivp.core.api.model.AudioUploadImageResponse
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import image.ImageState
import mapper.ApiResultMapper
import java.io.File

/**
 * The invite relation proof for one invited user: up to three pictures and a description, sent
 * for review. The screen closes once the server took the proof.
 */
@AndroidEntryPoint
class InviteRelationActivity : BaseRechargeActivity(), GeneratedComponentManagerHolder {

    private var componentManager: ActivityComponentManager? = null

    /**
     * Resolved through defaultViewModelProviderFactory below, so the view model is built with its
     * injected dependencies.
     */
    private val viewModel: InviteRelationViewModel by viewModels()

    /** The slot the picked picture goes to. */
    private var pickingIndex = 0

    /**
     * Registered as a field because launchers must exist before the activity starts. A cancelled
     * pick yields null, and nothing happens.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { upload(pickingIndex, it) }
    }

    /**
     * Creates the manager on the first call and returns the same one after that, so the component
     * is made only once.
     */
    override fun componentManager(): ActivityComponentManager =
        componentManager ?: ActivityComponentManager(this).also { componentManager = it }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    /**
     * Wraps the default factory so that view models marked for Hilt are built with their
     * dependencies.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a true result closes the screen; false keeps it open for another try.
        viewModel.submitSuccess.observe(this) { if (it) finish() }
        setContent {
            // A slot tap records its index before the picker opens, because the result callback
            // receives only the Uri.
            InviteRelationScreen(
                images = viewModel.images,
                loading = viewModel.loading.value,
                onBack = { finish() },
                onPick = { index ->
                    pickingIndex = index
                    pickImage.launch("image/*")
                },
                onSubmit = { viewModel.submitInvite(it) },
            )
        }
    }

    /** Copies the picked picture to a file, uploads it and puts its address into the slot. */
    private fun upload(index: Int, uri: Uri) {
        // There is one cache file per slot, so picking again for slot 1 overwrites
        // invite_relation_1.jpg.
        val file = File(cacheDir, "invite_relation_$index.jpg")
        // use closes both streams even if the copy fails. copied is null only when the resolver
        // gives no stream.
        val copied = contentResolver.openInputStream(uri)?.use { input ->
            file.outputStream().use { input.copyTo(it) }
        }
        // When the picture cannot be read, nothing is uploaded and no loading shows.
        if (copied == null) return
        viewModel.showLoading()
        // The form part is sent with type 4, and the answer's showUrl becomes the slot's picture.
        ServiceHub.getAudioService().uploadImageCall(type = 4, body = file.toFormPart())
            .compose(ApiResultMapper())
            .subscribe(object : BaseErrorObserver<AudioUploadImageResponse>() {
                override fun onNext(response: AudioUploadImageResponse) {
                    viewModel.hideLoading()
                    viewModel.updateImage(index, response.showUrl)
                }

                // The loading indicator is hidden before the base observer handles the error, so
                // it does not keep spinning after a failed upload.
                override fun onError(e: Throwable) {
                    viewModel.hideLoading()
                    super.onError(e)
                }
            })
    }

    companion object {
        /**
         * The invited user's id travels as the "userId" extra.
         */
        fun start(context: Context, userId: String) {
            context.startActivity(
                Intent(context, InviteRelationActivity::class.java).putExtra("userId", userId)
            )
        }
    }
}

/**
 * The screen holds no state apart from the description text; slots, loading and every action come
 * from the caller.
 */
@Composable
private fun InviteRelationScreen(
    images: List<ImageState>,
    loading: Boolean,
    onBack: () -> Unit,
    onPick: (Int) -> Unit,
    onSubmit: (String) -> Unit,
) {
    // remember keeps the typed text across recompositions, but not across a configuration change.
    var content by remember { mutableStateOf("") }
    Box(modifier = Modifier.fillMaxSize().background(Color.White)) {
        Column(modifier = Modifier.fillMaxSize()) {
            Box(modifier = Modifier.fillMaxWidth().height(48.dp)) {
                // A text "back" link in the top bar calls onBack.
                Text(
                    text = "返回",
                    color = Color(0xFF333333),
                    fontSize = 14.sp,
                    modifier = Modifier.align(Alignment.CenterStart).clickable(onClick = onBack)
                        .padding(horizontal = 16.dp),
                )
                Text(
                    text = "邀请关系证明",
                    color = Color(0xFF333333),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.align(Alignment.Center),
                )
            }
            // The label reads MAX_IMAGE_COUNT from the view model, so the count shown follows that
            // constant.
            Text(
                text = "上传图片（最多${InviteRelationViewModel.MAX_IMAGE_COUNT}张）",
                color = Color(0xFF333333),
                fontSize = 14.sp,
                modifier = Modifier.padding(16.dp),
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                modifier = Modifier.padding(horizontal = 16.dp),
            ) {
                // There is one slot per entry in images, so the view model decides how many slots
                // there are.
                images.forEachIndexed { index, image ->
                    ImageSlot(image, onClick = { onPick(index) })
                }
            }
            OutlinedTextField(
                value = content,
                onValueChange = { content = it },
                placeholder = { Text(text = "请输入关系描述", color = Color(0xFF999999)) },
                modifier = Modifier.fillMaxWidth().height(140.dp).padding(16.dp),
            )
            // Submit sends the description with surrounding spaces trimmed; an empty description
            // is sent as it is.
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .height(44.dp)
                    .background(Color(0xFFFF5476))
                    .clickable { onSubmit(content.trim()) },
            ) {
                Text(text = "提交", color = Color.White, fontSize = 16.sp)
            }
        }
        // Drawn after the column in the same Box, so the spinner sits on top of the form while
        // loading is true.
        if (loading) {
            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
        }
    }
}

/** A picture slot: the uploaded picture, or a "+" to pick one. */
@Composable
private fun ImageSlot(image: ImageState, onClick: () -> Unit) {
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier
            .size(96.dp)
            .border(1.dp, Color(0xFFDDDDDD))
            .background(Color(0xFFF5F5F5))
            .clickable(onClick = onClick),
    ) {
        // An empty url means the slot has no picture yet.
        if (image.url.isEmpty()) {
            Text(text = "+", color = Color(0xFF999999), fontSize = 32.sp)
        } else {
            // The ImageView is made once, and update loads the url again each time the slot
            // recomposes.
            AndroidView(
                factory = { ImageView(it).apply { scaleType = ImageView.ScaleType.CENTER_CROP } },
                update = { ImageLoader.load(it.context, it, image.url) },
                modifier = Modifier.fillMaxSize(),
            )
        }
    }
}
