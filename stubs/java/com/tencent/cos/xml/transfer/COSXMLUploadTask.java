// Stand-in for the Tencent Cloud COS SDK (com.tencent.cos.xml), which no registry serves:
// one upload running on a worker thread. Listeners may be set after the upload has started; an
// outcome (or the progress) reached before its listener is set is handed to it when it is set.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;

import java.util.concurrent.CancellationException;

public class COSXMLUploadTask {

    /** The result of a finished upload; accessUrl is the object's address. */
    public static class COSXMLUploadTaskResult extends CosXmlResult {
    }

    private final CosXmlService service;
    private final PutObjectRequest request;
    private volatile boolean canceled;
    private volatile CosXmlProgressListener progressListener;
    private volatile long[] lastProgress;
    private volatile TransferStateListener stateListener;
    private CosXmlResultListener resultListener;
    private COSXMLUploadTaskResult result;
    private CosXmlClientException clientException;
    private CosXmlServiceException serviceException;
    private boolean finished;
    private boolean delivered;

    COSXMLUploadTask(CosXmlService service, PutObjectRequest request) {
        this.service = service;
        this.request = request;
    }

    void start() {
        CosXmlService.WORKERS.execute(this::run);
    }

    private void run() {
        changeState(TransferState.IN_PROGRESS);
        try {
            CosXmlResult put = service.putObject(request, (complete, target) -> {
                lastProgress = new long[] {complete, target};
                CosXmlProgressListener l = progressListener;
                if (l != null) {
                    l.onProgress(complete, target);
                }
            }, () -> canceled);
            COSXMLUploadTaskResult r = new COSXMLUploadTaskResult();
            r.httpCode = put.httpCode;
            r.accessUrl = put.accessUrl;
            changeState(TransferState.COMPLETED);
            finish(r, null, null);
        } catch (CancellationException e) {
            changeState(TransferState.CANCELED);
        } catch (CosXmlClientException e) {
            changeState(TransferState.FAILED);
            finish(null, e, null);
        } catch (CosXmlServiceException e) {
            changeState(TransferState.FAILED);
            finish(null, null, e);
        }
    }

    private void changeState(TransferState state) {
        TransferStateListener l = stateListener;
        if (l != null) {
            l.onStateChanged(state);
        }
    }

    private void finish(COSXMLUploadTaskResult r, CosXmlClientException client, CosXmlServiceException service) {
        synchronized (this) {
            result = r;
            clientException = client;
            serviceException = service;
            finished = true;
        }
        deliver();
    }

    /** Hands the outcome to the result listener once both are there, once. */
    private void deliver() {
        CosXmlResultListener l;
        synchronized (this) {
            if (!finished || resultListener == null || delivered) {
                return;
            }
            delivered = true;
            l = resultListener;
        }
        if (result != null) {
            l.onSuccess(request, result);
        } else {
            l.onFail(request, clientException, serviceException);
        }
    }

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        progressListener = listener;
        long[] last = lastProgress;
        if (listener != null && last != null) {
            listener.onProgress(last[0], last[1]);
        }
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        synchronized (this) {
            resultListener = listener;
        }
        deliver();
    }

    public void setTransferStateListener(TransferStateListener listener) {
        stateListener = listener;
    }

    /** Stops the upload before its next chunk; no result is delivered. */
    public void cancel() {
        canceled = true;
    }
}
