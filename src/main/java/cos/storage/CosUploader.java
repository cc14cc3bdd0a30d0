/*
 * Uploads local media files to cloud object storage under per-user keys and deletes them again.
 * initService, or setCredential, must run first: it builds the CosXmlService that uploadFile
 * requires and that the delete methods silently skip without. uploadFile starts an asynchronous
 * transfer and forwards percent progress, then the URL, bucket and key, to an UploadCallback. On
 * success it also records the key in objectList, which deleteAllObjects later turns into one batch
 * delete per bucket.
 */
package cos.storage;

import android.content.Context;

import androidx.compose.runtime.internal.StabilityInferred;

import com.welvidor.ivp.core.api.model.Credential;
import com.welvidor.ivp.core.data.WMMediaType;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.DeleteMultiObjectRequest;
import com.tencent.cos.xml.model.object.DeleteObjectRequest;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.qcloud.core.auth.QCloudCredentialProvider;

import kotlin.jvm.internal.Intrinsics;

import app.core.Logger2;

import kotlin.collections.CollectionsKt;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.text.StringsKt;
import kotlin.text.Regex;

@StabilityInferred(parameters = 0)
public final class CosUploader {

    /**
     * Receives the outcome of one uploadFile call from the SDK's listeners: progress comes as a
     * whole percent, and onError arrives after a failure with no details passed on.
     */
    public interface UploadCallback {
        void onProgress(int progress);

        void onSuccess(@NotNull String accessUrl, @NotNull String bucketName, @NotNull String cosPath);

        void onError();
    }

    @NotNull
    public final Context context;
    public final int userId;
    @NotNull
    public final String region;
    /**
     * Null until initService runs; each later call replaces it.
     */
    @Nullable
    public CosXmlService cosXmlService;
    /**
     * Holds only the most recently started upload, so an earlier transfer can no longer be
     * cancelled through this class.
     */
    @Nullable
    public COSXMLUploadTask uploadTask;
    /**
     * Keys of successful uploads, grouped by bucket name. addObject fills it and deleteAllObjects
     * reads it; deleteAllObjects sends the delete requests but leaves the entries in place.
     */
    @NotNull
    public HashMap<String, ArrayList<String>> objectList = new HashMap<>();

    public CosUploader(@NotNull Context context, int userId) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.userId = userId;
        this.region = "ap-guangzhou";
    }

    /**
     * Integer percent from byte counts, rounded down: 512 of 2048 gives 512*100/2048 = 25.
     * Multiplying before dividing keeps the fraction from truncating to zero.
     */
    private static void reportProgress(UploadCallback callback, long complete, long target) {
        long progress = complete * 100 / target;
        Logger2.i("complete: " + complete + ", target: " + target + ", percent: " + progress);
        if (callback != null) {
            callback.onProgress((int) progress);
        }
    }

    /**
     * Keeps the part of accessUrl from the first occurrence of the user id digits onward and
     * prefixes audioBaseUrl. For user 42, "X/42/a.mp3" with base "B/" gives "B/42/a.mp3". The
     * search covers the whole string, so matching digits earlier, such as in the host, move the
     * cut point there. If the id is absent, indexOf gives -1 and substring throws.
     */
    @NotNull
    public final String buildAccessUrl(@NotNull String accessUrl, @NotNull String audioBaseUrl) {
        Intrinsics.checkNotNullParameter(accessUrl, "accessUrl");
        Intrinsics.checkNotNullParameter(audioBaseUrl, "audioBaseUrl");
        String userIdString = String.valueOf(userId);
        int startIndex = StringsKt.indexOf(accessUrl, userIdString, 0, false);
        String pathUrl = accessUrl.substring(startIndex);
        Intrinsics.checkNotNullExpressionValue(pathUrl, "this as java.lang.String).substring(startIndex)");
        return audioBaseUrl + pathUrl;
    }

    /**
     * Appends the key to the bucket's list, or starts a new list for a bucket not yet seen;
     * duplicates are not filtered.
     */
    public final void addObject(String bucketName, String cosPath) {
        if (objectList.containsKey(bucketName)) {
            ArrayList<String> objects = objectList.get(bucketName);
            if (objects != null) {
                objects.add(cosPath);
            }
        } else {
            objectList.put(bucketName, CollectionsKt.arrayListOf(new String[]{cosPath}));
        }
    }

    /**
     * The whole body sits inside try so that the checked QCloudClientException from refresh can
     * escape unchecked through sneakyThrow.
     */
    public final void initService(@NotNull Credential credential) {
        try {
            Intrinsics.checkNotNullParameter(credential, "credential");
            CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                    .setRegion(region)
                    .isHttps(true)
                    .builder();
            QCloudCredentialProvider credentialProvider = new CosCredentialProvider(credential);
            // Fetches credentials now, through fetchNewCredentials, before the service is built.
            credentialProvider.refresh();
            cosXmlService = new CosXmlService(context, serviceConfig, credentialProvider);
            Logger2.i(String.valueOf(cosXmlService));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Same as initService, under the name other screens call it by.
     */
    public final void setCredential(@NotNull Credential credential) {
        initService(credential);
    }

    /**
     * Asynchronous single delete; if initService has not run, the request is built and dropped
     * without error.
     */
    public final void deleteObject(@NotNull String bucketName, @NotNull String cosPath) {
        Intrinsics.checkNotNullParameter(bucketName, "bucketName");
        Intrinsics.checkNotNullParameter(cosPath, "cosPath");
        DeleteObjectRequest deleteObjectRequest = new DeleteObjectRequest(bucketName, cosPath);
        if (cosXmlService != null) {
            cosXmlService.deleteObjectAsync(deleteObjectRequest, new DeleteObjectListener(cosPath));
        }
    }

    public final void deleteAllObjects() {
        Set<String> buckets = objectList.keySet();
        Intrinsics.checkNotNullExpressionValue(buckets, "objectList.keys");
        for (String bucketName : buckets) {
            ArrayList<String> objects = objectList.get(bucketName);
            if (objects != null) {
                Intrinsics.checkNotNullExpressionValue(bucketName, "bucketName");
                Intrinsics.checkNotNullExpressionValue(objects, "objects");
                deleteObjects(bucketName, objects);
            }
        }
    }

    /**
     * Sends one multi-object delete for the given keys; the listener only logs the outcome, and
     * nothing happens when the service is missing.
     */
    public final void deleteObjects(String bucketName, List<String> objects) {
        DeleteMultiObjectRequest request = new DeleteMultiObjectRequest(bucketName, objects);
        if (cosXmlService != null) {
            cosXmlService.deleteMultiObjectAsync(request, new DeleteMultiObjectListener(objects));
        }
    }

    public final void uploadFile(@NotNull String srcPath,
                                 @Nullable String bucket,
                                 @NotNull WMMediaType mediaType,
                                 @Nullable UploadCallback callback) {
        Intrinsics.checkNotNullParameter(srcPath, "srcPath");
        Intrinsics.checkNotNullParameter(mediaType, "mediaType");
        // Without a bucket the file goes to the general resource bucket.
        String bucketName = bucket != null ? bucket : new WmresBucket().bucketName();
        // Unlike the delete methods, an upload before initService fails fast with
        // IllegalArgumentException.
        if (cosXmlService == null) {
            throw new IllegalArgumentException("should init CosXmlService first");
        }
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);
        // A yyyyMMdd stamp in the default locale, combined below with the millisecond clock so
        // each upload gets its own key.
        String currentDate = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
        // Split at the last dot to get the file extension
        List<String> parsedSrcPath = new Regex("\\.(?=[^.]+$)").split(srcPath, 0);
        // For "clip.final.mp4" the split gives ["clip.final", "mp4"] and the postfix ".mp4". A
        // path without a dot, or one ending in a dot, is not split and gets no extension.
        String postfix = "";
        if (parsedSrcPath.size() > 1) {
            postfix = "." + parsedSrcPath.get(1);
        }
        // Key layout "/{userId}/{media type value}/{yyyyMMdd}-{millis}{postfix}"; user 42
        // uploading an .mp4 gets "/42/{type}/{stamp}-{millis}.mp4".
        String cosPath = "/" + userId + "/" + mediaType.getValue() + "/" + currentDate + "-" + System.currentTimeMillis() + postfix;
        Logger2.i("cosPath: " + cosPath);
        uploadTask = transferManager.upload(bucketName, cosPath,srcPath, null);
        if (uploadTask != null) {
            uploadTask.setCosXmlProgressListener((complete, target) -> reportProgress(callback,complete,target));
        }
        if (uploadTask != null) {
            uploadTask.setCosXmlResultListener(new CosXmlResultListener() {
                @Override
                public void onSuccess(@NotNull CosXmlRequest request, @NotNull CosXmlResult result) {
                    Intrinsics.checkNotNullParameter(request, "request");
                    Intrinsics.checkNotNullParameter(result, "result");
                    // The key is recorded before the callback runs, so deleteAllObjects covers it
                    // even when no callback was passed.
                    addObject(bucketName, cosPath);
                    // The upload task delivers its own result type, which carries the final access
                    // URL.
                    COSXMLUploadTask.COSXMLUploadTaskResult uploadTaskResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                    String accessUrl = uploadTaskResult.accessUrl;
                    Logger2.i("cosXMLUploadTaskResult: " + accessUrl);
                    if (callback != null) {
                        Intrinsics.checkNotNullExpressionValue(accessUrl, "accessUrl");
                        callback.onSuccess(accessUrl, bucketName, cosPath);
                    }
                }

                @Override
                public void onFail(@NotNull CosXmlRequest request,
                                   @Nullable CosXmlClientException exception,
                                   @Nullable CosXmlServiceException serviceException) {
                    Intrinsics.checkNotNullParameter(request, "request");
                    // The SDK sets one of the two exceptions and passes null for the other.
                    Logger2.e("request: " + request + ", exception: " + exception + ", serviceException: " + serviceException);
                    // Only a bare onError reaches the caller; the exception details stay in the
                    // log.
                    if (callback != null) {
                        callback.onError();
                    }
                }
            });
        }
        if (uploadTask != null) {
            uploadTask.setTransferStateListener(state -> Logger2.i("transfer state: " + state));
        }
    }

    /**
     * Cancels only the latest upload and does nothing before the first uploadFile call.
     */
    public final void cancelUpload() {
        if (uploadTask != null) {
            uploadTask.cancel();
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the unchecked cast lets the
        // original exception propagate unchanged. The return type exists only so callers can write
        // throw.
        throw (T) thrown;
    }
}
