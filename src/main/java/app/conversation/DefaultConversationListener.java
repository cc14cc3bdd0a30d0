/*
 * Gives do-nothing bodies for the GuideActionListener callbacks shown here, so a subclass
 * overrides only the events it handles. Methods taking non-null references check them with
 * Intrinsics and then return; the rest have empty bodies. No state is kept, and being abstract,
 * the class is used only through subclasses.
 */
package app.conversation;

import android.widget.ImageView;

import androidx.compose.runtime.internal.StabilityInferred;

import com.welvidor.rongim.conversation.GuideActionListener;
import com.welvidor.rongim.message.parse.ExtraUserInfo;
import com.welvidor.rongim.redpacket.RedPacketInfo;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public abstract class DefaultConversationListener implements GuideActionListener {
    public static final int $stable = 0;

    @Override
    public void onSenderInfo(@NotNull ExtraUserInfo senderInfo) {
        Intrinsics.checkNotNullParameter(senderInfo, "senderInfo");
    }

    @Override
    public void onUserAction(int actionType, @NotNull String key, int status, @NotNull String rongUId) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(rongUId, "rongUId");
    }

    @Override
    public void onKeyAction(@NotNull String key, int status, @NotNull String rongUId) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(rongUId, "rongUId");
    }

    @Override
    public void onMessageKeyEvent(@NotNull String message, @NotNull String key, int status, @NotNull String rongUId) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(rongUId, "rongUId");
    }

    @Override
    public void onError(int code, @NotNull String message) {
        Intrinsics.checkNotNullParameter(message, "message");
    }

    @Override
    public void onKeyEvent(@NotNull String key, int status, @NotNull String rongUId) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(rongUId, "rongUId");
    }

    @Override
    public void onRedPacket(boolean hasResult, @NotNull RedPacketInfo info, @NotNull ExtraUserInfo senderInfo) {
        Intrinsics.checkNotNullParameter(info, "info");
        Intrinsics.checkNotNullParameter(senderInfo, "senderInfo");
    }

    @Override
    public void onUserStatus(int actionType, @NotNull String usn, boolean status) {
        Intrinsics.checkNotNullParameter(usn, "usn");
    }

    @Override
    public void loadIcon(@NotNull String url, @NotNull ImageView icon, int index) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(icon, "icon");
    }

    @Override
    public void loadImage(@NotNull String url, int width, int height, @NotNull ImageView imageView) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(imageView, "imageView");
    }

    @Override
    public void onGuideShown() {}

    @Override
    public void onTimeUpdate(long time) {}

    @Override
    public void onOpenUrl(@NotNull String url) {
        Intrinsics.checkNotNullParameter(url, "url");
    }

    @Override
    public void onGuideClosed() {}

    @Override
    public void onCloseClick() {}

    @Override
    public void onStateChanged(int state) {}

    @Override
    public void onGuideFinished() {}
}
