package app.nortaro;

import app.call.NortaRoReporterKt;

import c10.a_2;

import d10.n0_2;

import g00.r1_2;

public final class NortaRoClickAction extends n0_2 implements a_2 {
    public static final NortaRoClickAction instance = new NortaRoClickAction();

    public NortaRoClickAction() {
        super(0);
    }

    /**
     * Does nothing when no params are set. The window is marked dismissed before the call screen
     * is resumed.
     */
    @Override
    public Object invoke() {
        NortaRoParams params = NortaRoManager.getCurrentParams();
        if (params != null) {
            NortaRoManager.markDismissed();
            NortaRoReporterKt.INSTANCE.resumeCall(params.getCallInfoRef());
        }
        return r1_2.a;
    }
}
