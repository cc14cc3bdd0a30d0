// Stand-in for the RongCloud IM SDK (io.rong.message): a text message ("RC:TxtMsg"), its text and
// an extra text, encoded as JSON.
package io.rong.message;

import android.os.Parcel;
import android.util.Log;

import java.nio.charset.StandardCharsets;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:TxtMsg", flag = MessageTag.ISCOUNTED)
public class TextMessage extends MessageContent {
    private String content;

    protected TextMessage() {
    }

    public TextMessage(String content) {
        this.content = content;
    }

    public static TextMessage obtain(String text) {
        return new TextMessage(text);
    }

    /** Rebuilds the message from its JSON bytes; malformed JSON leaves it empty. */
    public TextMessage(byte[] data) {
        try {
            JSONObject o = new JSONObject(new String(data, StandardCharsets.UTF_8));
            if (o.has("content")) {
                content = o.optString("content");
            }
            if (o.has("extra")) {
                setExtra(o.optString("extra"));
            }
            decodeCommon(o);
        } catch (JSONException e) {
            Log.e("TextMessage", "JSONException " + e.getMessage());
        }
    }

    public TextMessage(Parcel in) {
        setExtra(ParcelUtils.readFromParcel(in));
        content = ParcelUtils.readFromParcel(in);
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    @Override
    public byte[] encode() {
        JSONObject o = new JSONObject();
        try {
            o.put("content", content == null ? "" : content);
            if (getExtra() != null) {
                o.put("extra", getExtra());
            }
            encodeCommon(o);
        } catch (JSONException e) {
            Log.e("TextMessage", "JSONException " + e.getMessage());
        }
        return o.toString().getBytes(StandardCharsets.UTF_8);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getExtra());
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    public static final Creator<TextMessage> CREATOR = new Creator<TextMessage>() {
        @Override
        public TextMessage createFromParcel(Parcel source) {
            return new TextMessage(source);
        }

        @Override
        public TextMessage[] newArray(int size) {
            return new TextMessage[size];
        }
    };

    @Override
    public String toString() {
        return "TextMessage{content=" + content + ", extra=" + getExtra() + "}";
    }
}
