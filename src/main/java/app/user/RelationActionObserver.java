/*
 * Handles the result of a follow or unfollow request. On a successful response, type 1 sets the
 * view model's follow status to true and type 2 sets it to false; each shows the server's message
 * as a short toast. Any other type changes nothing.
 */
package app.user;

import com.welvidor.ivp.core.api.model.SimpleMessage;

import app.core.ToastUtil;

import app.error.BaseErrorObserver;

import org.jetbrains.annotations.NotNull;

public final class RelationActionObserver extends BaseErrorObserver<SimpleMessage> {

    /**
     * This is the same code that was sent to the server, so the branch matches the action that was
     * requested.
     */
    public final int type;
    public final UserRelationViewModel viewModel;

    public RelationActionObserver(int type, UserRelationViewModel viewModel) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override
    public void onNext(@NotNull SimpleMessage response) {
        int i = this.type;
        if (i != 1) {
            if (i == 2) {
                this.viewModel.getFollowStatusData().setValue(Boolean.FALSE);
                ToastUtil.showShortToast(response.getMessage());
            }
        } else {
            this.viewModel.getFollowStatusData().setValue(Boolean.TRUE);
            ToastUtil.showShortToast(response.getMessage());
        }
    }
}
