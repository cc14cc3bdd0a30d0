/*
 * Supplies the short-video bucket name, picking the test or the formal bucket from the test-mode
 * flag each time it is asked.
 */
package cos.storage;

import androidx.compose.runtime.internal.StabilityInferred;

import app.core.TestModeConfig;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class ShortVideoBucket extends BucketName {
    @NotNull
    @Override
    public String bucketName() {
        return TestModeConfig.INSTANCE.enableTestFlag() ? "test-short-video-YOUR_APP_ID" : "formal-short-video-YOUR_APP_ID";
    }
}
