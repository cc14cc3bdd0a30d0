/*
 * Converts between server JSON and the stored User record. parseUser builds a new User from a JSON
 * object. resetUser blanks the stored record with id 1, saves it, and makes it the session's
 * current user.
 */
package app.user;

import com.welvidor.ivp.core.data.User;

import app.core.Logger2;
import app.core.ObjectBoxHolder;

import app.ivp.UserSession;

import io.objectbox.Box;

import org.json.JSONObject;

public class UserLocalStore {

    /**
     * The opt getters turn missing keys into empty strings or zeros instead of throwing. For
     * example, a payload without uid gives uid 0. Fields not read here, such as account type or
     * password, keep whatever new User() gives them.
     */
    public static User parseUser(JSONObject jsonObject) {
        User user = new User();
        user.setAvatarUrl(jsonObject.optString("avatarUrl"));
        user.setGoodnum(jsonObject.optInt("goodnum"));
        user.setHasRecharged(jsonObject.optInt("hasRecharged"));
        // The IM token is never taken from the JSON; it is always set to an empty string.
        String imTokenId = "";
        user.setImToken(imTokenId);
        user.setIs2WeekUser(jsonObject.optInt("is2WeekUser"));
        user.setIs3DayUser(jsonObject.optInt("is3DayUser"));
        user.setIsAuthenticated(jsonObject.optInt("isAuthenticated"));
        user.setLevel(jsonObject.optInt("level"));
        user.setMediaUpUrl(jsonObject.optString("mediaUpUrl"));
        user.setMobileNo(jsonObject.optString("mobileNo"));
        // The JSON key is mRoomId, while the User field is mobileRoomId.
        user.setMobileRoomId(jsonObject.optString("mRoomId"));
        user.setNickName(jsonObject.optString("nickName"));
        user.setRichLevel(jsonObject.optInt("richLevel"));
        user.setSessionId(jsonObject.optString("sessionId"));
        user.setToken(jsonObject.optString("token"));
        user.setUid(jsonObject.optInt("uid"));
        user.setUserSecretKey(jsonObject.optString("userSecretKey"));
        user.setVirtualCurrency(jsonObject.optLong("virtualCurrency"));
        user.setVip(jsonObject.optInt("vip"));
        // hide is read here, but resetUser does not clear it, so it keeps its stored value after a
        // reset.
        user.setHide(jsonObject.optInt("hide"));
        return user;
    }

    /**
     * 清空用户信息
     */
    public static void resetUser() {
        Logger2.i("Update user: reset");
        Box<User> box = ObjectBoxHolder.getBoxStore().boxFor(User.class);
        // Only the record with id 1 is reset. If it is absent, nothing is saved and
        // the session's current user is left as it was.
        User defaultUser = box.get(1L);
        if (defaultUser == null) {
            return;
        }
        defaultUser.setAvatarUrl("");
        defaultUser.setGoodnum(0);
        defaultUser.setHasRecharged(0);
        defaultUser.setImToken("");
        defaultUser.setIs2WeekUser(0);
        defaultUser.setIs3DayUser(0);
        defaultUser.setIsAuthenticated(0);
        defaultUser.setLevel(0);
        defaultUser.setMediaUpUrl("");
        defaultUser.setMobileNo("");
        defaultUser.setMobileRoomId("");
        defaultUser.setNickName("");
        defaultUser.setRichLevel(0);
        defaultUser.setSessionId("");
        defaultUser.setToken("");
        // The uid becomes -1, unlike the other numeric fields, which become 0, so the reset user's
        // id differs from a uid parsed as 0 from JSON.
        defaultUser.setUid(-1);
        defaultUser.setUserSecretKey("");
        defaultUser.setVirtualCurrency(0L);
        // Reset clears more fields than parseUser sets, including the conch amount, account, open
        // id, password and RongIM token, and it sets the account type to 1.
        defaultUser.setConchAmount(0L);
        defaultUser.setVip(0);
        defaultUser.setAccType(1);
        defaultUser.setAccount("");
        defaultUser.setOpenId("");
        defaultUser.setPassword("");
        defaultUser.setRongIMToken("");
        // The record is saved before the session's current user is pointed at it.
        box.put(defaultUser);
        // Set memory data to same as DB
        UserSession.setCurrentUser(defaultUser);
    }

}
