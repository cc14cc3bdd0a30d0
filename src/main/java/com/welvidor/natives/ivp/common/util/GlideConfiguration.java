/*
 * A Glide app module whose applyOptions sets Glide's log level when Glide is built. On systems
 * older than Android O, or with total memory of at most 3 GiB, it also makes RGB_565 the default
 * decode format.
 */
package com.welvidor.natives.ivp.common.util;

import com.bumptech.glide.request.RequestOptions;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;

import app.core.Logger2;

import app.core2.SystemUtils;

import com.bumptech.glide.load.DecodeFormat;

import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class GlideConfiguration extends AppGlideModule {

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        Logger2.i("Glide apply options");
        // 6 equals android.util.Log.ERROR.
        builder.setLogLevel(6);
        // Older systems and devices with at most 3 GB of memory decode bitmaps as RGB_565
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                || SystemUtils.getTotalMemory(context) <= (3L * 1024 * 1024 * 1024)) {
            // RGB_565 stores 2 bytes per pixel instead of ARGB_8888's 4, at the cost of alpha and
            // color depth.
            builder.setDefaultRequestOptions(new RequestOptions()
                    .format(DecodeFormat.PREFER_RGB_565));
        }
    }
}
