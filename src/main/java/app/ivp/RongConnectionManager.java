/*
 * Manages the RongIM connection around the shared RongIMState.connected flag. checkConnection()
 * detects a lost connection, warns the user and calls reconnect(), which logs out and then posts a
 * RongReconnectEvent on the default EventBus. disconnect2() drops the connection and clears the
 * flag but keeps the stored IM token. logout2() also clears the token, and acts only while the
 * flag says connected.
 */
package app.ivp;

import androidx.annotation.MainThread;
import androidx.compose.runtime.internal.StabilityInferred;

import app.core.Logger2;
import app.core.ToastUtil;

import app.ivp.UserSession;

import io.rong.imlib.RongIMClient;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * 融云连接
 */
@Singleton
@StabilityInferred(parameters = 0)
public final class RongConnectionManager {
    public static final int $stable = 0;

    @Inject
    public RongConnectionManager() {
    }

    /**
     * true: 需要重连
     * false: 不需要重连
     */
    public final boolean checkConnection() {
        if (!RongIMState.connected) {
            ToastUtil.showShortToast("当前网络不稳定，请稍后重试");
            reconnect();
            return true;
        }
        return false;
    }

    @MainThread
    public final void reconnect() {
        logout2();
        // 通知重新连接融云
        EventBus.getDefault().post(new RongReconnectEvent());
    }

    public final void disconnect2() {
        Logger2.i("RongIM disconnect");
        RongIMClient.getInstance().disconnect();
        RongIMState.connected = false;
    }

    public final void logout2() {
        Logger2.i("RongIM " + UserSession.getUserId() + " logout!");
        // Skipped when already disconnected, so calling disconnect2() beforehand leaves the IM
        // token in place.
        if (RongIMState.connected) {
            RongIMClient.getInstance().logout();
            RongIMState.connected = false;
            UserSession.setImToken("");
        }
    }
}
