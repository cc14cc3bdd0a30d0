/*
 * Holds a process-wide NetworkActivity in a static field and gives two login helpers: one opens
 * registration, and one checks gender, avatar and nickname.
 */
package app.login.route;

import android.content.Context;

import com.welvidor.ivp.core.api.model.NetworkActivity;
import com.welvidor.ivp.core.api.model.PreviousUserInfo;
import com.welvidor.ivp.login.info.RegisterInfoActivity;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ProfileGate {

    @NotNull
    public static final ProfileGate INSTANCE = new ProfileGate();

    private ProfileGate() {
    }

    /**
     * 进入注册页面的入口
     *
     * @param context 上下文
     * @param info    用户信息
     */
    @JvmStatic
    public static void openRegister(@NotNull Context context, @NotNull PreviousUserInfo info) {
        // info is not read; registration opens for any user.
        RegisterInfoActivity.launch(context);
    }

    /**
     * Unlike LoginRouter.hasRequiredFields, age is not checked here.
     */
    public static boolean isBasicInfoFilled(@NotNull PreviousUserInfo info) {
        return !info.getGender().isEmpty()
                && !info.getAvatar().isEmpty()
                && !info.getNickname().isEmpty();
    }

    @Nullable
    public static NetworkActivity getNetworkActivity() {
        return networkActivity;
    }

    public static void setNetworkActivity(@Nullable NetworkActivity activity) {
        networkActivity = activity;
    }

    @Nullable
    public static NetworkActivity networkActivity;
}
