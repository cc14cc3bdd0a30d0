/*
 * Hilt entry point installed in the activity component. GeneratedComponentBaseActivity.inject
 * casts its generated component to this interface and calls inject to fill
 * ThirdPartyLoginSupportActivity's members.
 */
package login.thirdparty;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ThirdPartyLoginSupportActivity.class
)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface ThirdPartyLoginInjector {
  void inject(ThirdPartyLoginSupportActivity delegate);
}
