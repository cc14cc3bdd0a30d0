package com.welvidor.natives.ivp.video;

import c10.l_2;

import com.welvidor.natives.ivp.video.VideoList.VideoItem;

import d10.l0_2;
import d10.n0_2;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Maps the video list to a view visibility: 0 (visible) when it has items, 8 (gone) when empty.
 */
public final class VisibilityMapper extends n0_2<Integer> implements l_2<List<VideoItem>, Integer> {
    /**
     * The mapper holds no state, so this one shared instance serves every mapping.
     */
    public static final VisibilityMapper INSTANCE = new VisibilityMapper();

    public VisibilityMapper() {
        super(1);
    }

    @Override
    @NotNull
    public final Integer invoke(@NotNull List<VideoItem> it) {
        l0_2.p(it, "it");
        return !((Collection) it).isEmpty() ? 0 : 8;
    }
}
