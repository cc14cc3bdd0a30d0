package app.core;

import android.content.Context;

import com.welvidor.ivp.core.data.MyObjectBox;

import io.objectbox.BoxStore;

public class ObjectBoxHolder {
    public static BoxStore boxStore;

    public static void initBoxStore(Context context) {
        try {
            boxStore = MyObjectBox.builder().n(context.getDir("objectbox", 0)).A(256).e();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static BoxStore getBoxStore() {
        return boxStore;
    }
}
