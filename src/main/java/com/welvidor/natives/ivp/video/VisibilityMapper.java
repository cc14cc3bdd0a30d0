package com.welvidor.natives.ivp.video;

import kotlin.jvm.functions.Function1;


import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Maps the video list to a view visibility: 0 (visible) when it has items, 8 (gone) when empty.
 */
public final class VisibilityMapper extends Lambda<Integer> implements Function1<List<VideoUiModel.Video>, Integer> {
    /**
     * The mapper holds no state, so this one shared instance serves every mapping.
     */
    public static final VisibilityMapper INSTANCE = new VisibilityMapper();

    public VisibilityMapper() {
        super(1);
    }

    @Override
    @NotNull
    public final Integer invoke(@NotNull List<VideoUiModel.Video> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return !((Collection) it).isEmpty() ? 0 : 8;
    }
}
