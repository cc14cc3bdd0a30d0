// Stand-in for the HeyTap (OPPO) push SDK: a data message and its content.
package com.heytap.msp.push.mode;

public class DataMessage {
    private String content = "";

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
