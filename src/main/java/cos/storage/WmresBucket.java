/*
 * Supplies the general resource bucket, the fallback uploadFile uses when no bucket is given; its
 * prefix follows the test-mode flag.
 */
package cos.storage;

import androidx.compose.runtime.internal.StabilityInferred;

import app.core.TestModeConfig;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class WmresBucket extends BucketName {
    @NotNull
    @Override
    public String bucketName() {
        return (TestModeConfig.INSTANCE.enableTestFlag() ? "test" : "formal") + "-wmres-YOUR_APP_ID";
    }
}
