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

import ae.a_2;
import ae.h_2;
import cd.f_2;
import gd.b_2;
import gd.e_2;
import gd.g_2;
import gd.l_2;
import jd.j_2;
import rd.p_2;

/**
 * Implements Cloneable so that a clone() call reaching Object.clone does not throw
 * CloneNotSupportedException.
 */
public final class ImageLoadOptions extends h_2 implements Cloneable {
    /**
     * These public static caches are filled lazily by the matching factory methods. Assigning null
     * to one makes the next call build it again.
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
        // Built on the first call and reused afterwards, so every caller receives this same
        // instance.
        if (noAnimationOptions == null) {
            noAnimationOptions = new ImageLoadOptions().l().k();
        }
        return noAnimationOptions;
    }

    @CheckResult
    @NonNull
    public static ImageLoadOptions centerCrop() {
        if (centerCropOptions == null) {
            centerCropOptions = new ImageLoadOptions().m().k();
        }
        return centerCropOptions;
    }

    @CheckResult
    @NonNull
    public static ImageLoadOptions fitCenter() {
        if (fitCenterOptions == null) {
            fitCenterOptions = new ImageLoadOptions().n().k();
        }
        return fitCenterOptions;
    }

    @CheckResult
    @NonNull
    public static ImageLoadOptions noTransform() {
        if (noTransformOptions == null) {
            noTransformOptions = new ImageLoadOptions().B().k();
        }
        return noTransformOptions;
    }

    @CheckResult
    @NonNull
    public static ImageLoadOptions skipCache() {
        if (skipCacheOptions == null) {
            skipCacheOptions = new ImageLoadOptions().s().k();
        }
        return skipCacheOptions;
    }

    @CheckResult
    @NonNull
    public static ImageLoadOptions noneOption() {
        if (noneOptions == null) {
            noneOptions = new ImageLoadOptions().t().k();
        }
        return noneOptions;
    }

    /**
     * Each with* factory builds a new instance per call, unlike the cached presets above, so
     * per-call values are never shared between callers.
     */
    @CheckResult
    @NonNull
    public static ImageLoadOptions withPlaceholder(@Nullable Drawable placeholder) {
        return new ImageLoadOptions().E0(placeholder);
    }

    @CheckResult
    @NonNull
    public static ImageLoadOptions withTransformation(@NonNull l_2<Bitmap> transformation) {
        return new ImageLoadOptions().Q0(transformation);
    }

    @CheckResult
    @NonNull
    public static ImageLoadOptions withPriority(@NonNull f_2 priority) {
        return new ImageLoadOptions().F0(priority);
    }

    @CheckResult
    @NonNull
    public static ImageLoadOptions withSignature(@NonNull e_2 signature) {
        return new ImageLoadOptions().L0(signature);
    }

    /**
     * The range annotation is checked only by lint; values outside 0.0 to 1.0 reach the call
     * unchanged at runtime.
     */
    @CheckResult
    @NonNull
    public static ImageLoadOptions withSizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return new ImageLoadOptions().M0(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    public static ImageLoadOptions withSkipMemoryCache(boolean skipMemoryCache) {
        return new ImageLoadOptions().N0(skipMemoryCache);
    }

    @CheckResult
    @NonNull
    public static ImageLoadOptions withResourceClass(@NonNull Class<?> resourceClass) {
        return new ImageLoadOptions().p(resourceClass);
    }

    @CheckResult
    @NonNull
    public static ImageLoadOptions withIntOption(@IntRange(from = 0) int targetSize) {
        return new ImageLoadOptions().P0(targetSize);
    }

    @CheckResult
    @NonNull
    public static ImageLoadOptions withDiskCacheStrategy(@NonNull j_2 strategy) {
        return new ImageLoadOptions().r(strategy);
    }

    @CheckResult
    @NonNull
    public static ImageLoadOptions withDownsampling(@NonNull p_2 strategy) {
        return new ImageLoadOptions().u(strategy);
    }

    @CheckResult
    @NonNull
    public static ImageLoadOptions withCompressFormat(@NonNull Bitmap.CompressFormat format) {
        return new ImageLoadOptions().v(format);
    }

    /**
     * Quality must be 0 to 100, but only lint enforces this; the call itself does not clamp the
     * value.
     */
    @CheckResult
    @NonNull
    public static ImageLoadOptions withQuality(@IntRange(from = 0, to = 100) int quality) {
        return new ImageLoadOptions().w(quality);
    }

    @CheckResult
    @NonNull
    public static ImageLoadOptions withErrorResource(@DrawableRes int errorId) {
        return new ImageLoadOptions().x(errorId);
    }

    @CheckResult
    @NonNull
    public static ImageLoadOptions withErrorDrawable(@Nullable Drawable errorDrawable) {
        return new ImageLoadOptions().y(errorDrawable);
    }

    @CheckResult
    @NonNull
    public static ImageLoadOptions withDecodeFormat(@NonNull b_2 decodeFormat) {
        return new ImageLoadOptions().C(decodeFormat);
    }

    /**
     * Negative frame times are flagged only by lint, not rejected at runtime.
     */
    @CheckResult
    @NonNull
    public static ImageLoadOptions withFrameTime(@IntRange(from = 0) long frameTimeMicros) {
        return new ImageLoadOptions().D(frameTimeMicros);
    }

    @CheckResult
    @NonNull
    public static <T> ImageLoadOptions withOption(@NonNull g_2<T> option, @NonNull T value) {
        return new ImageLoadOptions().K0(option, value);
    }

    /**
     * A single size is passed through as given; withOverrideDimensions takes width and height
     * separately.
     */
    @CheckResult
    @NonNull
    public static ImageLoadOptions withOverrideSize(int size) {
        return new ImageLoadOptions().B0(size);
    }

    @CheckResult
    @NonNull
    public static ImageLoadOptions withOverrideDimensions(int width, int height) {
        return new ImageLoadOptions().C0(width, height);
    }

    @CheckResult
    @NonNull
    public static ImageLoadOptions withFallbackResource(@DrawableRes int fallbackResource) {
        return new ImageLoadOptions().D0(fallbackResource);
    }

    // Overrides below narrow the inherited return type to this class.

    @Override
    @NonNull
    public ImageLoadOptions k() {
        // Each cast relies on the inherited method returning an instance of this class. If it
        // returns anything else, the cast throws ClassCastException.
        return (ImageLoadOptions) super.k();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageLoadOptions F0(@NonNull f_2 priority) {
        return (ImageLoadOptions) super.F0(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageLoadOptions l() {
        return (ImageLoadOptions) super.l();
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> ImageLoadOptions K0(@NonNull g_2<Y> option, @NonNull Y value) {
        return (ImageLoadOptions) super.K0(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageLoadOptions m() {
        return (ImageLoadOptions) super.m();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageLoadOptions L0(@NonNull e_2 signature) {
        return (ImageLoadOptions) super.L0(signature);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageLoadOptions n() {
        return (ImageLoadOptions) super.n();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageLoadOptions M0(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (ImageLoadOptions) super.M0(sizeMultiplier);
    }

    /**
     * Cast from the inherited clone so callers get this type without casting themselves.
     */
    @Override
    @CheckResult
    public ImageLoadOptions clone() {
        return (ImageLoadOptions) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageLoadOptions N0(boolean skip) {
        return (ImageLoadOptions) super.N0(skip);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageLoadOptions p(@NonNull Class<?> resourceClass) {
        return (ImageLoadOptions) super.p(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageLoadOptions O0(@Nullable Resources.Theme theme) {
        return (ImageLoadOptions) super.O0(theme);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageLoadOptions q() {
        return (ImageLoadOptions) super.q();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageLoadOptions P0(@IntRange(from = 0) int targetSize) {
        return (ImageLoadOptions) super.P0(targetSize);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageLoadOptions r(@NonNull j_2 strategy) {
        return (ImageLoadOptions) super.r(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageLoadOptions Q0(@NonNull l_2<Bitmap> transformation) {
        return (ImageLoadOptions) super.Q0(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageLoadOptions s() {
        return (ImageLoadOptions) super.s();
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> ImageLoadOptions S0(@NonNull Class<Y> resourceClass, @NonNull l_2<Y> transformation) {
        return (ImageLoadOptions) super.S0(resourceClass, transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageLoadOptions t() {
        return (ImageLoadOptions) super.t();
    }

    @Override
    @SafeVarargs
    @CheckResult
    @NonNull
    public final ImageLoadOptions V0(@NonNull l_2<Bitmap>... transformations) {
        return (ImageLoadOptions) super.V0(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageLoadOptions u(@NonNull p_2 strategy) {
        return (ImageLoadOptions) super.u(strategy);
    }

    @Override
    @Deprecated
    @SafeVarargs
    @CheckResult
    @NonNull
    public final ImageLoadOptions W0(@NonNull l_2<Bitmap>... transformations) {
        return (ImageLoadOptions) super.W0(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageLoadOptions X0(boolean flag) {
        return (ImageLoadOptions) super.X0(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageLoadOptions v(@NonNull Bitmap.CompressFormat format) {
        return (ImageLoadOptions) super.v(format);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageLoadOptions Y0(boolean flag) {
        return (ImageLoadOptions) super.Y0(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageLoadOptions w(@IntRange(from = 0, to = 100) int quality) {
        return (ImageLoadOptions) super.w(quality);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageLoadOptions x(@DrawableRes int errorId) {
        return (ImageLoadOptions) super.x(errorId);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageLoadOptions y(@Nullable Drawable errorDrawable) {
        return (ImageLoadOptions) super.y(errorDrawable);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageLoadOptions z(@DrawableRes int resourceId) {
        return (ImageLoadOptions) super.z(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageLoadOptions A(@Nullable Drawable drawable) {
        return (ImageLoadOptions) super.A(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageLoadOptions B() {
        return (ImageLoadOptions) super.B();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageLoadOptions C(@NonNull b_2 decodeFormat) {
        return (ImageLoadOptions) super.C(decodeFormat);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageLoadOptions D(@IntRange(from = 0) long frameTimeMicros) {
        return (ImageLoadOptions) super.D(frameTimeMicros);
    }

    @Override
    @NonNull
    public ImageLoadOptions r0() {
        return (ImageLoadOptions) super.r0();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageLoadOptions s0(boolean flag) {
        return (ImageLoadOptions) super.s0(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageLoadOptions t0() {
        return (ImageLoadOptions) super.t0();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageLoadOptions u0() {
        return (ImageLoadOptions) super.u0();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageLoadOptions v0() {
        return (ImageLoadOptions) super.v0();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageLoadOptions w0() {
        return (ImageLoadOptions) super.w0();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageLoadOptions y0(@NonNull l_2<Bitmap> transformation) {
        return (ImageLoadOptions) super.y0(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> ImageLoadOptions z0(@NonNull Class<Y> resourceClass, @NonNull l_2<Y> transformation) {
        return (ImageLoadOptions) super.z0(resourceClass, transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageLoadOptions B0(int size) {
        return (ImageLoadOptions) super.B0(size);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageLoadOptions C0(int width, int height) {
        return (ImageLoadOptions) super.C0(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageLoadOptions D0(@DrawableRes int fallbackResource) {
        return (ImageLoadOptions) super.D0(fallbackResource);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageLoadOptions E0(@Nullable Drawable placeholder) {
        return (ImageLoadOptions) super.E0(placeholder);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageLoadOptions j(@NonNull a_2<?> options) {
        return (ImageLoadOptions) super.j(options);
    }
}
