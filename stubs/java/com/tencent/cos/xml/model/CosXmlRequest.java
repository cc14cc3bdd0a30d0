// Stand-in for the Tencent Cloud COS SDK (com.tencent.cos.xml), which no registry serves:
// a request on one bucket.
package com.tencent.cos.xml.model;

public abstract class CosXmlRequest {
    protected final String bucket;

    protected CosXmlRequest(String bucket) {
        this.bucket = bucket;
    }

    public String getBucket() {
        return bucket;
    }
}
