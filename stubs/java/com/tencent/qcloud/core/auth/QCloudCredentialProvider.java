// Stand-in for the Tencent Cloud COS SDK (com.tencent.qcloud.core), which no registry serves:
// the source of the credentials that sign storage requests.
package com.tencent.qcloud.core.auth;

import com.tencent.qcloud.core.common.QCloudClientException;

public interface QCloudCredentialProvider {
    QCloudLifecycleCredentials getCredentials() throws QCloudClientException;

    void refresh() throws QCloudClientException;
}
