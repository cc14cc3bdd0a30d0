// Stand-in for the Tencent Cloud COS SDK (com.tencent.cos.xml), which no registry serves:
// a storage request that the storage host refused, with its HTTP status.
package com.tencent.cos.xml.exception;

/**
 * Extends Exception directly, while the SDK's CosXmlServiceException extends
 * QCloudServiceException.
 */
public class CosXmlServiceException extends Exception {
    private final int statusCode;

    public CosXmlServiceException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
