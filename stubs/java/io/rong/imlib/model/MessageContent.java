// Stand-in for the RongCloud IM SDK (io.rong.imlib.model): the body of a message. A type encodes
// itself to JSON bytes (encode) and is rebuilt from them through its (byte[]) constructor; the
// user carried with it and the burn-after-reading setting are shared by every type.
package io.rong.imlib.model;

import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gives every message body its shared user and burn-after-reading fields. A subclass calls
 * encodeCommon on its JSON to add them and decodeCommon to read them back. getJSONUserInfo and
 * parseJsonToUserInfo convert the user in each direction and yield null when there is no id. The
 * byte[] constructor reads nothing, so decoding is left entirely to the subclass.
 */
public abstract class MessageContent implements Parcelable {
    private UserInfo userInfo;
    private boolean destruct;
    private long destructTime;
    private String extra;

    protected MessageContent() {
    }

    protected MessageContent(byte[] data) {
    }

    /** The message as the JSON bytes sent to the server. */
    public abstract byte[] encode();

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public boolean isDestruct() {
        return destruct;
    }

    public void setDestruct(boolean destruct) {
        this.destruct = destruct;
    }

    public long getDestructTime() {
        return destructTime;
    }

    public void setDestructTime(long destructTime) {
        this.destructTime = destructTime;
    }

    /** The carried user as JSON (id, name, portrait, extra), or null without one. */
    public JSONObject getJSONUserInfo() {
        if (userInfo == null || userInfo.getUserId() == null) {
            return null;
        }
        JSONObject o = new JSONObject();
        try {
            o.put("id", userInfo.getUserId());
            if (!TextUtils.isEmpty(userInfo.getName())) {
                o.put("name", userInfo.getName());
            }
            if (userInfo.getPortraitUri() != null) {
                o.put("portrait", userInfo.getPortraitUri().toString());
            }
            if (!TextUtils.isEmpty(userInfo.getExtra())) {
                o.put("extra", userInfo.getExtra());
            }
        } catch (JSONException e) {
            return null;
        }
        return o;
    }

    /** The user of a message's "user" JSON, or null where it has no id. */
    public UserInfo parseJsonToUserInfo(JSONObject json) {
        String id = json.optString("id");
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        String portrait = json.optString("portrait");
        UserInfo info = new UserInfo(id, json.optString("name"), TextUtils.isEmpty(portrait) ? null : Uri.parse(portrait));
        info.setExtra(json.optString("extra"));
        return info;
    }

    /** Reads the shared fields (user, burn setting) from a decoded message's JSON. */
    protected void decodeCommon(JSONObject json) throws JSONException {
        if (json.has("user")) {
            setUserInfo(parseJsonToUserInfo(json.getJSONObject("user")));
        }
        if (json.has("isBurnAfterRead")) {
            setDestruct(json.getBoolean("isBurnAfterRead"));
        }
        if (json.has("burnDuration")) {
            setDestructTime(json.getLong("burnDuration"));
        }
    }

    /** Writes the shared fields into a message's JSON. */
    protected void encodeCommon(JSONObject json) throws JSONException {
        JSONObject user = getJSONUserInfo();
        if (user != null) {
            json.put("user", user);
        }
        json.put("isBurnAfterRead", isDestruct());
        json.put("burnDuration", getDestructTime());
    }
}
