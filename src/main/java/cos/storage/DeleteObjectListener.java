/*
 * Result listener for a single-object delete that only writes to the log: the key on success, and
 * on failure the request plus whichever exception the SDK passed. The outcome is not handed back,
 * so callers of CosUploader.deleteObject cannot tell whether it worked.
 */
package cos.storage;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import app.core.Logger2;

import org.jetbrains.annotations.Nullable;

public final class DeleteObjectListener implements CosXmlResultListener {

    /**
     * Used only in the success message.
     */
    public final String cosPath;

    public DeleteObjectListener(String cosPath) {
        this.cosPath = cosPath;
    }

    @Override
    public void onSuccess(@Nullable CosXmlRequest cosXmlRequest, @Nullable CosXmlResult cosXmlResult) {
        Logger2.i("delete success " + cosPath);
    }

    @Override
    public void onFail(@Nullable CosXmlRequest cosXmlRequest, @Nullable CosXmlClientException clientException, @Nullable CosXmlServiceException serviceException) {
        Logger2.e("delete failed, request: " + cosXmlRequest + ", exception: " + clientException + ", serviceException: " + serviceException);
    }
}
