/*
 * Adapts the app's temporary Credential into the COS SDK's credential lifecycle. The SDK's base
 * provider calls fetchNewCredentials when it needs credentials. This class then turns the stored
 * secret id, secret key, session token and validity window into session credentials.
 */
package cos.storage;

import androidx.compose.runtime.internal.StabilityInferred;

import com.welvidor.ivp.core.api.model.Credential;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class CosCredentialProvider extends BasicLifecycleCredentialProvider {

    @NotNull
    public final Credential credential;

    public CosCredentialProvider(@NotNull Credential credential) {
        Intrinsics.checkNotNullParameter(credential, "credential");
        this.credential = credential;
    }

    /**
     * Mind the argument order: the SessionQCloudCredentials constructor takes the start time
     * before the expiry time, the reverse of the order in which they are read above.
     */
    @NotNull
    @Override
    public QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {
        String secretId = credential.getCredentials().getTmpSecretId();
        String secretKey = credential.getCredentials().getTmpSecretKey();
        String token = credential.getCredentials().getSessionToken();
        long expiredTime = credential.getExpiredTime();
        long startTime = credential.getStartTime();
        return new SessionQCloudCredentials(secretId, secretKey, token, startTime, expiredTime);
    }
}
