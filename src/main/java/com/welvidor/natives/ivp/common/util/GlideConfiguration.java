package com.welvidor.natives.ivp.common.util;

import app.imagerequest.GlideRequestOptions;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;

import app.core.Logger2;

import app.core2.SystemUtils;

import app.imagedecode.BitmapFormat;

import app.imagemodule.ImageModule;

@GlideModule
public class GlideConfiguration extends ImageModule {

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        Logger2.i("Glide apply options");
        // 6 matches android.util.Log.ERROR.
        builder.setLogLevel(6);
        // Older systems and devices with at most 3 GB of memory decode bitmaps as RGB_565
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                || SystemUtils.getTotalMemory(context) <= (3L * 1024 * 1024 * 1024)) {
            builder.setDefaultRequestOptions(new GlideRequestOptions()
                    .format(BitmapFormat.PREFER_RGB_565));
        }
    }
}
