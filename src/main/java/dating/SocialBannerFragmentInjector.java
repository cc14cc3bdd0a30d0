package dating;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = SocialNearbyFragment.class)
@InstallIn({dagger.hilt.android.components.FragmentComponent.class})
@GeneratedEntryPoint
public interface SocialBannerFragmentInjector {
    // Hilt entry point that fills the injected fields of a SocialNearbyFragment.
    void injectSocialNearbyFragment(SocialNearbyFragment fragment);
}
