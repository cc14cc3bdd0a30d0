package app.user;

import androidx.compose.runtime.internal.StabilityInferred;

import com.welvidor.ivp.core.data.IMUser;
import com.welvidor.ivp.core.data.User;
import com.welvidor.natives.ivp.sdk.R;

import app.config.AppEnvironment;
import app.ivp.UserSession;

import app.core.Logger2;

import java.util.Objects;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.text.StringsKt;

@StabilityInferred(parameters = 0)
public final class ChatIdentityHelper {

    public static final int STABILITY_FLAG = 0;

    @NotNull
    public static final ChatIdentityHelper INSTANCE = new ChatIdentityHelper();

    // 身份判断
    @JvmStatic
    public static boolean isWeimaiHost(int targetType) { return targetType == ImAccountType.WEIMAI_HOST.getCode(); }

    @JvmStatic
    public static boolean isHostType(int targetType) {
        return targetType == ImAccountType.IVP_HOST.getCode() || targetType == ImAccountType.WEIMAI_HOST.getCode();
    }

    /**
     * The id is compared as its decimal string, so only 100 and 10000 match.
     */
    public final boolean isSystemId(int id) {
        return isSystemUser(String.valueOf(id));
    }

    /**
     * Returns 0 when the id is neither the system account nor the official notice, so callers must
     * treat 0 as no icon.
     */
    public final int getSystemIconRes(@NotNull String targetId) {
        if (isSystemAccount(targetId)) {
            return R.drawable.im_system_icon;
        }
        if (isOfficialNotice(targetId)) {
            return R.drawable.im_official_notice;
        }
        return 0;
    }

    public final boolean isSystemUser(@NotNull String targetId) {
        return isOfficialNotice(targetId) || isSystemAccount(targetId);
    }

    public final boolean isOfficialNotice(String id) {
        // Objects.equals accepts a null id and returns false for it.
        return Objects.equals(id, ImIdConstants.OFFICIAL_NOTICE_ID);
    }

    public final boolean isSystemAccount(@NotNull String id) {
        return Objects.equals(id, ImIdConstants.SYSTEM_USER_ID);
    }

    public final boolean isServiceId(@NotNull String targetId) {
        // The test environment recognises only the IVP service ids, and every other environment
        // only the Weimai ids.
        if (AppEnvironment.getEnvironment() == AppEnvironment.TEST) {
            return Objects.equals(targetId, ImIdConstants.IVP_SERVICE_ID) || Objects.equals(targetId, ImIdConstants.IVP_SERVICE_ETP_ID);
        } else {
            return Objects.equals(targetId, ImIdConstants.WEIMAI_SERVICE_ID) || Objects.equals(targetId, ImIdConstants.WEIMAI_SERVICE_ETP_ID);
        }
    }

    public final boolean isEtpId(@Nullable String id) {
        // A null id is never treated as etp.
        if (id != null) {
            return StringsKt.startsWith(id, "etp", false);
        }
        return false;
    }

    public final boolean isSelfSender(@NotNull String senderId) {
        return StringsKt.startsWith(senderId, String.valueOf(UserSession.getUid()), false);
    }

    public final boolean isNotSelf(@NotNull String senderId) {
        return !isSelfSender(senderId);
    }

    public final boolean isFemale(@NotNull String gender) {
        return Objects.equals(gender, "女");
    }

    public final boolean isAlias2() {
        User user = UserSession.getUser();
        return user.isAlias();
    }

    public final boolean isAuthenticated() {
        User user = UserSession.getUser();
        // Alias users count as authenticated even when isAuthenticated is not 1.
        if (user.getIsAuthenticated() == 1 || user.isAlias()) {
            return true;
        }
        return false;
    }

    /**
     * 1 means not authenticated and 0 means authenticated.
     */
    public final int getUnauthenticatedFlag() { return !isAuthenticated() ? 1 : 0; }

    public final boolean isAliasMatch(boolean targetIsAlias) {
        boolean isAlias = isAlias2();
        // True when both sides are alias or neither is.
        return isAlias && targetIsAlias || !isAlias && !targetIsAlias;
    }

    @NotNull
    public final String getServiceTargetId() {
        // Alias users get the plain service id and others get the etp id. isServiceId accepts both
        // forms for the same environment.
        boolean isAlias = isAlias2();
        return AppEnvironment.getEnvironment() == AppEnvironment.TEST
                ? (isAlias ? ImIdConstants.IVP_SERVICE_ID : ImIdConstants.IVP_SERVICE_ETP_ID)
                : (isAlias ? ImIdConstants.WEIMAI_SERVICE_ID : ImIdConstants.WEIMAI_SERVICE_ETP_ID);
    }

    @NotNull
    public final String formatTargetId(int targetId) {
        // The etp prefix is added when the current user is not authenticated. With an
        // unauthenticated user, 42 gives "etp42".
        return formatImId(targetId, !isAuthenticated());
    }

    /**
     * 根据 targetType（ImAccountType code）格式化 IM 目标 ID：
     * isWeimaiHost(targetType) == true → 加 etp 前缀；false → 纯数字字符串。
     */
    @NotNull
    public final String formatId(int rawId, int targetType) {
        return formatImId(rawId, isWeimaiHost(targetType));
    }

    /**
     * @param useEtp 为 true 时加 "etp" 前缀，否则返回纯数字字符串
     */
    @NotNull
    public final String formatImId(int uid, boolean useEtp) {
        // uid 123 gives "etp123" when useEtp is true and "123" otherwise.
        return useEtp ? "etp" + uid : String.valueOf(uid);
    }

    @NotNull
    public final String getSelfImId() {
        User user = UserSession.getUser();
        // Uses the isAuthenticated rule, so authenticated or alias users get the etp form.
        boolean etp = user.getIsAuthenticated() == 1 || user.isAlias();
        return formatImId(user.getUid(), etp);
    }

    public final boolean isSameAuthType(@NotNull IMUser targetUser) {
        boolean sender = isAlias2();
        boolean receiver = isEtpId(targetUser.getImUserId());
        Logger2.d(sender + ", " + receiver);
        // Matches when an alias sender meets an etp receiver id, or a non-alias sender meets a
        // plain id.
        return sender && receiver || !sender && !receiver;
    }

    public final int toEtpFlag(@NotNull String id) { return isEtpId(id) ? 1 : 0; }

    @NotNull
    public final String stripEtpPrefix(@NotNull String id) {
        // Ids that fail the etp check are returned unchanged.
        return StringsKt.startsWith(id, "etp", false)
                ? StringsKt.removePrefix(id, "etp") : id;
    }
}
