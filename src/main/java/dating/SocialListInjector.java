/*
 * Hilt entry point on the fragment component. HiltFragmentBase.inject casts the component to this
 * type to fill a SocialListFragment's fields.
 */
package dating;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = SocialListFragment.class)
@InstallIn({dagger.hilt.android.components.FragmentComponent.class})
@GeneratedEntryPoint
public interface SocialListInjector {
    void inject(SocialListFragment fragment);
}
