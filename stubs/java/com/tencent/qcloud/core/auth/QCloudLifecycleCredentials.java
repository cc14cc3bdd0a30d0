// Stand-in for the Tencent Cloud COS SDK (com.tencent.qcloud.core), which no registry serves:
// credentials that are valid for a span of time.
package com.tencent.qcloud.core.auth;

public interface QCloudLifecycleCredentials {
    String getSecretId();

    /** True while the current time lies in the credentials' span. */
    boolean isValid();
}
