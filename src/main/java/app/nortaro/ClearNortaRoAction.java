/*
 * A no-argument callback that sets NortaRoManager's currentParams to null and returns Unit;
 * NortaRoCallbackRegistrar passes it to the floating window's dismiss callback.
 */
package app.nortaro;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ClearNortaRoAction extends Lambda implements Function0 {
    public static final ClearNortaRoAction instance = new ClearNortaRoAction();

    public ClearNortaRoAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        NortaRoManager.setCurrentParams(null);
        return Unit.INSTANCE;
    }
}
