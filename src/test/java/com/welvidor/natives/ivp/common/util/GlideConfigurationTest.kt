/*
 * Checks the decode format the app's Glide module chooses. It fakes the device's total memory
 * through Robolectric's ActivityManager shadow, then rebuilds Glide so the module runs again on
 * first use.
 */
package com.welvidor.natives.ivp.common.util

import android.app.ActivityManager
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.resource.bitmap.Downsampler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The app's Glide module, as Glide finds it on its first use: small devices decode images as RGB_565. */
@RunWith(AndroidJUnit4::class)
class GlideConfigurationTest {

    @After fun tearDown() { Glide.tearDown() }

    private fun decodeFormatWith(totalMem: Long): DecodeFormat? {
        val ctx = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(ctx.getSystemService(ActivityManager::class.java))
            .setMemoryInfo(ActivityManager.MemoryInfo().apply { this.totalMem = totalMem })
        // Without this tear-down Glide would keep the instance built for the previous memory size.
        Glide.tearDown()
        return Glide.with(ctx).asBitmap().options.get(Downsampler.DECODE_FORMAT)
    }

    @Test
    fun devicesWithUpToThreeGigabytesDecodeAsRgb565AndLargerOnesKeepTheDefault() {
        // 3L shl 30 is exactly 3 GiB and still gets RGB_565, while 4 GiB gets the default, so the
        // limit lies between them.
        assertEquals(DecodeFormat.PREFER_RGB_565, decodeFormatWith(3L shl 30))
        assertEquals(DecodeFormat.DEFAULT, decodeFormatWith(4L shl 30))
    }
}
