/*
 * Entry point through which a SocialContainerFragment asks the fragment-scoped Hilt component to
 * fill its injected fields.
 */
package dating;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@OriginatingElement(
        topLevelClass = SocialContainerFragment.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface SocialContainerFragmentGeneratedInjector {
    void injectSocialContainerFragment(SocialContainerFragment socialContainerFragment);
}
