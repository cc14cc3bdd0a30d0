package stub.server;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import stub.server.area.CertArea;
import stub.server.area.AccountArea;
import stub.server.area.CallArea;
import stub.server.area.IncomeArea;
import stub.server.area.InviteArea;
import stub.server.area.LimitedTaskArea;
import stub.server.area.GiftArea;
import stub.server.area.GreetingArea;
import stub.server.area.ImArea;
import stub.server.area.LoginArea;
import stub.server.area.MediaArea;
import stub.server.area.MomentsArea;
import stub.server.area.ProfileArea;
import stub.server.area.ProfileEditArea;
import stub.server.area.MainPageArea;
import stub.server.area.RechargeArea;
import stub.server.area.SettingsArea;
import stub.server.area.StartArea;
import stub.server.area.TaskArea;
import stub.server.area.VipArea;
import stub.server.area.WalletArea;

/**
 * The one registry of endpoints: open-API operations by ACID (app/open/open.do?ACID=n) and the
 * other endpoints by path. Each area of the app registers its handlers from its own file in
 * stub.server.area; a new area adds one line to {@link #all()}.
 */
public final class Handlers {

    /** Computes the reply to one request from the request and the state. */
    public interface Handler {
        JsonObject handle(Call call);
    }

    /** The open API's path below the origin (the mobile base URL is origin + "app/"). */
    public static final String OPEN_PATH = "/app/open/open.do";

    private final Map<Integer, Handler> byAcid = new HashMap<>();
    private final Map<String, Handler> byPath = new HashMap<>();

    public Handlers acid(int acid, Handler handler) {
        byAcid.put(acid, handler);
        return this;
    }

    /** A path from the origin, e.g. "/v1/user/basic". */
    public Handlers path(String path, Handler handler) {
        byPath.put(path, handler);
        return this;
    }

    /**
     * The handler of a request, or null. The mobile service reaches the v1 endpoints below its
     * "app/" base too, so a path under /app/ falls back to the same path from the origin.
     */
    public Handler find(Call call) {
        if (call.path.equals(OPEN_PATH)) {
            return byAcid.get(call.acid);
        }
        Handler h = byPath.get(call.path);
        if (h == null && call.path.startsWith("/app/")) {
            h = byPath.get(call.path.substring("/app".length()));
        }
        return h;
    }

    /** Every area's handlers. */
    public static Handlers all() {
        Handlers h = new Handlers();
        StartArea.register(h);
        LoginArea.register(h);
        AccountArea.register(h);
        ProfileArea.register(h);
        WalletArea.register(h);
        MediaArea.register(h);
        MomentsArea.register(h);
        CertArea.register(h);
        ProfileEditArea.register(h);
        ImArea.register(h);
        GiftArea.register(h);
        GreetingArea.register(h);
        TaskArea.register(h);
        SettingsArea.register(h);
        MainPageArea.register(h);
        CallArea.register(h);
        RechargeArea.register(h);
        VipArea.register(h);
        IncomeArea.register(h);
        InviteArea.register(h);
        LimitedTaskArea.register(h);
        return h;
    }
}
