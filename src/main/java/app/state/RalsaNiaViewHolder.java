/*
 * Binds one social state post to a RecyclerView row. The constructor looks up the child views
 * once, and bind() fills them from a RalsaNia and wires their click listeners. The listType string
 * selects the mode. USER and MINE show a top timestamp instead of the user info group. MINE also
 * shows a status label and hides the chat, distance and more controls. DETAIL hosts a comment
 * fragment instead of the inline comment list. Most taps go to an optional StateActionListener
 * through static handlers, while a few open screens directly.
 */
package app.state;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import carbon.widget.ImageView;

import app.core.ClickUtils;
import app.core.DoubleClickGuard;
import app.core.Logger2;
import app.core.ThemeColors;
import app.core.VipBadgeBinder;
import app.core.ViewUtils;
import app.core2.AppNavigator;
import app.core2.DeviceInfo;
import app.profile.ProfileTextFormatter;
import app.statecomment.StateCommentFragment;
import app.base2.SimpleListAdapter;

import com.welvidor.ivp.core.api.model.GalleryItem;
import com.welvidor.ivp.core.api.model.StateLikeBean;
import com.welvidor.ivp.core.widget.BaseAudioPlayView;
import com.welvidor.ivp.core.widget.NoTouchRecyclerView;
import com.welvidor.ivp.core.widget.UserInfoChipGroup;
import com.welvidor.natives.ivp.profile.GalleryPagerActivity;
import com.welvidor.natives.ivp.profile.GalleryUiModel;
import com.welvidor.natives.ivp.profile.SocialProfileActivity;
import com.welvidor.natives.ivp.ralsania.data.RalsaNia;
import com.welvidor.natives.ivp.statedetail.StateLikeListActivity;
import com.welvidor.natives.ivp.widget.StateAudioPlayView;
import com.xiyujiaoyou.xyjy.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class RalsaNiaViewHolder extends RecyclerView.ViewHolder {
    public static final int STABILITY_VERSION = 8;
    @NotNull
    public static final Companion Companion = new Companion(null);
    public final TextView commentView;
    public final RecyclerView commentList;
    public final ImageButton chatOrGreetButton;
    public final ImageView avatarView;
    public final TextView nicknameView;
    public final TextView statusView;
    public final TextView mineAuthStatusView;
    public final TextView timeView;
    public final UserInfoChipGroup chipGroup;
    public final TextView distanceView;
    public final TextView likeDetailView;
    public final View dividerView;
    public final TextView topTimeView;
    public final TextView moreLikeView;
    public final TextView likeView;
    public final StateAudioPlayView voicePlayView;
    public final Group userInfoGroup;
    public final NoTouchRecyclerView galleryList;
    public final TextView moreCommentView;
    public final TextView contentTextView;
    public final ConstraintLayout likeCommentDetailLayout;
    public final android.widget.ImageView moreButton;

    public RalsaNiaViewHolder(@NotNull View itemView) {
        super(itemView);
        this.topTimeView = (TextView) itemView.findViewById(R.id.item_state_time_top);
        this.userInfoGroup = (Group) itemView.findViewById(R.id.user_info_group);
        this.avatarView = (ImageView) itemView.findViewById(R.id.item_state_avatar);
        this.nicknameView = (TextView) itemView.findViewById(R.id.item_state_nickname);
        this.statusView = (TextView) itemView.findViewById(R.id.item_state_status);
        this.chatOrGreetButton = (ImageButton) itemView.findViewById(R.id.chat_or_greet);
        this.mineAuthStatusView = (TextView) itemView.findViewById(R.id.mine_auth_status);
        this.distanceView = (TextView) itemView.findViewById(R.id.distance);
        this.moreButton = (android.widget.ImageView) itemView.findViewById(R.id.item_state_more);
        this.contentTextView = (TextView) itemView.findViewById(R.id.item_state_text);
        this.voicePlayView = (StateAudioPlayView) itemView.findViewById(R.id.voice_play_view);
        this.galleryList = (NoTouchRecyclerView) itemView.findViewById(R.id.item_state_gallery_list);
        this.chipGroup = (UserInfoChipGroup) itemView.findViewById(R.id.item_state_chip_group);
        this.timeView = (TextView) itemView.findViewById(R.id.item_state_time);
        this.likeView = (TextView) itemView.findViewById(R.id.item_state_like);
        this.commentView = (TextView) itemView.findViewById(R.id.item_state_comment);
        this.likeCommentDetailLayout = (ConstraintLayout) itemView.findViewById(R.id.like_comment_detail_layout);
        this.likeDetailView = (TextView) itemView.findViewById(R.id.like_detail);
        this.dividerView = itemView.findViewById(R.id.divider);
        this.moreLikeView = (TextView) itemView.findViewById(R.id.more_like);
        this.commentList = (RecyclerView) itemView.findViewById(R.id.comment_list);
        this.moreCommentView = (TextView) itemView.findViewById(R.id.more_comment);
    }

    /**
     * Target of the row click. The View argument is not read; it only matches the click-listener
     * signature.
     */
    public static final void handleItemClick(RalsaNiaViewHolder ralsaNiaViewHolder, StateActionListener ralsaNiaActionListener, RalsaNia ralsaNia, boolean isDetail, View view) {
        ralsaNiaViewHolder.onItemClick(ralsaNiaActionListener, ralsaNia, isDetail);
    }

    /**
     * Row taps do nothing in detail mode or when no listener is attached. Otherwise the state is
     * passed to onStateSelected.
     */
    private final void onItemClick(final StateActionListener listener, final RalsaNia state, boolean isInDetail) {
        if (isInDetail || listener == null) {
            return;
        }
        listener.onStateSelected(state);
    }

    /**
     * Live hosts go through startCall, which debounces by the avatar's view id. Other users open
     * the social profile screen for their user id.
     */
    public static final void onAvatarClick(RalsaNia ralsaNia, RalsaNiaViewHolder ralsaNiaViewHolder, View view) {
        if (ralsaNia.getLiveHost()) {
            ralsaNiaViewHolder.startCall(ralsaNiaViewHolder.avatarView.getId(), ralsaNia.getUserId());
        } else {
            SocialProfileActivity.Companion companion = SocialProfileActivity.Companion;
            Context context = ralsaNiaViewHolder.avatarView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "ivAvatar.context");
            companion.start(context, ralsaNia.getUserId());
        }
    }

    /**
     * A comment tap selects the whole state, through the same callback a row tap uses.
     */
    public static final void onCommentClick(final StateActionListener ralsaNiaActionListener, final RalsaNia ralsaNia, View view) {
        if (ralsaNiaActionListener != null) {
            ralsaNiaActionListener.onStateSelected(ralsaNia);
        }
    }

    /**
     * Bound only while the state is not yet liked. It passes the state id to onItemClicked.
     */
    public static final void onLikeClick(final StateActionListener ralsaNiaActionListener, final RalsaNia ralsaNia, View view) {
        if (ralsaNiaActionListener != null) {
            ralsaNiaActionListener.onItemClicked(ralsaNia.getStateId());
        }
    }

    /**
     * Debounced with noFastClick, then opens the like list for this state together with the
     * poster's nickname.
     */
    public static final void onMoreLikeClick(final RalsaNiaViewHolder ralsaNiaViewHolder, final RalsaNia ralsaNia, View view) {
        Intrinsics.checkNotNullExpressionValue(view, "it");
        ClickUtils.noFastClick(view, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                StateLikeListActivity.Companion companion = StateLikeListActivity.Companion;
                Context context = ralsaNiaViewHolder.moreLikeView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "moreLike.context");
                companion.start(context, ralsaNia.getStateId(), ralsaNia.getNickname());
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Passes the row position and the voice URL to the listener's onRequestFailed callback.
     */
    public static final void onVoiceClick(final StateActionListener ralsaNiaActionListener, final int position, final RalsaNia ralsaNia, View view) {
        if (ralsaNiaActionListener != null) {
            ralsaNiaActionListener.onRequestFailed(position, ralsaNia.getVoiceUrl());
        }
    }

    /**
     * Opens the gallery pager at the tapped index over the full model list built in bind(). The
     * second argument is an empty string.
     */
    public static final void onGalleryItemClick(RalsaNiaViewHolder ralsaNiaViewHolder, ArrayList<GalleryUiModel> arrayList, View view, int index) {
        GalleryPagerActivity.Companion companion = GalleryPagerActivity.Companion;
        Context context = ralsaNiaViewHolder.galleryList.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "recyclerView.context");
        companion.start(context, "", index, arrayList);
    }

    /**
     * Debounced. Passes the row position and the user id to onItemRangeRemoved.
     */
    public static final void onChatClick(final StateActionListener ralsaNiaActionListener, final int position, final RalsaNia ralsaNia, View view) {
        Intrinsics.checkNotNullExpressionValue(view, "it");
        ClickUtils.noFastClick(view, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                if (ralsaNiaActionListener != null) {
                    ralsaNiaActionListener.onItemRangeRemoved(position, ralsaNia.getUserId());
                }
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Debounced. Passes the row position and the user id to onItemRangeChanged.
     */
    public static final void onGreetClick(final StateActionListener ralsaNiaActionListener, final int position, final RalsaNia ralsaNia, View view) {
        Intrinsics.checkNotNullExpressionValue(view, "it");
        ClickUtils.noFastClick(view, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                if (ralsaNiaActionListener != null) {
                    ralsaNiaActionListener.onItemRangeChanged(position, ralsaNia.getUserId());
                }
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Wired only on the user's own posts that are not deleted and have authStatus 1. It passes the
     * state id to onItemRemoved.
     */
    public static final void onDeleteClick(final StateActionListener ralsaNiaActionListener, final RalsaNia ralsaNia, View view) {
        if (ralsaNiaActionListener != null) {
            ralsaNiaActionListener.onItemRemoved(ralsaNia.getStateId());
        }
    }

    /**
     * Debounced. Passes the state id to onPositionSelected.
     */
    public static final void onMoreClick(final StateActionListener ralsaNiaActionListener, final RalsaNia ralsaNia, View view) {
        Intrinsics.checkNotNullExpressionValue(view, "it");
        ClickUtils.noFastClick(view, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                if (ralsaNiaActionListener != null) {
                    ralsaNiaActionListener.onPositionSelected(ralsaNia.getStateId());
                }
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Maps each gallery item, in order, to a GalleryUiModel. The numeric duration becomes its
     * string form, so 15 becomes "15", and every model gets the same placeholder drawable. An
     * empty list gives an empty result.
     */
    public final ArrayList<GalleryUiModel> toGalleryUiModels(final List<GalleryItem> list) {
        ArrayList<GalleryUiModel> arrayList = new ArrayList<>();
        for (GalleryItem galleryItem : list) {
            arrayList.add(new GalleryUiModel(galleryItem.getUrl(), String.valueOf(galleryItem.getDuration()), galleryItem.getCover(), false, com.faceunity.nama.R.drawable.dating_photo_placeholder));
        }
        return arrayList;
    }

    /**
     * A null state returns before any view is touched, so the row keeps whatever its previous
     * binding showed. listType and fm must not be null. Rows are recycled, so each branch below
     * sets visibility and listeners explicitly rather than relying on the state of the layout.
     */
    @SuppressLint({"SetTextI18n"})
    public final void bind(final int position, @Nullable final RalsaNia ralsaNia, @NotNull final String listType, @Nullable final StateActionListener ralsaNiaActionListener, @NotNull FragmentManager fragmentManager) {
        boolean isUserList;
        Intrinsics.checkNotNullParameter(listType, "listType");
        Intrinsics.checkNotNullParameter(fragmentManager, "fm");
        if (ralsaNia == null) {
            return;
        }
        Logger2.i(position + " " + ralsaNia);
        // USER and MINE both count as user lists. DETAIL and any other value do not.
        if (Intrinsics.areEqual(listType, "USER") || Intrinsics.areEqual(listType, "MINE")) {
            isUserList = true;
        } else {
            isUserList = false;
        }
        final boolean isDetail = Intrinsics.areEqual(listType, "DETAIL");
        final boolean isMine = Intrinsics.areEqual(listType, "MINE");
        TextView topTime = this.topTimeView;
        Intrinsics.checkNotNullExpressionValue(topTime, "topTime");
        // Visibility codes are 0 for VISIBLE and 8 for GONE. The top timestamp and the user info
        // group are shown in exactly opposite cases.
        topTime.setVisibility(isUserList ? 0 : 8);
        Group infoGroup = this.userInfoGroup;
        Intrinsics.checkNotNullExpressionValue(infoGroup, "userInfoGroup");
        infoGroup.setVisibility(isUserList ^ true ? 0 : 8);
        // Uses INVISIBLE (4) rather than GONE, so the time keeps its space in the layout when it
        // is hidden for user lists or live hosts.
        this.timeView.setVisibility(!isUserList && !ralsaNia.getLiveHost() ? 0 : 4);
        this.itemView.setOnClickListener(clickedView -> handleItemClick(this, ralsaNiaActionListener, ralsaNia, isDetail, clickedView));
        this.topTimeView.setText(ralsaNia.getTime());
        // Glide loads the avatar resized to 100 by 100 pixels.
        com.bumptech.glide.Glide.with(this.avatarView.getContext()).load(ralsaNia.getAvatar()).override(100).into(this.avatarView);
        this.avatarView.setOnClickListener(clickedView -> onAvatarClick(ralsaNia, this, clickedView));
        this.nicknameView.setText(ralsaNia.getNickname());
        // VIP members get the theme's primary color and everyone else gets a fixed ARGB color. The
        // color is set in both cases so that a recycled row cannot keep the VIP color.
        this.nicknameView.setTextColor(VipBadgeBinder.isVip(Integer.valueOf(ralsaNia.getMemberType())) ? ThemeColors.PRIMARY_COLOR : -16777216);
        this.chipGroup.bind(ralsaNia.getGender(), ralsaNia.getAge(), "", 8.0f, ralsaNia.getHideLocation(), ralsaNia.getMemberType(), ralsaNia.getAuth());
        // Online status is only updated outside user lists. In user lists the status view keeps
        // its earlier text.
        if (!isUserList) {
            ProfileTextFormatter profileTextFormatter = ProfileTextFormatter.INSTANCE;
            TextView status = this.statusView;
            Intrinsics.checkNotNullExpressionValue(status, "statusView");
            profileTextFormatter.setOnlineStatusText(status, ralsaNia.getActive(), ralsaNia.getOnlineStatus());
        }
        ImageButton chatOrGreet = this.chatOrGreetButton;
        Intrinsics.checkNotNullExpressionValue(chatOrGreet, "bind$lambda$21$lambda$5");
        chatOrGreet.setVisibility(!isMine ? 0 : 8);
        ViewUtils.INSTANCE.expandTouchArea(chatOrGreet, 20);
        // hasGreeting picks both the icon and the action: chat once a greeting exists, greet
        // otherwise. The listener is replaced on every bind, so a recycled row never keeps the
        // other action.
        if (ralsaNia.getHasGreeting()) {
            chatOrGreet.setBackgroundResource(com.faceunity.nama.R.drawable.social_list_chat);
            chatOrGreet.setOnClickListener(clickedView -> onChatClick(ralsaNiaActionListener, position, ralsaNia, clickedView));
        } else {
            chatOrGreet.setBackgroundResource(com.faceunity.nama.R.drawable.social_list_greet);
            chatOrGreet.setOnClickListener(clickedView -> onGreetClick(ralsaNiaActionListener, position, ralsaNia, clickedView));
        }
        TextView authStatusTarget = this.mineAuthStatusView;
        Intrinsics.checkNotNullExpressionValue(authStatusTarget, "mineAuthStatus");
        ViewUtils.INSTANCE.expandTouchArea(authStatusTarget, 30);
        TextView authStatus = this.mineAuthStatusView;
        Intrinsics.checkNotNullExpressionValue(authStatus, "mineAuthStatus");
        authStatus.setVisibility(isMine ? 0 : 8);
        // Status label for the user's own posts. Deleted posts show grey, inert text. authStatus 1
        // shows a red, tappable delete label. authStatus 0 shows a grey label. Any other status
        // shows empty grey text. The listener is cleared in each inert case so that a recycled row
        // cannot keep a delete action.
        if (isMine) {
            final TextView authStatusText = this.mineAuthStatusView;
            if (ralsaNia.getDeleted()) {
                authStatusText.setText("已删除");
                authStatusText.setTextColor(Color.parseColor("#6D7278"));
                authStatusText.setOnClickListener(null);
            } else if (ralsaNia.getAuthStatus() == 1) {
                authStatusText.setText("删除");
                authStatusText.setTextColor(Color.parseColor("#E02020"));
                authStatusText.setOnClickListener(clickedView -> onDeleteClick(ralsaNiaActionListener, ralsaNia, clickedView));
            } else {
                String reviewText = "";
                if (ralsaNia.getAuthStatus() == 0) {
                    reviewText = "审核中";
                }
                authStatusText.setText(reviewText);
                authStatusText.setTextColor(Color.parseColor("#6D7278"));
                authStatusText.setOnClickListener(null);
            }
        }
        View distance = this.distanceView;
        Intrinsics.checkNotNullExpressionValue(distance, "distanceView");
        // Distance shows only on other users' posts and only while location is enabled on the
        // device. Its text is set either way.
        distance.setVisibility(!isMine && DeviceInfo.INSTANCE.isLocationEnabled() ? 0 : 8);
        this.distanceView.setText(ralsaNia.getDistance());
        this.timeView.setText(ralsaNia.getTime());
        android.widget.ImageView more = this.moreButton;
        Intrinsics.checkNotNullExpressionValue(more, "bind$lambda$21$lambda$9");
        more.setVisibility(isMine ? 8 : 0);
        more.setOnClickListener(clickedView -> onMoreClick(ralsaNiaActionListener, ralsaNia, clickedView));
        TextView like = this.likeView;
        // Chooses the liked or normal icon. A like count of 0 shows a fixed word instead of the
        // number; 12 shows "12".
        like.setCompoundDrawablesWithIntrinsicBounds(ralsaNia.getHasLike() ? R.drawable.social_state_liked : R.drawable.social_state_like_normal, 0, 0, 0);
        like.setText(ralsaNia.getLikeNum() == 0 ? "赞" : String.valueOf(ralsaNia.getLikeNum()));
        // Once a state is liked, the listener is removed, so this row cannot like it again until
        // it is rebound with hasLike false.
        if (ralsaNia.getHasLike()) {
            like.setOnClickListener(null);
        } else {
            like.setOnClickListener(clickedView -> onLikeClick(ralsaNiaActionListener, ralsaNia, clickedView));
        }
        TextView comment = this.commentView;
        comment.setText(ralsaNia.getCommentNum() == 0 ? "评论" : String.valueOf(ralsaNia.getCommentNum()));
        comment.setOnClickListener(clickedView -> onCommentClick(ralsaNiaActionListener, ralsaNia, clickedView));
        final boolean hasLikes = !ralsaNia.getLikeList().isEmpty();
        // A 0/1 int used as a boolean. It is based on commentNum, not on the size of the loaded
        // comment list.
        final int hasComments = ralsaNia.getCommentNum() > 0 ? 1 : 0;
        ConstraintLayout constraintLayout = this.likeCommentDetailLayout;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "likeCommentDetailLayout");
        // The detail block appears if either likes or comments exist. The divider between them
        // appears only when both do.
        constraintLayout.setVisibility((hasLikes || hasComments != 0) ? 0 : 8);
        TextView likeDetail = this.likeDetailView;
        likeDetail.setVisibility(hasLikes ? 0 : 8);
        String likeText = "";
        if (hasLikes) {
            // The suffix marks that more people liked than are listed. With likeList [A, B] and
            // likeNum 5 it is added after "A，B". With likeNum 2 it stays empty.
            if (ralsaNia.getLikeList().size() < ralsaNia.getLikeNum()) {
                likeText = "等";
            }
            // The joinToString arguments are separator, prefix, postfix, limit (-1 means no
            // limit), truncation marker and transform. So likeText lands after the last nickname,
            // and NicknameJoiner supplies each nickname.
            likeText = CollectionsKt.joinToString(ralsaNia.getLikeList(), "，", "", likeText, -1, "...", NicknameJoiner.INSTANCE) + "觉得很赞";
        }
        likeDetail.setText(likeText);
        TextView moreLike = this.moreLikeView;
        Intrinsics.checkNotNullExpressionValue(moreLike, "bind$lambda$21$lambda$16");
        // Shown only in detail mode and only for more than 30 likes: 31 shows the link, 30 does
        // not.
        moreLike.setVisibility((ralsaNia.getLikeNum() > 30 && isDetail) ? 0 : 8);
        moreLike.setOnClickListener(clickedView -> onMoreLikeClick(this, ralsaNia, clickedView));
        View divider = this.dividerView;
        Intrinsics.checkNotNullExpressionValue(divider, "likeCommentDivider");
        divider.setVisibility((hasLikes && hasComments != 0) ? 0 : 8);
        // Detail mode replaces whatever sits in comment_fragment_container with a new
        // StateCommentFragment on every bind. This branch leaves the inline comment list and the
        // more-comment link untouched.
        if (isDetail) {
            StateCommentFragment commentFragment = StateCommentFragment.Companion.newInstance(ralsaNia.getStateId(), ralsaNia.getUserId());
            fragmentManager.beginTransaction().replace(R.id.comment_fragment_container, commentFragment).commit();
        } else {
            RecyclerView comments = this.commentList;
            Intrinsics.checkNotNullExpressionValue(comments, "bind$lambda$21$lambda$17");
            comments.setVisibility(hasComments != 0 ? 0 : 8);
            if (hasComments != 0) {
                // A new adapter is set on each bind. When there are no comments the old adapter
                // remains, but the list is hidden.
                comments.setAdapter(new StateCommentAdapter(ralsaNia.getCommentList(), true));
            }
            TextView moreComment = this.moreCommentView;
            Intrinsics.checkNotNullExpressionValue(moreComment, "moreComment");
            // Shown only when fewer comments are loaded than counted; 3 loaded of 10 shows it. It
            // is hidden when there are no comments or all of them are loaded.
            moreComment.setVisibility((hasComments == 0 || ralsaNia.getCommentList().size() >= ralsaNia.getCommentNum()) ? 8 : 0);
        }
        TextView text = this.contentTextView;
        Intrinsics.checkNotNullExpressionValue(text, "tvText");
        // The nested conditional reduces to one rule: the view is visible exactly when the text is
        // non-empty.
        text.setVisibility(((ralsaNia.getText().length() > 0 ? 1 : 0) != 0 ? 1 : null) != null ? 0 : 8);
        this.contentTextView.setText(ralsaNia.getText());
        int hasVoice = 0;
        // A voice clip counts only with both a non-empty URL and a positive duration.
        if ((ralsaNia.getVoiceUrl().length() > 0) && ralsaNia.getVoiceDuration() > 0) {
            hasVoice = 1;
        }
        StateAudioPlayView voice = this.voicePlayView;
        Intrinsics.checkNotNullExpressionValue(voice, "voiceView");
        voice.setVisibility(hasVoice != 0 ? 0 : 8);
        if (hasVoice != 0) {
            this.voicePlayView.updateWave(ralsaNia.getVoicePlaying());
            final StateAudioPlayView audioPlayView = this.voicePlayView;
            audioPlayView.setClickEnabled(false);
            // If a playing position is known it is restored. Otherwise the view is set up again
            // from the URL and duration.
            if (ralsaNia.getVoicePlayingSeconds() > 0) {
                audioPlayView.onProgress(ralsaNia.getVoicePlayingSeconds());
            } else {
                Intrinsics.checkNotNullExpressionValue(audioPlayView, "bind$lambda$21$lambda$19");
                audioPlayView.setAudio(ralsaNia.getVoiceUrl(), ralsaNia.getVoiceDuration(), false);
            }
            audioPlayView.setOnClickListener(clickedView -> onVoiceClick(ralsaNiaActionListener, position, ralsaNia, clickedView));
        }
        // Gallery setup must stay last, because an empty gallery returns early here. Anything
        // added after this block would be skipped for posts without images.
        if (ralsaNia.getGallery().isEmpty()) {
            this.galleryList.setVisibility(8);
            return;
        }
        this.galleryList.setVisibility(0);
        GridLayoutManager layoutManager = new GridLayoutManager(this.galleryList.getContext(), 3);
        // A single image takes two of the three columns.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int itemPosition) {
                // Reads the size from the captured state on every layout pass. Each item spans 1
                // column unless the gallery has exactly one image.
                return ralsaNia.getGallery().size() == 1 ? 2 : 1;
            }
        });
        final SimpleListAdapter galleryAdapter = new GalleryAdapter(null, 1, null);
        this.galleryList.setLayoutManager(layoutManager);
        this.galleryList.setAdapter(galleryAdapter);
        // A tap on empty grid space acts like a row tap, including its no-op cases in detail mode
        // and with no listener.
        this.galleryList.setOnEmptyClickListener(new NoTouchRecyclerView.OnEmptyClickListener() {
            @Override
            public void onEmptyTap() {
                RalsaNiaViewHolder.this.onItemClick(ralsaNiaActionListener, ralsaNia, isDetail);
            }
        });
        // Built once per bind and captured by the item listener, so every tap opens the pager over
        // the same list at the tapped index.
        final ArrayList<GalleryUiModel> galleryUiModels = toGalleryUiModels(ralsaNia.getGallery());
        galleryAdapter.setItemClickListener((clickedView, index) -> onGalleryItemClick(this, galleryUiModels, clickedView, index));
        // The adapter receives the raw GalleryItem list. The UI models are used only for the
        // pager.
        galleryAdapter.appendAll(ralsaNia.getGallery());
    }

    /**
     * Repeat taps on the same view id that come too fast are dropped. Otherwise it navigates to
     * the room, using the user id as a string.
     */
    public final void startCall(int viewId, int userId) {
        if (DoubleClickGuard.isFastDoubleClick(viewId)) {
            return;
        }
        AppNavigator.navigateToRoom(String.valueOf(userId));
    }

    public static final class Companion {
        public Companion() {
        }

        @NotNull
        public final RalsaNiaViewHolder createViewHolder(@NotNull ViewGroup viewGroup) {
            Intrinsics.checkNotNullParameter(viewGroup, "parent");
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_social_state, viewGroup, false);
            RalsaNiaViewHolder holder = new RalsaNiaViewHolder(inflate);
            return holder;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Transform passed to joinToString in bind(). It turns each StateLikeBean into its nickname,
     * and the single shared instance is reused.
     */
    public static final class NicknameJoiner extends Lambda<CharSequence> implements Function1<StateLikeBean, CharSequence> {
        public static final NicknameJoiner INSTANCE = new NicknameJoiner();

        public NicknameJoiner() {
            super(1);
        }

        @Override
        @NotNull
        public final CharSequence invoke(@NotNull StateLikeBean stateLikeBean) {
            Intrinsics.checkNotNullParameter(stateLikeBean, "it");
            return stateLikeBean.getNickname();
        }
    }
}
