/*
 * Supplies the bucket name for self-introduction audio, reading the test-mode flag on each call so
 * a mode switch applies from the next call.
 */
package cos.storage;

import androidx.compose.runtime.internal.StabilityInferred;

import app.core.TestModeConfig;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class IntroMyselfAudioBucket extends BucketName {
    @NotNull
    @Override
    public String bucketName() {
        return TestModeConfig.INSTANCE.enableTestFlag() ? "test-introduce-myself-audio-YOUR_APP_ID" : "formal-introduce-myself-audio-YOUR_APP_ID";
    }
}
