package app.nortaro;

import c10.a_2;

import d10.n0_2;

import g00.r1_2;

public final class ClearNortaRoAction extends n0_2 implements a_2 {
    public static final ClearNortaRoAction instance = new ClearNortaRoAction();

    public ClearNortaRoAction() {
        super(0);
    }

    /**
     * Once cleared, hangUpInvite does nothing, the click action is ignored, and releaseZegoEngine
     * passes null IDs.
     */
    @Override
    public Object invoke() {
        NortaRoManager.setCurrentParams(null);
        return r1_2.a;
    }
}
