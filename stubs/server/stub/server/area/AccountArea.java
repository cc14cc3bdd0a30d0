package stub.server.area;

import com.google.gson.JsonObject;

import stub.server.Call;
import stub.server.Handlers;
import stub.server.Replies;
import stub.server.Replies.ApiError;
import stub.server.State.Account;

/**
 * Deleting the signed-in account: an SMS code to the account's own number, then the deletion with
 * that code.
 *
 * Parameters (the request's data):
 * - 2437 send the deletion code: mobileNo (must be the account's number), userId
 * - 2438 delete: mobileNo, code, userId
 */
public final class AccountArea {
    private AccountArea() {
    }

    public static void register(Handlers h) {
        h.acid(2437, AccountArea::sendDeleteCode);
        h.acid(2438, AccountArea::deleteAccount);
    }

    static JsonObject sendDeleteCode(Call call) {
        Account user = ownNumber(call);
        call.state.issueCode(user.mobileNo);
        return Replies.open(new JsonObject());
    }

    /** The account and its sessions are gone; its number and open id are free again. */
    static JsonObject deleteAccount(Call call) {
        Account user = ownNumber(call);
        if (!call.state.useCode(user.mobileNo, call.str("code"))) {
            throw new ApiError(Replies.FAILED, "验证码错误或已过期");
        }
        call.state.users.remove(user.uid);
        call.state.sessions.values().removeIf(uid -> uid == user.uid);
        return Replies.open(new JsonObject());
    }

    /** The signed-in user, when the number given is the one bound to the account. */
    private static Account ownNumber(Call call) {
        Account user = call.user();
        String mobile = call.str("mobileNo");
        if (user.mobileNo.isEmpty() || !user.mobileNo.equals(mobile)) {
            throw new ApiError(Replies.FAILED, "手机号与账号绑定的手机号不一致");
        }
        return user;
    }
}
