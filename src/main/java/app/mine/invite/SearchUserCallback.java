/*
 * When invoked, reads the web page URL from the page-info state at that moment and passes it to
 * onNavWebPage. InviteRegisterScreen attaches it to the top bar row, which is shown only for a
 * non-empty URL.
 */
package app.mine.invite;

import c10.Function0;
import c10.Function1;

import d10.Lambda;

import f1.x2_2;

import g00.Unit;

import invitetab.InvitePageInfo;

public final class SearchUserCallback extends Lambda implements Function0 {
    public final Function1<String, Unit> onNavWebPage;
    public final x2_2<InvitePageInfo> pageInfo;

    @Override
    public Object invoke() {
        run();
        return Unit.a;
    }

    public final void run() {
        onNavWebPage.invoke(InviteRegisterScreenKt.getPageInfo(pageInfo).getWebPageUrl());
    }

    public SearchUserCallback(Function1<? super String, Unit> onNavWebPage, x2_2<InvitePageInfo> pageInfo) {
        super(0);
        this.onNavWebPage = (Function1<String, Unit>) onNavWebPage;
        this.pageInfo = pageInfo;
    }
}
