package app.nortaro;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import gm.a_2;

import org.jetbrains.annotations.NotNull;

public final class NortaRoCallbackRegistrar extends Lambda implements Function1 {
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
        return Unit.INSTANCE;
    }

    /**
     * Hands ClearNortaRoAction to the registry so that currentParams can be reset to null.
     */
    public final void invoke(@NotNull a_2.a_3 registry) {
        registry.b(ClearNortaRoAction.instance);
    }
}
