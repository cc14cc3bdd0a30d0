/*
 * Builds one text report per crash from the thread, package version, Build fields and stack trace,
 * logs it and saves it. Only after that does it pass the exception to the earlier handler, so the
 * report is on disk before that handler runs. initialize has to run early to capture that earlier
 * handler. A failed write is logged and never stops the hand-off.
 */
package app.crash;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Records crashes: an uncaught exception is written, with the app version and the device, to a
 * file in files/crash/ and to the log, then handed on to the handler that was installed before.
 */
public final class CrashReporter implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashReporter";

    private final Context context;
    private final Thread.UncaughtExceptionHandler previous;

    private CrashReporter(Context context, Thread.UncaughtExceptionHandler previous) {
        this.context = context;
        this.previous = previous;
    }

    public static void initialize(Context context) {
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // Installed once: a second call keeps the reporter already in place.
        if (previous instanceof CrashReporter) {
            return;
        }
        // Keeps the application context, never an activity, since the handler lives as long as the
        // process.
        Thread.setDefaultUncaughtExceptionHandler(new CrashReporter(context.getApplicationContext(), previous));
    }

    /** The folder the crash reports are written to. */
    public static File crashDir(Context context) {
        return new File(context.getFilesDir(), "crash");
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        String report = "time: " + time + "\n"
                + "thread: " + thread.getName() + "\n"
                + "app: " + appVersion() + "\n"
                + "device: " + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE
                + " (" + Build.VERSION.SDK_INT + ")\n"
                + Log.getStackTraceString(error);
        Log.e(TAG, report);
        File dir = crashDir(context);
        // If the folder cannot be created, the file step is skipped and the report exists only in
        // the log.
        if (dir.isDirectory() || dir.mkdirs()) {
            // The millisecond timestamp gives each crash its own file, so reports pile up rather
            // than overwrite each other.
            File file = new File(dir, "crash-" + System.currentTimeMillis() + ".txt");
            try (PrintWriter out = new PrintWriter(new FileWriter(file))) {
                out.print(report);
            } catch (IOException e) {
                Log.e(TAG, "crash report not written: " + file, e);
            }
        }
        if (previous != null) {
            previous.uncaughtException(thread, error);
        }
    }

    private String appVersion() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName + " (" + info.versionCode + ")";
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup still lets the report be written, with "unknown" in the app line.
            return "unknown";
        }
    }
}
