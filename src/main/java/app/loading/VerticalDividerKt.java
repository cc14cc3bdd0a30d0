/*
 * Composable that draws a full-height vertical divider in a given color, wrapped in Compose
 * restart-group and skip handling. If the color is unchanged and the composer allows skipping, the
 * body is skipped; otherwise Divider is called with a fill-height, fixed-width modifier. On exit
 * it registers a lambda that calls the function again with the same color, so the runtime can
 * recompose this scope alone.
 */
package app.loading;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;

import c10.Function2;

import f1.Composer;
import f1.ComposerKt;
import f1.ScopeUpdateScope;

import g00.Unit;

import j0.SizeKt;

import org.jetbrains.annotations.Nullable;

import v0.DividerKt;

import v1.Modifier;

public final class VerticalDividerKt {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void VerticalDivider(long color, @Nullable Composer composer, final int changed) {
        int dirty;
        Composer startRestartGroup = composer.startRestartGroup(998137080);
        // Mask 14 covers the color parameter's change bits; when the caller left them unset, the
        // composer is asked, giving 4 for changed or 2 for the same.
        if ((changed & 14) == 0) {
            dirty = (startRestartGroup.changed(color) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Skips only when the color is known unchanged (bits equal 2) and the force bit is clear.
        if ((dirty & 11) == 2 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(998137080, dirty, -1, "com.welvidor.ivp.core.compose.VerticalDivider (VerticalDivider.kt:11)");
            }
            // 1 dp wide, full-height divider
            DividerKt.Divider(SizeKt.width(SizeKt.fillMaxHeight$default(Modifier.S0, 0.0f, 1, null), t3.h_2.k(1)), color, 0.0f, 0.0f, startRestartGroup, (dirty << 3) & 112 | 6, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // endRestartGroup returns null when nothing in the body can trigger recomposition, so no
        // restart lambda is registered.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new Function2<Composer, Integer, g00.Unit>() {
                @Override
                public Unit invoke(Composer composer2, Integer num) {
                    invoke(composer2, num.intValue());
                    return Unit.INSTANCE;
                }

                // changed | 1 sets the force bit, so a restart recomposes the body instead of
                // skipping.
                public final void invoke(@Nullable Composer composer2, int force) {
                    VerticalDividerKt.VerticalDivider(color, composer2, changed | 1);
                }
            });
        }
    }
}
