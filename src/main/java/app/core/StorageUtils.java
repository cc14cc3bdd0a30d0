/*
 * Reports whether external storage is mounted and whether the app's files folder has at least
 * MIN_FREE_BYTES free; the alias methods all forward to hasEnoughSpace.
 */
package app.core;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * External storage state and free space checks.
 */
public final class StorageUtils {
    /** Free bytes a recording or upload needs before it starts: 10 MB. */
    public static final long MIN_FREE_BYTES = 10L * 1024 * 1024;

    private StorageUtils() {
    }

    public static boolean isSdCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isExternalStorageAvailable() {
        return isSdCardMounted();
    }

    /** Free bytes in the app's files folder, external where mounted. */
    public static long getFreeBytes(Context context) {
        // getExternalFilesDir can return null even when storage is mounted, and in that case the
        // internal files folder is used as well.
        File dir = isSdCardMounted() ? context.getExternalFilesDir(null) : null;
        if (dir == null) {
            dir = context.getFilesDir();
        }
        StatFs stat = new StatFs(dir.getPath());
        // getAvailableBytes counts only the space apps can use, not blocks reserved for the
        // system.
        return stat.getAvailableBytes();
    }

    public static boolean hasEnoughSpace(Context context) {
        // MIN_FREE_BYTES is 10485760, so 10485759 free bytes gives false and 10485760 gives true.
        return getFreeBytes(context) >= MIN_FREE_BYTES;
    }

    public static boolean hasEnoughStorage(Context context) {
        return hasEnoughSpace(context);
    }

    public static boolean hasFreeSpace(Context context) {
        return hasEnoughSpace(context);
    }
}
