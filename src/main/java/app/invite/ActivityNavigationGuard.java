package app.invite;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import com.welvidor.natives.ivp.audio.calling.AudioCallingActivity;
import com.welvidor.natives.ivp.audio.invite.InviteCallActivity;
import com.welvidor.natives.ivp.audio.matching.UserMatchingActivity;
import com.welvidor.natives.ivp.audio.video.VideoCallActivity;
import com.welvidor.natives.ivp.mainpage.MainActivity;
import com.welvidor.natives.ivp.profile.SocialProfileActivity;
import com.welvidor.natives.ivp.statedetail.StateDetailActivity;
import com.welvidor.rongim.conversation.ConversationActivity;
import com.welvidor.rongim.foldlist.FoldListActivity;
import com.welvidor.rongim.greeting.GreetingActivity;
import com.welvidor.rongim.nearby.NearbyListActivity;

import kotlin.jvm.internal.Intrinsics;

import app.core.ActivityRegistry;

import io.InviteViewModel;

import org.jetbrains.annotations.NotNull;

public final class ActivityNavigationGuard {
    /**
     * showOnOtherPage bypasses every check. Otherwise the result depends only on the current (top)
     * activity and on whether an invite is already showing.
     */
    public static final boolean canShowOnMainPages(@NotNull FragmentManager fm, boolean showOnOtherPage) {
        Intrinsics.checkNotNullParameter(fm, "fm");
        if (showOnOtherPage) {
            return true;
        }
        ActivityRegistry registry = ActivityRegistry.getInstance();
        Activity current = registry.getCurrentActivity();
        // True when the current activity is none of the listed main pages. A null current activity
        // fails every instanceof check, so it also counts as off them.
        boolean offMainPages = !(current instanceof MainActivity)
                && !(current instanceof StateDetailActivity)
                && !(current instanceof FoldListActivity)
                && !(current instanceof ConversationActivity)
                && !(current instanceof NearbyListActivity)
                && !(current instanceof GreetingActivity)
                && !(current instanceof SocialProfileActivity);
        // False only when the current page is none of the listed pages and isInviteShowing reports false.
        return InviteViewModel.isInviteShowing(fm) || !offMainPages;
    }

    /**
     * forceShow bypasses every check. Unlike canShowOnMainPages, this asks the registry by class
     * name whether any call page is present, rather than testing only the current activity.
     */
    public static final boolean canShowDuringCalls(@NotNull FragmentManager fm, boolean forceShow) {
        Intrinsics.checkNotNullParameter(fm, "fm");
        if (forceShow) {
            return true;
        }
        ActivityRegistry registry = ActivityRegistry.getInstance();
        // ConversationActivity also appears in the main-page list, so it blocks there but allows
        // here.
        boolean onCallPage = registry.hasActivity(ConversationActivity.class.getName())
                || registry.hasActivity(VideoCallActivity.class.getName())
                || registry.hasActivity(AudioCallingActivity.class.getName())
                || registry.hasActivity(UserMatchingActivity.class.getName())
                || registry.hasActivity(InviteCallActivity.class.getName());
        // False only when none of the listed activities is open and isInviteShowing reports false.
        return InviteViewModel.isInviteShowing(fm) || onCallPage;
    }
}
