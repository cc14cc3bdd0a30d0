// Stand-in for the China Telecom one-key login SDK's statistics record (R8 name e_2), as f_2 uses
// it: one request of a type, its result code, message, number and extra lines, and when it ended;
// toString() is the JSON line that is sent.
package cn.com.chinatelecom.account.api.e;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class e_2 {
    private final String type;
    private final long startTime = System.currentTimeMillis();
    private long endTime;
    private int result;
    private String msg = "";
    private String mobile = "";
    private final JSONArray extras = new JSONArray();

    public e_2(String type) {
        this.type = type;
    }

    /** The request type. */
    public String a() {
        return type;
    }

    /** The result code. */
    public e_2 a(int result) {
        this.result = result;
        return this;
    }

    /** Marks the request finished. */
    public e_2 b() {
        endTime = System.currentTimeMillis();
        return this;
    }

    /** The number the result is about. */
    public e_2 d(String mobile) {
        this.mobile = mobile == null ? "" : mobile;
        return this;
    }

    /** The result message. */
    public e_2 e(String msg) {
        this.msg = msg == null ? "" : msg;
        return this;
    }

    /** Adds an extra line (a response, a number). */
    public e_2 g(String extra) {
        extras.put(extra == null ? "" : extra);
        return this;
    }

    @Override
    public String toString() {
        JSONObject o = new JSONObject();
        try {
            o.put("type", type);
            o.put("result", result);
            o.put("msg", msg);
            o.put("mobile", mobile);
            o.put("start", startTime);
            o.put("end", endTime);
            o.put("extras", extras);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return o.toString();
    }
}
