/*
 * A static-only, non-instantiable wrapper that forwards the given context to MultiDex.install.
 */
package app.multidex;

import android.content.Context;

import androidx.multidex.MultiDex;

/**
 * Installs the app's secondary dex files (AndroidX MultiDex); called from attachBaseContext.
 */
public final class MultiDexInstaller {
    private MultiDexInstaller() {
    }

    public static void install(Context context) {
        MultiDex.install(context);
    }
}
