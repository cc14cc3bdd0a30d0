/*
 * Abstract source of a bucket name, resolved by subclasses each time bucketName is called.
 */
package cos.storage;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public abstract class BucketName {
    @NotNull
    public abstract String bucketName();
}
