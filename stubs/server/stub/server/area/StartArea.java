package stub.server.area;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;

import stub.server.Call;
import stub.server.Handlers;
import stub.server.Replies;
import stub.server.State;

/**
 * The start: active info and the official domain (ACID 1091), the version check (ACID 1009) and
 * the start-up ad (ACID 2188).
 */
public final class StartArea {
    private StartArea() {
    }

    public static void register(Handlers h) {
        h.acid(1091, StartArea::activeInfo);
        h.acid(1009, StartArea::versionCheck);
        h.acid(2188, StartArea::startupAd);
    }

    /**
     * The switches the splash reads (privacy, IM app key, invite-code entry, nearby column) and
     * what UserSession stores (official domain, first-charge ratio, the user's highest CP level).
     */
    static JsonObject activeInfo(Call call) {
        State s = call.state;
        JsonObject o = new JsonObject();
        for (String key : new String[]{"privacyStatus", "rongAppId", "showInviteCodeEntry", "showNearbyColumn",
                "officialDomainInfo", "payIntroTypeARatio"}) {
            o.add(key, s.config.get(key));
        }
        State.Account user = call.optUser();
        o.addProperty("maxCpLevel", user == null ? 0 : s.maxCpLevel(user.uid));
        return Replies.open(o);
    }

    /**
     * An app older than the release gets message "success" and the release (is_update 1 when it
     * is older than the oldest version still allowed); an up-to-date one gets message "latest".
     */
    static JsonObject versionCheck(Call call) {
        JsonObject release = call.state.release;
        String version = call.str("version");
        JsonObject o = new JsonObject();
        if (compareVersions(version, release.get("version").getAsString()) >= 0) {
            JsonObject reply = Replies.open(o);
            reply.addProperty("message", "latest");
            return reply;
        }
        o.addProperty("show_version", release.get("version").getAsString());
        o.addProperty("version_message", release.get("notes").getAsString());
        o.addProperty("file_path", release.get("url").getAsString());
        o.addProperty("is_update", compareVersions(version, release.get("minVersion").getAsString()) < 0 ? 1 : 0);
        return Replies.open(o);
    }

    /** Dotted versions compared number by number ("9.10.0" is after "9.7.1"). */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i].replaceAll("\\D", "")) : 0;
            int q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i].replaceAll("\\D", "")) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    /** The ad running now for the app's from-type (an ad without fromType runs for all); else none. */
    static JsonObject startupAd(Call call) {
        int fromType = call.num("fromType");
        LocalDateTime now = LocalDateTime.now();
        for (JsonElement e : call.state.startupAds) {
            JsonObject ad = e.getAsJsonObject();
            boolean forApp = !ad.has("fromType") || ad.get("fromType").getAsInt() == fromType;
            LocalDateTime begin = LocalDateTime.parse(ad.get("beginTime").getAsString(), State.TIME);
            LocalDateTime end = LocalDateTime.parse(ad.get("endTime").getAsString(), State.TIME);
            if (forApp && !now.isBefore(begin) && !now.isAfter(end)) {
                JsonObject data = new JsonObject();
                for (String key : new String[]{"imgUrl", "url", "beginTime", "endTime"}) {
                    data.add(key, ad.get(key));
                }
                return Replies.openData(data);
            }
        }
        return Replies.openData(new JsonObject());
    }
}
