/*
 * Collects app and device identifiers for Hilt injection: channel, source type, IMEI, device
 * model, OS version and app version. Most values are read lazily on the first getter call and
 * cached in mutable fields, where an empty string or zero means not loaded yet. A lookup that
 * yields empty or zero is therefore retried on the next call. Channel and source type come from
 * the manifest meta-data bundle, and the IMEI comes from shared preferences.
 */
package app.network.interceptor;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.compose.runtime.internal.StabilityInferred;

import dagger.hilt.android.qualifiers.ApplicationContext;

import javax.inject.Inject;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class AppInfo {
    @NotNull
    public static final String CHANNEL_KEY = "UMENG_CHANNEL";
    @NotNull
    public static final String FROM_TYPE_KEY = "IVP_FROM_TYPE";
    public static final int DEFAULT_FROM_TYPE = 1181;
    @NotNull
    public static final Companion Companion = new Companion(null);
    @NotNull
    public final Context context;
    @NotNull
    public final SharedPreferences sharedPrefs;
    @NotNull
    public final String osVersion = Build.VERSION.RELEASE;
    @NotNull
    public final String version = "9.7.1";
    public int fromType;
    @NotNull
    public String channel = "";
    @NotNull
    public String imei = "";
    @NotNull
    public String deviceModel = "";

    @Inject
    public AppInfo(@ApplicationContext @NotNull Context context, @NotNull SharedPreferences sp) {
        this.context = context;
        this.sharedPrefs = sp;
    }

    /**
     * Returns the application's manifest meta-data. It returns null if the package lookup fails or
     * if the app declares no meta-data.
     */
    public final Bundle getMetaData() {
        try {
            ApplicationInfo applicationInfo = this.context
                    .getPackageManager()
                    .getApplicationInfo(
                            this.context.getPackageName(),
                            PackageManager.GET_META_DATA
                    );
            return applicationInfo.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    @NotNull
    public final String getChannel() {
        if (channel.length() == 0) {
            Bundle bundle = getMetaData();
            // Reads the channel as an int and turns it into text. A missing key makes
            // Bundle.getInt return 0, so the channel becomes "0" and stays cached.
            String value = bundle == null ? null : Integer.valueOf(bundle.getInt(CHANNEL_KEY)).toString();
            if (value == null) {
                value = "";
            }
            channel = value;
        }
        return channel;
    }

    @NotNull
    public final String getDeviceModel() {
        // Joins manufacturer, brand and model with hyphens, giving "A-B-C" for build values A, B
        // and C, and computes this only once.
        if (deviceModel.length() == 0) deviceModel = Build.MANUFACTURER + "-" + Build.BRAND + "-" + Build.MODEL;
        return deviceModel;
    }

    @NotNull
    public final String getOsVersion() {
        return osVersion;
    }

    @NotNull
    public final String getVersion() {
        return version;
    }

    @NotNull
    public final String getImei() {
        if (imei.length() == 0) {
            String cached = sharedPrefs.getString("imei", "");
            imei = cached == null ? "" : cached;
        }
        return imei;
    }

    public final int getFromType() {
        if (fromType == 0) {
            Bundle bundle = getMetaData();
            // Without meta-data the default 1181 is used. If the bundle lacks the key, getInt
            // returns 0, which leaves fromType unset, so the next call reads the bundle again.
            fromType = bundle == null ? 1181 : bundle.getInt(FROM_TYPE_KEY);
        }
        return fromType;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}
