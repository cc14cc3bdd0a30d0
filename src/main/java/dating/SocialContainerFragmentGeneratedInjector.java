package dating;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import xw.c_2;

/**
 * Lets the fragment request field injection of itself through the component this is installed in.
 */
@OriginatingElement(
        topLevelClass = SocialContainerFragment.class
)
@GeneratedEntryPoint
@InstallIn({c_2.class})
public interface SocialContainerFragmentGeneratedInjector {
    void injectSocialContainerFragment(SocialContainerFragment socialContainerFragment);
}
