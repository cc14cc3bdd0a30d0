/*
 * Registers handlers, by numeric acid code and by path, that answer sign-in, sign-up, SMS code,
 * binding, password reset and profile requests from the accounts held in State. Codes issued by
 * issueCode must be used through requireCode, which calls useCode, before a bind, code login,
 * sign-up or reset changes anything, and a reset checks the account first. Every successful login
 * ends in loginReply. loginReply gives the account a loginToken on its first login, opens a
 * session and copies the account's fields into the reply. Failures are thrown as ApiError, with a
 * Replies code and a message, instead of being returned.
 */
package stub.server.area;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;

import stub.server.Call;
import stub.server.Handlers;
import stub.server.Replies;
import stub.server.Replies.ApiError;
import stub.server.State;
import stub.server.State.Account;

/**
 * Sign-in and sign-up: SMS codes, the logins, the new user's profile info and the check whether
 * it is complete.
 *
 * Parameters (the request's data):
 * - 2307 check account / send login code: type (-1 sends a code to account), account
 * - 2170 send bind code: mobileNo (signed in); 2171 bind: mobileNo, code (signed in)
 * - 1002 account login: account (name, mobile or id), password, loginToken (auto-login when set)
 * - 2174 phone + SMS code login: mobileNo, code (an unknown number signs up)
 * - 2173 phone + password sign-up: mobileNo, password, nickName, code
 * - 2402 reset password: mobileNo, password, code
 * - 2409 carrier one-key login: token, appId (answers the number and a code to log in with)
 * - 2172 WeChat: code (answers the WeChat user); 1040 open-id login: openId, nickName, avatar
 * - v1/user/setGenderAge: the profile fields given (nickName, avatar, gender, birthday, height, vocation)
 */
public final class LoginArea {
    private LoginArea() {
    }

    public static void register(Handlers h) {
        h.acid(2307, LoginArea::checkAccount);
        h.acid(2170, LoginArea::sendBindCode);
        h.acid(2171, LoginArea::bindMobile);
        h.acid(1002, LoginArea::accountLogin);
        h.acid(2174, LoginArea::codeLogin);
        h.acid(2173, LoginArea::phoneRegister);
        h.acid(2402, LoginArea::resetPassword);
        h.acid(2409, LoginArea::oneKeyLogin);
        h.acid(2172, LoginArea::wxUserInfo);
        h.acid(1040, LoginArea::openIdLogin);
        h.path("/v1/user/setGenderAge", LoginArea::saveRegisterInfo);
        h.path("/v1/user/checkInfoCompleted", LoginArea::previousUserInfo);
        h.path("/v1/user/getGenderAge", LoginArea::previousUserInfo);
    }

    /** Type -1 sends a login code to the number; other types ask whether the account exists. */
    static JsonObject checkAccount(Call call) {
        String account = call.str("account");
        if (call.num("type") == -1) {
            call.state.issueCode(account);
            return Replies.open(new JsonObject());
        }
        if (call.state.findByAccount(account) == null) {
            throw new ApiError(Replies.ACCOUNT_UNKNOWN, "账号不存在");
        }
        return Replies.open(new JsonObject());
    }

    static JsonObject sendBindCode(Call call) {
        Account user = call.user();
        String mobile = call.str("mobileNo");
        Account owner = call.state.findByMobile(mobile);
        if (owner != null && owner.uid != user.uid) {
            throw new ApiError(Replies.FAILED, "该手机号已绑定其他账号");
        }
        call.state.issueCode(mobile);
        return Replies.open(new JsonObject());
    }

    static JsonObject bindMobile(Call call) {
        Account user = call.user();
        String mobile = call.str("mobileNo");
        requireCode(call, mobile);
        user.mobileNo = mobile;
        return Replies.open(new JsonObject());
    }

    /**
     * With a loginToken: auto-login, the token must be the user's current one (it alone names the user
     * when the account is empty).
     * Else the password must match.
     */
    static JsonObject accountLogin(Call call) {
        String loginToken = call.str("loginToken");
        Account user = call.state.findByAccount(call.str("account"));
        // An account saved without a name (a WeChat login) comes back with its token alone.
        if (user == null && call.str("account").isEmpty()) {
            user = call.state.findByLoginToken(loginToken);
        }
        if (user == null) {
            throw new ApiError(Replies.ACCOUNT_UNKNOWN, "账号不存在");
        }
        if (!loginToken.isEmpty()) {
            if (!loginToken.equals(user.loginToken)) {
                throw new ApiError(Replies.LOGIN_TOKEN_INVALID, "登录已过期，请重新登录");
            }
        } else if (user.password.isEmpty() || !user.password.equals(call.str("password"))) {
            throw new ApiError(Replies.PASSWORD_WRONG, "密码错误");
        }
        return loginReply(call.state, user, false);
    }

    /** The code sent to the number logs it in; a number nobody has yet becomes a new user. */
    static JsonObject codeLogin(Call call) {
        String mobile = call.str("mobileNo");
        requireCode(call, mobile);
        Account user = call.state.findByMobile(mobile);
        boolean isNew = user == null;
        if (isNew) {
            user = call.state.createUser("", "");
            user.mobileNo = mobile;
        }
        return loginReply(call.state, user, isNew);
    }

    static JsonObject phoneRegister(Call call) {
        String mobile = call.str("mobileNo");
        requireCode(call, mobile);
        if (call.state.findByMobile(mobile) != null) {
            throw new ApiError(Replies.REGISTER_FAILED, "该手机号已注册");
        }
        String nickName = call.str("nickName");
        if (!nickName.isEmpty() && call.state.findByNickName(nickName) != null) {
            throw new ApiError(Replies.NICKNAME_TAKEN, "昵称已被使用");
        }
        Account user = call.state.createUser(nickName, "");
        user.mobileNo = mobile;
        user.password = call.str("password");
        return loginReply(call.state, user, true);
    }

    static JsonObject resetPassword(Call call) {
        String mobile = call.str("mobileNo");
        Account user = call.state.findByMobile(mobile);
        if (user == null) {
            throw new ApiError(Replies.ACCOUNT_UNKNOWN, "账号不存在");
        }
        requireCode(call, mobile);
        user.password = call.str("password");
        // A new password ends the auto-login token.
        user.loginToken = "";
        return Replies.open(new JsonObject());
    }

    /**
     * The carrier's token stands for the device's number: the reply gives the number, whether it
     * has an account, and a code issued to it that the following code login or sign-up uses.
     */
    static JsonObject oneKeyLogin(Call call) {
        String mobile = call.state.carrierTokens.get(call.str("token"));
        if (mobile == null) {
            throw new ApiError(Replies.FAILED, "一键登录失败，请使用其他方式登录");
        }
        JsonObject data = new JsonObject();
        data.addProperty("mobile", mobile);
        data.addProperty("hasReg", call.state.findByMobile(mobile) == null ? 0 : 1);
        data.addProperty("checkCode", call.state.issueCode(mobile));
        return Replies.openData(data);
    }

    /** A WeChat authorisation code, used once, gives the WeChat user it was issued for. */
    static JsonObject wxUserInfo(Call call) {
        JsonObject wx = call.state.takeWxCode(call.str("code"));
        if (wx == null) {
            throw new ApiError(Replies.FAILED, "微信授权失败");
        }
        return Replies.open(wx.deepCopy());
    }

    /** Logs in the user bound to the open id; an open id nobody has yet becomes a new user. */
    static JsonObject openIdLogin(Call call) {
        String openId = call.str("openId");
        if (openId.isEmpty()) {
            throw new ApiError(Replies.ACCOUNT_UNKNOWN, "账号不存在");
        }
        Account user = call.state.findByOpenId(openId);
        boolean isNew = user == null;
        if (isNew) {
            user = call.state.createUser(call.str("nickName"), call.str("avatar"));
            user.openId = openId;
        }
        return loginReply(call.state, user, isNew);
    }

    /** Stores the given profile fields of the signed-in user; a nickname must be nobody else's. */
    static JsonObject saveRegisterInfo(Call call) {
        Account user = call.user();
        String nickName = call.str("nickName");
        Account holder = nickName.isEmpty() ? null : call.state.findByNickName(nickName);
        if (holder != null && holder.uid != user.uid) {
            throw new ApiError(Replies.NICKNAME_TAKEN, "昵称已被使用");
        }
        for (String key : new String[]{"nickName", "avatar", "gender", "birthday", "height", "vocation"}) {
            if (call.params.has(key)) {
                user.profile.add(key, call.params.get(key));
            }
        }
        return Replies.info(new JsonObject());
    }

    /** What the login and the register page read: the basics and whether they are still missing. */
    static JsonObject previousUserInfo(Call call) {
        Account user = call.user();
        JsonObject o = new JsonObject();
        o.addProperty("age", State.age(user));
        o.addProperty("gender", user.str("gender"));
        o.addProperty("avatar", user.str("avatar"));
        o.addProperty("nickName", user.str("nickName"));
        o.addProperty("needInfo", State.needsInfo(user) ? 1 : 0);
        int userType = user.num("userType");
        o.addProperty("emcee", userType == 1 || userType == 2 ? 1 : 0);
        o.addProperty("userType", userType);
        o.addProperty("audit", user.num("audit"));
        o.addProperty("otherStatus", user.num("femaleAllow"));
        return Replies.info(o);
    }

    private static void requireCode(Call call, String mobile) {
        if (!call.state.useCode(mobile, call.str("code"))) {
            throw new ApiError(Replies.FAILED, "验证码错误或已过期");
        }
    }

    /**
     * A login's reply: a new session (ending the user's old one), the user's auto-login token
     * (issued at the first login, kept until the password changes), and the user's fields at the
     * top level as UserLocalStore.parseUser and AccountStore read them.
     */
    static JsonObject loginReply(State s, Account user, boolean isNew) {
        if (user.loginToken.isEmpty()) {
            user.loginToken = s.newKey();
        }
        LocalDateTime now = LocalDateTime.now();
        JsonObject o = new JsonObject();
        o.addProperty("uid", user.uid);
        o.addProperty("sessionId", s.openSession(user.uid));
        o.addProperty("loginToken", user.loginToken);
        o.addProperty("token", user.token);
        o.addProperty("nickName", user.str("nickName"));
        o.addProperty("avatarUrl", user.str("avatar"));
        o.addProperty("mobileNo", user.mobileNo);
        o.addProperty("richLevel", user.num("richLevel"));
        o.addProperty("level", user.num("level"));
        o.addProperty("isAuthenticated", user.num("auth"));
        o.addProperty("virtualCurrency", s.balance(user.uid, "coin"));
        o.addProperty("vip", State.isVip(user) ? 1 : 0);
        o.addProperty("hasRecharged", s.hasRecharged(user.uid) ? 1 : 0);
        o.addProperty("is2WeekUser", user.createdAt.isAfter(now.minusWeeks(2)) ? 1 : 0);
        o.addProperty("is3DayUser", user.createdAt.isAfter(now.minusDays(3)) ? 1 : 0);
        o.addProperty("hide", user.num("hide"));
        o.addProperty("isNewer", isNew ? 1 : 0);
        o.addProperty("authWeiMaiMJ", user.num("authWeiMaiMJ"));
        return Replies.open(o);
    }
}
