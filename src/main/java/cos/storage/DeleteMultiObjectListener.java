/*
 * Result listener for a batch delete that only logs. On success it lists the keys it was created
 * with; on failure it logs the request together with whichever exception the SDK supplied,
 * client-side or service-side. Nothing is retried and no caller learns the outcome.
 */
package cos.storage;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import app.core.Logger2;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class DeleteMultiObjectListener implements CosXmlResultListener {

    /**
     * Held only to name the keys in the success log.
     */
    public final List<String> objects;

    public DeleteMultiObjectListener(List<String> objects) {
        this.objects = objects;
    }

    @Override
    public void onSuccess(@Nullable CosXmlRequest cosXmlRequest, @Nullable CosXmlResult cosXmlResult) {
        Logger2.i("delete success " + this.objects);
    }

    @Override
    public void onFail(@Nullable CosXmlRequest cosXmlRequest, @Nullable CosXmlClientException clientException, @Nullable CosXmlServiceException serviceException) {
        Logger2.e("delete failed, request: " + cosXmlRequest + ", exception: " + clientException + ", serviceException: " + serviceException);
    }
}
