package stub.server.area;

import com.google.gson.JsonObject;

import stub.server.Call;
import stub.server.Handlers;
import stub.server.Replies;
import stub.server.State;
import stub.server.State.Account;

/**
 * Balances, computed from the ledger: queryCurrency (ACID 2377).
 */
public final class WalletArea {
    private WalletArea() {
    }

    public static void register(Handlers h) {
        h.acid(2377, WalletArea::queryCurrency);
    }

    /** QueryCurrencyResponse of the signed-in user: coins (amount), diamonds and gift diamonds. */
    static JsonObject queryCurrency(Call call) {
        Account user = call.user();
        State s = call.state;
        JsonObject o = new JsonObject();
        o.addProperty("amount", s.balance(user.uid, "coin"));
        o.addProperty("diamondNum", s.balance(user.uid, "diamond"));
        long giftDiamonds = s.balance(user.uid, "giftDiamond");
        // Absent when the user has no gift diamonds.
        if (giftDiamonds != 0) {
            o.addProperty("giftDiaNum", giftDiamonds);
        }
        return Replies.openData(o);
    }
}
