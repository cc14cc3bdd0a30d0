/*
 * Builds ARouter requests for the recharge page and the first-recharge web page. createRequest
 * puts roomId on a Postcard, and start adds type and navigates. openRecharge chains the two, and
 * recharge, goRecharge and navigateToRecharge only forward to it with the defaults filled in.
 */
package app.core2;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import app.links.AgreementLinks;
import app.shared.RoutePaths;

/**
 * Opens the recharge pages. roomId names whom the recharge is for ("" for none) and type the
 * entry it comes from (7 by default); both go to the page as the "roomId" and "type" extras.
 */
public final class BalanceHelper {
    public static final int DEFAULT_TYPE = 7;
    /** Prefix of the IM ids of alias accounts. */
    public static final String ETP_PREFIX = "etp";

    private BalanceHelper() {
    }

    /** The recharge page request for roomId; start it with {@link #start}. */
    public static Postcard createRequest(String roomId) {
        // Nothing opens until navigation() is called in start, so callers may add more extras to
        // the returned Postcard first.
        return ARouter.getInstance().build(RoutePaths.SOCIAL_RECHARGE).withString("roomId", roomId);
    }

    public static void start(Postcard request, int type) {
        request.withInt("type", type).navigation();
    }

    public static void openRecharge(String roomId, int type) {
        start(createRequest(roomId), type);
    }

    public static void openRecharge() {
        openRecharge("", DEFAULT_TYPE);
    }

    public static void recharge(String roomId, int type) {
        openRecharge(roomId, type);
    }

    public static void recharge(String roomId) {
        openRecharge(roomId, DEFAULT_TYPE);
    }

    public static void goRecharge() {
        openRecharge();
    }

    public static void navigateToRecharge() {
        openRecharge();
    }

    /** Opens the first-recharge page (a web page) for roomId. */
    public static void goFirstCharge(String roomId, int type) {
        // Carries the same roomId and type extras as the recharge page, plus the page address
        // under "web_url" for the web view route.
        ARouter.getInstance().build(RoutePaths.X5_WEBVIEW)
                .withString("web_url", AgreementLinks.getFirstRechargeUrl())
                .withString("roomId", roomId)
                .withInt("type", type)
                .navigation();
    }

    /**
     * The user a recharge is made for, from the IM id of the chat partner: the id without the
     * alias prefix, e.g. "etp42" gives "42".
     */
    public static String getSocialTarget(String imUserId) {
        // A null imUserId throws; an id without the prefix comes back unchanged, and "etp" alone
        // gives "".
        return imUserId.startsWith(ETP_PREFIX) ? imUserId.substring(ETP_PREFIX.length()) : imUserId;
    }
}
