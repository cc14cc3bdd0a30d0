/*
 * Forwards each Glide setup step to one GlideConfiguration created in the constructor. Options go
 * to the builder, components go to the registry, and the manifest-parsing switch also comes from
 * it. getExcludedModuleClasses returns an empty set, so no library module is turned off.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.welvidor.natives.ivp.common.util.GlideConfiguration;

import java.util.Collections;
import java.util.Set;

/**
 * Glide's registration of the app's @GlideModule (GlideConfiguration), in the shape that Glide's
 * annotation processor writes it (this build runs no annotation processors). Glide looks this class
 * up by name when it is first set up.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final GlideConfiguration appGlideModule;

  public GeneratedAppGlideModuleImpl(Context context) {
    // Created once per instance, so applyOptions and registerComponents act on the same
    // configuration object.
    appGlideModule = new GlideConfiguration();
  }

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide,
      @NonNull Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    // When this returns true, Glide also reads GlideModule entries declared in the manifest.
    return appGlideModule.isManifestParsingEnabled();
  }

  @Override
  @NonNull
  public Set<Class<?>> getExcludedModuleClasses() {
    return Collections.emptySet();
  }
}
