package dating;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

/**
 * Lets a SocialRecommendFragment request injection of its fields from the component this is installed
 * in.
 */
@OriginatingElement(
        topLevelClass = SocialRecommendFragment.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface SocialRecommendFragmentGeneratedInjector {
    void injectSocialRecommendFragment(SocialRecommendFragment socialRecommendFragment);
}
