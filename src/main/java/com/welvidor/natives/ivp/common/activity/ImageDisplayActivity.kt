/*
 * Full-screen viewer: onCreate inflates the layout, loads the URL string from the "photo" extra
 * into its one ImageView, and makes that same view the control that closes the screen.
 */
package com.welvidor.natives.ivp.common.activity

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import app.image.ImageLoader
import com.welvidor.natives.ivp.R

/**
 * Shows one picture (the "photo" extra) over the whole screen; it comes in through the shared
 * element "transition_name" and closes on a tap.
 */
class ImageDisplayActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_display)
        val image = findViewById<ImageView>(R.id.display_image)
        ImageLoader.loadImage(this, image, intent.getStringExtra("photo"))
        // supportFinishAfterTransition plays the shared element's return transition before
        // finishing, so the picture animates back instead of cutting away as a plain finish would.
        image.setOnClickListener { supportFinishAfterTransition() }
    }
}
