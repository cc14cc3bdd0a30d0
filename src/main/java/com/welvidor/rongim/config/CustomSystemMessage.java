/*
 * Defines a chat message content that travels as UTF-8 JSON with the keys content, extra, user,
 * isBurnAfterRead and burnDuration, and that can also be passed as a Parcel. encode builds the
 * JSON and turns bracketed hex tokens in the content into the characters they name, and the byte[]
 * constructor reads the JSON back. writeToParcel and the Parcel constructor form a second pair
 * that must list the fields in the same order. obtain is a plain factory around the two-string
 * constructor.
 */
package com.welvidor.rongim.config;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.DestructionTag;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 自定义会话类型的消息
 */
@DestructionTag()
@MessageTag(
        value = "s:imi",
        flag = 1
)
public class CustomSystemMessage extends MessageContent {
    private static final String TAG = "CustomSystemMessage";
    private String content;
    protected String extra;

    public CustomSystemMessage() {
    }

    /**
     * Replaces each token of the form [/u, hex digits, ] with the character for that code point,
     * so a[/u41]b becomes aAb, and text without tokens comes back unchanged. A value above
     * 0x10FFFF or too long for an int throws, and encode's catch absorbs it.
     */
    private String getEmotion(String content) {
        Pattern p = Pattern.compile("\\[/u([0-9A-Fa-f]+)\\]");
        Matcher m = p.matcher(content);
        StringBuffer result = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(result,
                    String.valueOf(Character.toChars(Integer.parseInt(m.group(1), 16))));
        }
        m.appendTail(result);
        return result.toString();
    }


    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        try {
            // Empty or null content and extra are left out, so after decoding they come back as
            // null rather than empty.
            if (!TextUtils.isEmpty(getContent())) {
                jsonObj.put("content", getEmotion(getContent()));
            }

            if (!TextUtils.isEmpty(getExtra())) {
                jsonObj.put("extra", getExtra());
            }

            if (getJSONUserInfo() != null) {
                jsonObj.putOpt("user", getJSONUserInfo());
            }

            // An exception in any earlier step skips the remaining keys, and the object built so
            // far is still encoded below.
            jsonObj.put("isBurnAfterRead", isDestruct());
            jsonObj.put("burnDuration", getDestructTime());
        } catch (Exception e) {
            Log.e("CustomSystemMessage", e.getMessage());
        }

        try {
            // UTF-8 is a charset every Java platform must support, so the null branch is not taken
            // in practice.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getContent() {
        return this.content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getExtra() {
        return this.extra;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order extra, content, user, destruct flag as 1 or 0, destruct time must match the
        // reads in the Parcel constructor, because Parcel values are read back by position.
        ParcelUtils.writeToParcel(dest, this.getExtra());
        ParcelUtils.writeToParcel(dest, this.content);
        ParcelUtils.writeToParcel(dest, this.getUserInfo());
        ParcelUtils.writeToParcel(dest, this.isDestruct() ? 1 : 0);
        ParcelUtils.writeToParcel(dest, this.getDestructTime());
    }

    public CustomSystemMessage(String content, String extra) {
        this.content = content;
        this.extra = extra;
    }

    public static CustomSystemMessage obtain(String content, String extra) {
        return new CustomSystemMessage(content, extra);
    }

    /**
     * Sets only the keys that are present, and content arrives exactly as stored, with no
     * conversion back into tokens. Malformed JSON, or a user or flag of the wrong type, is logged,
     * and any fields set before the failure stay set.
     */
    public CustomSystemMessage(byte[] data) {

        String jsonStr = new String(data, StandardCharsets.UTF_8);
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            if (jsonObj.has("content")) {
                this.setContent(jsonObj.optString("content"));
            }

            if (jsonObj.has("extra")) {
                this.setExtra(jsonObj.optString("extra"));
            }

            if (jsonObj.has("user")) {
                this.setUserInfo(this.parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }

            if (jsonObj.has("isBurnAfterRead")) {
                this.setDestruct(jsonObj.getBoolean("isBurnAfterRead"));
            }

            if (jsonObj.has("burnDuration")) {
                this.setDestructTime(jsonObj.getLong("burnDuration"));
            }
        } catch (JSONException e) {
            RLog.e("CustomSystemMessage", "JSONException " + e.getMessage());
        }

    }

    /**
     * Reads the values in the order writeToParcel wrote them; the destruct flag is stored as an
     * int, and only 1 means true.
     */
    public CustomSystemMessage(Parcel in) {
        this.setExtra(ParcelUtils.readFromParcel(in));
        this.setContent(ParcelUtils.readFromParcel(in));
        this.setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        this.setDestruct(ParcelUtils.readIntFromParcel(in) == 1);
        this.setDestructTime(ParcelUtils.readLongFromParcel(in));
    }

    /**
     * Lets the platform rebuild instances from a Parcel through the Parcel constructor and
     * allocate typed arrays for them.
     */
    public static final Parcelable.Creator<CustomSystemMessage> CREATOR = new Parcelable.Creator<CustomSystemMessage>() {
        @Override
        public CustomSystemMessage createFromParcel(Parcel source) {
            return new CustomSystemMessage(source);
        }

        @Override
        public CustomSystemMessage[] newArray(int size) {
            return new CustomSystemMessage[size];
        }
    };
}
