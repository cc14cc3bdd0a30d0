/*
 * Builds the Compose UI for an income page from a State of IncomeModel. IncomePage wraps a top bar
 * with a back action around a surface whose content is IncomeScreen. IncomeScreen reads the
 * current model on each pass and stacks an overview card, two navigation rows and an exchange
 * button, each starting an activity with the composition's Context. The card nests
 * IncomeBalanceLayout, which has two IncomeBalance columns, and, when the model and flag allow,
 * RmbValueView. Each composable with parameters packs their change state into three-bit slots of
 * an int, and gives the scope from t() a lambda that calls it again with the same arguments.
 */
package app.income.ui;

import a2.Brush;
import a2.Color;
import a2.ColorKt;

import android.content.Context;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.tooling.preview.Preview;

import app.currency.CurrencyType;
import app.loading.GradientButtonKt;
import app.loading.TopBarPageKt;
import app.loading.VerticalDividerKt;

import c10.Function0;
import c10.Function2;
import c10.Function3;

import com.welvidor.natives.ivp.data.income.IncomeModel;
import com.welvidor.natives.ivp.income.detail.RewardActivity;
import com.welvidor.natives.ivp.income.exchange.DiamondExchangeActivity;
import com.welvidor.natives.ivp.income.record.ExchangeAndWithdrawRecordActivity;

import d10.Intrinsics;
import d10.Lambda;

import e0.BackgroundKt;
import e0.ClickableKt;
import e0.ImageKt;
import e0.Indication;

import e1.RippleKt;

import e3.FontWeight;

import f1.Applier;
import f1.ComposablesKt;
import f1.Composer;
import f1.ComposerKt;
import f1.RecomposeScopeImplKt;
import f1.ScopeUpdateScope;
import f1.SkippableUpdater;
import f1.SnapshotStateKt;
import f1.State;
import f1.Updater;

import g00.Unit;

import h0.InteractionSourceKt;
import h0.MutableInteractionSource;

import i00.CollectionsKt;

import j0.Arrangement;
import j0.BoxKt;
import j0.BoxScope;
import j0.BoxScopeInstance;
import j0.ColumnKt;
import j0.ColumnScope;
import j0.ColumnScopeInstance;
import j0.PaddingKt;
import j0.RowKt;
import j0.RowScope;
import j0.RowScopeInstance;
import j0.SizeKt;
import j0.SpacerKt;

import java.text.DecimalFormat;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import p1.ComposableLambdaKt;

import p2.LayoutKt;
import p2.MeasurePolicy;

import nodes.ComposeUiNode;

import s0.RoundedCornerShapeKt;

import s2.CompositionLocalsKt;
import s2.ViewConfiguration;

import t3.Density;
import t3.Dp;
import t3.LayoutDirection;
import t3.TextUnitKt;

import v0.SurfaceKt;
import v0.TextKt;

import v1.Alignment;
import v1.Modifier;

import v2.PainterResources_androidKt;

import x1.ClipKt;

/**
 * Holds only static composables and one plain helper, with no fields. All state arrives through
 * parameters or values stored in the composer.
 */
public final class IncomeScreenKt {

    /**
     * Entry composable. It remembers a back action keyed on onNavigationBack and hands TopBarPage
     * a fixed title, that action, and content built from IncomePageContent.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void IncomePage(
            @NotNull final Function0<Unit> onNavigationBack,
            @NotNull final State<IncomeModel> incomeModelState,
            final boolean showReward,
            @Nullable Composer $composer,
            final int $changed) {
        Intrinsics.p(onNavigationBack, "onNavigationBack");
        Intrinsics.p(incomeModelState, "incomeModelState");
        Composer $composer3 = $composer.o(1838826623);
        int $dirty = $changed;
        // Slots 14, 112 and 896 belong to onNavigationBack, incomeModelState and showReward. A
        // zero slot from the caller is filled here with 4 or 2 from the L, g0 or b result; a
        // nonzero slot is kept as given.
        if (($changed & 14) == 0) {
            $dirty |= $composer3.L(onNavigationBack) ? 4 : 2;
        }
        if (($changed & 112) == 0) {
            $dirty |= $composer3.g0(incomeModelState) ? 32 : 16;
        }
        if (($changed & 896) == 0) {
            $dirty |= $composer3.b(showReward) ? 256 : 128;
        }
        // Mask 731 keeps bit 0 and the lowest and highest bit of each slot (2 and 8, 16 and 64,
        // 128 and 512). The value 146 is 2+16+128. So $dirty of 146 skips, but a flag slot of 256
        // instead of 128 gives 18 and the body runs.
        if (($dirty & 731) == 146 && $composer3.q()) {
            $composer3.V();
        } else {
            if (ComposerKt.g0()) {
                ComposerKt.w0(1838826623, $dirty, -1, "com.welvidor.natives.ivp.income.IncomePage (IncomeScreen.kt:48)");
            }
            // Group 1157296644 brackets a stored value. The wrapper is rebuilt when g0 on
            // onNavigationBack is true or the stored value equals Composer.a.a(); otherwise the
            // earlier instance is reused.
            $composer3.G(1157296644);
            boolean invalid = $composer3.g0(onNavigationBack);
            Object backAction = $composer3.I();
            if (invalid || backAction == Composer.a.a()) {
                final class NavigationBackAction extends Lambda implements Function0 {
                    @Override
                    public Object invoke() {
                        run();
                        return Unit.a;
                    }

                    public final void run() {
                        onNavigationBack.invoke();
                    }

                    public NavigationBackAction() {
                        super(0);
                    }
                }
                // The new wrapper is passed to z before the group closes, so the next pass finds
                // it through I().
                backAction = new NavigationBackAction();
                $composer3.z(backAction);
            }
            $composer3.f0();
            // $dirty is reassigned above, so Java lets the local class below capture only this
            // final copy.
            final int $dirty2 = $dirty;
            // Content slot of the top bar. It wraps IncomePageContentLambda in a Surface and
            // forwards the incomeModelState and showReward captured from IncomePage along with
            // $dirty2.
            final class IncomePageContent extends Lambda implements Function2 {
                @Composable
                @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
                public final void invoke(@Nullable Composer composer, int changed) {
                    // Mask 0xb keeps bits 0, 1 and 3 of the change bits. Only the value 2 together
                    // with a true q() skips the surface.
                    if ((changed & 0xb) == 2 && composer.q()) {
                        composer.V();
                    } else {
                        if (ComposerKt.g0()) {
                            ComposerKt.w0(646348277, changed, -1,
                                    "com.welvidor.natives.ivp.income.IncomePage.<anonymous> (IncomeScreen.kt:53)");
                        }
                        // Surface gets only a color and content, with 1573248 as its change bits.
                        // The key -751973071 is the same one IncomePageContentLambda passes to its
                        // trace call.
                        SurfaceKt.b(null, null, ColorKt.d(4294506744L), 0L, null, 0.0F,
                                (Function2) ComposableLambdaKt.b(composer, -751973071, true,
                                        new IncomePageContentLambda(incomeModelState, showReward, $dirty2)),
                                composer, 1573248, 59);
                        if (ComposerKt.g0()) {
                            ComposerKt.v0();
                        }
                    }
                }

                public IncomePageContent() {
                    super(2);
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.a;
                }
            }
            // The title string and the remembered backAction go to TopBarPage. The change bits
            // 3078 (0x0c06) set both low bits of two slots, and 4 marks one defaulted parameter.
            TopBarPageKt.TopBarPage("我的钻石/红钻", (Function0) backAction, null,
                    (Function2) ComposableLambdaKt.b($composer3, 646348277, true, new IncomePageContent()), $composer3, 3078, 4);
            if (ComposerKt.g0()) {
                ComposerKt.v0();
            }
        }
        // Runs on both the skip and the draw path. When t() returns a scope, it gets a lambda that
        // reruns IncomePage with the original $changed plus bit 0 passed through
        // RecomposeScopeImplKt.a.
        ScopeUpdateScope it2 = $composer3.t();
        if (it2 != null) {
            final class IncomePageRestart extends Lambda implements Function2 {
                public IncomePageRestart() {
                    super(2);
                }

                public final void invoke(@Nullable Composer composer, int changed) {
                    IncomeScreenKt.IncomePage(onNavigationBack, incomeModelState, showReward, composer,
                            RecomposeScopeImplKt.a($changed | 1));
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.a;
                }
            }
            it2.a(new IncomePageRestart());
        }
    }

    /**
     * Preview with showReward false. It builds a fixed IncomeModel and shows IncomeScreen alone,
     * without the top bar or surface.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Preview(backgroundColor = 4294506744L, showBackground = true)
    public static final void IncomePreview(@Nullable Composer $composer, final int $changed) {
        Composer $composer2 = $composer.o(905288799);
        // With no parameters, a $changed of 0 and a true q() are the only skip condition.
        if ($changed == 0 && $composer2.q()) {
            $composer2.V();
        } else {
            if (ComposerKt.g0()) {
                ComposerKt.w0(905288799, $changed, -1, "com.welvidor.natives.ivp.income.IncomePreview (IncomeScreen.kt:266)");
            }
            // The state is created only when I() returns Composer.a.a(). Then it is handed to z,
            // so repeated passes keep the same model instead of building a new one.
            $composer2.G(-492369756);
            Object state = $composer2.I();
            if (state == Composer.a.a()) {
                state = SnapshotStateKt.k(new IncomeModel(1800L, 1800L, 1800, true), null, 2, null);
                $composer2.z(state);
            }
            $composer2.f0();
            // 54 is 6 | 48: both low bits set in the state slot and the flag slot. This makes
            // IncomeScreen's own (x & 14) == 0 and (x & 112) == 0 tests fail, so it computes
            // neither slot.
            IncomeScreen((State) state, false, $composer2, 54);
            if (ComposerKt.g0()) {
                ComposerKt.v0();
            }
        }
        ScopeUpdateScope it2 = $composer2.t();
        if (it2 != null) {
            final class IncomePreviewRestart extends Lambda implements Function2 {
                public IncomePreviewRestart() {
                    super(2);
                }

                public final void invoke(@Nullable Composer composer, int changed) {
                    IncomeScreenKt.IncomePreview(composer, RecomposeScopeImplKt.a($changed | 1));
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.a;
                }
            }
            it2.a(new IncomePreviewRestart());
        }
    }

    /**
     * Same as IncomePreview except that showReward is true, which lets IncomeOverview draw
     * RmbValueView when the model is exchangeable.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Preview(backgroundColor = 4294506744L, showBackground = true)
    public static final void FemaleIncomePreview(@Nullable Composer $composer, final int $changed) {
        Composer $composer2 = $composer.o(806778611);
        if ($changed == 0 && $composer2.q()) {
            $composer2.V();
        } else {
            if (ComposerKt.g0()) {
                ComposerKt.w0(806778611, $changed, -1, "com.welvidor.natives.ivp.income.FemaleIncomePreview (IncomeScreen.kt:277)");
            }
            $composer2.G(-492369756);
            Object state = $composer2.I();
            if (state == Composer.a.a()) {
                state = SnapshotStateKt.k(new IncomeModel(1800L, 1800L, 1800, true), null, 2, null);
                $composer2.z(state);
            }
            $composer2.f0();
            IncomeScreen((State) state, true, $composer2, 54);
            if (ComposerKt.g0()) {
                ComposerKt.v0();
            }
        }
        ScopeUpdateScope it2 = $composer2.t();
        if (it2 != null) {
            final class FemaleIncomePreviewRestart extends Lambda implements Function2 {
                public FemaleIncomePreviewRestart() {
                    super(2);
                }

                public final void invoke(@Nullable Composer composer, int changed) {
                    IncomeScreenKt.FemaleIncomePreview(composer, RecomposeScopeImplKt.a($changed | 1));
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.a;
                }
            }
            it2.a(new FemaleIncomePreviewRestart());
        }
    }

    /**
     * Returns the state's current value. IncomeScreen calls it while composing, so each pass
     * passes the latest model to IncomeOverview.
     */
    public static final IncomeModel currentIncome(State<IncomeModel> $incomeModelState) {
        return $incomeModelState.getValue();
    }

    /**
     * Body of the page: a column with a 6 dp spacer, a 128 dp overview card, 12 dp, two navigation
     * rows 6 dp apart, 76 dp, and a 334×44 exchange button. It draws the content both inside
     * IncomePage's surface and directly in the previews.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void IncomeScreen(@NotNull final State<IncomeModel> incomeModelState, final boolean showReward,
            @Nullable Composer $composer, final int $changed) {
        int $dirty = $changed;
        Intrinsics.p(incomeModelState, "incomeModelState");
        Composer $composer3 = $composer.o(545114126);
        // Slots 14 and 112 belong to incomeModelState and showReward. Each is computed only when
        // the caller left it zero.
        if (($changed & 14) == 0) {
            $dirty = ($composer3.g0(incomeModelState) ? 4 : 2) | $changed;
        }
        if (($changed & 112) == 0) {
            $dirty |= $composer3.b(showReward) ? 32 : 16;
        }
        // Mask 91 is bits 0, 1, 3, 4 and 6, and 18 is 2+16. Skipping needs both lowest slot bits
        // set and bits 0, 3 and 6 clear.
        if (($dirty & 91) == 18 && $composer3.q()) {
            $composer3.V();
        } else {
            if (ComposerKt.g0()) {
                ComposerKt.w0(545114126, $dirty, -1, "com.welvidor.natives.ivp.income.IncomeScreen (IncomeScreen.kt:64)");
            }
            // The Context is read once per pass and captured by the three click lambdas below, so
            // each activity start uses the composition's Context.
            final Context context = $composer3.K(AndroidCompositionLocals_androidKt.g());
            $composer3.G(-483455358);
            Modifier.Companion modifier = Modifier.S0;
            Arrangement.Vertical arrangement = Arrangement.a.r();
            Alignment.Companion alignments = Alignment.a;
            // Opens the column node. The sequence is group -483455358, then a measure policy, then
            // density, layout direction and view configuration read through K under group
            // -1323940314. That is followed by the node opened between O and R and its four
            // Updater.j writes, the skippable modifier update, and group 2058660585 for the
            // content. Every layout in this file repeats this sequence.
            MeasurePolicy measurePolicy = ColumnKt.b(arrangement, alignments.u(), $composer3, 0);
            $composer3.G(-1323940314);
            Density density = $composer3.K(CompositionLocalsKt.i());
            LayoutDirection layoutDirection = $composer3.K(CompositionLocalsKt.p());
            ViewConfiguration viewConfiguration = $composer3.K(CompositionLocalsKt.w());
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.N0;
            Function0<ComposeUiNode> factory = nodeCompanion.a();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> skippableUpdate = LayoutKt.f(modifier);
            // When s() is not an Applier, ComposablesKt.n() is called before the node is opened.
            if (!($composer3.s() instanceof Applier)) {
                ComposablesKt.n();
            }
            $composer3.O();
            // k() picks between X(factory), which takes the node factory, and y(). The four
            // Updater.j calls then write the measure policy, density, layout direction and view
            // configuration through the nodeCompanion setters d, b, c and f.
            if ($composer3.k()) {
                $composer3.X(factory);
            } else {
                $composer3.y();
            }
            $composer3.R();
            Composer updater = Updater.b($composer3);
            Updater.j(updater, measurePolicy, nodeCompanion.d());
            Updater.j(updater, density, nodeCompanion.b());
            Updater.j(updater, layoutDirection, nodeCompanion.c());
            Updater.j(updater, viewConfiguration, nodeCompanion.f());
            $composer3.e();
            skippableUpdate.g1(SkippableUpdater.a(SkippableUpdater.b($composer3)), $composer3, 0);
            $composer3.G(2058660585);
            ColumnScope columnScope = ColumnScopeInstance.a;
            // Shared 6 dp gap, used above the overview card and between the two navigation rows.
            float smallSpacing = 6;
            SpacerKt.a(SizeKt.o(modifier, Dp.k(smallSpacing)), $composer3, 6);
            // The card fills the width at 128 dp with Dp.k(10) padding. Its change bits pass this
            // function's showReward slot (0x70, the same position in both) straight through. They
            // add 0x180, both low bits of the modifier slot, so IncomeOverview does not compute
            // that slot, and combine with IncomeModel.$stable in the model slot. $default 0 means
            // all three arguments are supplied.
            IncomeOverview(currentIncome(incomeModelState), showReward,
                    PaddingKt.m(SizeKt.o(SizeKt.n(modifier, 0.0F, 1, null), Dp.k(128)), Dp.k(10), 0.0F, 2, null),
                    $composer3, IncomeModel.$stable | 0x180 | $dirty & 0x70, 0);
            SpacerKt.a(SizeKt.o(modifier, Dp.k(12)), $composer3, 6);
            // A new instance is built on every pass through this branch, not stored in the
            // composer. Each click starts RewardActivity with the captured Context.
            final class IncomeScreenDetail extends Lambda implements Function0 {
                @Override
                public Object invoke() {
                    run();
                    return Unit.a;
                }

                public final void run() {
                    RewardActivity.Companion.start(context);
                }

                public IncomeScreenDetail() {
                    super(0);
                }
            }
            // 6 sets both low bits of the title slot. IncomeNavigationItem computes only the
            // onNavigation slot itself.
            IncomeNavigationItem("收入明细", new IncomeScreenDetail(), $composer3, 6);
            SpacerKt.a(SizeKt.o(modifier, Dp.k(smallSpacing)), $composer3, 6);
            // Like IncomeScreenDetail, but starts ExchangeAndWithdrawRecordActivity.
            final class IncomeScreenRecord extends Lambda implements Function0 {
                @Override
                public Object invoke() {
                    run();
                    return Unit.a;
                }

                public final void run() {
                    ExchangeAndWithdrawRecordActivity.Companion.start(context);
                }

                public IncomeScreenRecord() {
                    super(0);
                }
            }
            IncomeNavigationItem("兑换记录", new IncomeScreenRecord(), $composer3, 6);
            // Wide gap that pushes the exchange button away from the navigation rows.
            SpacerKt.a(SizeKt.o(modifier, Dp.k(76)), $composer3, 6);
            // Click target of the gradient button. It starts DiamondExchangeActivity with the
            // captured Context.
            final class IncomeScreenExchange extends Lambda implements Function0 {
                @Override
                public Object invoke() {
                    run();
                    return Unit.a;
                }

                public final void run() {
                    DiamondExchangeActivity.Companion.start(context);
                }

                public IncomeScreenExchange() {
                    super(0);
                }
            }
            // Brush.Companion.c builds the button's brush from two colors, with trailing defaults
            // mask 14. The shape is rounded by 22 dp, half the 44 dp height. Alignment uses
            // columnScope.d with alignments.m(), and the content comes from
            // IncomeScreenSingletons.
            GradientButtonKt.GradientButton(Brush.Companion.c(Brush.b,
                    CollectionsKt.L(new Color[]{Color.n(ColorKt.d(4294726769L)), Color.n(ColorKt.d(4294946326L))}), 0.0F, 0.0F, 0, 14,
                    null), RoundedCornerShapeKt.h(Dp.k(22)),
                    columnScope.d(SizeKt.E(modifier, Dp.k(334), Dp.k(44)), alignments.m()), new IncomeScreenExchange(),
                    IncomeScreenSingletons.INSTANCE.getExchangeButtonContent(), $composer3, 24582);
            // These four calls close group 2058660585, the node opened by O, group -1323940314 and
            // group -483455358, in reverse of their opening. Dropping or reordering one leaves the
            // composer's groups unbalanced.
            $composer3.f0();
            $composer3.A();
            $composer3.f0();
            $composer3.f0();
            if (ComposerKt.g0()) {
                ComposerKt.v0();
            }
        }
        // The restart lambda captures the original incomeModelState, showReward and $changed. A
        // rerun reads the state's value again rather than a copy of the model.
        ScopeUpdateScope it2 = $composer3.t();
        if (it2 != null) {
            final class IncomeScreenRestart extends Lambda implements Function2 {
                public IncomeScreenRestart() {
                    super(2);
                }

                public final void invoke(@Nullable Composer composer, int changed) {
                    IncomeScreenKt.IncomeScreen(incomeModelState, showReward, composer, RecomposeScopeImplKt.a($changed | 1));
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.a;
                }
            }
            it2.a(new IncomeScreenRestart());
        }
    }

    /**
     * Card with a clipped gradient box. When both isExchangeable() and showReward hold, a column
     * at one alignment shows RmbValueView. A full-width column always shows the two balances
     * through IncomeBalanceLayout.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void IncomeOverview(@NotNull final IncomeModel incomeModel, final boolean showReward,
            @Nullable Modifier modifier, @Nullable Composer $composer, final int $changed, final int $default) {
        int $dirty = $changed;
        Intrinsics.p(incomeModel, "incomeModel");
        Composer $composer2 = $composer.o(1640849559);
        // A set $default bit marks a parameter as defaulted. Its slot is then forced to both low
        // bits (6, 48, 384) instead of being computed, which keeps the lowest slot bit set for the
        // skip test.
        if (($default & 1) != 0) {
            $dirty = $changed | 6;
        } else if (($changed & 14) == 0) {
            $dirty = ($composer2.g0(incomeModel) ? 4 : 2) | $changed;
        }
        if (($default & 2) != 0) {
            $dirty |= 48;
        } else if (($changed & 112) == 0) {
            $dirty |= $composer2.b(showReward) ? 32 : 16;
        }
        // Only modifier has a real default. It is swapped for Modifier.S0 below, after the skip
        // test, so a skipped pass never resolves it.
        int modifierDefault = $default & 4;
        Modifier modifier2;
        if (modifierDefault != 0) {
            $dirty |= 384;
            modifier2 = modifier;
        } else if (($changed & 896) == 0) {
            modifier2 = modifier;
            $dirty |= $composer2.g0(modifier) ? 256 : 128;
        } else {
            modifier2 = modifier;
        }
        // Same 731/146 test as IncomePage, over the slots for incomeModel, showReward and
        // modifier.
        if (($dirty & 731) == 146 && $composer2.q()) {
            $composer2.V();
        } else {
            if (modifierDefault != 0) {
                modifier2 = Modifier.S0;
            }
            if (ComposerKt.g0()) {
                ComposerKt.w0(1640849559, $changed, -1, "com.welvidor.natives.ivp.income.IncomeOverview (IncomeScreen.kt:115)");
            }
            // The caller's modifier is clipped to a 10 dp rounded shape before the two-color
            // gradient background is added, so the background follows the rounded outline.
            Modifier boxModifier = BackgroundKt.b(ClipKt.a(modifier2, RoundedCornerShapeKt.h(Dp.k(10))),
                    Brush.Companion.c(Brush.b,
                    CollectionsKt.L(new Color[]{Color.n(ColorKt.d(4293247359L)), Color.n(ColorKt.d(4294105255L))}), 0.0F, 0.0F, 0, 14,
                    null), null, 0.0F, 6, null);
            $composer2.G(733328855);
            Alignment.Companion alignments = Alignment.a;
            // BoxKt.k builds the box policy from alignments.C(). The false argument and 0 change
            // bits leave the rest to the box defaults.
            MeasurePolicy measurePolicy = BoxKt.k(alignments.C(), false, $composer2, 0);
            $composer2.G(-1323940314);
            Density density = $composer2.K(CompositionLocalsKt.i());
            LayoutDirection layoutDirection = $composer2.K(CompositionLocalsKt.p());
            ViewConfiguration viewConfiguration = $composer2.K(CompositionLocalsKt.w());
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.N0;
            Function0<ComposeUiNode> factory = nodeCompanion.a();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> skippableUpdate = LayoutKt.f(boxModifier);
            if (!($composer2.s() instanceof Applier)) {
                ComposablesKt.n();
            }
            $composer2.O();
            if ($composer2.k()) {
                $composer2.X(factory);
            } else {
                $composer2.y();
            }
            $composer2.R();
            Composer updater = Updater.b($composer2);
            Updater.j(updater, measurePolicy, nodeCompanion.d());
            Updater.j(updater, density, nodeCompanion.b());
            Updater.j(updater, layoutDirection, nodeCompanion.c());
            Updater.j(updater, viewConfiguration, nodeCompanion.f());
            $composer2.e();
            skippableUpdate.g1(SkippableUpdater.a(SkippableUpdater.b($composer2)), $composer2, 0);
            $composer2.G(2058660585);
            BoxScope boxScope = BoxScopeInstance.a;
            // Group -943567526 opens whether or not the condition below holds and closes after it,
            // so the composer sees the same group either way.
            $composer2.G(-943567526);
            // The exchangeable value is shown only when the model allows it and the caller asks for it.
            if (incomeModel.isExchangeable() && showReward) {
                Modifier.Companion companion = Modifier.S0;
                // Modifier.S0 is placed within the box by boxScope.d with alignments.A(), apart
                // from the full-width balance column that follows.
                Modifier columnModifier = boxScope.d(companion, alignments.A());
                $composer2.G(-483455358);
                MeasurePolicy columnPolicy = ColumnKt.b(Arrangement.a.r(), alignments.u(), $composer2, 0);
                $composer2.G(-1323940314);
                Density columnDensity = $composer2.K(CompositionLocalsKt.i());
                LayoutDirection columnLayoutDirection = $composer2.K(CompositionLocalsKt.p());
                ViewConfiguration columnViewConfiguration = $composer2.K(CompositionLocalsKt.w());
                Function0<ComposeUiNode> columnFactory = nodeCompanion.a();
                Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> columnUpdate = LayoutKt.f(columnModifier);
                if (!($composer2.s() instanceof Applier)) {
                    ComposablesKt.n();
                }
                $composer2.O();
                if ($composer2.k()) {
                    $composer2.X(columnFactory);
                } else {
                    $composer2.y();
                }
                $composer2.R();
                Composer columnUpdater = Updater.b($composer2);
                Updater.j(columnUpdater, columnPolicy, nodeCompanion.d());
                Updater.j(columnUpdater, columnDensity, nodeCompanion.b());
                Updater.j(columnUpdater, columnLayoutDirection, nodeCompanion.c());
                Updater.j(columnUpdater, columnViewConfiguration, nodeCompanion.f());
                $composer2.e();
                columnUpdate.g1(SkippableUpdater.a(SkippableUpdater.b($composer2)), $composer2, 0);
                $composer2.G(2058660585);
                ColumnScopeInstance columnScope = ColumnScopeInstance.a;
                SpacerKt.a(SizeKt.o(companion, Dp.k(16)), $composer2, 6);
                // The sum of getDiamond() and getRedDiamond() goes in as the amount, with
                // getExchangeRate() as the divisor. $default 4 leaves RmbValueView's modifier at
                // its default.
                RmbValueView(incomeModel.getDiamond() + incomeModel.getRedDiamond(), incomeModel.getExchangeRate(), null,
                        $composer2, 0, 4);
                // Closes the inner column's four openings in reverse order, still inside the
                // conditional group.
                $composer2.f0();
                $composer2.A();
                $composer2.f0();
                $composer2.f0();
            }
            $composer2.f0();
            Alignment.Horizontal horizontalAlignment = alignments.m();
            Modifier.Companion companion = Modifier.S0;
            // This column fills the width and, unlike the conditional one, passes 48 as change
            // bits to ColumnKt.b with alignments.m().
            Modifier columnModifier = SizeKt.n(companion, 0.0F, 1, null);
            $composer2.G(-483455358);
            MeasurePolicy columnPolicy = ColumnKt.b(Arrangement.a.r(), horizontalAlignment, $composer2, 48);
            $composer2.G(-1323940314);
            Density columnDensity = $composer2.K(CompositionLocalsKt.i());
            LayoutDirection columnLayoutDirection = $composer2.K(CompositionLocalsKt.p());
            ViewConfiguration columnViewConfiguration = $composer2.K(CompositionLocalsKt.w());
            Function0<ComposeUiNode> columnFactory = nodeCompanion.a();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> columnUpdate = LayoutKt.f(columnModifier);
            if (!($composer2.s() instanceof Applier)) {
                ComposablesKt.n();
            }
            $composer2.O();
            if ($composer2.k()) {
                $composer2.X(columnFactory);
            } else {
                $composer2.y();
            }
            $composer2.R();
            Composer columnUpdater = Updater.b($composer2);
            Updater.j(columnUpdater, columnPolicy, nodeCompanion.d());
            Updater.j(columnUpdater, columnDensity, nodeCompanion.b());
            Updater.j(columnUpdater, columnLayoutDirection, nodeCompanion.c());
            Updater.j(columnUpdater, columnViewConfiguration, nodeCompanion.f());
            $composer2.e();
            columnUpdate.g1(SkippableUpdater.a(SkippableUpdater.b($composer2)), $composer2, 0);
            $composer2.G(2058660585);
            ColumnScopeInstance columnScope = ColumnScopeInstance.a;
            SpacerKt.a(SizeKt.o(companion, Dp.k(42)), $composer2, 6);
            // Both balances are turned into strings here, so IncomeBalanceLayout and IncomeBalance
            // handle text only. Each title is the currency title followed by a fixed suffix.
            // titleFontSize 0L is a placeholder, and $default 16 makes IncomeBalanceLayout use its
            // own default.
            IncomeBalanceLayout(String.valueOf(incomeModel.getDiamond()), CurrencyType.DIAMOND.getTitle() + "收益余额",
                    String.valueOf(incomeModel.getRedDiamond()), CurrencyType.RED_DIAMOND.getTitle() + "收益余额", 0L,
                    $composer2, 0, 16);
            // The first four calls close the balance column and the next four close the outer box,
            // each in reverse of its opening.
            $composer2.f0();
            $composer2.A();
            $composer2.f0();
            $composer2.f0();
            $composer2.f0();
            $composer2.A();
            $composer2.f0();
            $composer2.f0();
            if (ComposerKt.g0()) {
                ComposerKt.v0();
            }
        }
        ScopeUpdateScope it2 = $composer2.t();
        if (it2 != null) {
            // modifier2 is not final, so the restart lambda captures this copy. With $default
            // passed unchanged, a set bit 4 still makes the rerun pick Modifier.S0.
            final Modifier modifier3 = modifier2;
            final class IncomeOverviewRestart extends Lambda implements Function2 {
                public IncomeOverviewRestart() {
                    super(2);
                }

                public final void invoke(@Nullable Composer composer, int changed) {
                    IncomeScreenKt.IncomeOverview(incomeModel, showReward, modifier3, composer,
                            RecomposeScopeImplKt.a($changed | 1), $default);
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.a;
                }
            }
            it2.a(new IncomeOverviewRestart());
        }
    }

    /**
     * Full-width row, 54 dp tall, with a background, a ripple and a click handler. It holds the
     * title in 15 sp, a flexible spacer and an arrow image.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void IncomeNavigationItem(@NotNull final String title, @NotNull final Function0<Unit> onNavigation,
            @Nullable Composer $composer, final int $changed) {
        int $dirty = $changed;
        Intrinsics.p(title, "title");
        Intrinsics.p(onNavigation, "onNavigation");
        Composer $composer3 = $composer.o(-249800625);
        if (($changed & 14) == 0) {
            $dirty = ($composer3.g0(title) ? 4 : 2) | $changed;
        }
        // The onNavigation slot (112) is filled from L only when the caller left it zero.
        // Otherwise $dirty passes through as $dirty2.
        int $dirty2 = ($changed & 112) == 0 ? $dirty | ($composer3.L(onNavigation) ? 32 : 16) : $dirty;
        // Mask 91 and value 18 test the title and onNavigation slots the same way IncomeScreen
        // tests its two slots.
        if (($dirty2 & 91) == 18 && $composer3.q()) {
            $composer3.V();
        } else {
            if (ComposerKt.g0()) {
                ComposerKt.w0(-249800625, $dirty2, -1, "com.welvidor.natives.ivp.income.IncomeNavigationItem (IncomeScreen.kt:239)");
            }
            Alignment.Vertical verticalAlignment = Alignment.a.q();
            Modifier.Companion companion = Modifier.S0;
            Modifier fillWidth = SizeKt.n(companion, 0.0F, 1, null);
            Color.Companion colors = Color.b;
            // The width fill comes before the background and the 54 dp height. The padding added
            // later sits inside the clickable area, not outside it.
            Modifier background = SizeKt.o(BackgroundKt.d(fillWidth, colors.w(), null, 2, null), Dp.k(54));
            // The ripple takes a fixed color value, with 384 as change bits and 3 as its defaults
            // mask.
            Indication ripple = RippleKt.e(false, 0.0F, ColorKt.d(4291811548L), $composer3, 384, 3);
            // The interaction source is created only when I() returns Composer.a.a(). It is then
            // passed to z, so the clickable keeps one source across passes.
            $composer3.G(-492369756);
            Object interactionSource = $composer3.I();
            Composer.Companion composerCompanion = Composer.a;
            if (interactionSource == composerCompanion.a()) {
                interactionSource = InteractionSourceKt.a();
                $composer3.z(interactionSource);
            }
            $composer3.f0();
            MutableInteractionSource mutableInteractionSource = (MutableInteractionSource) interactionSource;
            // The click wrapper is keyed on onNavigation the same way IncomePage keys its back
            // action. It is rebuilt when g0 is true or the stored value is empty.
            $composer3.G(1157296644);
            boolean invalid = $composer3.g0(onNavigation);
            Object clickAction = $composer3.I();
            if (invalid || clickAction == composerCompanion.a()) {
                final class IncomeNavigationItemClick extends Lambda implements Function0 {
                    @Override
                    public Object invoke() {
                        run();
                        return Unit.a;
                    }

                    public final void run() {
                        onNavigation.invoke();
                    }

                    public IncomeNavigationItemClick() {
                        super(0);
                    }
                }
                clickAction = new IncomeNavigationItemClick();
                $composer3.z(clickAction);
            }
            $composer3.f0();
            // ClickableKt.c gets the source, the ripple and the remembered click wrapper, with
            // defaults mask 28. Padding Dp.k(16) and Dp.k(24) then goes on along the row's axis,
            // with mask 10 leaving the other two sides at their defaults.
            Modifier rowModifier = PaddingKt.o(ClickableKt.c(background, mutableInteractionSource, ripple, false, null, null,
                    (Function0) clickAction, 28, null), Dp.k(16), 0.0F, Dp.k(24), 0.0F, 10, null);
            $composer3.G(693286680);
            MeasurePolicy measurePolicy = RowKt.d(Arrangement.a.p(), verticalAlignment, $composer3, 48);
            $composer3.G(-1323940314);
            Density density = $composer3.K(CompositionLocalsKt.i());
            LayoutDirection layoutDirection = $composer3.K(CompositionLocalsKt.p());
            ViewConfiguration viewConfiguration = $composer3.K(CompositionLocalsKt.w());
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.N0;
            Function0<ComposeUiNode> factory = nodeCompanion.a();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> skippableUpdate = LayoutKt.f(rowModifier);
            if (!($composer3.s() instanceof Applier)) {
                ComposablesKt.n();
            }
            $composer3.O();
            if ($composer3.k()) {
                $composer3.X(factory);
            } else {
                $composer3.y();
            }
            $composer3.R();
            Composer updater = Updater.b($composer3);
            Updater.j(updater, measurePolicy, nodeCompanion.d());
            Updater.j(updater, density, nodeCompanion.b());
            Updater.j(updater, layoutDirection, nodeCompanion.c());
            Updater.j(updater, viewConfiguration, nodeCompanion.f());
            $composer3.e();
            skippableUpdate.g1(SkippableUpdater.a(SkippableUpdater.b($composer3)), $composer3, 0);
            $composer3.G(2058660585);
            RowScopeInstance rowScope = RowScopeInstance.a;
            long textColor = colors.a();
            FontWeight fontWeight = FontWeight.b.c();
            // $dirty2 & 0xe passes the title slot into TextKt.c's text slot. 0x30d80 marks the
            // color, size and weight arguments as fixed.
            TextKt.c(title, null, textColor, TextUnitKt.m(15), null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, null, null,
                    $composer3, $dirty2 & 0xe | 0x30d80, 0, 65490);
            // The spacer gets weight 1.0F through RowScope.a and takes the leftover width, so the
            // arrow image ends up at the far end of the row.
            SpacerKt.a(RowScope.a(rowScope, companion, 1.0F, false, 2, null), $composer3, 0);
            // The painter is loaded from a resource id. Change bits 56 and defaults mask 124 leave
            // the description, modifier and other image options at their defaults.
            ImageKt.b(PainterResources_androidKt.d(com.faceunity.nama.R.drawable.arrow_nav, $composer3, 0), null, null, null,
                    null, 0.0F, null, $composer3, 56, 124);
            $composer3.f0();
            $composer3.A();
            $composer3.f0();
            $composer3.f0();
            if (ComposerKt.g0()) {
                ComposerKt.v0();
            }
        }
        ScopeUpdateScope it2 = $composer3.t();
        if (it2 != null) {
            final class IncomeNavigationItemRestart extends Lambda implements Function2 {
                public IncomeNavigationItemRestart() {
                    super(2);
                }

                public final void invoke(@Nullable Composer composer, int changed) {
                    IncomeScreenKt.IncomeNavigationItem(title, onNavigation, composer, RecomposeScopeImplKt.a($changed | 1));
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.a;
                }
            }
            it2.a(new IncomeNavigationItemRestart());
        }
    }

    /**
     * Row, 68 dp tall and full width. Two IncomeBalance columns of equal weight are separated by a
     * VerticalDivider. The font size is shared by both amounts and defaults to TextUnitKt.m(25).
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void IncomeBalanceLayout(@NotNull final String diamondAmount, @NotNull final String diamondTitle,
            @NotNull final String redDiamondAmount, @NotNull final String redDiamondTitle, long titleFontSize,
            @Nullable Composer $composer, final int $changed, final int $default) {
        int $dirty = $changed;
        Intrinsics.p(diamondAmount, "diamondAmount");
        Intrinsics.p(diamondTitle, "diamondTitle");
        Intrinsics.p(redDiamondAmount, "redDiamondAmount");
        Intrinsics.p(redDiamondTitle, "redDiamondTitle");
        Composer $composer3 = $composer.o(-2039384660);
        // The five slots are 0xe, 0x70, 0x380, 0x1c00 and 0xe000, for the diamond amount, diamond
        // title, red diamond amount, red diamond title and titleFontSize. Defaulted ones are
        // forced to both low bits, and the rest are computed only when the caller left them zero.
        if (($default & 1) != 0) {
            $dirty = $changed | 6;
        } else if (($changed & 0xe) == 0) {
            $dirty = ($composer3.g0(diamondAmount) ? 4 : 2) | $changed;
        }
        if (($default & 2) != 0) {
            $dirty |= 0x30;
        } else if (($changed & 0x70) == 0) {
            $dirty |= $composer3.g0(diamondTitle) ? 32 : 16;
        }
        if (($default & 4) != 0) {
            $dirty |= 0x180;
        } else if (($changed & 0x380) == 0) {
            $dirty |= $composer3.g0(redDiamondAmount) ? 256 : 128;
        }
        if (($default & 8) != 0) {
            $dirty |= 0xc00;
        } else if (($changed & 0x1c00) == 0) {
            $dirty |= $composer3.g0(redDiamondTitle) ? 2048 : 1024;
        }
        int fontSizeDefault = $default & 0x10;
        if (fontSizeDefault != 0) {
            $dirty |= 0x6000;
        } else if ((0xe000 & $changed) == 0) {
            // titleFontSize is a long, so its slot is filled from g instead of g0.
            $dirty |= $composer3.g(titleFontSize) ? 16384 : 8192;
        }
        // 0xb6db keeps bit 0 and the lowest and highest bit of each of the five slots. 9362 is
        // 2+16+128+1024+8192, the lowest bit of every slot.
        if ((0xb6db & $dirty) == 9362 && $composer3.q()) {
            $composer3.V();
        } else {
            // The 25 default applies only on the drawing path. The restart lambda captures the
            // value as it stands after this line.
            if (fontSizeDefault != 0) {
                titleFontSize = TextUnitKt.m(25);
            }
            if (ComposerKt.g0()) {
                ComposerKt.w0(-2039384660, $dirty, -1,
                        "com.welvidor.natives.ivp.income.IncomeBalanceLayout (IncomeScreen.kt:158)");
            }
            Alignment.Vertical verticalAlignment = Alignment.a.q();
            Modifier.Companion companion = Modifier.S0;
            Modifier modifier = SizeKt.o(SizeKt.n(companion, 0.0F, 1, null), Dp.k(68));
            $composer3.G(693286680);
            MeasurePolicy rowMeasurePolicy = RowKt.d(Arrangement.a.p(), verticalAlignment, $composer3, 48);
            $composer3.G(-1323940314);
            Density density = $composer3.K(CompositionLocalsKt.i());
            LayoutDirection layoutDirection = $composer3.K(CompositionLocalsKt.p());
            ViewConfiguration viewConfiguration = $composer3.K(CompositionLocalsKt.w());
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.N0;
            Function0<ComposeUiNode> factory = nodeCompanion.a();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> skippableUpdate = LayoutKt.f(modifier);
            if (!($composer3.s() instanceof Applier)) {
                ComposablesKt.n();
            }
            $composer3.O();
            if ($composer3.k()) {
                $composer3.X(factory);
            } else {
                $composer3.y();
            }
            $composer3.R();
            Composer $composer4 = Updater.b($composer3);
            Updater.j($composer4, rowMeasurePolicy, nodeCompanion.d());
            Updater.j($composer4, density, nodeCompanion.b());
            Updater.j($composer4, layoutDirection, nodeCompanion.c());
            Updater.j($composer4, viewConfiguration, nodeCompanion.f());
            $composer3.e();
            skippableUpdate.g1(SkippableUpdater.a(SkippableUpdater.b($composer3)), $composer3, 0);
            $composer3.G(2058660585);
            RowScopeInstance rowScope;
            RowScopeInstance rowScope2 = rowScope = RowScopeInstance.a;
            // The first column gets weight 1.0F here. The second gets its own weight from
            // rowScope2 in the same way, so the two split the width left beside the divider
            // evenly.
            Modifier weightModifier = RowScope.a(rowScope, companion, 1.0F, false, 2, null);
            // Shifting by 6 lines the red diamond slots up with IncomeBalance's first two slots
            // (0x380>>6 = 0xe, 0x1c00>>6 = 0x70). It also moves titleFontSize's slot 0xe000 onto
            // 0x380, IncomeBalance's font size slot.
            int $dirtyShifted = $dirty >> 6;
            int fontSizeBits = $dirtyShifted & 0x380;
            // The diamond amount and title slots are already at 0xe and 0x70, so they pass
            // unshifted. The modifier slot is left zero, so IncomeBalance computes it.
            IncomeBalance(diamondAmount, diamondTitle, titleFontSize, weightModifier, $composer3,
                    $dirty & 0xe | $dirty & 0x70 | fontSizeBits, 0);
            VerticalDividerKt.VerticalDivider(Color.b.w(), $composer3, 6);
            // Uses the shifted bits, so a change only in the red diamond amount (bit 512, say)
            // reaches this call as bit 8 and not the first one.
            IncomeBalance(redDiamondAmount, redDiamondTitle, titleFontSize, RowScope.a(rowScope2, companion, 1.0F, false, 2, null),
                    $composer3, $dirtyShifted & 0xe | $dirtyShifted & 0x70 | fontSizeBits, 0);
            // Closes the row's four openings in reverse order.
            $composer3.f0();
            $composer3.A();
            $composer3.f0();
            $composer3.f0();
            if (ComposerKt.g0()) {
                ComposerKt.v0();
            }
        }
        ScopeUpdateScope it2 = $composer3.t();
        if (it2 != null) {
            // titleFontSize is reassigned above, so this final copy is what the restart lambda
            // captures.
            final long titleFontSize2 = titleFontSize;
            final class IncomeBalanceLayoutRestart extends Lambda implements Function2 {
                public IncomeBalanceLayoutRestart() {
                    super(2);
                }

                public final void invoke(@Nullable Composer composer, int changed) {
                    IncomeScreenKt.IncomeBalanceLayout(diamondAmount, diamondTitle, redDiamondAmount, redDiamondTitle,
                            titleFontSize2, composer, RecomposeScopeImplKt.a($changed | 1), $default);
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.a;
                }
            }
            it2.a(new IncomeBalanceLayoutRestart());
        }
    }

    /**
     * Column with the amount text in the given font size and color, and the title in 14 sp. It has
     * no nullity checks on its strings, unlike IncomeBalanceLayout, and restarts through
     * access$IncomeBalance.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void IncomeBalance(final String amount, final String title, long amountFontSize, Modifier modifier,
            Composer $composer, final int $changed, final int $default) {
        // Slots 0xe, 0x70, 0x380 and 0x1c00 belong to amount, title, amountFontSize and modifier,
        // filled the same way as in IncomeBalanceLayout.
        int $dirty = $changed;
        Composer $composer3 = $composer.o(703515559);
        if (($default & 1) != 0) {
            $dirty = $changed | 6;
        } else if (($changed & 0xe) == 0) {
            $dirty = ($composer3.g0(amount) ? 4 : 2) | $changed;
        }
        if (($default & 2) != 0) {
            $dirty |= 0x30;
        } else if (($changed & 0x70) == 0) {
            $dirty |= $composer3.g0(title) ? 32 : 16;
        }
        int fontSizeDefault = $default & 4;
        if (fontSizeDefault != 0) {
            $dirty |= 0x180;
        } else if (($changed & 0x380) == 0) {
            $dirty |= $composer3.g(amountFontSize) ? 256 : 128;
        }
        int modifierDefault = $default & 8;
        Modifier modifier2;
        if (modifierDefault != 0) {
            $dirty |= 0xc00;
            modifier2 = modifier;
        } else if (($changed & 0x1c00) == 0) {
            modifier2 = modifier;
            $dirty |= $composer3.g0(modifier) ? 2048 : 1024;
        } else {
            modifier2 = modifier;
        }
        // Mask 0x16db with value 1170 (2+16+128+1024) checks the four slots the same way the other
        // skip tests do.
        if (($dirty & 0x16db) == 1170 && $composer3.q()) {
            $composer3.V();
        } else {
            // Both defaults, TextUnitKt.m(25) and Modifier.S0, are resolved only after the skip
            // test, in the same order as in IncomeOverview.
            amountFontSize = fontSizeDefault != 0 ? TextUnitKt.m(25) : amountFontSize;
            if (modifierDefault != 0) {
                modifier2 = Modifier.S0;
            }
            if (ComposerKt.g0()) {
                ComposerKt.w0(703515559, $dirty, -1, "com.welvidor.natives.ivp.income.IncomeBalance (IncomeScreen.kt:188)");
            }
            Alignment.Horizontal horizontalAlignment = Alignment.a.m();
            // The modifier slot 0x1c00 shifted right by 9 lands on 0xe, and 0x180 is added. Those
            // bits then shift again for ColumnKt.b and for the skippable update's change argument
            // below.
            int $changed$iv = $dirty >> 9 & 0xe | 0x180;
            $composer3.G(-483455358);
            Arrangement.Vertical arrangement = Arrangement.a.r();
            int $changed$iv$ext = $changed$iv >> 3;
            MeasurePolicy measurePolicy = ColumnKt.b(arrangement, horizontalAlignment, $composer3,
                    $changed$iv$ext & 0x70 | $changed$iv$ext & 0xe);
            $composer3.G(-1323940314);
            Density density = $composer3.K(CompositionLocalsKt.i());
            LayoutDirection layoutDirection = $composer3.K(CompositionLocalsKt.p());
            ViewConfiguration viewConfiguration = $composer3.K(CompositionLocalsKt.w());
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.N0;
            Function0<ComposeUiNode> factory = nodeCompanion.a();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> skippableUpdate = LayoutKt.f(modifier2);
            int $changed$iv$iv = ($changed$iv << 3 & 0x70) << 9 & 0x1c00 | 6;
            if (!($composer3.s() instanceof Applier)) {
                ComposablesKt.n();
            }
            $composer3.O();
            if ($composer3.k()) {
                $composer3.X(factory);
            } else {
                $composer3.y();
            }
            $composer3.R();
            Composer $composer4 = Updater.b($composer3);
            Updater.j($composer4, measurePolicy, nodeCompanion.d());
            Updater.j($composer4, density, nodeCompanion.b());
            Updater.j($composer4, layoutDirection, nodeCompanion.c());
            Updater.j($composer4, viewConfiguration, nodeCompanion.f());
            $composer3.e();
            skippableUpdate.g1(SkippableUpdater.a(SkippableUpdater.b($composer3)), $composer3, $changed$iv$iv >> 3 & 0x70);
            $composer3.G(2058660585);
            ColumnScopeInstance columnScope = ColumnScopeInstance.a;
            // amount's slot 0xe passes directly. amountFontSize's slot 0x380 shifted left by 3
            // becomes 0x1c00, TextKt.c's font size slot. 0x180 marks the fixed color.
            TextKt.c(amount, null, ColorKt.d(4287257859L), amountFontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                    null, $composer3, $dirty & 0xe | 0x180 | $dirty << 3 & 0x1c00, 0, 65522);
            // The title slot 0x70 shifted right by 3 becomes text slot 0xe. 0xd80 marks both the
            // color and the 14 sp size as fixed.
            TextKt.c(title, null, ColorKt.d(4287456264L), TextUnitKt.m(14), null, null, null, 0L, null, null, 0L, 0, false, 0,
                    null, null, $composer3, $dirty >> 3 & 0xe | 0xd80, 0, 65522);
            // Closes the column's four openings in reverse order.
            $composer3.f0();
            $composer3.A();
            $composer3.f0();
            $composer3.f0();
            if (ComposerKt.g0()) {
                ComposerKt.v0();
            }
        }
        ScopeUpdateScope it2 = $composer3.t();
        if (it2 != null) {
            // The resolved font size and modifier are copied into finals for the restart lambda,
            // which also passes the original $default.
            final long fontSize = amountFontSize;
            final Modifier modifier3 = modifier2;
            final class IncomeBalanceRestart extends Lambda implements Function2 {
                public IncomeBalanceRestart() {
                    super(2);
                }

                public final void invoke(@Nullable Composer composer, int changed) {
                    // Calls the accessor rather than IncomeBalance directly. The accessor forwards
                    // every argument unchanged.
                    IncomeScreenKt.access$IncomeBalance(amount, title, fontSize, modifier3, composer,
                            RecomposeScopeImplKt.a($changed | 1), $default);
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.a;
                }
            }
            it2.a(new IncomeBalanceRestart());
        }
    }

    /**
     * Pill-shaped row, 26 dp tall. It holds a 16 dp box with a currency mark and the text of
     * amount divided by rate, formatted to two decimal places.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void RmbValueView(final long amount, final int rate, @Nullable Modifier modifier,
            @Nullable Composer $composer, final int $changed, final int $default) {
        int $dirty = $changed;
        Composer $composer3 = $composer.o(-337427459);
        if (($default & 1) != 0) {
            $dirty = $changed | 6;
        } else if (($changed & 0xe) == 0) {
            // amount is a long, so its slot is filled from g. rate is an int, so its slot uses f.
            $dirty = ($composer3.g(amount) ? 4 : 2) | $changed;
        }
        if (($default & 2) != 0) {
            $dirty |= 0x30;
        } else if (($changed & 0x70) == 0) {
            $dirty |= $composer3.f(rate) ? 32 : 16;
        }
        int modifierDefault = $default & 4;
        Modifier modifier2;
        if (modifierDefault != 0) {
            $dirty |= 0x180;
            modifier2 = modifier;
        } else if (($changed & 0x380) == 0) {
            modifier2 = modifier;
            $dirty |= $composer3.g0(modifier) ? 256 : 128;
        } else {
            modifier2 = modifier;
        }
        // Same 731/146 test over the amount, rate and modifier slots.
        if (($dirty & 731) == 146 && $composer3.q()) {
            $composer3.V();
        } else {
            if (modifierDefault != 0) {
                modifier2 = Modifier.S0;
            }
            if (ComposerKt.g0()) {
                ComposerKt.w0(-337427459, $changed, -1, "com.welvidor.natives.ivp.income.RmbValueView (IncomeScreen.kt:204)");
            }
            Alignment.Companion alignments = Alignment.a;
            Alignment.Vertical verticalAlignment = alignments.q();
            Modifier heightModifier = SizeKt.o(modifier2, Dp.k(26));
            float f = 13;
            // RoundedCornerShapeKt.j rounds only two corners, each by 13 dp, half the 26 dp
            // height, with defaults mask 6. The clip comes before the background so the fill takes
            // that outline, and padding Dp.k(6) and Dp.k(24) follows.
            Modifier rowModifier = PaddingKt.o(BackgroundKt.d(ClipKt.a(heightModifier,
                    RoundedCornerShapeKt.j(Dp.k(f), 0.0F, 0.0F, Dp.k(f), 6, null)), ColorKt.d(4289954318L), null, 2, null),
                    Dp.k(6), 0.0F, Dp.k(24), 0.0F, 10, null);
            $composer3.G(693286680);
            MeasurePolicy rowMeasurePolicy = RowKt.d(Arrangement.a.p(), verticalAlignment, $composer3, 48);
            $composer3.G(-1323940314);
            Density density = $composer3.K(CompositionLocalsKt.i());
            LayoutDirection layoutDirection = $composer3.K(CompositionLocalsKt.p());
            ViewConfiguration viewConfiguration = $composer3.K(CompositionLocalsKt.w());
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.N0;
            Function0<ComposeUiNode> factory = nodeCompanion.a();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> skippableUpdate = LayoutKt.f(rowModifier);
            if (!($composer3.s() instanceof Applier)) {
                ComposablesKt.n();
            }
            $composer3.O();
            if ($composer3.k()) {
                $composer3.X(factory);
            } else {
                $composer3.y();
            }
            $composer3.R();
            Composer $composer4 = Updater.b($composer3);
            Updater.j($composer4, rowMeasurePolicy, nodeCompanion.d());
            Updater.j($composer4, density, nodeCompanion.b());
            Updater.j($composer4, layoutDirection, nodeCompanion.c());
            Updater.j($composer4, viewConfiguration, nodeCompanion.f());
            $composer3.e();
            skippableUpdate.g1(SkippableUpdater.a(SkippableUpdater.b($composer3)), $composer3, 0);
            $composer3.G(2058660585);
            RowScopeInstance rowScope = RowScopeInstance.a;
            // The box centers its content with alignments.i(). It is 16 dp square, clipped by
            // RoundedCornerShapeKt.k() and filled with colors.w().
            Alignment boxAlignment = alignments.i();
            Modifier.Companion companion = Modifier.S0;
            Modifier circleModifier = ClipKt.a(SizeKt.C(companion, Dp.k(16)), RoundedCornerShapeKt.k());
            Color.Companion colors = Color.b;
            Modifier boxModifier = BackgroundKt.d(circleModifier, colors.w(), null, 2, null);
            $composer3.G(733328855);
            // Change bits 6 mark the box alignment as fixed for BoxKt.k.
            MeasurePolicy boxMeasurePolicy = BoxKt.k(boxAlignment, false, $composer3, 6);
            $composer3.G(-1323940314);
            Density boxDensity = $composer3.K(CompositionLocalsKt.i());
            LayoutDirection boxLayoutDirection = $composer3.K(CompositionLocalsKt.p());
            ViewConfiguration boxViewConfiguration = $composer3.K(CompositionLocalsKt.w());
            Function0<ComposeUiNode> boxFactory = nodeCompanion.a();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> boxUpdate = LayoutKt.f(boxModifier);
            if (!($composer3.s() instanceof Applier)) {
                ComposablesKt.n();
            }
            $composer3.O();
            if ($composer3.k()) {
                $composer3.X(boxFactory);
            } else {
                $composer3.y();
            }
            $composer3.R();
            Composer $composer5 = Updater.b($composer3);
            Updater.j($composer5, boxMeasurePolicy, nodeCompanion.d());
            Updater.j($composer5, boxDensity, nodeCompanion.b());
            Updater.j($composer5, boxLayoutDirection, nodeCompanion.c());
            Updater.j($composer5, boxViewConfiguration, nodeCompanion.f());
            $composer3.e();
            boxUpdate.g1(SkippableUpdater.a(SkippableUpdater.b($composer3)), $composer3, 0);
            $composer3.G(2058660585);
            BoxScopeInstance boxScope = BoxScopeInstance.a;
            // The mark uses the same color value as the row background, 4289954318L, and draws on
            // the colors.w() fill of the box. Change bits 3462 mark its text, color and size as
            // fixed.
            TextKt.c("￥", null, ColorKt.d(4289954318L), TextUnitKt.m(12), null, null, null, 0L, null, null, 0L, 0, false, 0,
                    null, null, $composer3, 3462, 0, 65522);
            // Closes the box's four openings before the spacer and text are added to the row.
            $composer3.f0();
            $composer3.A();
            $composer3.f0();
            $composer3.f0();
            // A fixed 4 dp gap (SizeKt.H) separates the box from the value text.
            SpacerKt.a(SizeKt.H(companion, Dp.k(4)), $composer3, 6);
            // amount is cast to double before dividing, so 3600 / 1800 gives 2.0, shown as "2.00".
            // DecimalFormat rounds half-even by default, so 1 / 8 = 0.125 shows "0.12". A rate of
            // 0 gives an infinite or NaN double instead of throwing.
            TextKt.c("可兑换：" + new DecimalFormat("0.00").format((double) amount / rate), null, colors.w(),
                    TextUnitKt.m(12), null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, $composer3, 3456, 0, 65522);
            // The first four calls close the row. Together with the box's closings they match
            // every opening in this function.
            $composer3.f0();
            $composer3.A();
            $composer3.f0();
            $composer3.f0();
            if (ComposerKt.g0()) {
                ComposerKt.v0();
            }
        }
        ScopeUpdateScope it2 = $composer3.t();
        if (it2 != null) {
            // modifier2 is copied for capture. Passing $default on the rerun makes bit 4 pick
            // Modifier.S0 again when it was defaulted.
            final Modifier modifier3 = modifier2;
            final class RmbValueViewRestart extends Lambda implements Function2 {
                public RmbValueViewRestart() {
                    super(2);
                }

                public final void invoke(@Nullable Composer composer, int changed) {
                    IncomeScreenKt.RmbValueView(amount, rate, modifier3, composer, RecomposeScopeImplKt.a($changed | 1), $default);
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.a;
                }
            }
            it2.a(new RmbValueViewRestart());
        }
    }

    // Accessor used when IncomeBalance restarts its own recomposition scope.
    public static final void access$IncomeBalance(String amount, String title, long amountFontSize, Modifier modifier,
            Composer $composer, int $changed, int $default) {
        IncomeBalance(amount, title, amountFontSize, modifier, $composer, $changed, $default);
    }
}
