// Stand-in for the Tencent Cloud COS SDK (com.tencent.cos.xml), which no registry serves:
// upload settings (the stand-in sends every file in one request).
package com.tencent.cos.xml.transfer;

public class TransferConfig {
    private TransferConfig() {
    }

    public static class Builder {
        public TransferConfig build() {
            return new TransferConfig();
        }
    }
}
