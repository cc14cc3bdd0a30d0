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
    public static boolean isSystemId(int id) {
        return isSystemUser(String.valueOf(id));
    }

    /**
     * Returns 0 when the id is neither the system account nor the official notice, so callers must
     * treat 0 as no icon.
     */
    public static int getSystemIconRes(@NotNull String targetId) {
        if (isSystemAccount(targetId)) {
            return R.drawable.im_system_icon;
        }
        if (isOfficialNotice(targetId)) {
            return R.drawable.im_official_notice;
        }
        return 0;
    }

    public static boolean isSystemUser(@NotNull String targetId) {
        return isOfficialNotice(targetId) || isSystemAccount(targetId);
    }

    public static boolean isOfficialNotice(String id) {
        // Objects.equals accepts a null id and returns false for it.
        return Objects.equals(id, ImIdConstants.OFFICIAL_NOTICE_ID);
    }

    public static boolean isSystemAccount(@NotNull String id) {
        return Objects.equals(id, ImIdConstants.SYSTEM_USER_ID);
    }

    public static boolean isServiceId(@NotNull String targetId) {
        // The test environment recognises only the IVP service ids, and every other environment
        // only the Weimai ids.
        if (AppEnvironment.getEnvironment() == AppEnvironment.TEST) {
            return Objects.equals(targetId, ImIdConstants.IVP_SERVICE_ID) || Objects.equals(targetId, ImIdConstants.IVP_SERVICE_ETP_ID);
        } else {
            return Objects.equals(targetId, ImIdConstants.WEIMAI_SERVICE_ID) || Objects.equals(targetId, ImIdConstants.WEIMAI_SERVICE_ETP_ID);
        }
    }

    public static boolean isEtpId(@Nullable String id) {
        // A null id is never treated as etp.
        if (id != null) {
            return StringsKt.startsWith(id, "etp", false);
        }
        return false;
    }

    public static boolean isSelfSender(@NotNull String senderId) {
        return Objects.equals(stripEtpPrefix(senderId), String.valueOf(UserSession.getUid()));
    }

    public static boolean isNotSelf(@NotNull String senderId) {
        return !isSelfSender(senderId);
    }

    public static boolean isFemale(@NotNull String gender) {
        return Objects.equals(gender, "女");
    }

    public static boolean isAlias2() {
        User user = UserSession.getUser();
        return user.isAlias();
    }

    public static boolean isAuthenticated() {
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
    public static int getUnauthenticatedFlag() { return !isAuthenticated() ? 1 : 0; }

    public static boolean isAliasMatch(boolean targetIsAlias) {
        boolean isAlias = isAlias2();
        // True when both sides are alias or neither is.
        return isAlias && targetIsAlias || !isAlias && !targetIsAlias;
    }

    /** The same for a user of that IM id, whose etp form marks an alias. */
    public static boolean isAliasMatch(@NotNull String imId) {
        return isAliasMatch(isEtpId(imId));
    }

    @NotNull
    public static String getServiceTargetId() {
        // Alias users get the plain service id and others get the etp id. isServiceId accepts both
        // forms for the same environment.
        boolean isAlias = isAlias2();
        return AppEnvironment.getEnvironment() == AppEnvironment.TEST
                ? (isAlias ? ImIdConstants.IVP_SERVICE_ID : ImIdConstants.IVP_SERVICE_ETP_ID)
                : (isAlias ? ImIdConstants.WEIMAI_SERVICE_ID : ImIdConstants.WEIMAI_SERVICE_ETP_ID);
    }

    @NotNull
    public static String formatTargetId(int targetId) {
        // The etp prefix is added when the current user is not authenticated. With an
        // unauthenticated user, 42 gives "etp42".
        return formatImId(targetId, !isAuthenticated());
    }

    /**
     * 根据 targetType（ImAccountType code）格式化 IM 目标 ID：
     * isWeimaiHost(targetType) == true → 加 etp 前缀；false → 纯数字字符串。
     */
    @NotNull
    public static String formatId(int rawId, int targetType) {
        return formatImId(rawId, isWeimaiHost(targetType));
    }

    /**
     * @param useEtp 为 true 时加 "etp" 前缀，否则返回纯数字字符串
     */
    @NotNull
    public static String formatImId(int uid, boolean useEtp) {
        // uid 123 gives "etp123" when useEtp is true and "123" otherwise.
        return useEtp ? "etp" + uid : String.valueOf(uid);
    }

    @NotNull
    public static String getSelfImId() {
        User user = UserSession.getUser();
        // Uses the isAuthenticated rule, so authenticated or alias users get the etp form.
        boolean etp = user.getIsAuthenticated() == 1 || user.isAlias();
        return formatImId(user.getUid(), etp);
    }

    public static boolean isSameAuthType(@NotNull IMUser targetUser) {
        boolean sender = isAlias2();
        boolean receiver = isEtpId(targetUser.getImUserId());
        Logger2.d(sender + ", " + receiver);
        // Matches when an alias sender meets an etp receiver id, or a non-alias sender meets a
        // plain id.
        return sender && receiver || !sender && !receiver;
    }

    public static int toEtpFlag(@NotNull String id) { return isEtpId(id) ? 1 : 0; }

    @NotNull
    public static String stripEtpPrefix(@NotNull String id) {
        // Ids that fail the etp check are returned unchanged.
        return StringsKt.startsWith(id, "etp", false)
                ? StringsKt.removePrefix(id, "etp") : id;
    }

    // Members the IM, call and list screens call.

    /** The current user is an alias (the same as isAlias2). */
    public static boolean isAlias1() {
        return isAlias2();
    }

    public static boolean isCurrentUserAlias() {
        return isAlias2();
    }

    /** A share user is an alias account; it chats privately and gets no fast messages. */
    public static boolean isShareUser() {
        return isAlias2();
    }

    /** The current user is a host: authenticated, or an alias (the isAuthenticated rule). */
    public static boolean isHost() {
        return isAuthenticated();
    }

    public static boolean isHostAccount() {
        return isHost();
    }

    /** The call lock (calls open from CP level 1) applies to users who are not hosts. */
    public static boolean isCallLockEnabled() {
        return !isHost();
    }

    /** Gifts go between the two kinds of account; to a target of one's own kind they are locked. */
    public static boolean isGiftLocked(@NotNull IMUser targetUser) {
        return isSameAuthType(targetUser);
    }

    /** The target's IM id carries the etp prefix, so it is an alias user. */
    public static boolean isAliasUser(@Nullable String imUserId) {
        return isEtpId(imUserId);
    }

    /** Alias accounts are the Weimai hosts, whose IM ids carry the etp prefix (see formatId). */
    public static boolean isAliasUserType(int userType) {
        return isWeimaiHost(userType);
    }

    /** The ImAccountType code of an IM id: etp ids are Weimai hosts, plain ids IVP users. */
    public static int getUserType(@NotNull String imUserId) {
        return isEtpId(imUserId) ? ImAccountType.WEIMAI_HOST.getCode() : ImAccountType.IVP_USER.getCode();
    }

    public static boolean isSelf(int userId) {
        return userId == UserSession.getUid();
    }

    /** The sender's IM id, with or without the etp prefix, is the current user's. */
    public static boolean isLocalSender(@Nullable String senderId) {
        return senderId != null && Objects.equals(stripEtpPrefix(senderId), String.valueOf(UserSession.getUid()));
    }

    @NotNull
    public static String formatTargetId(int targetId, boolean useEtp) {
        return formatImId(targetId, useEtp);
    }

    @NotNull
    public static String toImUserId(int userId, boolean alias) {
        return formatImId(userId, alias);
    }

    @NotNull
    public static String getImTargetId(int userId, boolean useEtp) {
        return formatImId(userId, useEtp);
    }
}
