package dating;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = SocialBannerFragment.class)
@InstallIn({xw.c_2.class})
@GeneratedEntryPoint
public interface SocialBannerFragmentInjector {
    // Hilt entry point that fills the injected fields of a SocialBannerFragment.
    void inject(SocialBannerFragment fragment);
}
