/*
 * Shows a status text while it fetches the user's beauty parameters and applies them. The shared
 * FuRenderer is set up before any parameters arrive. Each value the view model posts to
 * faceUParams is then loaded through FaceUBeauty, and the status text changes. The request is made
 * after the observer is attached, and it runs again on every onCreate.
 */
package com.welvidor.natives.ivp.beauty

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import beauty.FaceUViewModel
import faceu.FaceUBeauty
import renderer.FuRenderer

/**
 * The beauty-filter page: sets up the shared renderer and loads the user's beauty settings
 * (skinCare/get) into it, as the video call then uses them.
 */
class FaceBeautyActivity : AppCompatActivity() {

    private val faceUViewModel: FaceUViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "美颜"
        val status = TextView(this).apply { text = "美颜设置加载中" }
        setContentView(status)
        FuRenderer.getInstance().setup(this)
        faceUViewModel.faceUParams.observe(this) { params ->
            FaceUBeauty(null, params).load()
            status.text = "美颜设置已应用"
        }
        faceUViewModel.requestFaceUParams()
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, FaceBeautyActivity::class.java))
        }
    }
}
