// Stand-in for the Tencent Cloud COS SDK (com.tencent.qcloud.core), which no registry serves:
// the client-side failure of a storage request.
package com.tencent.qcloud.core.common;

public class QCloudClientException extends Exception {
    public QCloudClientException(String message) {
        super(message);
    }

    public QCloudClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
