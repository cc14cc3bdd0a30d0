/*
 * Builds Glide request options as a RequestOptions subclass so that chained setters keep returning
 * this type. The static with* factories each start from a new instance and apply one setting, so
 * the caller gets its own object and may keep changing it. Six getters instead build a preset
 * once, store it in a public static field and return that same object on later calls. autoClone()
 * on each preset makes any further setter call work on a copy rather than alter the shared one.
 * The overrides below only call the parent setter and cast its result back, which holds because
 * the parent returns either this object or a clone of it.
 */
package app.core2;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * Instances can be passed anywhere Glide accepts RequestOptions, for example to apply() on a
 * request builder, while callers that hold this type keep the narrowed setters below.
 */
public final class ImageLoadOptions extends RequestOptions implements Cloneable {
    /**
     * Preset cache: each field stays null until the getter that tests it first runs, and the
     * getter fills that same field, e.g. centerInsideTransform() fills centerCropOptions and
     * circleCropTransform() fills fitCenterOptions. The fields are public and not final, so code
     * elsewhere can read or replace a preset directly.
     */
    public static ImageLoadOptions noAnimationOptions;
    public static ImageLoadOptions centerCropOptions;
    public static ImageLoadOptions fitCenterOptions;
    public static ImageLoadOptions noTransformOptions;
    public static ImageLoadOptions skipCacheOptions;
    public static ImageLoadOptions noneOptions;


    @CheckResult
    @NonNull
    public static ImageLoadOptions noAnimation() {
        // The preset is built on the first call only; later calls return the stored object
        // unchanged.
        if (noAnimationOptions == null) {
            // Applies center-crop. autoClone() then locks this instance, so a later setter call
            // such as noAnimation().override(100) returns a modified copy and leaves the preset
            // seen by other callers untouched.
            noAnimationOptions = new ImageLoadOptions().centerCrop().autoClone();
        }
        return noAnimationOptions;
    }

    @CheckResult
    @NonNull
    public static ImageLoadOptions centerInsideTransform() {
        if (centerCropOptions == null) {
            // Same lazy pattern as noAnimation(), but the stored preset applies center-inside.
            centerCropOptions = new ImageLoadOptions().centerInside().autoClone();
        }
        return centerCropOptions;
    }

    @CheckResult
    @NonNull
    public static ImageLoadOptions circleCropTransform() {
        if (fitCenterOptions == null) {
            // Same lazy pattern; the stored preset applies a circle crop.
            fitCenterOptions = new ImageLoadOptions().circleCrop().autoClone();
        }
        return fitCenterOptions;
    }

    @CheckResult
    @NonNull
    public static ImageLoadOptions noTransform() {
        if (noTransformOptions == null) {
            // Same lazy pattern; the stored preset applies fit-center scaling.
            noTransformOptions = new ImageLoadOptions().fitCenter().autoClone();
        }
        return noTransformOptions;
    }

    @CheckResult
    @NonNull
    public static ImageLoadOptions skipCache() {
        if (skipCacheOptions == null) {
            // Same lazy pattern; the stored preset only turns off animations and leaves every
            // cache setting at its default.
            skipCacheOptions = new ImageLoadOptions().dontAnimate().autoClone();
        }
        return skipCacheOptions;
    }

    @CheckResult
    @NonNull
    public static ImageLoadOptions noneOption() {
        if (noneOptions == null) {
            // Same lazy pattern; dontTransform() removes any transformation, so the image is shown
            // as decoded.
            noneOptions = new ImageLoadOptions().dontTransform().autoClone();
        }
        return noneOptions;
    }

    @CheckResult
    @NonNull
    public static ImageLoadOptions withPlaceholder(@Nullable Drawable placeholder) {
        // Unlike the presets, this and every other with* factory returns a fresh instance per
        // call, so changing the result affects no other caller; a null placeholder is accepted.
        return new ImageLoadOptions().placeholder(placeholder);
    }

    @CheckResult
    @NonNull
    public static ImageLoadOptions withTransformation(@NonNull Transformation<Bitmap> transformation) {
        // Applies one bitmap transformation; to apply several in order, use the varargs
        // transform(...) override below.
        return new ImageLoadOptions().transform(transformation);
    }

    @CheckResult
    @NonNull
    public static ImageLoadOptions withPriority(@NonNull Priority priority) {
        return new ImageLoadOptions().priority(priority);
    }

    @CheckResult
    @NonNull
    public static ImageLoadOptions withSignature(@NonNull Key signature) {
        return new ImageLoadOptions().signature(signature);
    }

    @CheckResult
    @NonNull
    public static ImageLoadOptions withSizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        // The multiplier scales the target size before loading: 0.5 on a 400x300 view loads a
        // 200x150 image, and values outside 0 to 1 are rejected by Glide.
        return new ImageLoadOptions().sizeMultiplier(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    public static ImageLoadOptions withSkipMemoryCache(boolean skipMemoryCache) {
        return new ImageLoadOptions().skipMemoryCache(skipMemoryCache);
    }

    @CheckResult
    @NonNull
    public static ImageLoadOptions withResourceClass(@NonNull Class<?> resourceClass) {
        // Sets the class the resource is decoded to.
        return new ImageLoadOptions().decode(resourceClass);
    }

    @CheckResult
    @NonNull
    public static ImageLoadOptions withIntOption(@IntRange(from = 0) int targetSize) {
        // The argument goes to timeout(), which Glide reads as a request timeout in milliseconds.
        return new ImageLoadOptions().timeout(targetSize);
    }

    @CheckResult
    @NonNull
    public static ImageLoadOptions withDiskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        // Chooses which forms of the resource, if any, are written to and read from the disk
        // cache.
        return new ImageLoadOptions().diskCacheStrategy(strategy);
    }

    @CheckResult
    @NonNull
    public static ImageLoadOptions withDownsampling(@NonNull DownsampleStrategy strategy) {
        // The strategy decides how far the source is scaled down while decoding to fit the
        // requested size.
        return new ImageLoadOptions().downsample(strategy);
    }

    @CheckResult
    @NonNull
    public static ImageLoadOptions withCompressFormat(@NonNull Bitmap.CompressFormat format) {
        // Sets the format used when a bitmap is encoded, for example before it is written to the
        // disk cache.
        return new ImageLoadOptions().encodeFormat(format);
    }

    @CheckResult
    @NonNull
    public static ImageLoadOptions withQuality(@IntRange(from = 0, to = 100) int quality) {
        // Quality runs from 0 to 100, the same scale as Bitmap.compress.
        return new ImageLoadOptions().encodeQuality(quality);
    }

    @CheckResult
    @NonNull
    public static ImageLoadOptions withErrorResource(@DrawableRes int errorId) {
        // The drawable resource is shown when the load fails.
        return new ImageLoadOptions().error(errorId);
    }

    @CheckResult
    @NonNull
    public static ImageLoadOptions withErrorDrawable(@Nullable Drawable errorDrawable) {
        return new ImageLoadOptions().error(errorDrawable);
    }

    @CheckResult
    @NonNull
    public static ImageLoadOptions withDecodeFormat(@NonNull DecodeFormat decodeFormat) {
        // Chooses the bitmap pixel format Glide prefers when decoding.
        return new ImageLoadOptions().format(decodeFormat);
    }

    @CheckResult
    @NonNull
    public static ImageLoadOptions withFrameTime(@IntRange(from = 0) long frameTimeMicros) {
        // The time is in microseconds and selects which video frame is decoded.
        return new ImageLoadOptions().frame(frameTimeMicros);
    }

    @CheckResult
    @NonNull
    public static <T> ImageLoadOptions withOption(@NonNull Option<T> option, @NonNull T value) {
        // The value type must match the option's type parameter, which the generic signature
        // enforces at compile time.
        return new ImageLoadOptions().set(option, value);
    }

    @CheckResult
    @NonNull
    public static ImageLoadOptions withOverrideSize(int size) {
        // A single size sets both dimensions: 200 requests a 200x200 image.
        return new ImageLoadOptions().override(size);
    }

    @CheckResult
    @NonNull
    public static ImageLoadOptions withOverrideDimensions(int width, int height) {
        // Requests exactly width by height from the loader instead of the target's measured size.
        return new ImageLoadOptions().override(width, height);
    }

    @CheckResult
    @NonNull
    public static ImageLoadOptions withFallbackResource(@DrawableRes int fallbackResource) {
        // The resource id is passed to placeholder(int), so it is shown while loading;
        // fallback(int) is not called.
        return new ImageLoadOptions().placeholder(fallbackResource);
    }

    // Overrides below narrow the inherited return type to this class.

    @Override
    @NonNull
    public ImageLoadOptions autoClone() {
        // The parent returns this same object after locking it, so the cast always holds.
        return (ImageLoadOptions) super.autoClone();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageLoadOptions priority(@NonNull Priority priority) {
        return (ImageLoadOptions) super.priority(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageLoadOptions centerCrop() {
        return (ImageLoadOptions) super.centerCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> ImageLoadOptions set(@NonNull Option<Y> option, @NonNull Y value) {
        // A later call with the same option replaces the earlier value rather than adding a second
        // one.
        return (ImageLoadOptions) super.set(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageLoadOptions centerInside() {
        return (ImageLoadOptions) super.centerInside();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageLoadOptions signature(@NonNull Key signature) {
        return (ImageLoadOptions) super.signature(signature);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageLoadOptions circleCrop() {
        return (ImageLoadOptions) super.circleCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageLoadOptions sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (ImageLoadOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    @CheckResult
    public ImageLoadOptions clone() {
        // Glide's clone copies all settings into a new object of the runtime class, so the cast
        // holds; the copy starts unlocked and without auto-clone, so it can be changed freely even
        // when cloned from a preset.
        return (ImageLoadOptions) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageLoadOptions skipMemoryCache(boolean skip) {
        return (ImageLoadOptions) super.skipMemoryCache(skip);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageLoadOptions decode(@NonNull Class<?> resourceClass) {
        return (ImageLoadOptions) super.decode(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageLoadOptions theme(@Nullable Resources.Theme theme) {
        return (ImageLoadOptions) super.theme(theme);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageLoadOptions disallowHardwareConfig() {
        // Keeps Glide from decoding into hardware bitmaps, whose pixels cannot be read or drawn on
        // a software canvas.
        return (ImageLoadOptions) super.disallowHardwareConfig();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageLoadOptions timeout(@IntRange(from = 0) int targetSize) {
        // Delegates to the parent's timeout, which takes milliseconds; a value below 0 is outside
        // the annotated range.
        return (ImageLoadOptions) super.timeout(targetSize);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageLoadOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (ImageLoadOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageLoadOptions transform(@NonNull Transformation<Bitmap> transformation) {
        // Replaces any earlier bitmap transformation with this one for the bitmap-based resource
        // types.
        return (ImageLoadOptions) super.transform(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageLoadOptions dontAnimate() {
        return (ImageLoadOptions) super.dontAnimate();
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> ImageLoadOptions transform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (ImageLoadOptions) super.transform(resourceClass, transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageLoadOptions dontTransform() {
        // Clears every transformation set so far, including ones from a preset this was cloned
        // from.
        return (ImageLoadOptions) super.dontTransform();
    }

    @Override
    @SafeVarargs
    @CheckResult
    @NonNull
    public final ImageLoadOptions transform(@NonNull Transformation<Bitmap>... transformations) {
        // Combines the transformations into one, applied in the given order; the method must be
        // final because @SafeVarargs is only allowed on methods that cannot be overridden.
        return (ImageLoadOptions) super.transform(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageLoadOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (ImageLoadOptions) super.downsample(strategy);
    }

    @Override
    @Deprecated
    @SafeVarargs
    @CheckResult
    @NonNull
    public final ImageLoadOptions transforms(@NonNull Transformation<Bitmap>... transformations) {
        // Kept for callers of the deprecated parent method; it forwards to the same combined
        // transformation as transform(...).
        return (ImageLoadOptions) super.transforms(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageLoadOptions useAnimationPool(boolean flag) {
        return (ImageLoadOptions) super.useAnimationPool(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageLoadOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (ImageLoadOptions) super.encodeFormat(format);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageLoadOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (ImageLoadOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageLoadOptions encodeQuality(@IntRange(from = 0, to = 100) int quality) {
        return (ImageLoadOptions) super.encodeQuality(quality);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageLoadOptions error(@DrawableRes int errorId) {
        return (ImageLoadOptions) super.error(errorId);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageLoadOptions error(@Nullable Drawable errorDrawable) {
        return (ImageLoadOptions) super.error(errorDrawable);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageLoadOptions fallback(@DrawableRes int resourceId) {
        return (ImageLoadOptions) super.fallback(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageLoadOptions fallback(@Nullable Drawable drawable) {
        return (ImageLoadOptions) super.fallback(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageLoadOptions fitCenter() {
        return (ImageLoadOptions) super.fitCenter();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageLoadOptions format(@NonNull DecodeFormat decodeFormat) {
        return (ImageLoadOptions) super.format(decodeFormat);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageLoadOptions frame(@IntRange(from = 0) long frameTimeMicros) {
        return (ImageLoadOptions) super.frame(frameTimeMicros);
    }

    @Override
    @NonNull
    public ImageLoadOptions lock() {
        // After lock() a setter call throws instead of making a copy, unlike autoClone(); use
        // clone() to get a changeable copy.
        return (ImageLoadOptions) super.lock();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageLoadOptions onlyRetrieveFromCache(boolean flag) {
        // When true, the request fails instead of fetching the source if the image is not already
        // cached.
        return (ImageLoadOptions) super.onlyRetrieveFromCache(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageLoadOptions optionalCenterCrop() {
        // The optional* variants skip a resource type that has no matching transformation instead
        // of failing the load.
        return (ImageLoadOptions) super.optionalCenterCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageLoadOptions optionalCenterInside() {
        return (ImageLoadOptions) super.optionalCenterInside();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageLoadOptions optionalCircleCrop() {
        return (ImageLoadOptions) super.optionalCircleCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageLoadOptions optionalFitCenter() {
        return (ImageLoadOptions) super.optionalFitCenter();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageLoadOptions optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        // Like transform(Transformation), but unsupported resource types are left untransformed
        // rather than causing an error.
        return (ImageLoadOptions) super.optionalTransform(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> ImageLoadOptions optionalTransform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (ImageLoadOptions) super.optionalTransform(resourceClass, transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageLoadOptions override(int size) {
        // Overrides the target size; the factories withOverrideSize and withOverrideDimensions
        // call these two overloads.
        return (ImageLoadOptions) super.override(size);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageLoadOptions override(int width, int height) {
        return (ImageLoadOptions) super.override(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageLoadOptions placeholder(@DrawableRes int fallbackResource) {
        // Used by withFallbackResource, so that factory sets a placeholder rather than a fallback.
        return (ImageLoadOptions) super.placeholder(fallbackResource);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageLoadOptions placeholder(@Nullable Drawable placeholder) {
        return (ImageLoadOptions) super.placeholder(placeholder);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageLoadOptions apply(@NonNull BaseRequestOptions<?> options) {
        // Copies into this object every value the other options have set, overwriting the same
        // settings here; values the other left unset are kept.
        return (ImageLoadOptions) super.apply(options);
    }
}
