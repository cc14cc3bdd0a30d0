// Stand-in for the Tencent Cloud COS SDK (com.tencent.cos.xml), which no registry serves:
// a storage request that failed on this side (no storage host, no valid credentials, I/O).
package com.tencent.cos.xml.exception;

import com.tencent.qcloud.core.common.QCloudClientException;

public class CosXmlClientException extends QCloudClientException {
    public CosXmlClientException(String message) {
        super(message);
    }

    public CosXmlClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
