/*
 * Draws a clickable horizontal row for an edit-profile entry, and its label depends on a task
 * list. EditProfileEntry builds a modifier chain, attaches a click handler cached in the composer,
 * emits a row node, and then scans taskList once. A matching task yields a coin image and the
 * first label; otherwise the second label is shown, and a trailing navigation image always
 * follows. Each call registers a restart lambda that runs the function again with the same
 * taskList and onClick. EditProfileEntryPreview feeds it the default task page's list and the
 * shared no-op EditProfileEntryPreviewAction.
 */
package mainpage.mine;

import a2.l2_2;
import a2.n2_2;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.ui.tooling.preview.Preview;

import app.pelrotor.PelroTorUtils;

import c10.q_2;

import com.welvidor.natives.ivp.data.pelrotor.NewPelroTorItemModel;

import d10.n0_2;

import e0.j_2;
import e0.k0_2;

import f1.d2_2;
import f1.e3_2;
import f1.l_2;
import f1.p_2;
import f1.r_2;
import f1.v1_2;

import g00.r1_2;

import j0.a2_2;
import j0.f2_2;
import j0.h1_2;
import j0.i2_2;
import j0.x1_2;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import p2.a0_2;
import p2.r0_2;

import nodes.g_2;

import s0.o_2;

import s2.b5_2;
import s2.t0_2;

import t3.e_2;
import t3.h_2;
import t3.s_2;
import t3.v_2;

import v0.d5_2;

import v1.n_2;

import x1.f_2;

public final class EditProfileEntryKt {
    /**
     * Call order matters here: the click handler is resolved before the modifier is finished, the
     * node is started before its children are emitted, and the closing calls near the end mirror
     * the openings in reverse.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void EditProfileEntry(@NotNull List<NewPelroTorItemModel> taskList, @NotNull c10.a_2<r1_2> onClick, @Nullable p_2 $composer, int $changed) {
        d10.l0_2.p(taskList, "taskList");
        d10.l0_2.p(onClick, "onClick");
        $composer = $composer.o(-1981240677);
        if (r_2.g0()) {
            r_2.w0(-1981240677, $changed, -1, "com.welvidor.natives.ivp.mainpage.mine.EditProfileEntry (EditProfileEntry.kt:26)");
        }

        v1.c_2.c_3 verticalAlignment$iv = v1.c_2.a.q();
        n_2.a_2 modifier$iv = n_2.S0;
        // The chain passes through f2_2.o with 20, then f_2.a with a shape from o_2.j using 10 for
        // two corners, then j_2.d with n2_2.d(4294927009L), and ends with h1_2.o given 10 and 20
        // as its first and third amounts; the click handler is appended to this result further
        // down.
        n_2 clickable$iv = h1_2.o(j_2.d(f_2.a(f2_2.o(modifier$iv, h_2.k(((float) 20))), o_2.j(h_2.k(((float) 10)), 0.0f, 0.0f, h_2.k(((float) 10)), 6, null)), n2_2.d(4294927009L), null, 2, null), h_2.k(((float) 10)), 0.0f, h_2.k(((float) 20)), 0.0f, 10, null);

        // Remembered click action, recreated only when onClick changes
        $composer.G(1157296644);
        boolean invalid$iv = $composer.g0(onClick);
        Object value$iv = $composer.I();
        // A new OnClickLambda is built only when $composer.g0(onClick) is true or I() returns
        // p_2.a.a(); the new object is handed to z, and in every other pass the stored object is
        // reused unchanged.
        if (invalid$iv || value$iv == p_2.a.a()) {
            // invoke forwards to the captured onClick and returns r1_2.a, which gives the
            // zero-argument c10.a_2 shape that e0.r_2.e takes.
            final class OnClickLambda extends n0_2 implements c10.a_2 {
                @Override
                public Object invoke() {
                    invokeOnClick();
                    return r1_2.a;
                }

                public final void invokeOnClick() {
                    onClick.invoke();
                }

                public OnClickLambda() {
                    super(0);
                }
            }
            value$iv = new OnClickLambda();
            $composer.z(value$iv);
        }
        $composer.f0();

        // The cached handler, not onClick itself, goes into the modifier, so an unchanged callback
        // keeps the same handler object from one pass to the next.
        n_2 clickable$iv$iv = e0.r_2.e(clickable$iv, false, null, null, (c10.a_2) value$iv, 7, null);
        $composer.G(693286680);

        r0_2 measurePolicy$iv = x1_2.d(j0.h_2.a.p(), verticalAlignment$iv, $composer, 48);
        $composer.G(-1323940314);
        e_2 localDensity$iv = $composer.K(t0_2.i());
        s_2 localLayoutDirection$iv = $composer.K(t0_2.p());
        b5_2 localViewConfiguration$iv = $composer.K(t0_2.w());

        g_2.a_2 nodeCompanion$iv = g_2.N0;
        c10.a_2 factory$iv$iv$iv = nodeCompanion$iv.a();
        q_2 materializerOf$iv$iv = a0_2.f(clickable$iv$iv);
        if (!($composer.s() instanceof f1.f_2)) {
            l_2.n();
        }

        $composer.O();

        // Which of X(factory) or y() runs depends on $composer.k(); the four property writes below
        // follow in both cases.
        if ($composer.k()) {
            $composer.X(factory$iv$iv$iv);
        } else {
            $composer.y();
        }

        $composer.R();

        // Each value read from t0_2 above, plus the measure policy, is passed to e3_2.j with its
        // own member of g_2.N0.
        p_2 composer$iv$iv = e3_2.b($composer);
        e3_2.j(composer$iv$iv, measurePolicy$iv, nodeCompanion$iv.d());
        e3_2.j(composer$iv$iv, localDensity$iv, nodeCompanion$iv.b());
        e3_2.j(composer$iv$iv, localLayoutDirection$iv, nodeCompanion$iv.c());
        e3_2.j(composer$iv$iv, localViewConfiguration$iv, nodeCompanion$iv.f());

        $composer.e();

        materializerOf$iv$iv.g1(f1.f2_2.a(f1.f2_2.b($composer)), $composer, 0);

        $composer.G(2058660585);

        a2_2 rowScope = a2_2.a;

        // Any task of these ids that has not been received yet
        int[] taskIds = {1, 3, 12, 15};
        Iterable $this$any$iv$iv = taskList;

        boolean match$iv$iv;
        // An empty Collection skips the loop and gives false; any other Iterable, including one
        // that is not a Collection, is walked only until the first match, so later elements are
        // never inspected.
        if (!($this$any$iv$iv instanceof Collection) || !((Collection) $this$any$iv$iv).isEmpty()) {
            Iterator it$iv$iv = $this$any$iv$iv.iterator();

            do {
                if (!it$iv$iv.hasNext()) {
                    match$iv$iv = false;

                    break;
                }

                Object element$iv$iv = it$iv$iv.next();
                // For example, if R8 holds for the first two elements but only the second has
                // isReceived() false, the loop ends on the second with true; a list whose every
                // element is received ends with false.
                match$iv$iv = i00.p_2.R8(taskIds, ((NewPelroTorItemModel) element$iv$iv).getTaskId())
                        && !((NewPelroTorItemModel) element$iv$iv).isReceived();
            } while (!match$iv$iv);
        } else {
            match$iv$iv = false;
        }

        // Each branch opens its own key (988824071 or 988824379) and closes it with f0, so the two
        // branches never open the same key.
        if (match$iv$iv) {
            $composer.G(988824071);
            k0_2.b(v2.g_2.d(com.xiyujiaoyou.xyjy.R.drawable.new_female_task_coin_borderless, $composer, 0), null, null, null, null, 0.0F, null, $composer, 56, 124);
            i2_2.a(f2_2.H(n_2.S0, h_2.k(((float) 2))), $composer, 6);
            d5_2.c("\u73b0\u91d1\u5f85\u9886\u53d6 ", null, l2_2.b.w(), v_2.m(9), null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, $composer, 3462, 0, 65522);
            $composer.f0();
        } else {
            $composer.G(988824379);
            d5_2.c("\u7f16\u8f91\u8d44\u6599", null, l2_2.b.w(), v_2.m(9), null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, $composer, 3462, 0, 65522);
            $composer.f0();
        }
        // This element and the mine_edit_nav image sit after the branch, so they are emitted in
        // both cases.
        i2_2.a(f2_2.H(n_2.S0, h_2.k(((float) 2))), $composer, 6);
        k0_2.b(v2.g_2.d(com.xiyujiaoyou.xyjy.R.drawable.mine_edit_nav, $composer, 0), null, null, null, null, 0.0f, null, $composer, 56, 124);

        // These four calls close, in reverse order, G(2058660585), the node begun with O(),
        // G(-1323940314) and G(693286680); adding or removing an opening call above needs the
        // matching change here.
        $composer.f0();
        $composer.A();
        $composer.f0();
        $composer.f0();

        if (r_2.g0()) {
            r_2.v0();
        }

        // Only a non-null result of t() gets a RestartLambda, which calls EditProfileEntry with
        // the captured taskList and onClick and with v1_2.a($changed | 1), using the outer
        // $changed rather than its own changed argument.
        d2_2 endRestartGroup = $composer.t();
        if (endRestartGroup != null) {
            final class RestartLambda extends n0_2 implements c10.p_2 {
                public RestartLambda() {
                    super(2);
                }

                public final void invoke(@Nullable p_2 composer, int changed) {
                    EditProfileEntryKt.EditProfileEntry(taskList, onClick, composer, v1_2.a($changed | 1));
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    invoke((p_2) o, ((Number) o1).intValue());
                    return r1_2.a;
                }
            }
            endRestartGroup.a(new RestartLambda());
        }
    }

    /**
     * Runs the body when $changed is non-zero or $composer.q() is false, and otherwise calls V();
     * in both cases it then registers a PreviewRestartLambda that runs the preview again.
     */
    @Preview
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    public static final void EditProfileEntryPreview(@Nullable p_2 $composer, int $changed) {
        $composer = $composer.o(102344587);

        if ($changed != 0 || !$composer.q()) {
            if (r_2.g0()) {
                r_2.w0(102344587, $changed, -1, "com.welvidor.natives.ivp.mainpage.mine.EditProfileEntryPreview (EditProfileEntry.kt:59)");
            }
            // Which label the preview shows depends on the tasks held by
            // PelroTorUtils.defaultTaskPage(), and clicking does nothing.
            EditProfileEntry(PelroTorUtils.defaultTaskPage().getTaskList(), EditProfileEntryPreviewAction.INSTANCE, $composer, 56);
            if (r_2.g0()) {
                r_2.v0();
            }
        } else {
            $composer.V();
        }

        d2_2 endRestartGroup = $composer.t();
        if (endRestartGroup != null) {
            final class PreviewRestartLambda extends n0_2 implements c10.p_2 {
                public PreviewRestartLambda() {
                    super(2);
                }

                public final void invoke(@Nullable p_2 composer, int changed) {
                    EditProfileEntryKt.EditProfileEntryPreview(composer, v1_2.a($changed | 1));
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    invoke((p_2) o, ((Number) o1).intValue());
                    return r1_2.a;
                }
            }
            endRestartGroup.a(new PreviewRestartLambda());
        }
    }
}
