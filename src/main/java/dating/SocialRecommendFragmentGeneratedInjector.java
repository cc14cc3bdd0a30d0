package dating;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import xw.c_2;

/**
 * Lets a DatingListFragment request injection of its fields from the component this is installed
 * in.
 */
@OriginatingElement(
        topLevelClass = DatingListFragment.class
)
@GeneratedEntryPoint
@InstallIn({c_2.class})
public interface SocialRecommendFragmentGeneratedInjector {
    void injectSocialRecommendFragment(DatingListFragment datingListFragment);
}
