/*
 * Renders the feedback form in Compose and passes every user action to FeedbackViewModel. Chip
 * taps select a type by index, and each keystroke is copied into the view model. A tapped image
 * slot launches the system content picker, and the picked content is copied into the app cache and
 * handed to the view model with the slot index recorded at tap time. The type state, the image
 * list and submission all live in the view model; this page keeps only the text field value and
 * the pending slot index.
 */
package com.welvidor.natives.ivp.setting

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import feedback.FeedbackViewModel
import java.io.File

/**
 * The feedback form: a type, a description and up to three pictures, then submit. The user's id
 * and the service QQ (copied with onCopyQq) are shown for contact.
 */
@Composable
fun FeedbackPage(
    uid: Int,
    viewModel: FeedbackViewModel,
    onCopyQq: () -> Unit,
    onBack: () -> Unit,
) {
    val context = LocalContext.current
    // Local copy of the text so the field redraws at once; it starts empty and is never read back
    // from the view model.
    var content by remember { mutableStateOf("") }
    // Slot that the next picker result goes to; being remembered state, it keeps its value while
    // the picker is open, and it defaults to the first slot.
    var pickingIndex by remember { mutableIntStateOf(0) }
    // A picked picture is copied to the cache and uploaded into the slot that was tapped.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null) {
            // A timestamped name gives each pick its own cache file, so a later pick does not
            // overwrite the file of an earlier upload.
            val file = File(context.cacheDir, "feedback_${System.currentTimeMillis()}.jpg")
            context.contentResolver.openInputStream(uri)?.use { input ->
                file.outputStream().use { input.copyTo(it) }
            }
            // The index is read when the result arrives, so it is whatever the last tap in the
            // image row stored.
            viewModel.uploadImage(pickingIndex, file)
        }
    }
    Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
        TextButton(onClick = onBack) { Text("返回") }
        Text("意见反馈")
        Spacer(Modifier.height(8.dp))
        Text("反馈类型")
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            viewModel.feedbackTypes.forEachIndexed { index, type ->
                FilterChip(
                    selected = type.selected,
                    onClick = { viewModel.selectType(index) },
                    label = { Text(type.label) },
                )
            }
        }
        OutlinedTextField(
            value = content,
            onValueChange = {
                content = it
                viewModel.setContent(it)
            },
            label = { Text("内容描述") },
            modifier = Modifier.fillMaxWidth().height(160.dp),
        )
        Spacer(Modifier.height(8.dp))
        Text("上传图片")
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // One box per entry in imageList. A box with an empty url shows the add mark and any
            // other shows the uploaded label; tapping either one picks a new picture for that
            // slot.
            viewModel.imageList.forEachIndexed { index, image ->
                Box(
                    modifier = Modifier
                        .size(72.dp)
                        .background(Color(0xFFF2F2F2))
                        .border(1.dp, Color(0xFFDDDDDD))
                        .clickable {
                            // The index has to be stored before launch, because the result
                            // callback reads it later.
                            pickingIndex = index
                            picker.launch("image/*")
                        },
                    contentAlignment = Alignment.Center,
                ) {
                    Text(if (image.url.isEmpty()) "+" else "已上传")
                }
            }
        }
        Spacer(Modifier.height(16.dp))
        Button(onClick = { viewModel.submit() }, modifier = Modifier.fillMaxWidth()) {
            Text("提交")
        }
        Spacer(Modifier.height(16.dp))
        Text("我的ID：$uid")
        TextButton(onClick = onCopyQq) { Text("复制客服QQ") }
    }
}
