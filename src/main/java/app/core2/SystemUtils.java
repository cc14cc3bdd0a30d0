/*
 * Groups unrelated static system helpers: a download directory and APK downloads through
 * DownloadManager, package and version checks, device brand and OS tests, relative-time and money
 * formatting, a partly greyscale bitmap, and string truncation. The methods share no state. They
 * read only the Context passed in, the Build fields, or the application from AppUtils. downloadApk
 * is the one that chains steps: it gets a directory from getDownloadDir, enqueues the request, and
 * then records the download id against the file name in the "downLoadList" preferences.
 */
package app.core2;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import app.core.AppLogger;
import app.core.AppUtils;
import app.core.Logger2;
import app.core.StorageUtils;
import app.core.ToastUtil;

import com.welvidor.natives.ivp.sdk.R;

import java.io.File;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

/**
 * 提供与系统相关的操作的工具类
 */
public class SystemUtils {


    public static final String TAG = "SystemUtils";


    /**
     * Uses the app's external files directory when external storage is available. It falls back to
     * "<internal files>/apk/" when that directory is null or storage is unavailable, and creates
     * the directory if it is missing. The logged path is empty on the external branch, because
     * path is only set in the fallbacks.
     */
    public static File getDownloadDir(final Context context) {

        String path = "";
        File dir;
        if (StorageUtils.isExternalStorageAvailable()) {
            // ${sdcard}/Android/data/<application package>/files
            dir = context.getExternalFilesDir(null);
            if (dir == null) {
                path = context.getFilesDir().getAbsolutePath() + "/apk/";
                dir = new File(path);
            }
        } else {
            path = context.getFilesDir().getAbsolutePath() + "/apk/";
            dir = new File(path);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        AppLogger.d(TAG, "produceDownloadPath: " + path);
        return dir;
    }

    /**
     * 检查app是否安装
     */
    public static boolean isPackageInstalled(final Context ctx, final String packageName) {
        // True only when getPackageInfo succeeds. A missing package is logged and gives false.
        PackageInfo info = null;
        try {
            PackageManager packageManager = ctx.getPackageManager();
            info = packageManager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.e(packageName + " not exist");
        }
        return info != null;
    }

    public static boolean isOsVersionBelowTen() {
        String releaseCode = android.os.Build.VERSION.RELEASE;
        // Keeps only the leading "major.minor" of the release string; for example, "9.0.1" becomes
        // 9.0, which is below 10. A release with no dot, such as "10", does not match and is
        // parsed whole. Any text left over that is not a number makes parseDouble throw
        // NumberFormatException.
        double osVersion = Double.parseDouble(releaseCode.replaceAll("(\\d+[.]\\d+)(.*)", "$1"));
        AppLogger.i("osVersion: " + osVersion);
        return osVersion < 10;
    }

    /**
     * 检查app是否安装
     */
    public static boolean isAppInstalled(final Context ctx, final String packageName) {
        // A null or empty name returns false without asking the PackageManager. The
        // GET_UNINSTALLED_PACKAGES flag also finds apps that were uninstalled but kept their data.
        if (packageName == null || "".equals(packageName)) return false;
        try {
            ctx.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 下载app,返回下载id
     *
     * @return 下载id
     */
    public static long downloadApk(Context context, String urlstr) {
        AppLogger.d(TAG, "downloadVersion, url = " + urlstr);
        // Stays 0 when any step fails, so 0 comes back instead of a download id.
        long downloadReference = 0;
        try {
            // Create request for android download manager
            DownloadManager downloadManager = (DownloadManager) context
                    .getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(urlstr));

            // set allowed network types
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
                    | DownloadManager.Request.NETWORK_WIFI);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setVisibleInDownloadsUi(true);

            //set title

            String title = urlstr.substring(urlstr.lastIndexOf("/")+ 1);
            request.setTitle(title);

            //set destination
            File downloadDir = getDownloadDir(context);
            if (downloadDir == null) {
                ToastUtil.showResToast(R.string.imi_toast_sdcard_error);
            } else {
                Uri uri = Uri.fromFile(new File(downloadDir.getAbsolutePath(), title));
                request.setDestinationUri(uri);
                // enqueue file
                downloadReference = downloadManager.enqueue(request);
                SharedPreferences sp = context.getSharedPreferences("downLoadList", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                // Maps the download id, as a string key, to the file name in the "downLoadList"
                // preferences. commit writes it before returning.
                editor.putString(String.valueOf(downloadReference), title);
                editor.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return downloadReference;
    }

    /**
     * 格式化金额显示
     */
    public static String formatMoney(final double s) {
        // Uses the default locale's number format, so the grouping and decimal marks follow the
        // device; for example, 1234.5 gives "1,234.5" in an English locale.
        return NumberFormat.getInstance().format(s);
    }

    /**
     * 得到格式化的短日期
     */
    public static String formatShortDateTime() {
        Calendar cal = Calendar.getInstance();
        // Uses the month without a leading zero, a two-digit day and 24-hour time, in the default
        // time zone; for example, "3-07 14:05".
        SimpleDateFormat sdf = new SimpleDateFormat("M-dd HH:mm");
        return sdf.format(cal.getTime());
    }

    /**
     * Returns a new bitmap in which the top (1 - progress) share of the height is greyscale and
     * the rest keeps its color. For example, height 100 and progress 0.3 give rows 0 to 69 grey
     * and rows 70 to 99 in color; progress 0 makes it all grey and 1 keeps it all in color. The
     * decoded original is recycled, so each call decodes drawableId again.
     */
    public static Bitmap makeGrayscaleBitmap(final Context presentContext, final int drawableId,
                                             final double progress) {
        Bitmap bitmapOriginal = BitmapFactory.decodeResource(presentContext.getResources(),
                drawableId);

        int width, height;
        height = bitmapOriginal.getHeight();
        width = bitmapOriginal.getWidth();

        Bitmap bitmapGrayscale = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmapGrayscale);

        Paint paint = new Paint();

        ColorMatrix cm = new ColorMatrix();
        // 饱和度，用于决定颜色的灰度
        cm.setSaturation(0);

        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(f);
        //扣色区域
        Rect src = new Rect(0, (int) 0, (int) bitmapOriginal.getWidth(), (int) (bitmapOriginal
                .getHeight() * (1 - progress)));
        // The same rect is used as source and destination, so each region is drawn at its own
        // place.
        c.drawBitmap(bitmapOriginal, src, src, paint);

        //保留色区域
        Paint paint2 = new Paint();
        Rect src2 = new Rect(0, (int) (bitmapOriginal.getHeight() * (1 - progress)),
                (int) bitmapOriginal.getWidth(), (int) bitmapOriginal.getHeight());
        c.drawBitmap(bitmapOriginal, src2, src2, paint2);

        bitmapOriginal.recycle();
        return bitmapGrayscale;
    }

    /**
     * 根据时间戳格式化相对时间<br>
     * 若该天已经过去了:格式化为**天前<br>
     * 若该天还没过去:相差1小时以上显示”HH:mm”具体时间,否则按分钟显示<br>
     *
     * @param timeStamp 发送时间
     */
    public static String formatRelativeDate(Context context, long timeStamp) {
        // First compares calendar dates. Both times are formatted to yyyy-MM-dd and parsed back,
        // which drops the time of day, so the count is the number of midnights crossed. For
        // example, a send time of 23:50 yesterday and a current time of 00:10 give 1 and the
        // days-ago text.
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar nowTime = Calendar.getInstance();
        Calendar sendTime = Calendar.getInstance();
        sendTime.setTimeInMillis(timeStamp);
        nowTime.setTimeInMillis(System.currentTimeMillis());
        // 判断已经过去了多少天了
        try {
            Date sendTimeDate = sdf.parse(sdf.format(new Date(timeStamp)));
            Date todayDate = sdf.parse(sdf.format(new Date()));
            long value = (todayDate.getTime() - sendTimeDate.getTime()) / (1000 * 60 * 60
                    * 24);
            if (value >= 1) {
                return "" + value + context.getString(R.string.imi_days_ago);
            }
            nowTime.setTimeInMillis(System.currentTimeMillis());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // On the same day, the elapsed milliseconds are split into the hour and minute within that
        // day. A full hour or more returns the send time as HH:mm. For example, 5 minutes ago
        // gives "5" plus the minutes-ago text, 20 minutes gives the half-hour text, 40 gives the
        // hour text, and under one minute gives the one-minute text.
        SimpleDateFormat sf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        String time = sf.format(timeStamp);
        long dValue = nowTime.getTimeInMillis() - sendTime.getTimeInMillis();
        long day = dValue / (24 * 3600 * 1000);
        long hour = dValue % (24 * 3600 * 1000) / (3600 * 1000);
        long minute = dValue % (3600 * 1000) / (60 * 1000);
        long second = dValue % (60 * 1000) / 1000;
        if (hour > 0) {
            return time;
        }

        if (second >= 0 && minute <= 15) {
            if (minute < 1) {
                return context.getString(R.string.imi_1_minite_ago);
            } else {
                return minute + context.getString(R.string.imi_minites_ago);
            }
        } else if (minute > 15 && minute <= 30) {
            return context.getString(R.string.imi_half_hour);
        } else if (minute > 30 && minute <= 60) {
            return context.getString(R.string.imi_hour);
        } else if (minute > 60) {
            return hour + ":" + minute;
        }

        return "";

    }

    /**
     * @param timeStamp    "yyyy-MM-dd"
     */
    public static String formatTimeAgo(Activity baseActivity, String timeStamp) {
        // timeStamp must be a yyyy-MM-dd date; text that cannot be parsed is logged and gives "".
        // The whole days up to today choose a bucket, checked from the largest: 365 or more, 30 or
        // more, 3 to 29, 2, 1, otherwise today. For example, 45 days gives the last-month text. A
        // future date gives a negative count and so the today text.
        long day = 0;
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date targetDate;
        try {
            targetDate = sdf.parse(timeStamp);
            Date today = sdf.parse(sdf.format(new Date()));
            AppLogger.d(TAG, "targetDate=" + targetDate.getTime() + "   today=" + today.getTime());
            day = (today.getTime() - targetDate.getTime()) / (24 * 60 * 60 * 1000);  //天
            AppLogger.d(TAG, "dValue=" + (today.getTime() - targetDate.getTime()) % (60 * 60 * 1000) / (60 * 1000));//分钟
            if (day >= 365) {
                return baseActivity.getString(R.string.imi_lastyear);
            }
            if (day >= 30) {
                return baseActivity.getString(R.string.imi_lastmonth);
            }
            if (day >= 3) {
                return baseActivity.getString(R.string.imi_3_days_ago);
            }
            if (day >= 2) {
                return baseActivity.getString(R.string.imi_2_days_ago);
            }
            if (day >= 1) {
                return baseActivity.getString(R.string.imi_1_days_ago);
            }
            return baseActivity.getString(R.string.imi_today);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Picks one of the first three entries of imi_new_guide_array. nextInt() % 3 falls in -2..2,
     * and a negative value is flipped, so the index is 0, 1 or 2 with roughly equal chance. The
     * array needs at least three entries, or indexes 1 and 2 throw.
     */
    public static String randomGuideText(Context context) {
        Random ran = new Random();
        int random = ran.nextInt();
        random = random % 3;
        if (random < 0) {
            random = -1 * random;
        }
        String[] labels = context.getResources()
                .getStringArray(R.array.imi_new_guide_array);
        return labels[random];
    }

    /**
     * 获取versionName
     */
    public static String getVersionName(final Context context) {
        PackageManager humMgr = context.getPackageManager();
        String rst = "";
        try {
            // Returns an empty string when the package cannot be found.
            rst = humMgr.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return rst;
    }

    /**
     * 获取系统总内存大小
     */
    public static long getTotalMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);

        // totalMem is in bytes.
        return mi.totalMem;
    }

    public static int getVersionCode(final Activity context) {
        PackageManager humMgr = context.getPackageManager();
        int rst = 0;
        try {
            // Returns 0 when the package lookup fails.
            rst = humMgr.getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return rst;
    }

    public static boolean isMobileDataNetwork(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService
                (Context.TELEPHONY_SERVICE);
        // True only for the listed 3G and LTE radio types. Every other type, including 2G, 5G NR
        // and unknown, falls to false.
        int networkType = telephonyManager.getNetworkType();

        switch (networkType) {
            //移动网络3g,4g
            case TelephonyManager.NETWORK_TYPE_EVDO_A://电信3g
            case TelephonyManager.NETWORK_TYPE_UMTS://联通3g
            case TelephonyManager.NETWORK_TYPE_EVDO_0://电信3g
            case TelephonyManager.NETWORK_TYPE_HSDPA: //3.5g
            case TelephonyManager.NETWORK_TYPE_HSPA: //3g
            case TelephonyManager.NETWORK_TYPE_EHRPD://电信3g
            case TelephonyManager.NETWORK_TYPE_HSPAP://3+g
            case TelephonyManager.NETWORK_TYPE_HSUPA://3.75g
            case TelephonyManager.NETWORK_TYPE_EVDO_B://called EVDO_B no sdkdoc, 暂不知道
            case TelephonyManager.NETWORK_TYPE_LTE:
                return true;
            default:
                return false;
        }
    }

    /**
     * 判断oppo设备
     */
    public static boolean isOppoDevice() {
        // Trimming and upper-casing make this a case-insensitive substring match on the brand.
        String brand = Build.BRAND.trim().toUpperCase();
        if (brand.contains("OPPO")) {
            AppLogger.log("device brand", "OPPO");
            return true;
        }
        return false;
    }

    /**
     * 判断oppo或vivo设备
     */
    public static boolean isOppoOrVivoDevice() {
        // Uses the same match as above against either of two brand strings. The first one found is
        // logged.
        String brand = Build.BRAND.trim().toUpperCase();

        if (brand.contains("OPPO")) {
            AppLogger.log("device brand", "OPPO");
            return true;
        }

        if (brand.contains("VIVO")) {
            AppLogger.log("device brand", "VIVO");
            return true;
        }

        return false;
    }

    /**
     * Turns "a.b.c" into a*100 + b*10 + c and reports whether currentVersion is lower; for
     * example, "1.2.3" gives 123. The minor and patch parts are only distinct below 10: "1.10.0"
     * and "2.0.0" both give 200. A parse error, or fewer than three parts, returns false.
     */
    public static boolean isUpdateRequired(int currentVersion, String versionName) {
        try {
            String[] string = versionName.split("\\.");
            int major = Integer.parseInt(string[0]) * 100;
            int minor = Integer.parseInt(string[1]) * 10;
            int patch = Integer.parseInt(string[2]);
            int version = major + minor + patch;
            if (currentVersion < version) {
                return true;
            }
        } catch (Exception ignored) {
        }

        return false;
    }

    public static boolean isHuawei() {
        // Checks the trimmed manufacturer, not the brand, and ignores case.
        return "HUAWEI".equalsIgnoreCase(android.os.Build.MANUFACTURER.trim());
    }

    public static boolean isRealme() {
        String brand = Build.BRAND.trim().toUpperCase();
        return brand.contains("REALME");
    }

    /**
     * 仅oppo和vivo android7.0以下版本
     */
    public static boolean isLegacyOppoVivo() {
        // Both must hold: the SDK is below N (API 24), and the brand matches.
        boolean isLegacyOsVersion = android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.N;
        return isLegacyOsVersion && isOppoOrVivoDevice();
    }

    /**
     * 开始下载
     */
    public static void startDownload(Context context, String urlstr) {
        // Drops the download id that downloadApk returns.
        downloadApk(context, urlstr);
    }

    public static boolean isFeatureOff() {
        return false;
    }

    public static boolean isFeatureOffAlt() {
        return false;
    }

    /**
     * 是否隐藏设置页的“关于”入口：构建的 meta-data IVP_ABOUT_HIDDEN（默认显示）
     */
    public static boolean isAboutHidden() {
        // Reads the boolean manifest meta-data IVP_ABOUT_HIDDEN. It returns false when the
        // application is not yet available, the key is absent, or the lookup fails.
        Context app = AppUtils.getApplication();
        if (app == null) return false;
        try {
            Bundle metaData = app.getPackageManager()
                    .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData != null && metaData.getBoolean("IVP_ABOUT_HIDDEN", false);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String randomUuid() {
        return UUID.randomUUID().toString();
    }

    public static String getDeviceModel() {
        String fact = android.os.Build.MANUFACTURER;
        String brand = android.os.Build.BRAND;
        String model = android.os.Build.MODEL;// 获取手机型号
        // Joined with '-' as manufacturer-brand-model.
        return fact + "-" + brand + "-" + model;
    }

    public static String getOsVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    public static String shortenNickname(String nickname) {
        // Keeps at most six characters and adds ".." when the name is cut.
        return truncate(nickname, 6);
    }

    /**
     * For example, "abcdefgh" with 6 gives "abcdef..". A string exactly maxLength long is returned
     * unchanged, and a null s throws.
     */
    public static String truncate(String s, int maxLength) {
        if (s.length() > maxLength) {
            return s.substring(0, maxLength) + "..";
        }
        return s;
    }

}
