/*
 * Converts a greeting response into page info as a singleton Kotlin function object, which the
 * view model passes to Transformations.map. A null response gives null; otherwise the text, image
 * URL, audio URL and time are copied over.
 */
package app.greeting;

import kotlin.jvm.functions.Function1;

import com.welvidor.natives.ivp.common.bean.response.CustomGreetingInfoResponse;

import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.Nullable;

public final class PageInfoMapper extends Lambda<GreetingPageInfo> implements Function1<CustomGreetingInfoResponse, GreetingPageInfo> {
    public static final PageInfoMapper INSTANCE = new PageInfoMapper();

    public PageInfoMapper() {
        super(1);
    }

    @Override
    @Nullable
    public final GreetingPageInfo invoke(@Nullable CustomGreetingInfoResponse response) {
        if (response == null) {
            return null;
        }
        // Audio is always built, even when the URL is empty.
        return new GreetingPageInfo(response.getText(), new GreetingAudio(response.getAudioUrl(), response.getTime(), null), response.getImgUrl());
    }
}
