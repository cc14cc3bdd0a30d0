// Stand-in for the Tencent Cloud COS SDK (com.tencent.cos.xml), which no registry serves:
// starts uploads through a storage client.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.model.object.PutObjectRequest;

public class TransferManager {
    private final CosXmlService cosXmlService;

    /**
     * transferConfig is ignored here, while the SDK's TransferManager takes its multipart
     * thresholds and part sizes from it.
     */
    public TransferManager(CosXmlService cosXmlService, TransferConfig transferConfig) {
        this.cosXmlService = cosXmlService;
    }

    /** Starts uploading the file at srcPath as bucket's object cosPath (uploadId is unused). */
    public COSXMLUploadTask upload(String bucket, String cosPath, String srcPath, String uploadId) {
        COSXMLUploadTask task = new COSXMLUploadTask(cosXmlService, new PutObjectRequest(bucket, cosPath, srcPath));
        task.start();
        return task;
    }
}
