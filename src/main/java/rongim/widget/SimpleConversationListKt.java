/*
 * Jetpack Compose screens that list SimpleConversationBean entries. SimpleConversationListPage
 * puts a title bar over PageContent, which shows EmptyView for an empty list and otherwise
 * SimpleConversationList. That list lays items out through ItemContentType and ItemContent, which
 * render each entry with SimpleConversationListItem, and it hands its state object and onLoadMore
 * to LoadMore. Tapping an item maps the bean to an IMUser and starts ConversationActivity. Each
 * composable registers a RestartGroup that calls it again with the same captured arguments and its
 * flags with bit 0 set.
 */
package rongim.widget;

import a2.l2_2;
import a2.n2_2;

import android.content.Context;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.ui.tooling.preview.Preview;

import app.core.LoadMoreKt;
import app.core2.DeviceInfo;
import app.core2.IMUserMapper;
import app.distance.DistanceBadgeKt;
import app.empty.EmptyViewKt;
import app.loading.TitleBarPageKt;

import c10.a_2;
import c10.l_2;

import com.welvidor.ivp.core.api.model.SimpleConversationBean;
import com.welvidor.ivp.core.data.IMUser;
import com.welvidor.rongim.conversation.ConversationActivity;

import d10.l0_2;
import d10.n0_2;

import f1.d2_2;
import f1.e3_2;
import f1.p_2;

import g00.r1_2;

import j0.a2_2;
import j0.f2_2;
import j0.h1_2;
import j0.i2_2;
import j0.u_2;
import j0.v_2;
import j0.x1_2;

import java.util.List;

import l0.d0_2;
import l0.h0_2;
import l0.i0_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import p1.c_2;

import p2.a0_2;
import p2.r0_2;

import nodes.g_2;

import s2.b5_2;
import s2.t0_2;

import v0.d5_2;
import v0.e4_2;

import v1.n_2;

public final class SimpleConversationListKt {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void SimpleConversationList(@NotNull final List<SimpleConversationBean> conversationList,
            @NotNull final a_2<r1_2> onLoadMore, @Nullable p_2 composer, final int changed) {
        l0_2.p(conversationList, "conversationList");
        l0_2.p(onLoadMore, "onLoadMore");
        p_2 restartComposer = composer.o(1295128575);
        if (f1.r_2.g0()) {
            f1.r_2.w0(1295128575, changed, -1,
                    "com.welvidor.rongim.widget.SimpleConversationList (SimpleConversationList.kt:62)");
        }
        // One state object is created here and shared: it goes to the list call below and later to
        // LoadMore, so both work from the same instance.
        h0_2 listState = i0_2.a(0, 0, restartComposer, 0, 3);
        // Builds the list body. It hands over the item count, a null second argument, an
        // ItemContentType over the captured list, and an ItemContent wrapped under -632812321, the
        // same key ItemContent passes to its own trace call.
        final class LazyColumnContent extends n0_2 implements l_2 {
            public final void invoke(@NotNull d0_2 $this$LazyColumn) {
                l0_2.p($this$LazyColumn, "$this$LazyColumn");
                List<SimpleConversationBean> items = conversationList;
                NullContentType contentType = NullContentType.INSTANCE;
                // The count and the two item helpers all read the one captured list, so the index
                // range they see and the elements they fetch come from the same reference.
                $this$LazyColumn.b(items.size(), null, new ItemContentType(contentType, items),
                        (c10.r_2) c_2.c(-632812321, true, new ItemContent(items)));
            }

            public LazyColumnContent() {
                super(1);
            }

            /**
             * Bridge for the untyped interface: it casts the argument to the receiver type and
             * returns the shared r1_2.a value, because the interface expects an Object back.
             */
            @Override
            public Object invoke(Object o) {
                invoke((d0_2) o);
                return r1_2.a;
            }
        }
        // Among these arguments only listState, the spacing value and the content builder depend
        // on this call; 24576 and 237 are constant flags.
        l0.f_2.b(null, listState, null, false, j0.h_2.a.z(t3.h_2.k(4)), null, null, false, new LazyColumnContent(),
                restartComposer, 24576, 237);
        restartComposer.G(1157296644);
        // The load-more wrapper is reused across passes. A new one is built and stored only when
        // the check on onLoadMore returns true or the value read back equals the sentinel
        // p_2.a.a(). On a first pass the sentinel is read, so a wrapper is created; a later pass
        // with the same onLoadMore gets the stored wrapper back.
        boolean callbackChanged = restartComposer.g0(onLoadMore);
        Object loadMoreCallback = restartComposer.I();
        if (callbackChanged || loadMoreCallback == p_2.a.a()) {
            final class LoadMoreCallback extends n0_2 implements a_2 {
                @Override
                public Object invoke() {
                    invoke_2();
                    return r1_2.a;
                }

                /**
                 * The captured onLoadMore is called each time the wrapper is invoked, not when the
                 * wrapper is built.
                 */
                public final void invoke_2() {
                    onLoadMore.invoke();
                }

                public LoadMoreCallback() {
                    super(0);
                }
            }
            loadMoreCallback = new LoadMoreCallback();
            restartComposer.z(loadMoreCallback);
        }
        restartComposer.f0();
        // LoadMore receives the same listState given to the list above, together with the wrapper,
        // whether it was just built or reused.
        LoadMoreKt.LoadMore(listState, (a_2) loadMoreCallback, restartComposer, 0);
        if (f1.r_2.g0()) {
            f1.r_2.v0();
        }
        // A RestartGroup is registered only when t() returns non-null. It reruns this function
        // with the same list and callback, and changed | 1 sets bit 0, so flags of 6 become 7.
        d2_2 scope = restartComposer.t();
        if (scope != null) {
            final class RestartGroup extends n0_2 implements c10.p_2 {
                public RestartGroup() {
                    super(2);
                }

                public final void invoke(@Nullable p_2 nextComposer, int force) {
                    SimpleConversationList(conversationList, onLoadMore, nextComposer, changed | 1);
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    invoke((p_2) o, ((Number) o1).intValue());
                    return r1_2.a;
                }
            }
            scope.a(new RestartGroup());
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void SimpleConversationListItem(@NotNull final SimpleConversationBean bean,
            @Nullable p_2 composer, final int changed) {
        l0_2.p(bean, "bean");
        p_2 restartComposer = composer.o(979561959);
        // Example: changed 0 with the check on bean false gives 2, and 2 & 0xb == 2, so the body
        // is skipped if q() is true. If the check is true, the value becomes 4, 4 & 0xb is 0, and
        // the item is composed. When bits 1–3 of changed are already set, they are used as given.
        if ((((changed & 0xe) == 0 ? (restartComposer.g0(bean) ? 4 : 2) | changed : changed) & 0xb) == 2
                && restartComposer.q()) {
            restartComposer.V();
        } else {
            if (f1.r_2.g0()) {
                f1.r_2.w0(979561959, changed, -1,
                        "com.welvidor.rongim.widget.SimpleConversationListItem (SimpleConversationList.kt:81)");
            }
            // This is read once per pass and captured by OpenConversation, so a tap uses the
            // context from the pass that built the handler.
            final Context context = restartComposer.K(androidx.compose.ui.platform.d_2.g());
            n_2.a_2 modifier = n_2.S0;
            final class OpenConversation extends n0_2 implements a_2 {
                @Override
                public Object invoke() {
                    invoke_2();
                    return r1_2.a;
                }

                /**
                 * The bean is mapped to an IMUser only when the item is tapped.
                 * ConversationActivity is then started through its default-argument helper with
                 * the captured context; 0, the three false values and 60 are passed as fixed
                 * literals.
                 */
                public final void invoke_2() {
                    IMUser user = IMUserMapper.instance.toIMUser(bean);
                    ConversationActivity.Companion.start$default(ConversationActivity.Companion, context, user, 0,
                            false, false, false, 60, null);
                }

                public OpenConversation() {
                    super(0);
                }
            }
            // itemModifier is the only modifier that carries OpenConversation; the row and the
            // name column build their modifiers from the plain modifier chain.
            n_2 itemModifier = e0.r_2.e(f2_2.o(modifier, t3.h_2.k(83)), false, null, null, new OpenConversation(), 7,
                    null);

            // Outer column: the clickable item row followed by the divider
            restartComposer.G(-483455358);
            j0.h_2 arrangement = j0.h_2.a;
            j0.h_2.m_2 top = arrangement.r();
            v1.c_2.a_2 alignment = v1.c_2.a;
            // The same emitting sequence repeats for the outer column, the row and the name
            // column. It takes a measure policy, reads density, layout direction and view
            // configuration, takes the node constructor, then stores those four values through an
            // updater before running the content.
            r0_2 itemPolicy = u_2.b(top, alignment.u(), restartComposer, 0);
            restartComposer.G(-1323940314);
            t3.e_2 itemDensity = restartComposer.K(t0_2.i());
            t3.s_2 itemLayoutDirection = restartComposer.K(t0_2.p());
            b5_2 itemViewConfiguration = restartComposer.K(t0_2.w());
            g_2.a_2 uiNode = g_2.N0;
            a_2<g_2> itemConstructor = uiNode.a();
            c10.q_2<f1.f2_2<g_2>, p_2, Integer, r1_2> itemContent = a0_2.f(itemModifier);
            if (!(restartComposer.s() instanceof f1.f_2)) {
                f1.l_2.n();
            }
            restartComposer.O();
            if (restartComposer.k()) {
                restartComposer.X(itemConstructor);
            } else {
                restartComposer.y();
            }
            restartComposer.R();
            p_2 itemUpdater = e3_2.b(restartComposer);
            e3_2.j(itemUpdater, itemPolicy, uiNode.d());
            e3_2.j(itemUpdater, itemDensity, uiNode.b());
            e3_2.j(itemUpdater, itemLayoutDirection, uiNode.c());
            e3_2.j(itemUpdater, itemViewConfiguration, uiNode.f());
            restartComposer.e();
            itemContent.g1(f1.f2_2.a(f1.f2_2.b(restartComposer)), restartComposer, 0);
            restartComposer.G(2058660585);
            restartComposer.G(-1163856341);
            j0.x_2 columnScope = j0.x_2.a;
            v1.c_2.c_3 centerVertically = alignment.q();
            // rowModifier is derived from the plain modifier with 1.0F and false, not from
            // itemModifier.
            n_2 rowModifier = v_2.a(columnScope, modifier, 1.0F, false, 2, null);

            // Row: avatar, nickname and optional distance badge
            restartComposer.G(693286680);
            // The row uses centerVertically, taken from the same alignment object as the column's
            // horizontal alignment, and 48 as its flags.
            r0_2 rowPolicy = x1_2.d(arrangement.p(), centerVertically, restartComposer, 48);
            restartComposer.G(-1323940314);
            t3.e_2 rowDensity = restartComposer.K(t0_2.i());
            t3.s_2 rowLayoutDirection = restartComposer.K(t0_2.p());
            b5_2 rowViewConfiguration = restartComposer.K(t0_2.w());
            a_2<g_2> rowConstructor = uiNode.a();
            c10.q_2<f1.f2_2<g_2>, p_2, Integer, r1_2> rowContent = a0_2.f(rowModifier);
            if (!(restartComposer.s() instanceof f1.f_2)) {
                f1.l_2.n();
            }
            restartComposer.O();
            if (restartComposer.k()) {
                restartComposer.X(rowConstructor);
            } else {
                restartComposer.y();
            }
            restartComposer.R();
            p_2 rowUpdater = e3_2.b(restartComposer);
            e3_2.j(rowUpdater, rowPolicy, uiNode.d());
            e3_2.j(rowUpdater, rowDensity, uiNode.b());
            e3_2.j(rowUpdater, rowLayoutDirection, uiNode.c());
            e3_2.j(rowUpdater, rowViewConfiguration, uiNode.f());
            restartComposer.e();
            rowContent.g1(f1.f2_2.a(f1.f2_2.b(restartComposer)), restartComposer, 0);
            restartComposer.G(2058660585);
            restartComposer.G(-678309503);
            a2_2 rowScope = a2_2.a;
            // One value feeds both the spacer before the avatar and the one after it, so changing
            // it keeps the two gaps equal.
            float spacing = 12;
            i2_2.a(f2_2.H(modifier, t3.h_2.k(spacing)), restartComposer, 6);
            String avatar = bean.getAvatar();
            p2.f_2 contentScale = p2.f_2.a.a();
            // This drawable is passed to the image call next to the avatar string from the bean,
            // together with the "avatar" description and a fixed contentScale.
            e2.e_2 defaultAvatar = v2.g_2.d(com.welvidor.rongim.R.drawable.ivp_common_default_avatar_80,
                    restartComposer, 0);
            n_2 avatarModifier = x1.f_2.a(f2_2.C(modifier, t3.h_2.k(64)), s0.o_2.h(t3.h_2.k(32)));
            y9.l_2.b(avatar, "avatar", avatarModifier, defaultAvatar, null, null, null, null, null, null,
                    contentScale, 0.0F, null, 0, restartComposer, 4144, 6, 15344);
            i2_2.a(f2_2.H(modifier, t3.h_2.k(spacing)), restartComposer, 6);

            // Inner column: nickname
            restartComposer.G(-483455358);
            r0_2 nameColumnPolicy = u_2.b(arrangement.r(), alignment.u(), restartComposer, 0);
            restartComposer.G(-1323940314);
            t3.e_2 nameColumnDensity = restartComposer.K(t0_2.i());
            t3.s_2 nameColumnLayoutDirection = restartComposer.K(t0_2.p());
            b5_2 nameColumnViewConfiguration = restartComposer.K(t0_2.w());
            a_2<g_2> nameColumnConstructor = uiNode.a();
            c10.q_2<f1.f2_2<g_2>, p_2, Integer, r1_2> nameColumnContent = a0_2.f(modifier);
            if (!(restartComposer.s() instanceof f1.f_2)) {
                f1.l_2.n();
            }
            restartComposer.O();
            if (restartComposer.k()) {
                restartComposer.X(nameColumnConstructor);
            } else {
                restartComposer.y();
            }
            restartComposer.R();
            p_2 nameColumnUpdater = e3_2.b(restartComposer);
            e3_2.j(nameColumnUpdater, nameColumnPolicy, uiNode.d());
            e3_2.j(nameColumnUpdater, nameColumnDensity, uiNode.b());
            e3_2.j(nameColumnUpdater, nameColumnLayoutDirection, uiNode.c());
            e3_2.j(nameColumnUpdater, nameColumnViewConfiguration, uiNode.f());
            restartComposer.e();
            nameColumnContent.g1(f1.f2_2.a(f1.f2_2.b(restartComposer)), restartComposer, 0);
            restartComposer.G(2058660585);
            restartComposer.G(-1163856341);
            // Only the nickname from the bean and l2_2.b.a() vary in this call; the remaining
            // arguments are literals and constant flags.
            d5_2.c(bean.getNickname(), null, l2_2.b.a(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                    null, restartComposer, 384, 0, 65530);
            restartComposer.f0();
            restartComposer.f0();
            restartComposer.A();
            restartComposer.f0();
            restartComposer.f0();

            restartComposer.G(1501520846);
            CharSequence distanceDesc = bean.getDistanceDesc();
            // The badge needs all four conditions. distanceDesc must be non-null and non-empty,
            // DeviceInfo.instance.isNotBlacklist() must return true, and alias must equal 1. For
            // example, a non-empty distance with alias 0 shows nothing, and so does alias 1 with
            // an empty distance. The distance text itself is not passed to DistanceBadge, which
            // takes only the composer and flags.
            if (distanceDesc != null && distanceDesc.length() != 0 && DeviceInfo.instance.isNotBlacklist()
                    && bean.getAlias() == 1) {
                i2_2.a(f2_2.H(modifier, t3.h_2.k(6)), restartComposer, 6);
                DistanceBadgeKt.DistanceBadge(restartComposer, 0);
            }
            restartComposer.f0();
            restartComposer.f0();
            restartComposer.f0();
            restartComposer.A();
            restartComposer.f0();
            restartComposer.f0();

            long dividerColor = n2_2.d(4293256677L);
            v0.h1_2.a(h1_2.o(modifier, t3.h_2.k(88), 0.0F, 0.0F, 0.0F, 14, null), dividerColor, 0.0F, 0.0F,
                    restartComposer, 54, 12);
            restartComposer.f0();
            restartComposer.f0();
            restartComposer.A();
            restartComposer.f0();
            restartComposer.f0();
            if (f1.r_2.g0()) {
                f1.r_2.v0();
            }
        }
        // Like the list, the item registers a RestartGroup that reruns it with the same bean and
        // bit 0 of changed set.
        d2_2 scope = restartComposer.t();
        if (scope != null) {
            final class RestartGroup extends n0_2 implements c10.p_2 {
                public RestartGroup() {
                    super(2);
                }

                public final void invoke(@Nullable p_2 nextComposer, int force) {
                    SimpleConversationListItem(bean, nextComposer, changed | 1);
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    invoke((p_2) o, ((Number) o1).intValue());
                    return r1_2.a;
                }
            }
            scope.a(new RestartGroup());
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Preview
    public static final void SimpleConversationListItemPreview(@Nullable p_2 composer, final int changed) {
        p_2 restartComposer = composer.o(408907362);
        // The preview takes no arguments, so skipping is possible only when changed is exactly 0.
        // Any set bit, such as the 1 its RestartGroup adds, makes it compose.
        if (changed == 0 && restartComposer.q()) {
            restartComposer.V();
        } else {
            if (f1.r_2.g0()) {
                f1.r_2.w0(408907362, changed, -1,
                        "com.welvidor.rongim.widget.SimpleConversationListItemPreview (SimpleConversationList.kt:123)");
            }
            // The preview content comes from
            // ComposableSingletons$SimpleConversationListKt.getLambda1(), not from a bean built
            // here.
            e4_2.b(null, null, l2_2.b.w(), 0L, null, 0.0F,
                    ComposableSingletons$SimpleConversationListKt.INSTANCE.getLambda1(), restartComposer, 1573248, 59);
            if (f1.r_2.g0()) {
                f1.r_2.v0();
            }
        }
        d2_2 scope = restartComposer.t();
        if (scope != null) {
            final class RestartGroup extends n0_2 implements c10.p_2 {
                public RestartGroup() {
                    super(2);
                }

                public final void invoke(@Nullable p_2 nextComposer, int force) {
                    SimpleConversationListItemPreview(nextComposer, changed | 1);
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    invoke((p_2) o, ((Number) o1).intValue());
                    return r1_2.a;
                }
            }
            scope.a(new RestartGroup());
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void SimpleConversationListPage(@NotNull final String title,
            @NotNull final String emptyListHint, @NotNull final a_2<r1_2> onNavigationBack,
            @NotNull final List<SimpleConversationBean> conversationList, @NotNull final a_2<r1_2> onLoadMore,
            @Nullable p_2 composer, final int changed) {
        l0_2.p(title, "title");
        l0_2.p(emptyListHint, "emptyListHint");
        l0_2.p(onNavigationBack, "onNavigationBack");
        l0_2.p(conversationList, "conversationList");
        l0_2.p(onLoadMore, "onLoadMore");
        p_2 restartComposer = composer.o(-631714812);
        if (f1.r_2.g0()) {
            f1.r_2.w0(-631714812, changed, -1,
                    "com.welvidor.rongim.widget.SimpleConversationListPage (SimpleConversationList.kt:40)");
        }
        restartComposer.G(1157296644);
        // This uses the same reuse rule as the load-more wrapper. The back callback given to
        // TitleBarPage is rebuilt only when the check on onNavigationBack returns true or the
        // read-back value is the sentinel.
        boolean callbackChanged = restartComposer.g0(onNavigationBack);
        Object navigationBackCallback = restartComposer.I();
        if (callbackChanged || navigationBackCallback == p_2.a.a()) {
            final class NavigationBackCallback extends n0_2 implements a_2 {
                @Override
                public Object invoke() {
                    invoke_2();
                    return r1_2.a;
                }

                public final void invoke_2() {
                    onNavigationBack.invoke();
                }

                public NavigationBackCallback() {
                    super(0);
                }
            }
            navigationBackCallback = new NavigationBackCallback();
            restartComposer.z(navigationBackCallback);
        }
        restartComposer.f0();
        // The body passed to TitleBarPage. It skips when (bodyChanged & 0xb) == 2 and q() is true;
        // for example, 2 can skip but 3 cannot. Otherwise it wraps a new PageContent under
        // 91841462, the key PageContent uses in its trace call.
        final class PageBody extends n0_2 implements c10.p_2 {
            @Composable
            @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
            public final void invoke(@Nullable p_2 bodyComposer, int bodyChanged) {
                if ((bodyChanged & 0xb) == 2 && bodyComposer.q()) {
                    bodyComposer.V();
                } else {
                    if (f1.r_2.g0()) {
                        f1.r_2.w0(-88604038, bodyChanged, -1,
                                "com.welvidor.rongim.widget.SimpleConversationListPage.<anonymous> (SimpleConversationList.kt:47)");
                    }
                    // PageContent is given the page's own changed value rather than bodyChanged,
                    // so its flag arithmetic works on the bits of the page's arguments.
                    e4_2.b(null, null, l2_2.b.w(), 0L, null, 0.0F,
                            (c10.p_2) c_2.b(bodyComposer, 91841462, true,
                                    new PageContent(conversationList, emptyListHint, changed, onLoadMore)),
                            bodyComposer, 1573248, 59);
                    if (f1.r_2.g0()) {
                        f1.r_2.v0();
                    }
                }
            }

            public PageBody() {
                super(2);
            }

            @Override
            public Object invoke(Object o, Object o1) {
                invoke((p_2) o, ((Number) o1).intValue());
                return r1_2.a;
            }
        }
        // changed & 0xe | 0xc00 keeps bits 1–3 of the page's flags and adds 0xc00. For example,
        // changed 6 gives 0xc06, and changed 0x20 gives 0xc00.
        TitleBarPageKt.TitleBarPage(title, (a_2) navigationBackCallback, null,
                (c10.p_2) c_2.b(restartComposer, -88604038, true, new PageBody()), restartComposer,
                changed & 0xe | 0xc00, 4);
        if (f1.r_2.g0()) {
            f1.r_2.v0();
        }
        d2_2 scope = restartComposer.t();
        if (scope != null) {
            final class RestartGroup extends n0_2 implements c10.p_2 {
                public RestartGroup() {
                    super(2);
                }

                /**
                 * All five captured arguments are passed again unchanged; only the composer and
                 * bit 0 of the flags differ.
                 */
                public final void invoke(@Nullable p_2 nextComposer, int force) {
                    SimpleConversationListPage(title, emptyListHint, onNavigationBack, conversationList, onLoadMore,
                            nextComposer, changed | 1);
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    invoke((p_2) o, ((Number) o1).intValue());
                    return r1_2.a;
                }
            }
            scope.a(new RestartGroup());
        }
    }

    /** Content type of every list item: always null. */
    public static final class NullContentType extends n0_2 implements l_2 {
        /**
         * A single shared instance. It keeps no state, so one object serves every list this file
         * builds.
         */
        public static final NullContentType INSTANCE = new NullContentType();

        public NullContentType() {
            super(1);
        }

        @Override
        @Nullable
        public final Void invoke(Object o) {
            return null;
        }
    }

    /** Maps an item index to the content type of the item at that index. */
    public static final class ItemContentType extends n0_2 implements l_2 {
        /**
         * This function is applied to the element, not to the index; ItemContentType only does the
         * index-to-element lookup.
         */
        public final l_2 contentType;
        public final List items;

        public ItemContentType(l_2 contentType, List items) {
            super(1);
            this.contentType = contentType;
            this.items = items;
        }

        @Nullable
        public final Object invoke(int index) {
            // items.get(index) runs before contentType, so an index outside 0..size-1 throws
            // IndexOutOfBoundsException even though NullContentType ignores its input. With three
            // items, index 2 returns null and index 3 throws.
            return contentType.invoke(items.get(index));
        }

        @Override
        public Object invoke(Object o) {
            // Unboxes the boxed index through Number before calling the int overload.
            return invoke(((Number) o).intValue());
        }
    }

    /**
     * Composes one list entry. It derives dirty flags from changed, the scope check and the index
     * check, skips when the masked flags equal 146 and q() is true, and otherwise renders
     * items.get(index) cast to SimpleConversationBean.
     */
    public static final class ItemContent extends n0_2 implements c10.r_2 {
        /**
         * This is the same list passed to ItemContentType, so the content type and the rendered
         * item come from the same element for any index.
         */
        public final List items;

        @Composable
        public final void invoke(@NotNull l0.h_2 $this$items, int index, @Nullable p_2 composer, int changed) {
            l0_2.p($this$items, "$this$items");
            int dirty;
            // Example: changed 0 with the scope check false gives 2, and the index check false
            // adds 16, giving 18. 18 & 0x2db is 18, not 146, so the item composes. With changed
            // 128 the result is 146, and the item can skip.
            if ((changed & 0xe) == 0) {
                dirty = (composer.g0($this$items) ? 4 : 2) | changed;
            } else {
                dirty = changed;
            }
            if ((changed & 0x70) == 0) {
                dirty |= composer.f(index) ? 32 : 16;
            }
            if ((dirty & 0x2db) == 146 && composer.q()) {
                composer.V();
            } else {
                if (f1.r_2.g0()) {
                    f1.r_2.w0(-632812321, dirty, -1,
                            "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:144)");
                }
                // (dirty & 0xe) is at most 14, so shifting right by 3 leaves 0 or 1, and masking
                // with 0xe leaves 0. The flags passed are therefore SimpleConversationBean.$stable
                // alone.
                SimpleConversationListItem((SimpleConversationBean) items.get(index), composer,
                        (dirty & 0xe) >> 3 & 0xe | SimpleConversationBean.$stable);
                if (f1.r_2.g0()) {
                    f1.r_2.v0();
                }
            }
        }

        public ItemContent(List items) {
            super(4);
            this.items = items;
        }

        @Override
        public Object m0(Object o, Object o1, Object o2, Object o3) {
            invoke((l0.h_2) o, ((Number) o1).intValue(), (p_2) o2, ((Number) o3).intValue());
            return r1_2.a;
        }
    }

    /** Page content: an empty hint when there are no conversations, otherwise the list. */
    public static final class PageContent extends n0_2 implements c10.p_2 {
        public final List<SimpleConversationBean> conversationList;
        public final String emptyListHint;
        /**
         * The page's own changed flags, captured when PageBody built this object. Both branches
         * derive their child flags from this value, not from the changed passed to invoke.
         */
        public final int pageChanged;
        public final a_2<r1_2> onLoadMore;

        @Composable
        @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
        public final void invoke(@Nullable p_2 composer, int changed) {
            if ((changed & 0xb) == 2 && composer.q()) {
                composer.V();
            } else {
                if (f1.r_2.g0()) {
                    f1.r_2.w0(91841462, changed, -1,
                            "com.welvidor.rongim.widget.SimpleConversationListPage.<anonymous>.<anonymous> (SimpleConversationList.kt:48)");
                }
                // Emptiness is tested on every run, so a page recomposed with a non-empty list
                // switches from EmptyView to the list, and back again when the list is empty.
                if (conversationList.isEmpty()) {
                    composer.G(-899066702);
                    // pageChanged & 0x70 keeps bits 4–6, so 0x36 gives 0x30.
                    EmptyViewKt.EmptyView(com.welvidor.rongim.R.drawable.empty_heart_icon, emptyListHint, composer,
                            pageChanged & 0x70);
                    composer.f0();
                } else {
                    composer.G(-899066595);
                    // pageChanged >> 9 & 0x70 moves bits 13–15 down to bits 4–6, and | 8 sets bit
                    // 3. For example, 0x8000 becomes 0x40 and then 0x48.
                    SimpleConversationList(conversationList, onLoadMore, composer, pageChanged >> 9 & 0x70 | 8);
                    composer.f0();
                }
                if (f1.r_2.g0()) {
                    f1.r_2.v0();
                }
            }
        }

        public PageContent(List<SimpleConversationBean> conversationList, String emptyListHint, int pageChanged,
                a_2<r1_2> onLoadMore) {
            super(2);
            this.conversationList = conversationList;
            this.emptyListHint = emptyListHint;
            this.pageChanged = pageChanged;
            this.onLoadMore = onLoadMore;
        }

        @Override
        public Object invoke(Object o, Object o1) {
            invoke((p_2) o, ((Number) o1).intValue());
            return r1_2.a;
        }
    }
}
