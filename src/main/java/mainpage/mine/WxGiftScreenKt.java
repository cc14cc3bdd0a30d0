/*
 * Builds a form page with Compose calls. WxGiftScreen lays out a column holding: a top bar whose
 * icon button runs onNavigationBack through a NavigationBackAction; a filled row with a label and
 * WxGiftTextField; a tip text; and a confirm button whose label and colour are picked from an
 * integer step. Three holders are kept across passes, built on the first pass from 3, null and an
 * empty string: the step, the hint and the entered text. The text, the function taken from its
 * holder and the hint read by readStringState go to WxGiftTextField, where a non-empty hint turns
 * editing off and replaces the fixed prompt. Each composable ends by giving its scope, when t()
 * returns one, a Recompose that calls it again with the same arguments. The previews feed it
 * NoOpAction and NoOpStringConsumer.
 */
package mainpage.mine;

import a2.Color;
import a2.ColorKt;
import a2.SolidColor;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableInferredTarget;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.ui.tooling.preview.Preview;

import c10.Function0;
import c10.Function1;
import c10.Function2;
import c10.Function3;

import d10.Intrinsics;
import d10.Lambda;

import e0.BackgroundKt;

import f1.Applier;
import f1.ComposablesKt;
import f1.Composer;
import f1.ComposerKt;
import f1.MutableState;
import f1.RecomposeScopeImplKt;
import f1.ScopeUpdateScope;
import f1.SkippableUpdater;
import f1.SnapshotStateKt;
import f1.Updater;

import f3.KeyboardType;

import g00.Pair;
import g00.TuplesKt;
import g00.Unit;

import j0.Arrangement;
import j0.BoxKt;
import j0.BoxScopeInstance;
import j0.ColumnKt;
import j0.ColumnScopeInstance;
import j0.PaddingKt;
import j0.RowKt;
import j0.RowScope;
import j0.RowScopeInstance;
import j0.SizeKt;
import j0.SpacerKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import p1.ComposableLambdaKt;

import p2.LayoutKt;
import p2.MeasurePolicy;

import nodes.ComposeUiNode;

import s0.RoundedCornerShape;
import s0.RoundedCornerShapeKt;

import s2.CompositionLocalsKt;
import s2.ViewConfiguration;

import t0.BasicTextFieldKt;
import t0.KeyboardActionScope;
import t0.KeyboardActions;
import t0.KeyboardOptions;

import t3.Density;
import t3.Dp;
import t3.LayoutDirection;
import t3.TextUnitKt;

import theme.GiftBrushes;

import v0.AppBarKt;
import v0.ButtonColors;
import v0.ButtonDefaults;
import v0.ButtonKt;
import v0.IconButtonKt;
import v0.TextKt;

import v1.Alignment;
import v1.Modifier;

import v2.ColorResources_androidKt;

import y1.FocusManager;

public final class WxGiftScreenKt {

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void WxGiftScreen(@NotNull Function0<Unit> onNavigationBack, @Nullable Composer composer, int changed) {
        int dirty;
        Intrinsics.p(onNavigationBack, "onNavigationBack");
        Composer current = composer.o(-124048357);
        // The mask-14 bits of changed belong to onNavigationBack. Only when the caller left them
        // zero does the result of L pick 4 or 2 here. For example, changed = 0 with L false gives
        // dirty = 2.
        if ((changed & 14) == 0) {
            dirty = (current.L(onNavigationBack) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Mask 11 keeps bit 0 and the 2 and 8 bits, so V() is reached only when the masked value
        // is exactly 2 and q() is true. Dirty 2 gives 2 & 11 = 2, so the body can skip. Dirty 4 (L
        // true) gives 0, so the full body runs. Any dirty with bit 0 set, e.g. 3, gives an odd
        // masked value and always runs the body.
        if ((dirty & 11) == 2 && current.q()) {
            current.V();
        } else {
            if (ComposerKt.g0()) {
                ComposerKt.w0(-124048357, dirty, -1, "com.welvidor.natives.ivp.mainpage.mine.WxGiftScreen (WxGiftScreen.kt:42)");
            }
            // The step, hint and text holders are read the same way. A holder is built from k(...)
            // and passed to z only when I() returns composerCompanion.a(). Otherwise the object
            // I() returned is cast and used as is. The first arguments are 3, null and an empty
            // string.
            current.G(-492369756);
            Object rememberedStep = current.I();
            Composer.Companion composerCompanion = Composer.a;
            if (rememberedStep == composerCompanion.a()) {
                rememberedStep = SnapshotStateKt.k(3, null, 2, null);
                current.z(rememberedStep);
            }
            current.f0();
            MutableState confirmStepState = (MutableState) rememberedStep;
            current.G(-492369756);
            Object rememberedHint = current.I();
            if (rememberedHint == composerCompanion.a()) {
                rememberedHint = SnapshotStateKt.k(null, null, 2, null);
                current.z(rememberedHint);
            }
            current.f0();
            MutableState hintState = (MutableState) rememberedHint;
            current.G(-492369756);
            Object rememberedText = current.I();
            if (rememberedText == composerCompanion.a()) {
                rememberedText = SnapshotStateKt.k("", null, 2, null);
                current.z(rememberedText);
            }
            current.f0();
            MutableState textState = (MutableState) rememberedText;
            // text and the function from e() come from the same holder and are handed together to
            // WxGiftTextField inside the row below.
            String text = (String) textState.k();
            Function1<String, Unit> setText = textState.e();
            Modifier.Companion companion = Modifier.S0;
            // The page fill comes from GiftBrushes.background(). This modifier reaches the column
            // node only through columnContent, which LayoutKt.f builds from it.
            Modifier pageBackground = BackgroundKt.d(SizeKt.l(companion, 0.0f, 1, null), GiftBrushes.background(), null, 2, null);
            Alignment.Companion alignment = Alignment.a;
            Alignment.Horizontal horizontalAlignment = alignment.m();
            current.G(-483455358);
            Arrangement arrangement = Arrangement.a;
            MeasurePolicy columnPolicy = ColumnKt.b(arrangement.r(), horizontalAlignment, current, 48);
            current.G(-1323940314);
            Density density = current.K(CompositionLocalsKt.i());
            LayoutDirection layoutDirection = current.K(CompositionLocalsKt.p());
            ViewConfiguration viewConfiguration = current.K(CompositionLocalsKt.w());
            ComposeUiNode.Companion uiNode = ComposeUiNode.N0;
            Function0<ComposeUiNode> columnNodeFactory = uiNode.a();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> columnContent = LayoutKt.f(pageBackground);
            if (!(current.s() instanceof Applier)) {
                ComposablesKt.n();
            }
            current.O();
            // columnNodeFactory is handed to X only when k() is true; otherwise y() is called.
            // After R(), the measure policy and the three values read from CompositionLocalsKt go
            // through Updater.j, paired with uiNode.d(), b(), c() and f().
            if (current.k()) {
                current.X(columnNodeFactory);
            } else {
                current.y();
            }
            current.R();
            Composer columnUpdater = Updater.b(current);
            Updater.j(columnUpdater, columnPolicy, uiNode.d());
            Updater.j(columnUpdater, density, uiNode.b());
            Updater.j(columnUpdater, layoutDirection, uiNode.c());
            Updater.j(columnUpdater, viewConfiguration, uiNode.f());
            current.e();
            columnContent.g1(SkippableUpdater.a(SkippableUpdater.b(current)), current, 0);
            current.G(2058660585);
            ColumnScopeInstance columnScope = ColumnScopeInstance.a;
            Color.Companion colors = Color.b;
            long topBarColor = colors.w();
            Function2<Composer, Integer, Unit> topBarTitle = WxGiftComposables.INSTANCE.topBarTitle();

            // Content for the top bar's navigation slot. It is a local class, so it can read
            // onNavigationBack, which WxGiftScreen never reassigns. It is wrapped by
            // ComposableLambdaKt.b under the same key -1768567125 that its content passes to w0.
            final class NavigationIcon extends Lambda implements Function2<Composer, Integer, Unit> {
                NavigationIcon() {
                    super(2);
                }

                @Override
                public Unit invoke(Composer iconComposer, Integer iconChanged) {
                    content(iconComposer, iconChanged.intValue());
                    return Unit.a;
                }

                @Composable
                @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
                public final void content(@Nullable Composer iconComposer, int iconChanged) {
                    // Same scheme as the outer test: only a mask-11 value of exactly 2 with q()
                    // true lets the icon button be skipped.
                    if ((iconChanged & 11) == 2 && iconComposer.q()) {
                        iconComposer.V();
                        return;
                    }
                    if (ComposerKt.g0()) {
                        ComposerKt.w0(-1768567125, iconChanged, -1, "com.welvidor.natives.ivp.mainpage.mine.WxGiftScreen.<anonymous>.<anonymous> (WxGiftScreen.kt:63)");
                    }
                    Function0<Unit> onBack = onNavigationBack;
                    iconComposer.G(1157296644);
                    // A new NavigationBackAction is built and passed to z when g0(onBack) is true
                    // or when I() returns the companion marker. Otherwise the stored object is
                    // cast and given to the icon button.
                    boolean backChanged = iconComposer.g0(onBack);
                    Object onBackClick = iconComposer.I();
                    if (backChanged || onBackClick == Composer.a.a()) {
                        onBackClick = new NavigationBackAction(onBack);
                        iconComposer.z(onBackClick);
                    }
                    iconComposer.f0();
                    IconButtonKt.a((Function0) onBackClick, null, false, null, WxGiftComposables.INSTANCE.navigationIconContent(), iconComposer, 24576, 14);
                    if (ComposerKt.g0()) {
                        ComposerKt.v0();
                    }
                }
            }

            AppBarKt.d(topBarTitle, null, (Function2) ComposableLambdaKt.b(current, -1768567125, true, new NavigationIcon()), null, topBarColor, 0L, 0.0f, current, 24966, 106);
            SpacerKt.a(SizeKt.o(companion, Dp.k(10)), current, 6);
            Modifier fullWidth = SizeKt.n(companion, 0.0f, 1, null);
            Modifier paddedWidth = PaddingKt.m(fullWidth, Dp.k(8), 0.0f, 2, null);
            long rowColor = colors.w();
            RoundedCornerShape rowShape = RoundedCornerShapeKt.h(Dp.k(5));
            // Built inside out from paddedWidth (fullWidth with 8 dp through PaddingKt.m). Then
            // come a 64 dp SizeKt.o step, a rowColor fill in rowShape with 5 dp corners, and
            // PaddingKt.o with 12 dp and 18 dp. The fill is applied before that padding, so the 12
            // and 18 dp sit within the filled shape.
            Modifier rowModifier = PaddingKt.o(BackgroundKt.c(SizeKt.o(paddedWidth, Dp.k(64)), rowColor, rowShape), Dp.k(12), 0.0f, Dp.k(18), 0.0f, 10, null);
            Alignment.Vertical verticalAlignment = alignment.q();
            // The row repeats the column's node setup with its own policy, values and rowModifier.
            // The label, the 6 dp spacer and the field below are emitted between this setup and
            // the matching closing calls.
            current.G(693286680);
            MeasurePolicy rowPolicy = RowKt.d(arrangement.p(), verticalAlignment, current, 48);
            current.G(-1323940314);
            Density rowDensity = current.K(CompositionLocalsKt.i());
            LayoutDirection rowLayoutDirection = current.K(CompositionLocalsKt.p());
            ViewConfiguration rowViewConfiguration = current.K(CompositionLocalsKt.w());
            Function0<ComposeUiNode> rowNodeFactory = uiNode.a();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> rowContent = LayoutKt.f(rowModifier);
            if (!(current.s() instanceof Applier)) {
                ComposablesKt.n();
            }
            current.O();
            if (current.k()) {
                current.X(rowNodeFactory);
            } else {
                current.y();
            }
            current.R();
            Composer rowUpdater = Updater.b(current);
            Updater.j(rowUpdater, rowPolicy, uiNode.d());
            Updater.j(rowUpdater, rowDensity, uiNode.b());
            Updater.j(rowUpdater, rowLayoutDirection, uiNode.c());
            Updater.j(rowUpdater, rowViewConfiguration, uiNode.f());
            current.e();
            rowContent.g1(SkippableUpdater.a(SkippableUpdater.b(current)), current, 0);
            current.G(2058660585);
            RowScopeInstance rowScope = RowScopeInstance.a;
            TextKt.c("微信号：", null, colors.a(), TextUnitKt.m(14), null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, current, 3462, 0, 65522);
            SpacerKt.a(SizeKt.H(companion, Dp.k(6)), current, 6);
            // The hint is read through readStringState on each pass. If the hint holder still
            // holds its first value, null, the field stays enabled and shows the fixed prompt
            // while text is empty.
            WxGiftTextField(text, setText, readStringState(hintState), current, 0);
            // These undo, in reverse, what the row setup opened: the 2058660585 group, the node
            // (A), then the -1323940314 and 693286680 groups. The spacer, tip text and button that
            // follow therefore belong to the column.
            current.f0();
            current.A();
            current.f0();
            current.f0();
            SpacerKt.a(SizeKt.o(companion, Dp.k(10)), current, 6);
            TextKt.c("温馨提示：\n     请务必填写你的本人微信号，平台工作人员会主动添加你的微信进行本人验证。验证通过即可生效。", PaddingKt.m(companion, Dp.k(8), 0.0f, 2, null), ColorKt.d(4285362808L), TextUnitKt.m(12), null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, current, 3510, 0, 65520);
            SpacerKt.a(SizeKt.o(companion, Dp.k(20)), current, 6);
            // readIntState returns whatever the holder stores, possibly null. A null step fails
            // both comparisons and so takes the third pair. A step still at 3, its first value,
            // also takes the third pair.
            Integer confirmStep = readIntState(confirmStepState);
            // step 1 and step 4 have their own label and color, any other step shows the submit button
            Pair confirmButton = (confirmStep != null && confirmStep.intValue() == 1) ? TuplesKt.a("已生效", Color.n(ColorKt.d(4285387776L))) : (confirmStep != null && confirmStep.intValue() == 4) ? TuplesKt.a("审核中", Color.n(ColorKt.d(4285362808L))) : TuplesKt.a("提交", Color.n(ColorKt.d(4294726769L)));
            // a() gives the label and b() a boxed Color. M() on that Color yields the long that
            // buttonDefaults.a takes, so the button colour changes with the step just as the label
            // does.
            String confirmLabel = (String) confirmButton.a();
            long confirmColor = ((Color) confirmButton.b()).M();
            Modifier buttonSize = SizeKt.E(companion, Dp.k(290), Dp.k(40));
            ButtonDefaults buttonDefaults = ButtonDefaults.a;
            int colorsChanged = ButtonDefaults.m << 12;
            ButtonColors buttonColors = buttonDefaults.a(confirmColor, 0L, 0L, 0L, current, colorsChanged, 14);
            RoundedCornerShape buttonShape = RoundedCornerShapeKt.h(Dp.k(20));
            current.G(1157296644);
            // onConfirm is rebuilt only when g0(confirmStepState) is true or I() returns the
            // marker. ConfirmClick is declared inside this branch, so an instance is made only on
            // that path. Otherwise the stored object is cast and reused.
            boolean stepChanged = current.g0(confirmStepState);
            Object onConfirm = current.I();
            if (stepChanged || onConfirm == composerCompanion.a()) {

                final class ConfirmClick extends Lambda implements Function0<Unit> {
                    ConfirmClick() {
                        super(0);
                    }

                    @Override
                    public Unit invoke() {
                        onClick();
                        return Unit.a;
                    }

                    public final void onClick() {
                        Integer step = accessIntState(confirmStepState);
                        if (step == null || step.intValue() != 3) {
                            Integer currentStep = accessIntState(confirmStepState);
                            if (currentStep != null) {
                                currentStep.intValue();
                            }
                        }
                    }
                }

                onConfirm = new ConfirmClick();
                current.z(onConfirm);
            }
            current.f0();

            // Button content: one text showing confirmLabel in Color.b.w() at size 15. The class
            // can read confirmLabel because it is assigned once. The text therefore matches the
            // step read earlier in the same pass.
            final class ConfirmButtonContent extends Lambda implements Function3<RowScope, Composer, Integer, Unit> {
                ConfirmButtonContent() {
                    super(3);
                }

                @Override
                public Unit g1(RowScope buttonScope, Composer buttonComposer, Integer buttonChanged) {
                    content(buttonScope, buttonComposer, buttonChanged.intValue());
                    return Unit.a;
                }

                @Composable
                @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
                public final void content(@NotNull RowScope buttonScope, @Nullable Composer buttonComposer, int buttonChanged) {
                    Intrinsics.p(buttonScope, "$this$Button");
                    // 81 keeps bit 0 and the 16 and 64 bits. Only a masked value of exactly 16
                    // with q() true skips the label text.
                    if ((buttonChanged & 81) == 16 && buttonComposer.q()) {
                        buttonComposer.V();
                        return;
                    }
                    if (ComposerKt.g0()) {
                        ComposerKt.w0(853406709, buttonChanged, -1, "com.welvidor.natives.ivp.mainpage.mine.WxGiftScreen.<anonymous>.<anonymous> (WxGiftScreen.kt:119)");
                    }
                    TextKt.c(confirmLabel, null, Color.b.w(), TextUnitKt.m(15), null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, buttonComposer, 3456, 0, 65522);
                    if (ComposerKt.g0()) {
                        ComposerKt.v0();
                    }
                }
            }

            // The content lambda is wrapped under key 853406709, the same key its content passes
            // to w0. buttonSize, buttonShape and buttonColors are passed with onConfirm.
            ButtonKt.a((Function0) onConfirm, buttonSize, false, null, null, buttonShape, null, buttonColors, null, (Function3) ComposableLambdaKt.b(current, 853406709, true, new ConfirmButtonContent()), current, 805306416, 348);
            // Ends the column the same way the row was ended: the 2058660585 group, the node, then
            // the -1323940314 and -483455358 groups.
            current.f0();
            current.A();
            current.f0();
            current.f0();
            if (ComposerKt.g0()) {
                ComposerKt.v0();
            }
        }
        // When t() returns null, no Recompose is registered. Otherwise the scope gets a Recompose
        // that calls WxGiftScreen again.
        ScopeUpdateScope scope = current.t();
        if (scope != null) {

            final class Recompose extends Lambda implements Function2<Composer, Integer, Unit> {
                Recompose() {
                    super(2);
                }

                public final void recompose(@Nullable Composer recomposer, int ignored) {
                    // Uses the original changed, not dirty, so the new call runs its own L test
                    // when the mask-14 bits were zero. changed | 1 passes through
                    // RecomposeScopeImplKt.a. If bit 0 survives, (dirty & 11) is odd and can never
                    // equal 2, so that call runs the full body.
                    WxGiftScreenKt.WxGiftScreen(onNavigationBack, recomposer, RecomposeScopeImplKt.a(changed | 1));
                }

                @Override
                public Unit invoke(Composer recomposer, Integer ignored) {
                    recompose(recomposer, ignored.intValue());
                    return Unit.a;
                }
            }

            scope.a(new Recompose());
        }
    }

    /**
     * Has no parameters of its own, so any nonzero changed runs the body. changed == 0 lets V()
     * skip only when q() is true.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Preview
    public static final void WxGiftScreenPreview(@Nullable Composer composer, int changed) {
        Composer current = composer.o(1877986379);
        if (changed == 0 && current.q()) {
            current.V();
        } else {
            if (ComposerKt.g0()) {
                ComposerKt.w0(1877986379, changed, -1, "com.welvidor.natives.ivp.mainpage.mine.WxGiftScreenPreview (WxGiftScreen.kt:127)");
            }
            // 6 sets the onNavigationBack bits directly, so WxGiftScreen never calls L. There
            // dirty = 6 and 6 & 11 = 2, which leaves the skip to q().
            WxGiftScreen(NoOpAction.INSTANCE, current, 6);
            if (ComposerKt.g0()) {
                ComposerKt.v0();
            }
        }
        ScopeUpdateScope scope = current.t();
        if (scope != null) {

            final class Recompose extends Lambda implements Function2<Composer, Integer, Unit> {
                Recompose() {
                    super(2);
                }

                public final void recompose(@Nullable Composer recomposer, int ignored) {
                    WxGiftScreenKt.WxGiftScreenPreview(recomposer, RecomposeScopeImplKt.a(changed | 1));
                }

                @Override
                public Unit invoke(Composer recomposer, Integer ignored) {
                    recompose(recomposer, ignored.intValue());
                    return Unit.a;
                }
            }

            scope.a(new Recompose());
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Preview
    public static final void WxGiftTextFieldPreview(@Nullable Composer composer, int changed) {
        Composer current = composer.o(477754510);
        if (changed == 0 && current.q()) {
            current.V();
        } else {
            if (ComposerKt.g0()) {
                ComposerKt.w0(477754510, changed, -1, "com.welvidor.natives.ivp.mainpage.mine.WxGiftTextFieldPreview (WxGiftScreen.kt:166)");
            }
            // 438 fills all three parameter slots (438 & 14 = 6, 438 & 112 = 48, 438 & 896 = 384),
            // so WxGiftTextField runs no g0 or L test. 438 & 731 = 146, so it may skip when q() is
            // true. The empty hint keeps the field enabled, and the empty text brings up the fixed
            // prompt.
            WxGiftTextField("", NoOpStringConsumer.INSTANCE, "", current, 438);
            if (ComposerKt.g0()) {
                ComposerKt.v0();
            }
        }
        ScopeUpdateScope scope = current.t();
        if (scope != null) {

            final class Recompose extends Lambda implements Function2<Composer, Integer, Unit> {
                Recompose() {
                    super(2);
                }

                public final void recompose(@Nullable Composer recomposer, int ignored) {
                    WxGiftScreenKt.WxGiftTextFieldPreview(recomposer, RecomposeScopeImplKt.a(changed | 1));
                }

                @Override
                public Unit invoke(Composer recomposer, Integer ignored) {
                    recompose(recomposer, ignored.intValue());
                    return Unit.a;
                }
            }

            scope.a(new Recompose());
        }
    }

    /**
     * Draws a filled, rounded input for text, with setText handed to BasicTextFieldKt.c. A
     * non-empty hint turns editing off and is shown in place of the fixed prompt. The keyboard
     * action goes through the FocusManager read from composition.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void WxGiftTextField(@NotNull String text, @NotNull Function1<? super String, Unit> setText, @Nullable String hint, @Nullable Composer composer, int changed) {
        int dirty;
        Intrinsics.p(text, "text");
        Intrinsics.p(setText, "setText");
        Composer current = composer.o(50679731);
        // Each parameter owns three bits of changed: text under 14, setText under 112, hint under
        // 896. Only for a zero slot does this method test the value itself, adding 4 or 2, 32 or
        // 16, and 256 or 128.
        if ((changed & 14) == 0) {
            dirty = (current.g0(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 112) == 0) {
            dirty |= current.L(setText) ? 32 : 16;
        }
        if ((changed & 896) == 0) {
            dirty |= current.g0(hint) ? 256 : 128;
        }
        // 146 = 2 + 16 + 128 is the value when every test came out false. All false gives 146, so
        // the field can skip if q() is true. Text true gives 4 | 16 | 128 = 148, and 148 & 731 =
        // 144, so the body runs. Bit 0 set always runs it.
        if ((dirty & 731) == 146 && current.q()) {
            current.V();
        } else {
            if (ComposerKt.g0()) {
                ComposerKt.w0(50679731, dirty, -1, "com.welvidor.natives.ivp.mainpage.mine.WxGiftTextFiled (WxGiftScreen.kt:132)");
            }
            FocusManager focusManager = current.K(CompositionLocalsKt.j());
            Modifier fullWidth = SizeKt.n(Modifier.S0, 0.0f, 1, null);
            Modifier fieldHeight = SizeKt.o(fullWidth, Dp.k(36));
            long fieldColor = ColorKt.d(4294177779L);
            RoundedCornerShape fieldShape = RoundedCornerShapeKt.h(Dp.k(18));
            Modifier fieldModifier = PaddingKt.m(BackgroundKt.c(fieldHeight, fieldColor, fieldShape), Dp.k(12), 0.0f, 2, null);
            // The cursor colour is looked up from a colorAccent colour resource on each pass and
            // wrapped in a SolidColor.
            SolidColor cursorBrush = new SolidColor(ColorResources_androidKt.a(com.faceunity.ui.R.color.colorAccent, current, 0), null);
            // the field can only be edited while no hint is shown
            boolean enabled = hint == null || hint.length() == 0;

            // Keyboard action that calls y1.h_2.a with focusManager, captured because it is
            // assigned once above. It fills the first of the six KeyboardActions slots; the other
            // five are null.
            final class ClearFocusAction extends Lambda implements Function1<KeyboardActionScope, Unit> {
                ClearFocusAction() {
                    super(1);
                }

                public final void onAction(@NotNull KeyboardActionScope actionScope) {
                    Intrinsics.p(actionScope, "$this$$receiver");
                    y1.h_2.a(focusManager, false, 1, null);
                }

                @Override
                public Unit invoke(KeyboardActionScope actionScope) {
                    onAction(actionScope);
                    return Unit.a;
                }
            }

            KeyboardActions keyboardActions = new KeyboardActions(new ClearFocusAction(), null, null, null, null, null, 62, null);
            KeyboardOptions keyboardOptions = KeyboardOptions.c(KeyboardOptions.e.a(), 0, false, 0, KeyboardType.b.c(), 7, null);
            // Java lets local classes capture only effectively final locals. dirty is reassigned
            // above, so DecorationBox reads this copy to get the hint's bits.
            int fieldDirty = dirty;

            // Decoration passed to BasicTextFieldKt.c under key 211146173. It builds a box with
            // the same node setup as the screen's column and row, then draws the hint or the fixed
            // prompt and, after either, innerTextField.
            final class DecorationBox extends Lambda implements Function3<Function2<? super Composer, ? super Integer, Unit>, Composer, Integer, Unit> {
                DecorationBox() {
                    super(3);
                }

                @Override
                public Unit g1(Function2<? super Composer, ? super Integer, Unit> innerTextField, Composer boxComposer, Integer boxChanged) {
                    decorate(innerTextField, boxComposer, boxChanged.intValue());
                    return Unit.a;
                }

                @Composable
                @ComposableInferredTarget(scheme = "[androidx.compose.ui.UiComposable[androidx.compose.ui.UiComposable]]")
                public final void decorate(@NotNull Function2<? super Composer, ? super Integer, Unit> innerTextField, @Nullable Composer boxComposer, int boxChanged) {
                    Intrinsics.p(innerTextField, "innerTextField");
                    // innerTextField owns the mask-14 bits. L is consulted only when the caller
                    // left them zero.
                    if ((boxChanged & 14) == 0) {
                        boxChanged |= boxComposer.L(innerTextField) ? 4 : 2;
                    }
                    // Same scheme as the other skip tests: 91 keeps bit 0 and the 2, 8, 16 and 64
                    // bits, and only an exact 18 (16 + 2) with q() true skips the box.
                    if ((boxChanged & 91) == 18 && boxComposer.q()) {
                        boxComposer.V();
                        return;
                    }
                    if (ComposerKt.g0()) {
                        ComposerKt.w0(211146173, boxChanged, -1, "com.welvidor.natives.ivp.mainpage.mine.WxGiftTextFiled.<anonymous> (WxGiftScreen.kt:137)");
                    }
                    Alignment contentAlignment = Alignment.a.o();
                    boxComposer.G(733328855);
                    Modifier.Companion boxModifier = Modifier.S0;
                    MeasurePolicy boxPolicy = BoxKt.k(contentAlignment, false, boxComposer, 6);
                    boxComposer.G(-1323940314);
                    Density density = boxComposer.K(CompositionLocalsKt.i());
                    LayoutDirection layoutDirection = boxComposer.K(CompositionLocalsKt.p());
                    ViewConfiguration viewConfiguration = boxComposer.K(CompositionLocalsKt.w());
                    ComposeUiNode.Companion uiNode = ComposeUiNode.N0;
                    Function0<ComposeUiNode> nodeFactory = uiNode.a();
                    Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> boxContent = LayoutKt.f(boxModifier);
                    if (!(boxComposer.s() instanceof Applier)) {
                        ComposablesKt.n();
                    }
                    boxComposer.O();
                    if (boxComposer.k()) {
                        boxComposer.X(nodeFactory);
                    } else {
                        boxComposer.y();
                    }
                    boxComposer.R();
                    Composer boxUpdater = Updater.b(boxComposer);
                    Updater.j(boxUpdater, boxPolicy, uiNode.d());
                    Updater.j(boxUpdater, density, uiNode.b());
                    Updater.j(boxUpdater, layoutDirection, uiNode.c());
                    Updater.j(boxUpdater, viewConfiguration, uiNode.f());
                    boxComposer.e();
                    boxContent.g1(SkippableUpdater.a(SkippableUpdater.b(boxComposer)), boxComposer, 0);
                    boxComposer.G(2058660585);
                    BoxScopeInstance boxScope = BoxScopeInstance.a;
                    // A non-empty hint wins even when text is non-empty. The fixed prompt shows
                    // only for an empty text with no hint. The last branch opens and ends an empty
                    // -182831739 group, so every case pairs one G with one f0.
                    if (hint != null && hint.length() != 0) {
                        boxComposer.G(-182831970);
                        // (fieldDirty >> 6) & 14 moves hint's bits into this text's
                        // first-parameter slot: 256 >> 6 = 4 and 128 >> 6 = 2. The result is then
                        // OR'd with 3456.
                        TextKt.c(hint, null, Color.b.a(), TextUnitKt.m(12), null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, boxComposer, ((fieldDirty >> 6) & 14) | 3456, 0, 65522);
                        boxComposer.f0();
                    } else if (text.length() == 0) {
                        boxComposer.G(-182831846);
                        TextKt.c("输入你的微信号", null, ColorKt.d(4287072135L), TextUnitKt.m(12), null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, boxComposer, 3462, 0, 65522);
                        boxComposer.f0();
                    } else {
                        boxComposer.G(-182831739);
                        boxComposer.f0();
                    }
                    // Runs on every branch, after the hint or prompt text. Only innerTextField's
                    // own mask-14 bits are passed on.
                    innerTextField.invoke(boxComposer, Integer.valueOf(boxChanged & 14));
                    boxComposer.f0();
                    boxComposer.A();
                    boxComposer.f0();
                    boxComposer.f0();
                    if (ComposerKt.g0()) {
                        ComposerKt.v0();
                    }
                }
            }

            // Only the text and setText bits are forwarded. hint has no parameter of its own in
            // this call; it reaches the field only through enabled and the decoration.
            int forwardedChanged = (fieldDirty & 14) | (fieldDirty & 112);
            BasicTextFieldKt.c(text, setText, fieldModifier, enabled, false, null, keyboardOptions, keyboardActions, false, 1, 0, null, null, null, cursorBrush, (Function3) ComposableLambdaKt.b(current, 211146173, true, new DecorationBox()), current, (forwardedChanged & 14) | 805306368 | (forwardedChanged & 112), 196608, 15664);
            if (ComposerKt.g0()) {
                ComposerKt.v0();
            }
        }
        // Captures text, setText, hint and the original changed. None of these parameters is
        // reassigned, so the local class may read them.
        ScopeUpdateScope scope = current.t();
        if (scope != null) {

            final class Recompose extends Lambda implements Function2<Composer, Integer, Unit> {
                Recompose() {
                    super(2);
                }

                public final void recompose(@Nullable Composer recomposer, int ignored) {
                    WxGiftScreenKt.WxGiftTextField(text, setText, hint, recomposer, RecomposeScopeImplKt.a(changed | 1));
                }

                @Override
                public Unit invoke(Composer recomposer, Integer ignored) {
                    recompose(recomposer, ignored.intValue());
                    return Unit.a;
                }
            }

            scope.a(new Recompose());
        }
    }

    /**
     * Returns the holder's value without a null check. The screen reads the step through it to
     * pick the button pair, and ConfirmClick reads it through accessIntState.
     */
    public static final Integer readIntState(MutableState<Integer> state) {
        return state.getValue();
    }

    /**
     * Casts the raw holder's value to String. The hint holder starts at null, and the cast lets
     * null through to WxGiftTextField.
     */
    public static final String readStringState(MutableState state) {
        return (String) state.getValue();
    }

    /**
     * Passes a raw holder on to readIntState; ConfirmClick reads the step through it.
     */
    public static final Integer accessIntState(MutableState state) {
        return readIntState(state);
    }
}
