/*
 * Builds the invite-and-register screen with Jetpack Compose: a top bar whose action row appears
 * only for a non-empty web page URL, and a scrolling column of header, activities, tab content,
 * description and footer text. Two boolean states, made the first time I() yields p_2.a.a(), drive
 * two dialogs. ShowDialogAction and ShowPrizeDialogAction set them true from the header, and the
 * four Dismiss actions set them false. Page info is read through getPageInfo at each use.
 * RecomposeScreen re-enters the screen with the same arguments.
 */
package app.mine.invite;

import a2.l2_2;
import a2.n2_2;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;

import app.core.LoadResult;
import app.loading.TopAppBarScreenKt;

import c10.Function0;
import c10.Function1;
import c10.Function2;
import c10.Function3;

import c20.t0_2;

import com.welvidor.ivp.core.api.model.NetworkInviteUserSummary;

import d10.Intrinsics;
import d10.Lambda;

import e0.a2_2;
import e0.b2_2;

import f1.d2_2;
import f1.e3_2;
import f1.f2_2;
import f1.g1_2;
import f1.p2_2;
import f1.p_2;
import f1.r_2;
import f1.v1_2;
import f1.x2_2;

import g00.Unit;

import i00.CollectionsKt;

import invitetab.IncomeItem;
import invitetab.InvitePageInfo;
import invitetab.InviteTabContentKt;
import invitetab.InviteTabState;
import invitetab.InviteUser;
import invitetab.TotalIncome;

import invitewidget.InviteHeaderKt;

import j0.h1_2;
import j0.i2_2;
import j0.u_2;
import j0.x1_2;
import j0.x_2;
import j0.z1_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import p2.a0_2;
import p2.r0_2;

import s2.b5_2;

import t3.s_2;
import t3.v_2;

import v0.d5_2;

import v1.n_2;

public final class InviteRegisterScreenKt {
    /**
     * Both int flags only feed shifts and masks for InviteTabContent, BitmapPreviewContent and the
     * r_2.w0 call. RecomposeScreen passes them back with bit 1 of changedFlags set.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void InviteRegisterScreen(
            @NotNull final Function0<Unit> onNavBack,
            @NotNull final x2_2<InvitePageInfo> pageInfoState,
            @NotNull final Function1<? super Integer, Unit> onSwitchTab,
            @NotNull final t0_2<InviteTabState> tabStateFlow,
            @NotNull final x2_2<TotalIncome> totalIncomeState,
            @NotNull final x2_2<? extends LoadResult<IncomeItem>> incomeListUiState,
            @NotNull final Function1<? super Integer, Unit> onObtainPrize,
            @NotNull final Function1<? super String, Unit> onSearchUser,
            @NotNull final x2_2<NetworkInviteUserSummary> summaryState,
            @NotNull final x2_2<? extends LoadResult<InviteUser>> userListUiState,
            @NotNull final Function0<Unit> onLoadMoreIncome,
            @NotNull final Function0<Unit> onLoadMoreUser,
            @NotNull final Function1<? super Bitmap, Unit> onSaveToGallery,
            @NotNull final Function1<? super String, Unit> onNavWebPage,
            @Nullable p_2 parentComposer, final int changedFlags,
            final int changedFlags1) {
        // Each of the fourteen @NotNull parameters goes through Intrinsics.p with its own name
        // before parentComposer is used.
        Intrinsics.p(onNavBack, "onNavBack");
        Intrinsics.p(pageInfoState, "pageInfoState");
        Intrinsics.p(onSwitchTab, "onSwitchTab");
        Intrinsics.p(tabStateFlow, "tabStateFlow");
        Intrinsics.p(totalIncomeState, "totalIncomeState");
        Intrinsics.p(incomeListUiState, "incomeListUiState");
        Intrinsics.p(onObtainPrize, "onObtainPrize");
        Intrinsics.p(onSearchUser, "onSearchUser");
        Intrinsics.p(summaryState, "summaryState");
        Intrinsics.p(userListUiState, "userListUiState");
        Intrinsics.p(onLoadMoreIncome, "onLoadMoreIncome");
        Intrinsics.p(onLoadMoreUser, "onLoadMoreUser");
        Intrinsics.p(onSaveToGallery, "onSaveToGallery");
        Intrinsics.p(onNavWebPage, "onNavWebPage");
        // The key given to o is the same one passed to r_2.w0 below. composer is the object o
        // returns, and it serves the rest of the method.
        p_2 composer = parentComposer.o(-585662848);
        if (r_2.g0())
            r_2.w0(-585662848, changedFlags, changedFlags1, "com.welvidor.natives.ivp.mainpage.mine.inviteregister.InviteRegisterScreen (InviteRegisterScreen.kt:45)");
        // Read once here and captured by the OpenRelationPageCallback instances that ScreenContent
        // builds.
        final Context context = composer.K(androidx.compose.ui.platform.d_2.g());
        composer.G(-492369756);
        Object savedPageInfo = composer.I();
        // pageInfoState is handed to z and used only when I() returns the p_2.a.a() value.
        // Otherwise whatever I() returned is cast and used instead, and the rest of the screen
        // reads page info only through pageInfoRef.
        if (savedPageInfo == p_2.a.a()) {
            composer.z(pageInfoState);
            savedPageInfo = pageInfoState;
        }
        composer.f0();
        final x2_2 pageInfoRef = (x2_2) savedPageInfo;

        // v6.a_2.d gives the x2_2 that getTabState reads once per ScreenContent run. The trailing
        // 8 and 7 are passed unchanged.
        final x2_2 tabStateState = v6.a_2.d(tabStateFlow, null, null, null, composer, 8, 7);

        // Created with 0 and handed to a2_2.f together with the column modifier in ScreenContent.
        final b2_2 scrollState = a2_2.c(0, composer, 0, 1);

        // prizeDialogBackground appears at both ends of the three-colour list, with
        // prizeStatusBackground in the middle. The resulting brush is passed to e0.j_2.b for the
        // screen column in ScreenContent, not to either dialog.
        final long prizeDialogBackground = n2_2.d(4293943131L);
        final long prizeStatusBackground = n2_2.d(4294954849L);
        final a2.a2_2 prizeDialogBackgroundBrush = a2.a2_2.a_2.s(a2.a2_2.b, CollectionsKt.L(new l2_2[]{l2_2.n(prizeDialogBackground), l2_2.n(prizeStatusBackground), l2_2.n(prizeDialogBackground)}), 0.0F, 0.0F, 0, 14, null);

        composer.G(-492369756);
        Object showDialogValue = composer.I();
        // Built from p2_2.k(false, ...) and stored with z only on the p_2.a.a() path. While it is
        // true, ScreenContent composes the poster preview dialog.
        if (showDialogValue == p_2.a.a()) {
            showDialogValue = p2_2.k(false, null, 2, null);
            composer.z(showDialogValue);
        }
        composer.f0();
        final g1_2 showDialogState = (g1_2) showDialogValue;

        composer.G(-492369756);
        Object showPrizeDialogValue = composer.I();
        // Made the same way as showDialogState. While it is true, ScreenContent composes the
        // dialog that holds TipContent.
        if (showPrizeDialogValue == p_2.a.a()) {
            showPrizeDialogValue = p2_2.k(false, null, 2, null);
            composer.z(showPrizeDialogValue);
        }
        composer.f0();
        final g1_2 showPrizeDialogState = (g1_2) showPrizeDialogValue;

        composer.G(1157296644);
        boolean changedNavBack = composer.g0(onNavBack);
        Object navBackValue = composer.I();
        // NavBackAction is rebuilt only when g0 reports onNavBack changed or I() returns
        // p_2.a.a(). It forwards to the captured onNavBack.
        if (changedNavBack || navBackValue == p_2.a.a()) {
            final class NavBackAction extends Lambda implements Function0 {
                @Override
                public Object invoke() {
                    run();
                    return Unit.a;
                }

                public final void run() {
                    onNavBack.invoke();
                }

                NavBackAction() {
                    super(0);
                }
            }
            navBackValue = new NavBackAction();
            composer.z(navBackValue);
        }
        composer.f0();
        final Function0 navBackCallback = (Function0) navBackValue;
        // g1 unboxes flags and passes the z1_2 scope through. The scope is checked with
        // Intrinsics.p and is not used otherwise.
        final class TopAppBarContent extends Lambda implements Function3 {
            @Composable
            @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
            public final void content(@NotNull z1_2 DefaultTopAppBar, @Nullable p_2 composer, int flags) {
                Intrinsics.p(DefaultTopAppBar, "$this$DefaultTopAppBar");
                // With flags = 16, flags & 0x51 is 16, so if q() is true only V() runs. With flags
                // = 17 the result is 17 and the body runs.
                if ((flags & 0x51) == 16 && composer.q()) {
                    composer.V();
                } else {
                    if (r_2.g0())
                        r_2.w0(-50220515, flags, -1, "com.welvidor.natives.ivp.mainpage.mine.inviteregister.InviteRegisterScreen.<anonymous> (InviteRegisterScreen.kt:83)");
                    // The whole row is emitted only when getWebPageUrl() has length above 0. With
                    // an empty URL, the bar content adds nothing.
                    if (InviteRegisterScreenKt.getPageInfo(pageInfoRef).getWebPageUrl().length() > 0) {
                        composer.G(693286680);
                        n_2.a_2 modifier = n_2.S0;
                        r0_2 rowMeasurePolicy = x1_2.d(j0.h_2.a.p(), v1.c_2.a.w(), composer, 0);
                        composer.G(-1323940314);
                        t3.e_2 density = composer.K(s2.t0_2.i());
                        s_2 layoutDirection = composer.K(s2.t0_2.p());
                        b5_2 viewConfiguration = composer.K(s2.t0_2.w());
                        r2.g_2.a_2 companion = r2.g_2.N0;
                        Function0<r2.g_2> constructor = companion.a();
                        Function3<f2_2<r2.g_2>, p_2, Integer, Unit> materializerOf = a0_2.f(modifier);
                        // The node setup from here to e() is repeated for the column in
                        // ScreenContent; only the measure policy and the modifier differ.
                        if (!(composer.s() instanceof f1.f_2))
                            f1.l_2.n();
                        composer.O();
                        if (composer.k())
                            composer.X(constructor);
                        else
                            composer.y();
                        composer.R();
                        p_2 nodeComposer = e3_2.b(composer);
                        e3_2.j(nodeComposer, rowMeasurePolicy, companion.d());
                        e3_2.j(nodeComposer, density, companion.b());
                        e3_2.j(nodeComposer, layoutDirection, companion.c());
                        e3_2.j(nodeComposer, viewConfiguration, companion.f());
                        composer.e();
                        materializerOf.g1(f2_2.a(f2_2.b(composer)), composer, 0);
                        composer.G(2058660585);
                        j0.a2_2 rowScope = j0.a2_2.a;
                        long textColor = l2_2.b.a();
                        composer.G(511388516);
                        // The non-short-circuit | runs both g0 calls every time.
                        // SearchUserCallback is therefore rebuilt if either key is reported
                        // changed, or if I() returns p_2.a.a().
                        boolean changedWebPage = composer.g0(onNavWebPage) | composer.g0(pageInfoRef);
                        Object webPageValue = composer.I();
                        if (changedWebPage || webPageValue == p_2.a.a()) {
                            // The callback reads the URL when it is invoked, not here, so it uses
                            // whatever pageInfoRef holds at that moment.
                            webPageValue = new SearchUserCallback(onNavWebPage, pageInfoRef);
                            composer.z(webPageValue);
                        }
                        composer.f0();
                        d5_2.c("", e0.r_2.e(modifier, false, null, null, (Function0<Unit>) webPageValue, 7, null), textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 390, 0, 65528);
                        i2_2.a(j0.f2_2.H(modifier, t3.h_2.k(12)), composer, 6);
                        composer.f0();
                        composer.A();
                        composer.f0();
                        composer.f0();
                    }
                    if (r_2.g0())
                        r_2.v0();
                }
            }

            TopAppBarContent() {
                super(3);
            }

            @Override
            public Object g1(Object scope, Object composer, Object flags) {
                content((z1_2) scope, (p_2) composer, ((Number) flags).intValue());
                return Unit.a;
            }
        }

        // The key -50220515 matches the one TopAppBarContent passes to r_2.w0. ScreenContent,
        // BitmapPreviewContent and TipContent pair their keys the same way.
        final Function3 topAppBarContent = (Function3) p1.c_2.b(composer, -50220515, true, new TopAppBarContent());

        // Captures the screen's parameters and states as effectively final locals, so its body
        // sees the values from the InviteRegisterScreen call that created it.
        final class ScreenContent extends Lambda implements Function2 {
            @Composable
            @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
            public final void content(@Nullable p_2 composer, int flags) {
                // Same 0xb mask and value 2 test as in BitmapPreviewContent.
                if ((flags & 0xb) == 2 && composer.q()) {
                    composer.V();
                } else {
                    if (r_2.g0())
                        r_2.w0(1863877110, flags, -1, "com.welvidor.natives.ivp.mainpage.mine.inviteregister.InviteRegisterScreen.<anonymous> (InviteRegisterScreen.kt:96)");
                    v1.c_2.b_2 centerHorizontally = v1.c_2.a.m();
                    n_2.a_2 modifier = n_2.S0;
                    n_2 screenModifier = a2_2.f(h1_2.m(e0.j_2.b(modifier, prizeDialogBackgroundBrush, null, 0.0F, 6, null), t3.h_2.k(16), 0.0F, 2, null), scrollState, false, null, false, 14, null);

                    composer.G(-483455358);
                    r0_2 columnMeasurePolicy = u_2.b(j0.h_2.a.r(), centerHorizontally, composer, 48);
                    composer.G(-1323940314);
                    t3.e_2 density = composer.K(s2.t0_2.i());
                    s_2 layoutDirection = composer.K(s2.t0_2.p());
                    b5_2 viewConfiguration = composer.K(s2.t0_2.w());
                    r2.g_2.a_2 companion = r2.g_2.N0;
                    Function0<r2.g_2> constructor = companion.a();
                    Function3<f2_2<r2.g_2>, p_2, Integer, Unit> materializerOf = a0_2.f(screenModifier);
                    if (!(composer.s() instanceof f1.f_2))
                        f1.l_2.n();
                    composer.O();
                    if (composer.k())
                        composer.X(constructor);
                    else
                        composer.y();
                    composer.R();
                    p_2 nodeComposer = e3_2.b(composer);
                    e3_2.j(nodeComposer, columnMeasurePolicy, companion.d());
                    e3_2.j(nodeComposer, density, companion.b());
                    e3_2.j(nodeComposer, layoutDirection, companion.c());
                    e3_2.j(nodeComposer, viewConfiguration, companion.f());
                    composer.e();
                    materializerOf.g1(f2_2.a(f2_2.b(composer)), composer, 0);
                    composer.G(2058660585);
                    x_2 columnScope = x_2.a;
                    // Column children in order: spacers of k(58), k(12), k(10), k(14), k(14) and
                    // k(50) separate the header, activities, tab content, description and footer
                    // text.
                    i2_2.a(j0.f2_2.o(modifier, t3.h_2.k(58)), composer, 6);

                    int finalAwardCoins = InviteRegisterScreenKt.getPageInfo(pageInfoRef).getFinalAwardCoins();
                    String prizeText = InviteRegisterScreenKt.getPageInfo(pageInfoRef).getPrizeText();
                    composer.G(1157296644);
                    boolean changedShowDialog = composer.g0(showDialogState);
                    Object showDialogValue = composer.I();
                    if (changedShowDialog || showDialogValue == p_2.a.a()) {
                        // InviteHeader receives this as its third argument. Invoking it sets
                        // showDialogState true, which the check near the end of this body turns
                        // into the preview dialog.
                        showDialogValue = new ShowDialogAction(showDialogState);
                        composer.z(showDialogValue);
                    }
                    composer.f0();
                    Function0 onShowQrcode = (Function0) showDialogValue;

                    boolean showRoomTip = InviteRegisterScreenKt.getPageInfo(pageInfoRef).getShowRoomTip();
                    composer.G(1157296644);
                    boolean changedShowPrizeDialog = composer.g0(showPrizeDialogState);
                    Object showPrizeDialogValue = composer.I();
                    if (changedShowPrizeDialog || showPrizeDialogValue == p_2.a.a()) {
                        // Likewise, this goes to InviteHeader as the fifth argument and leads to
                        // the TipContent dialog.
                        Object prizeDialogCallback = new ShowPrizeDialogAction(showPrizeDialogState);
                        composer.z(prizeDialogCallback);
                        showPrizeDialogValue = prizeDialogCallback;
                    }
                    composer.f0();
                    Function0 onShowRoomTip = (Function0) showPrizeDialogValue;
                    InviteHeaderKt.InviteHeader(finalAwardCoins, prizeText, onShowQrcode, showRoomTip, onShowRoomTip, composer, 0, 0);
                    i2_2.a(j0.f2_2.o(modifier, t3.h_2.k(12)), composer, 6);
                    ActivityStack.ActivityStackContent(InviteRegisterScreenKt.getPageInfo(pageInfoRef).getActivities(), composer, 8);
                    i2_2.a(j0.f2_2.o(modifier, t3.h_2.k(10)), composer, 6);

                    InviteTabState tabState = InviteRegisterScreenKt.getTabState(tabStateState);
                    // Holds changedFlags moved down six bits, used below for two of the masks.
                    int shiftedFlags = changedFlags >> 6;
                    composer.G(1157296644);
                    boolean changedSwitchTab = composer.g0(onSwitchTab);
                    Object switchTabValue = composer.I();
                    if (changedSwitchTab || switchTabValue == p_2.a.a()) {
                        switchTabValue = new SwitchTabCallback(onSwitchTab);
                        composer.z(switchTabValue);
                    }
                    composer.f0();
                    Function1 onSelectTab = (Function1) switchTabValue;
                    Function1 onOpenRelationPage = new OpenRelationPageCallback(context);
                    // Forward the caller's change bits of the shared parameters to the tab content
                    InviteTabContentKt.InviteTabContent(tabState, onSelectTab, totalIncomeState, incomeListUiState, onLoadMoreIncome, onOpenRelationPage, onObtainPrize, onSearchUser, summaryState, userListUiState, onLoadMoreUser, composer, 8 | shiftedFlags & 0x380 | shiftedFlags & 0x1c00 | changedFlags1 << 12 & 0xe000 | 0x380000 & changedFlags | 0x1c00000 & changedFlags | 0xe000000 & changedFlags | 0x70000000 & changedFlags, changedFlags1 >> 3 & 0xe);

                    i2_2.a(j0.f2_2.o(modifier, t3.h_2.k(14)), composer, 6);

                    InviteDescriptionKt.InviteDescription(InviteRegisterScreenKt.getPageInfo(pageInfoRef).getDescription(), composer, 0);

                    i2_2.a(j0.f2_2.o(modifier, t3.h_2.k(14)), composer, 6);

                    d5_2.c("本活动有效期一年 最终解释权归平台所有", null, n2_2.d(4294951875L), v_2.m(9), null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 3462, 0, 65522);

                    i2_2.a(j0.f2_2.o(modifier, t3.h_2.k(50)), composer, 6);

                    composer.G(812845963);
                    // Composed only while showDialogState is true. DismissDialogAction is the
                    // outer dismiss callback, while BitmapPreviewContent builds its own
                    // DismissPreviewAction; both set the same state false.
                    if (((Boolean) showDialogState.getValue()).booleanValue()) {
                        composer.G(1157296644);
                        boolean changedDismissDialog = composer.g0(showDialogState);
                        Object dismissDialogValue = composer.I();
                        if (changedDismissDialog || dismissDialogValue == p_2.a.a()) {
                            Object dismissDialogCallback = new DismissDialogAction(showDialogState);
                            composer.z(dismissDialogCallback);
                            dismissDialogValue = dismissDialogCallback;
                        }
                        composer.f0();
                        Function0 onDismissRequest = (Function0) dismissDialogValue;
                        x3.g_2 properties = new x3.g_2(false, false, null, false, false, 23, null);

                        // BitmapPreviewContent receives changedFlags1, from which it derives
                        // InvitePoster's flag, and pageInfoRef, so the poster URL is read when its
                        // body runs.
                        x3.b_2.a(onDismissRequest, properties, (Function2) p1.c_2.b(composer, 278799518, true, new BitmapPreviewContent(onSaveToGallery, showDialogState, changedFlags1, pageInfoRef)), composer, 432, 0);
                    }
                    composer.f0();

                    composer.G(-414940551);
                    // The tip dialog follows the same pattern with showPrizeDialogState, passing
                    // null instead of a properties object and 2 as the last argument.
                    // DismissSheetAction here and DismissTipAction inside TipContent both clear
                    // the state.
                    if (((Boolean) showPrizeDialogState.getValue()).booleanValue()) {
                        composer.G(1157296644);
                        boolean changedDismissSheet = composer.g0(showPrizeDialogState);
                        Object dismissSheetValue = composer.I();
                        if (changedDismissSheet || dismissSheetValue == p_2.a.a()) {
                            Object dismissSheetCallback = new DismissSheetAction(showPrizeDialogState);
                            composer.z(dismissSheetCallback);
                            dismissSheetValue = dismissSheetCallback;
                        }
                        composer.f0();
                        Function0 onDismissTip = (Function0) dismissSheetValue;
                        x3.b_2.a(onDismissTip, null, (Function2) p1.c_2.b(composer, -117258731, true, new TipContent(showPrizeDialogState)), composer, 384, 2);
                    }
                    composer.f0();
                    composer.f0();
                    composer.A();
                    composer.f0();
                    composer.f0();
                    if (r_2.g0())
                        r_2.v0();
                }
            }

            ScreenContent() {
                super(2);
            }

            @Override
            public Object invoke(Object composer, Object flags) {
                content((p_2) composer, ((Number) flags).intValue());
                return Unit.a;
            }
        }

        // Receives the stored back action, the bar content and ScreenContent, the latter wrapped
        // under key 1863877110.
        TopAppBarScreenKt.TopAppBarScreen("", navBackCallback, topAppBarContent, (Function2) p1.c_2.b(composer, 1863877110, true, new ScreenContent()), composer, 3462, 0);
        if (r_2.g0())
            r_2.v0();
        d2_2 endRestartGroup = composer.t();
        // A RecomposeScreen is registered through a only when t() returns non-null.
        if (endRestartGroup != null) {
            final class RecomposeScreen extends Lambda implements Function2 {
                RecomposeScreen() {
                    super(2);
                }

                public final void content(@Nullable p_2 composer, int flags) {
                    // Passes the same fourteen arguments with bit 1 of changedFlags forced on; for
                    // example, 0x10 becomes 0x11 before v1_2.a. changedFlags1 is passed without an
                    // extra bit.
                    InviteRegisterScreenKt.InviteRegisterScreen(onNavBack, pageInfoState, onSwitchTab, tabStateFlow, totalIncomeState, incomeListUiState, onObtainPrize, onSearchUser, summaryState, userListUiState, onLoadMoreIncome, onLoadMoreUser, onSaveToGallery, onNavWebPage, composer, v1_2.a(changedFlags | 1), v1_2.a(changedFlags1));
                }

                @Override
                public Object invoke(Object composer, Object flags) {
                    content((p_2) composer, ((Number) flags).intValue());
                    return Unit.a;
                }
            }

            endRestartGroup.a(new RecomposeScreen());
        }
    }

    /**
     * Calls getValue on each use; the screen calls this at every read instead of keeping a local
     * copy.
     */
    public static final InvitePageInfo getPageInfo(x2_2<InvitePageInfo> pageInfoState) {
        return pageInfoState.getValue();
    }

    /**
     * Called once per ScreenContent run, to get the state handed to InviteTabContent.
     */
    public static final InviteTabState getTabState(x2_2<InviteTabState> tabState) {
        return tabState.getValue();
    }
}
