/*
 * Holds one process-wide ObjectBox store in the app's private objectbox directory, allowing up to
 * 256 concurrent readers. A failed build is only printed, so getBoxStore then returns whatever the
 * field already held (null on first use).
 */
package app.core;

import android.content.Context;

import com.welvidor.ivp.core.data.MyObjectBox;

import io.objectbox.BoxStore;

public class ObjectBoxHolder {
    public static BoxStore boxStore;

    public static void initBoxStore(Context context) {
        try {
            boxStore = MyObjectBox.builder().directory(context.getDir("objectbox", 0)).maxReaders(256).build();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static BoxStore getBoxStore() {
        return boxStore;
    }
}
