package app.nortaro;

import c10.l_2;

import d10.n0_2;

import g00.r1_2;

import gm.a_2;

import org.jetbrains.annotations.NotNull;

public final class NortaRoCallbackRegistrar extends n0_2 implements l_2 {
    public static final NortaRoCallbackRegistrar instance = new NortaRoCallbackRegistrar();

    public NortaRoCallbackRegistrar() {
        super(1);
    }

    /**
     * A non-a_2.a_3 argument throws ClassCastException here.
     */
    @Override
    public Object invoke(Object o) {
        invoke((a_2.a_3) o);
        return r1_2.a;
    }

    /**
     * Hands ClearNortaRoAction to the registry so that currentParams can be reset to null.
     */
    public final void invoke(@NotNull a_2.a_3 registry) {
        registry.b(ClearNortaRoAction.instance);
    }
}
