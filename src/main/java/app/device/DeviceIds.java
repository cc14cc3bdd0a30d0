/*
 * Reads two device identifiers from the system and turns any missing value into an empty string,
 * so callers never receive null from either method.
 */
package app.device;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

/**
 * Identifiers of this device.
 */
public final class DeviceIds {

    private DeviceIds() {
    }

    /** The system's ANDROID_ID, or "" when it can't be read. */
    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The Wi-Fi MAC address the system reports (a fixed placeholder on recent systems), or "". */
    public static String getMacAddress(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // Each step may come back null (no Wi-Fi service, no connection info, no address), and
            // a null at any step ends as an empty string.
            WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            String mac = info == null ? null : info.getMacAddress();
            return mac == null ? "" : mac;
        } catch (SecurityException e) {
            // Reached when the system refuses the Wi-Fi query, for example without the Wi-Fi state
            // permission, so the caller gets an empty string instead of an exception.
            return "";
        }
    }
}
