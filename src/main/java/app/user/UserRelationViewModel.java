/*
 * Relation view model for one other user, fixed by uid. Each operation posts a JSON body with uid
 * and a numeric type to the audio service. getRelation uses type 3 for follow status and type 4
 * for block status; updateRelation uses type 1 to follow and type 2 to unfollow. Responses pass
 * through ApiResultMapper. Status queries write isFollow()==1 into the matching LiveData, and
 * actions are handed to RelationActionObserver.
 */
package app.user;

import androidx.compose.runtime.internal.StabilityInferred;

import com.welvidor.ivp.core.api.model.SocialFocusStatusResponse;

import app.core.Logger2;

import app.error.BaseErrorObserver;

import app.http.ServiceHub;

import mapper.ApiResultMapper;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class UserRelationViewModel extends RelationViewModelBase {

    public static final int STABILITY_FLAG = 0;

    public final int uid;

    public UserRelationViewModel(int uid) {
        this.uid = uid;
        Logger2.d("init: " + uid);
    }

    public final void requestBlockStatus() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", this.uid);
        params.put("type", 4);
        ServiceHub.Companion companion = ServiceHub.Companion;
        companion.getAudioService().getRelation(companion.buildJsonBody(params))
              .compose(new ApiResultMapper<>())
              .subscribe(new BaseErrorObserver<SocialFocusStatusResponse>() {
                  @Override
                  public void onNext(@NotNull SocialFocusStatusResponse response) {
                      // The block query reads the same isFollow field as the follow query: 1 sets
                      // blocked to true, and any other value sets it to false.
                      UserRelationViewModel.this.getBlockStatusData().setValue(response.isFollow() == 1);
                  }
              });
    }

    /**
     * The type is sent unchanged. RelationActionObserver reacts only to 1 and 2, so any other code
     * reaches the server but changes no local state.
     */
    public final void sendRelationAction(int type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", this.uid);
        params.put("type", type);
        ServiceHub.Companion companion = ServiceHub.Companion;
        companion.getAudioService().updateRelation(companion.buildJsonBody(params))
              .compose(new ApiResultMapper<>())
              .subscribe(new RelationActionObserver(type, this));
    }

    @Override
    public void loadFollowStatus() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", this.uid);
        params.put("type", 3);
        ServiceHub.Companion companion = ServiceHub.Companion;
        companion.getAudioService().getRelation(companion.buildJsonBody(params))
              .compose(new ApiResultMapper<>())
              .subscribe(new BaseErrorObserver<SocialFocusStatusResponse>() {
                  @Override
                  public void onNext(@NotNull SocialFocusStatusResponse response) {
                      getFollowStatusData().setValue(response.isFollow() == 1);
                  }
              });
    }

    @Override
    public void loadBlockStatus() {
        // Delegates to the public requestBlockStatus, so both entry points send the same request.
        this.requestBlockStatus();
    }

    @Override
    public void follow() {
        sendRelationAction(1);
    }

    @Override
    public void unfollow() {
        sendRelationAction(2);
    }
}
