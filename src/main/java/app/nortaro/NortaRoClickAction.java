/*
 * Click handler for the floating video: if a call is current, it dismisses the window and resumes
 * that call through NortaRoReporterKt, without releasing the Zego engine.
 */
package app.nortaro;

import app.call.NortaRoReporterKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class NortaRoClickAction extends Lambda implements Function0 {
    public static final NortaRoClickAction instance = new NortaRoClickAction();

    public NortaRoClickAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        // Read into a local first, so the call info stays usable even if dismissing the window
        // clears currentParams.
        NortaRoParams params = NortaRoManager.getCurrentParams();
        if (params != null) {
            NortaRoManager.markDismissed();
            NortaRoReporterKt.INSTANCE.resumeCall(params.getCallInfoRef());
        }
        return Unit.INSTANCE;
    }
}
