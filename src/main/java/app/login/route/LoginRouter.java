/*
 * Sends a returning user to registration, profile detail or the auditing screen, based on the
 * filled-in fields, the audit value and the detail-completed flag. It also offers an entry-ready
 * check built on the same field test.
 */
package app.login.route;

import android.content.Context;

import com.welvidor.ivp.core.api.model.PreviousUserInfo;
import com.welvidor.ivp.login.info.RegisterInfoActivity;
import com.welvidor.natives.ivp.profile.AuditingActivity;
import com.welvidor.natives.ivp.profile.ProfileDetailActivity;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

@kotlin.Deprecated(message = "login flow changed, use [LoginUserInfoManager] instead")
public final class LoginRouter {

    @NotNull
    public static final LoginRouter INSTANCE = new LoginRouter();

    private LoginRouter() {
    }

    @JvmStatic
    public static void route(@NotNull Context context, @NotNull PreviousUserInfo info) {
        // Missing age, gender, avatar or nickname always leads to registration before audit is
        // looked at.
        if (!INSTANCE.hasRequiredFields(info)) {
            RegisterInfoActivity.launch(context);
            return;
        }
        // Audit -1, and audit above 0 with detail not done, both open profile detail. Audit 0
        // opens auditing with the femaleAllow flag, audit above 0 with detail done opens auditing
        // with false, and audits below -1 launch nothing.
        if (info.getAudit() == -1) {
            ProfileDetailActivity.Companion.start(context, false, info.getFemaleAllow() == 1);
        } else if (info.getAudit() == 0) {
            AuditingActivity.launcher.start(context, info.getFemaleAllow() == 1);
        } else if (info.getAudit() > 0) {
            if (info.getDetailCompleted() == 0) {
                ProfileDetailActivity.Companion.start(context, false, info.getFemaleAllow() == 1);
            } else {
                AuditingActivity.launcher.start(context, false);
            }
        }
    }

    /**
     * 基本信息填写完毕，且性别为男，或 audit 大于 0、资料已完善且 femaleAllow 为 1 时返回 true
     *
     * @param info 用户信息
     */
    public final boolean isReadyForEntry(@NotNull PreviousUserInfo info) {
        if (!hasRequiredFields(info)) {
            return false;
        }

        // && binds tighter than ||, so gender "男" alone is enough whatever the audit state.
        return "男".equals(info.getGender())
                || info.getAudit() > 0 && info.getDetailCompleted() == 1 && info.getFemaleAllow() == 1;
    }

    /**
     * 判定当前信息是否填写完毕
     *
     * @param info 用户信息
     * @return 是否填写完毕
     */
    public final boolean hasRequiredFields(@NotNull PreviousUserInfo info) {
        return info.getAge() > 0 && !info.getGender().isEmpty() && !info.getAvatar().isEmpty() && !info.getNickname().isEmpty();
    }
}
