package app.nortaro;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import com.lzf.easyfloat.interfaces.FloatCallbacks;

import org.jetbrains.annotations.NotNull;

public final class NortaRoCallbackRegistrar extends Lambda implements Function1 {
    public static final NortaRoCallbackRegistrar instance = new NortaRoCallbackRegistrar();

    public NortaRoCallbackRegistrar() {
        super(1);
    }

    /**
     * A non-FloatCallbacks.Builder argument throws ClassCastException here.
     */
    @Override
    public Object invoke(Object o) {
        invoke((FloatCallbacks.Builder) o);
        return Unit.INSTANCE;
    }

    /**
     * Hands ClearNortaRoAction to the registry so that currentParams can be reset to null.
     */
    public final void invoke(@NotNull FloatCallbacks.Builder registry) {
        registry.dismiss(ClearNortaRoAction.instance);
    }
}
