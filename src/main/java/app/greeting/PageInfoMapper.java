package app.greeting;

import c10.l_2;

import com.welvidor.natives.ivp.common.bean.response.CustomGreetingInfoResponse;

import d10.n0_2;

import app.core.r0_2;

import org.jetbrains.annotations.Nullable;

/**
 * Shared single instance that turns a greeting response into page info for the pageInfo mapping.
 */
public final class PageInfoMapper extends n0_2<GreetingPageInfo> implements l_2<CustomGreetingInfoResponse, GreetingPageInfo> {
    public static final PageInfoMapper INSTANCE = new PageInfoMapper();

    public PageInfoMapper() {
        super(1);
    }

    @Override
    @Nullable
    public final GreetingPageInfo invoke(@Nullable CustomGreetingInfoResponse response) {
        // A null response maps to null page info, not to an empty page.
        if (response == null) {
            return null;
        }
        // Audio is always built, even when the URL is empty; the time passes through r0_2.b first.
        return new GreetingPageInfo(response.getText(), new GreetingAudio(response.getAudioUrl(), r0_2.b(response.getTime()), null), response.getImgUrl());
    }
}
