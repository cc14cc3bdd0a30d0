/*
 * Opens the invite relation page for a user id. InviteTabContent receives an instance, and calling
 * it with a String passes that id and the Context captured in InviteRegisterScreen to
 * InviteRelationActivity.Companion.start. invoke casts its argument to String and returns Unit.a.
 */
package app.mine.invite;

import android.content.Context;

import c10.Function1;

import com.welvidor.natives.ivp.mainpage.mine.inviteregister.relation.InviteRelationActivity;

import d10.Intrinsics;
import d10.Lambda;

import g00.Unit;

import org.jetbrains.annotations.NotNull;

public final class OpenRelationPageCallback extends Lambda implements Function1 {
    public final Context context;

    public final void open(@NotNull String userId) {
        Intrinsics.p(userId, "userId");
        InviteRelationActivity.Companion.start(context, userId);
    }

    public OpenRelationPageCallback(Context context) {
        super(1);
        this.context = context;
    }

    @Override
    public Object invoke(Object userId) {
        open((String) userId);
        return Unit.a;
    }
}
