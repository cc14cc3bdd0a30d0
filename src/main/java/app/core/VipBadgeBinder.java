/*
 * Maps an integer member type to badge visibility, text and background. The int methods box their
 * argument and reuse the Integer checks, and bind touches the badge's text, colour and drawable
 * only for members, leaving a non-member's badge as it was.
 */
package app.core;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.welvidor.natives.ivp.R;

/**
 * Member badges: what a member type means and how its badge looks. Types: 0 none, 1 VIP,
 * 2 SVIP; any other value counts as none.
 */
public final class VipBadgeBinder {
    public static final int TYPE_NONE = 0;
    public static final int TYPE_VIP = 1;
    public static final int TYPE_SVIP = 2;

    private VipBadgeBinder() {
    }

    /** VIP or SVIP. A null type is no member. */
    public static boolean isVip(Integer type) {
        // Type 3 or -1 gives false, the same as 0.
        return type != null && (type == TYPE_VIP || type == TYPE_SVIP);
    }

    public static boolean isSvip(Integer type) {
        return type != null && type == TYPE_SVIP;
    }

    /** Whether a user of this type is a member, as the chat room keeps it. */
    public static boolean resolveMember(int type) {
        return isVip(type);
    }

    /** A MemberBadge: its root disappears (GONE) for non-members. */
    public static void bindMemberBadge(View root, TextView badge, int type) {
        bind(root, badge, type, true);
    }

    /**
     * Shows the VIP or SVIP label on badge, with its background, and makes root visible. For a
     * non-member root becomes GONE when goneWhenNone is true, else INVISIBLE.
     */
    public static void bind(View root, TextView badge, int type, boolean goneWhenNone) {
        if (!isVip(type)) {
            // INVISIBLE keeps the badge's space in the layout, GONE gives it up; bindMemberBadge
            // always passes true.
            root.setVisibility(goneWhenNone ? View.GONE : View.INVISIBLE);
            return;
        }
        boolean svip = isSvip(type);
        badge.setText(svip ? "SVIP" : "VIP");
        badge.setTextColor(Color.WHITE);
        badge.setBackgroundResource(svip ? R.drawable.badge_svip_bg : R.drawable.badge_vip_bg);
        // Root is made visible on every member bind, so a reused view hidden for a non-member
        // shows again once bound to a member.
        root.setVisibility(View.VISIBLE);
    }
}
