/*
 * Binds a RecyclerView row that draws a chat guide with Jetpack Compose. The holder wraps one
 * ComposeView. bind reads the item's JSON extra into a NetworkChatGuide, computes a position from
 * the item's message once, and sets composable content that renders GuideContent.chatGuideItems
 * through GuideContent.Content. Four user callbacks from that content each pass through
 * invokeIfNoPosition and then, when a listener exists, reach the matching GuideActionListener
 * method with the message's uId appended. Factory.create builds holders, each with a fresh
 * ComposeView made from the parent's context.
 */
package chat.guide;

import android.content.Context;
import android.view.ViewGroup;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;

import app.core.JsonUtils;

import com.welvidor.ivp.core.data.ChatGuide;
import com.welvidor.ivp.core.data.NetworkChatGuide;
import com.welvidor.rongim.conversation.ConversationList;
import com.welvidor.rongim.conversation.GuideActionListener;

import io.rong.imlib.model.Message;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The holder's only field is the ComposeView; all per-row data is captured in closures by bind, so
 * each bind replaces what the previous one set.
 */
@StabilityInferred(parameters = 0)
public final class ChatGuideViewHolder extends RecyclerView.ViewHolder {
    public static final int $stable = ComposeView.$stable;

    @NotNull
    public final ComposeView composeView;

    /**
     * The same ComposeView becomes the holder's itemView through super and is kept in composeView
     * so bind can set its content.
     */
    public ChatGuideViewHolder(@NotNull ComposeView view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "composeView");
        this.composeView = view;
    }

    /**
     * isOwnHost is forwarded into chatGuideItems. listener may be null, in which case the items
     * still render but every callback ends without effect.
     */
    public final void bind(@NotNull ConversationList.ConversationItem item, @Nullable GuideActionListener listener, boolean isOwnHost) {
        Intrinsics.checkNotNullParameter(item, "item");
        // A missing message stops binding before any content is set, leaving the ComposeView as it
        // was; the same holds when extra is null or fromJson returns null.
        if (item.getMessage() == null) {
            return;
        }
        String extra = item.getExtra();
        if (extra != null) {
            NetworkChatGuide guide = JsonUtils.fromJson(extra, NetworkChatGuide.class);
            if (guide != null) {
                // position is computed once per bind and captured by every callback below, so a
                // later change in what GuideContent.position would return takes effect only on the
                // next bind.
                int position = GuideContent.position(item.getMessage());

                // setContent replaces any earlier composition content, which lets a recycled
                // holder show the new item.
                composeView.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(-68097057, true, new Function2<Composer, Integer, Unit>() {
                    public final Unit invoke(Composer composer, Integer i) {
                        // The body is skipped with skipToGroupEnd only when the composer allows
                        // skipping and the change-flags test shows nothing to redraw; otherwise
                        // the guide is composed again.
                        if ((i & 11) != 2 || !composer.getSkipping()) {
                            // Trace start and end calls run only while a composition trace is
                            // recording, and they are paired around the body.
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventStart(-68097057, i, -1, "com.welvidor.rongim.conversation.guide.ChatGuideViewHolder.bind.<anonymous>.<anonymous>.<anonymous> (ChatGuideViewHolder.kt:23)");
                            }
                            // The message was non-null at bind time; checkNotNull throws if the
                            // item's message has been cleared before this composition runs.
                            Message message = item.getMessage();
                            Intrinsics.checkNotNull(message);
                            final String uId = message.getUId();
                            NetworkChatGuide it = guide;
                            Intrinsics.checkNotNullExpressionValue(it, "it");
                            Intrinsics.checkNotNullExpressionValue(uId, "rongUId");
                            // Four handlers follow in order: message-key event, key action, key
                            // event and user action. The content decides when each fires, and each
                            // adds uId so the listener knows which message the tap belongs to.
                            GuideContent.Content(GuideContent.chatGuideItems(it, isOwnHost, position, uId), new Function3<String, String, Integer, Unit>() {
                                public final Unit invoke(String str, String str2, Integer num) {
                                    final String message = str;
                                    final String key = str2;
                                    final int i = num.intValue();
                                    Intrinsics.checkNotNullParameter(message, "message");
                                    Intrinsics.checkNotNullParameter(key, "key");
                                    // Example: with position -1, a tap with key k and index 2
                                    // calls onMessageKeyEvent(message, k, 2, uId); with position 0
                                    // or 5 the tap is dropped.
                                    ChatGuideViewHolder.this.invokeIfNoPosition(position, new Function0<Unit>() {
                                        public final Unit invoke() {
                                            GuideActionListener guideActionListener = listener;
                                            if (guideActionListener != null) {
                                                guideActionListener.onMessageKeyEvent(message, key, i, uId);
                                            }
                                            return Unit.INSTANCE;
                                        }
                                    });
                                    return Unit.INSTANCE;
                                }
                            }, new Function2<String, Integer, Unit>() {
                                public final Unit invoke(String str, Integer num) {
                                    final String key = str;
                                    final int i = num.intValue();
                                    Intrinsics.checkNotNullParameter(key, "key");
                                    ChatGuideViewHolder.this.invokeIfNoPosition(position, new Function0<Unit>() {
                                        public final Unit invoke() {
                                            GuideActionListener guideActionListener = listener;
                                            if (guideActionListener != null) {
                                                guideActionListener.onKeyAction(key, i, uId);
                                            }
                                            return Unit.INSTANCE;
                                        }
                                    });
                                    return Unit.INSTANCE;
                                }
                            }, new Function2<String, Integer, Unit>() {
                                public final Unit invoke(String str, Integer num) {
                                    final String key = str;
                                    final int i = num.intValue();
                                    Intrinsics.checkNotNullParameter(key, "key");
                                    ChatGuideViewHolder.this.invokeIfNoPosition(position, new Function0<Unit>() {
                                        public final Unit invoke() {
                                            GuideActionListener guideActionListener = listener;
                                            if (guideActionListener != null) {
                                                guideActionListener.onKeyEvent(key, i, uId);
                                            }
                                            return Unit.INSTANCE;
                                        }
                                    });
                                    return Unit.INSTANCE;
                                }
                            }, new Function3<Integer, String, Integer, Unit>() {
                                public final Unit invoke(Integer num, String str, Integer num2) {
                                    // Unlike the others, this handler receives its own uid string
                                    // as the second argument and passes it to onUserAction
                                    // alongside the message's uId.
                                    final int state = num.intValue();
                                    final String uid = str;
                                    final int animId = num2.intValue();
                                    Intrinsics.checkNotNullParameter(uid, "key");
                                    ChatGuideViewHolder.this.invokeIfNoPosition(position, new Function0<Unit>() {
                                        public final Unit invoke() {
                                            GuideActionListener guideActionListener = listener;
                                            if (guideActionListener != null) {
                                                guideActionListener.onUserAction(state, uid, animId, uId);
                                            }
                                            return Unit.INSTANCE;
                                        }
                                    });
                                    return Unit.INSTANCE;
                                }
                            }, composer, ChatGuide.$stable);
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventEnd();
                            }
                        } else {
                            composer.skipToGroupEnd();
                        }
                        return Unit.INSTANCE;
                    }
                }));
            }
        }
    }

    /** Runs the action only when the position equals -1. */
    public final void invokeIfNoPosition(int position, Function0<Unit> call) {
        // Any other value, including other negatives, discards call without running it, so
        // position gates all four listener paths.
        if (position == -1) {
            call.invoke();
        }
    }

    /**
     * Creates holders for an adapter; the shared instance is the static factory field.
     */
    public static final class Factory {

        /**
         * This marker constructor only delegates to the no-argument one; the marker value is
         * ignored.
         */
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final ChatGuideViewHolder create(@NotNull ViewGroup parent) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            Context context = parent.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "parent.context");
            // The ComposeView is built with no attribute set and style 0 and is not added to
            // parent; attaching it is left to the RecyclerView.
            return new ChatGuideViewHolder(new ComposeView(context, null, 0));
        }

        public Factory() {
        }
    }

    /**
     * Single shared Factory, built through the marker constructor with a null marker.
     */
    @NotNull
    public static final Factory factory = new ChatGuideViewHolder.Factory((DefaultConstructorMarker) null);
}
