// Stand-in for the Tencent Cloud COS SDK (com.tencent.cos.xml), which no registry serves.
// Stores objects on the storage host that the system property ivp.server.url names (the app's
// server setting; the server stand-in keeps the objects): an object is put, read and deleted at
// <host>cos/<bucket><key> over HTTP, each request carrying the provider's temporary credentials.
// Without the setting there is no storage host and requests fail with a client exception.
// Requests run on the SDK's worker threads and their listeners are called there.
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.DeleteMultiObjectRequest;
import com.tencent.cos.xml.model.object.DeleteObjectRequest;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.qcloud.core.auth.QCloudCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

public class CosXmlService {
    /** The app's server setting; the storage host is below it. */
    public static final String HOST_PROPERTY = "ivp.server.url";

    /** The SDK's worker threads. */
    public static final ExecutorService WORKERS = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "cos-worker");
        t.setDaemon(true);
        return t;
    });

    private final CosXmlServiceConfig config;
    private final QCloudCredentialProvider credentialProvider;

    public CosXmlService(Context context, CosXmlServiceConfig config, QCloudCredentialProvider credentialProvider) {
        this.config = config;
        this.credentialProvider = credentialProvider;
    }

    public CosXmlServiceConfig getConfig() {
        return config;
    }

    /** The address of an object: <host>cos/<bucket>/<key>. */
    public String objectUrl(String bucket, String key) throws CosXmlClientException {
        String host = System.getProperty(HOST_PROPERTY);
        if (host == null || host.isEmpty()) {
            throw new CosXmlClientException("no storage host: " + HOST_PROPERTY + " is not set");
        }
        return (host.endsWith("/") ? host : host + "/") + "cos/" + bucket + (key.startsWith("/") ? key : "/" + key);
    }

    /**
     * Sends the file as the object's content, telling the listener the bytes sent so far, and
     * returns the result with the object's address. Stops with a CancellationException once
     * canceled answers true.
     */
    public CosXmlResult putObject(PutObjectRequest request, CosXmlProgressListener progress, BooleanSupplier canceled)
            throws CosXmlClientException, CosXmlServiceException {
        // The SDK's putObject takes only the request, with progress set on that request, and
        // returns a PutObjectResult. The listener and cancel-check arguments exist only here.
        File file = new File(request.getSrcPath());
        if (!file.isFile()) {
            throw new CosXmlClientException("no such file: " + request.getSrcPath());
        }
        String url = objectUrl(request.getBucket(), request.getCosPath());
        long target = file.length();
        HttpURLConnection connection = open(url, "PUT");
        try {
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(target);
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            long complete = 0;
            try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    if (canceled.getAsBoolean()) {
                        throw new CancellationException("upload canceled");
                    }
                    out.write(buffer, 0, n);
                    complete += n;
                    if (progress != null) {
                        progress.onProgress(complete, target);
                    }
                }
            }
            CosXmlResult result = finish(connection);
            result.accessUrl = url;
            return result;
        } catch (IOException e) {
            throw new CosXmlClientException("upload failed: " + e.getMessage(), e);
        } finally {
            connection.disconnect();
        }
    }

    /** Deletes one object; the listener hears the outcome on a worker thread. */
    public void deleteObjectAsync(DeleteObjectRequest request, CosXmlResultListener listener) {
        WORKERS.execute(() -> {
            try {
                CosXmlResult result = delete(request.getBucket(), request.getCosPath());
                listener.onSuccess(request, result);
            } catch (CosXmlClientException e) {
                listener.onFail(request, e, null);
            } catch (CosXmlServiceException e) {
                listener.onFail(request, null, e);
            }
        });
    }

    /** Deletes the objects one by one; the first failure ends the batch. */
    public void deleteMultiObjectAsync(DeleteMultiObjectRequest request, CosXmlResultListener listener) {
        WORKERS.execute(() -> {
            try {
                CosXmlResult result = new CosXmlResult();
                result.httpCode = 200;
                // Each key is deleted with its own request. The SDK sends the whole list in one
                // multi-delete request and reports deleted and failed keys separately.
                for (String key : request.getObjects()) {
                    delete(request.getBucket(), key);
                }
                listener.onSuccess(request, result);
            } catch (CosXmlClientException e) {
                listener.onFail(request, e, null);
            } catch (CosXmlServiceException e) {
                listener.onFail(request, null, e);
            }
        });
    }

    private CosXmlResult delete(String bucket, String key) throws CosXmlClientException, CosXmlServiceException {
        String url = objectUrl(bucket, key);
        HttpURLConnection connection = open(url, "DELETE");
        try {
            CosXmlResult result = finish(connection);
            result.accessUrl = url;
            return result;
        } catch (IOException e) {
            throw new CosXmlClientException("delete failed: " + e.getMessage(), e);
        } finally {
            connection.disconnect();
        }
    }

    /** A connection signed with the provider's current credentials. */
    private HttpURLConnection open(String url, String method) throws CosXmlClientException {
        QCloudLifecycleCredentials credentials;
        try {
            credentials = credentialProvider.getCredentials();
        } catch (QCloudClientException e) {
            throw new CosXmlClientException("no credentials: " + e.getMessage(), e);
        }
        if (credentials == null || !credentials.isValid()) {
            throw new CosXmlClientException("credentials expired");
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            // Only the secret id is sent here. The SDK signs each request with a q-sign-algorithm
            // signature that it computes from the secret key.
            connection.setRequestProperty("Authorization", "q-ak=" + credentials.getSecretId());
            if (credentials instanceof SessionQCloudCredentials) {
                connection.setRequestProperty("x-cos-security-token", ((SessionQCloudCredentials) credentials).getToken());
            }
            return connection;
        } catch (IOException e) {
            throw new CosXmlClientException("cannot reach " + url + ": " + e.getMessage(), e);
        }
    }

    /** The result of a finished request; a status outside 2xx is the host's refusal. */
    private static CosXmlResult finish(HttpURLConnection connection) throws IOException, CosXmlServiceException {
        int status = connection.getResponseCode();
        if (status < 200 || status >= 300) {
            InputStream err = connection.getErrorStream();
            String message = err == null ? "" : new String(err.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            // The raw response body becomes the message here, whereas the SDK parses the XML error
            // into its error code, message and request id.
            throw new CosXmlServiceException(status, message);
        }
        try (InputStream in = connection.getInputStream()) {
            in.readAllBytes();
        }
        CosXmlResult result = new CosXmlResult();
        result.httpCode = status;
        return result;
    }
}
