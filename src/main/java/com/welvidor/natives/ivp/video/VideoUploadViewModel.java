/*
 * Holds the state of a screen that lists, uploads, publishes and deletes short videos, backed by
 * three requests to the mobile service. The constructor pairs each MutableLiveData with a
 * read-only LiveData view and derives the video list and its visibility from the raw list that
 * loadConfig fetches; loadConfig is started at once. loadConfig also replaces the default topNum
 * and maxSizeMb limits that isTopNumReached and isFileSizeValid check. Upload, delete, publish and
 * size results arrive as Boolean flags that the matching reset method sets back to false, so an
 * observer that attaches again does not replay a stale true.
 */
package com.welvidor.natives.ivp.video;

import android.media.MediaMetadataRetriever;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.LiveData;

import kotlin.jvm.functions.Function1;

import com.welvidor.ivp.core.api.model.Credential;
import com.welvidor.natives.ivp.common.bean.mainpage.VideoConfigRaw;
import com.welvidor.natives.ivp.common.bean.mainpage.VideoRaw;

import api.OpenApi;

import app.core.Logger2;
import app.core.ToastUtil;
import app.core.VideoFrameUtils;

import app.error.BaseErrorObserver;

import app.http.ServiceHub;

import param.ParamBuilder;

import com.welvidor.natives.ivp.video.ReviewStatus;

import rx.ResponseTransformer;
import rx.RetryFunction;

import app.shared.LoadState;

import app.ivp.UserSession;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.io.File;
import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import retrofit2.HttpException;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

@StabilityInferred(parameters = 0)
public final class VideoUploadViewModel extends ViewModel {
    /**
     * Default of 9 is used until loadConfig's response overwrites it through setTopNum; compared
     * by isTopNumReached.
     */
    public int topNum = 9;
    /**
     * Size limit in whole megabytes compared by isFileSizeValid; 12 holds until setMaxSizeMb
     * stores the server value.
     */
    public int maxSizeMb = 12;

    /**
     * Read once at construction, so every request this instance sends carries the user id from
     * that moment.
     */
    public final int userId;
    @NotNull
    public final MediaMetadataRetriever retriever;
    @NotNull
    public final MutableLiveData<LoadState> loadStateSource;
    @NotNull
    public final LiveData<LoadState> loadState;
    @NotNull
    public final MutableLiveData<Credential> credentialSource;
    @NotNull
    public final LiveData<Credential> credential;
    @NotNull
    public final MutableLiveData<Boolean> sizeExceededSource;
    @NotNull
    public final LiveData<Boolean> sizeExceeded;
    @NotNull
    public final MutableLiveData<Boolean> publishedSource;
    @NotNull
    public final LiveData<Boolean> published;
    @NotNull
    public final MutableLiveData<Boolean> uploadFinishedSource;
    @NotNull
    public final LiveData<Boolean> uploadFinished;
    @NotNull
    public final MutableLiveData<Boolean> deleteSucceededSource;
    @NotNull
    public final LiveData<Boolean> deleteSucceeded;
    @NotNull
    public final MutableLiveData<String> errorMessageSource;
    @NotNull
    public final LiveData<String> errorMessage;
    /**
     * Has no read-only view of its own; the UI gets its content already mapped through videos.
     */
    @NotNull
    public final MutableLiveData<List<VideoRaw>> rawVideosSource;
    /**
     * Not final and aliased by progress, so startRefreshing and stopRefreshing drive whatever
     * observes progress, unless setProgress swaps in another LiveData.
     */
    @NotNull
    public MutableLiveData<Boolean> refreshingSource;
    @NotNull
    public LiveData<Boolean> progress;
    /**
     * Recomputed from rawVideosSource on each new list; Transformations.map only runs the mapper
     * while the result has an active observer.
     */
    @NotNull
    public LiveData<List<VideoUiModel.Video>> videos;
    @NotNull
    public LiveData<Integer> visibility;

    public VideoUploadViewModel() {
        userId = UserSession.getUserId();
        retriever = new MediaMetadataRetriever();
        loadStateSource = new MutableLiveData<LoadState>();
        // Each public LiveData is the same object as its source but typed read-only, so observers
        // cannot set values through it.
        loadState = loadStateSource;

        credentialSource = new MutableLiveData<Credential>();
        credential = credentialSource;

        sizeExceededSource = new MutableLiveData<Boolean>();
        sizeExceeded = sizeExceededSource;

        publishedSource = new MutableLiveData<Boolean>();
        published = publishedSource;

        uploadFinishedSource = new MutableLiveData<Boolean>();
        uploadFinished = uploadFinishedSource;

        deleteSucceededSource = new MutableLiveData<Boolean>();
        deleteSucceeded = deleteSucceededSource;

        errorMessageSource = new MutableLiveData<String>();
        errorMessage = errorMessageSource;

        rawVideosSource = new MutableLiveData<List<VideoRaw>>();

        // Adapter that lets Transformations.map call mapVideos for each list that loadConfig
        // posts; mapVideosOf routes the call back to this instance.
        final class RawVideosMapper extends Lambda<List<VideoUiModel.Video>> implements Function1<List<VideoRaw>, List<VideoUiModel.Video>> {
            RawVideosMapper() {
                super(1);
            }

            @Override
            @NotNull
            public final List<VideoUiModel.Video> invoke(List<VideoRaw> rawVideos) {
                Intrinsics.checkNotNullExpressionValue(rawVideos, "rawVideos");
                return VideoUploadViewModel.mapVideosOf(VideoUploadViewModel.this, rawVideos);
            }
        }
        // videos has to exist before visibility, which maps it in turn: an empty list yields 8 and
        // a non-empty one yields 0.
        videos = Transformations.map(rawVideosSource, new RawVideosMapper());

        visibility = Transformations.map(videos, VisibilityMapper.INSTANCE);

        refreshingSource = new MutableLiveData<Boolean>();
        progress = refreshingSource;

        // Called last, after every LiveData exists, because the response callbacks write into
        // loadStateSource, credentialSource and rawVideosSource.
        loadConfig();
    }

    public final void loadConfig() {
        // LOADING is set synchronously; the request ends in either FINISHED with all config
        // applied or ERROR.
        loadStateSource.setValue(LoadState.LOADING);

        HashMap<String, Object> map = ParamBuilder.buildUserMap(userId);
        ServiceHub.Companion companion = ServiceHub.Companion;
        OpenApi mobileService = companion.getMobileService();
        Intrinsics.checkNotNullExpressionValue(map, "map");
        mobileService.videoConfig(2433, companion.buildRequestBody(map))
                .compose(new ResponseTransformer<>())
                .subscribe(new BaseErrorObserver<VideoConfigRaw>() {
                    @Override
                    public void onNext(@NotNull VideoConfigRaw config) {
                        Intrinsics.checkNotNullParameter(config, "config");
                        // FINISHED is published before the limits and the list are set, so a
                        // loadState observer runs while credential and videos still hold their
                        // earlier values.
                        VideoUploadViewModel.loadStateSourceOf(VideoUploadViewModel.this).setValue(LoadState.FINISHED);
                        // The limits are stored before the list is posted: setValue on
                        // rawVideosSource notifies active observers of videos at once, so any
                        // isTopNumReached call they make already sees the new topNum.
                        VideoUploadViewModel.setTopNum(VideoUploadViewModel.this,
                                config.getTopNum());
                        VideoUploadViewModel.setMaxSizeMb(VideoUploadViewModel.this, config.getSize());
                        VideoUploadViewModel.credentialSourceOf(VideoUploadViewModel.this).setValue(config.getCredential());
                        VideoUploadViewModel.rawVideosSourceOf(VideoUploadViewModel.this).setValue(config.getList());
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        Intrinsics.checkNotNullParameter(e, "e");
                        // The base observer handles the error first; then ERROR is published, and
                        // topNum, maxSizeMb, credential and the list keep their previous values.
                        super.onError(e);
                        VideoUploadViewModel.loadStateSourceOf(VideoUploadViewModel.this).setValue(LoadState.ERROR);
                    }
                });
    }

    @NotNull
    public final LiveData<Credential> getCredential() {
        return this.credential;
    }

    @NotNull
    public final LiveData<Boolean> getDeleteSucceeded() {
        return this.deleteSucceeded;
    }

    @NotNull
    public final LiveData<Integer> getVisibility() {
        return this.visibility;
    }

    @NotNull
    public final LiveData<LoadState> getLoadState() {
        return this.loadState;
    }

    @NotNull
    public final LiveData<Boolean> getUploadFinished() {
        return this.uploadFinished;
    }

    @NotNull
    public final LiveData<Boolean> getProgress() {
        return this.progress;
    }

    @NotNull
    public final LiveData<Boolean> getPublished() {
        return this.published;
    }

    @NotNull
    public final LiveData<String> getErrorMessage() {
        return this.errorMessage;
    }

    @NotNull
    public final LiveData<List<VideoUiModel.Video>> getVideos() {
        return this.videos;
    }

    public final int getMaxSizeMb() {
        return this.maxSizeMb;
    }

    @NotNull
    public final LiveData<Boolean> getSizeExceeded() {
        return this.sizeExceeded;
    }

    public final void resetUploadFinished() {
        // Clears the flag after the UI has reacted, since LiveData hands its last value to each
        // new observer and a lingering true would replay the finished upload.
        this.uploadFinishedSource.setValue(false);
    }

    public final boolean isTopNumReached(int sizeOfVideos) {
        // With topNum 9, a list of 9 or more returns true and a list of 8 returns false.
        return sizeOfVideos >= this.topNum;
    }

    public final void startRefreshing() {
        this.refreshingSource.setValue(true);
    }

    public final void stopRefreshing() {
        this.refreshingSource.setValue(false);
    }

    public final void resetPublished() {
        this.publishedSource.setValue(false);
    }

    /**
     * Returns false for a null path and true for a path whose file does not exist; otherwise it
     * compares the size in whole megabytes with maxSizeMb, and only the over-limit case also sets
     * sizeExceeded.
     */
    public final boolean isFileSizeValid(@Nullable String path) {
        if (path == null) {
            return false;
        }

        File file = new File(path);
        if (file.exists()) {
            Logger2.i("length: " + file.length());
            // Integer division truncates: 13,631,487 bytes gives 12 and passes with the default
            // limit of 12, while 13,631,488 bytes gives 13 and fails.
            long sizeMb = file.length() / (long) 1024 / (long) 1024;
            if (sizeMb > this.maxSizeMb) {
                this.sizeExceededSource.setValue(true);
                return false;
            }
        }
        return true;
    }

    public final void resetSizeExceeded() {
        this.sizeExceededSource.setValue(false);
    }

    /**
     * videoUrl and coverUrl are sent as given, while srcPath is only read locally to measure the
     * duration in seconds.
     */
    public final void uploadVideo(@Nullable String videoUrl, @NotNull String coverUrl, @NotNull String srcPath) {
        Intrinsics.checkNotNullParameter(coverUrl, "coverUrl");
        Intrinsics.checkNotNullParameter(srcPath, "srcPath");

        // A null videoUrl returns silently, setting no flag and showing nothing.
        if (videoUrl == null) {
            return;
        }

        int duration = VideoFrameUtils.INSTANCE.getDurationSeconds(srcPath, this.retriever);
        // A duration of 0 counts as an unreadable video: a fixed toast is shown and no request is
        // sent.
        if (duration == 0) {
            ToastUtil.showShortToast("无效视频");
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", this.userId);
        params.put("time", duration);
        params.put("url", videoUrl);
        params.put("face_url", coverUrl);
        ServiceHub.Companion companion = ServiceHub.Companion;
        okhttp3.RequestBody body = companion.buildRequestBody(params);
        companion.getMobileService().queryUserInfo(2434, body).compose(new ResponseTransformer<>()).retryWhen(new RetryFunction())
                .subscribe(new BaseErrorObserver<JSONObject>() {
                    @Override
                    public void onNext(@NotNull JSONObject response) {
                        Intrinsics.checkNotNullParameter(response, "response");
                        // uploadFinished turns true on every response, including a rejected one.
                        VideoUploadViewModel.uploadFinishedSourceOf(VideoUploadViewModel.this).setValue(true);
                        String message = response.optString("message");
                        // A non-zero result with a non-empty message also goes to errorMessage;
                        // the message is passed to the toast in all cases.
                        if (response.optInt("result") != 0) {
                            Intrinsics.checkNotNullExpressionValue(message, "message");
                            if (message.length() > 0) {
                                VideoUploadViewModel.errorMessageSourceOf(VideoUploadViewModel.this).setValue(message);
                            }
                        }
                        ToastUtil.showShortToast(message);
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        Intrinsics.checkNotNullParameter(e, "e");
                        super.onError(e);
                        // Every error marks the upload finished, but only HTTP errors and socket
                        // timeouts set the fixed network hint in errorMessage; other errors are
                        // left to the base observer.
                        VideoUploadViewModel.uploadFinishedSourceOf(VideoUploadViewModel.this).setValue(true);
                        if (e instanceof HttpException || e instanceof SocketTimeoutException) {
                            VideoUploadViewModel.errorMessageSourceOf(VideoUploadViewModel.this).setValue("请重新在稳定网络环境下尝试");
                        }
                    }
                });
    }

    public final void resetDeleteSucceeded() {
        this.deleteSucceededSource.setValue(false);
    }

    public final void deleteVideo(@Nullable Integer videoId) {
        // A null id returns without a request. Only a result of 0 sets deleteSucceeded, any other
        // result just passes its message to the toast, and request errors go to BaseErrorObserver
        // alone.
        if (videoId == null) {
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", this.userId);
        params.put("id", videoId);
        ServiceHub.Companion companion = ServiceHub.Companion;
        okhttp3.RequestBody body = companion.buildRequestBody(params);
        companion.getMobileService().queryRoom(2435, body).compose(new ResponseTransformer<>()).retryWhen(new RetryFunction())
                .subscribe(new BaseErrorObserver<JSONObject>() {
                    @Override
                    public void onNext(@NotNull JSONObject response) {
                        Intrinsics.checkNotNullParameter(response, "response");
                        if (response.optInt("result") == 0) {
                            VideoUploadViewModel.deleteSucceededSourceOf(VideoUploadViewModel.this).setValue(true);
                        }
                        ToastUtil.showShortToast(response.optString("message"));
                    }
                });
    }

    /**
     * Replacing a LiveData after observers have attached leaves them on the old instance, so these
     * setters take effect only for observers that subscribe afterwards.
     */
    public final void setVisibility(@NotNull LiveData<Integer> visibility) {
        Intrinsics.checkNotNullParameter(visibility, "<set-?>");
        this.visibility = visibility;
    }

    public final void setProgress(@NotNull LiveData<Boolean> progress) {
        Intrinsics.checkNotNullParameter(progress, "<set-?>");
        this.progress = progress;
    }

    public final void setVideos(@NotNull LiveData<List<VideoUiModel.Video>> videos) {
        Intrinsics.checkNotNullParameter(videos, "<set-?>");
        this.videos = videos;
    }

    /**
     * Builds one UI item per raw entry, in the same order; an empty list gives an empty list,
     * which makes visibility 8.
     */
    public final ArrayList<VideoUiModel.Video> mapVideos(List<VideoRaw> rawVideos) {
        ArrayList<VideoUiModel.Video> items = new ArrayList<>();
        for (VideoRaw raw : rawVideos) {
            // Only an audit status of 0 counts as under review; every other value maps to
            // REVIEWED.
            ReviewStatus status = raw.getAuditStatus() == 0 ? ReviewStatus.REVIEWING : ReviewStatus.REVIEWED;

            Locale locale = Locale.getDefault();
            SimpleDateFormat format = new SimpleDateFormat("mm:ss", locale);
            // The value is an elapsed time, so the device time zone must not shift it
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            // The video time is treated as seconds and multiplied by 1000 into milliseconds; 75
            // becomes 75000 ms and formats as 01:15.
            String duration = format.format(raw.getVideoTime() * 1000);
            int id = raw.getId();
            String videoUrl = raw.getVideoUrl();
            String faceUrl = raw.getFaceUrl();
            if (faceUrl == null) {
                // A missing cover becomes an empty string, while videoUrl is passed through even
                // when null.
                faceUrl = "";
            }

            int recomNum = raw.getRecomNum();
            Intrinsics.checkNotNullExpressionValue(duration, "duration");
            // 34 marks the second and the sixth arguments as defaulted
            items.add(
                    new VideoUiModel.Video(id, null, videoUrl, faceUrl, status, 0, recomNum,
                            duration)
            );
        }

        return items;
    }

    public final void publishIfReviewed(@Nullable VideoUiModel.Video item) {
        boolean reviewed;
        // Only a non-null item in REVIEWED state sets published; a null or still-reviewing item
        // leaves the flag untouched rather than setting it to false.
        if (item != null && item.getStatus() == ReviewStatus.REVIEWED) {
            reviewed = true;
        } else {
            reviewed = false;
        }

        if (reviewed) {
            this.publishedSource.setValue(true);
        }

    }

    /**
     * Static accessors used by the response callbacks and the list mapper to reach a given
     * instance's sources; the returned MutableLiveData is raw, so the value type is not checked
     * when setting.
     */
    public static final MutableLiveData loadStateSourceOf(VideoUploadViewModel viewModel) {
        return viewModel.loadStateSource;
    }

    public static final MutableLiveData credentialSourceOf(VideoUploadViewModel viewModel) {
        return viewModel.credentialSource;
    }

    public static final MutableLiveData uploadFinishedSourceOf(VideoUploadViewModel viewModel) {
        return viewModel.uploadFinishedSource;
    }

    public static final MutableLiveData errorMessageSourceOf(VideoUploadViewModel viewModel) {
        return viewModel.errorMessageSource;
    }

    public static final MutableLiveData deleteSucceededSourceOf(VideoUploadViewModel viewModel) {
        return viewModel.deleteSucceededSource;
    }

    public static final MutableLiveData rawVideosSourceOf(VideoUploadViewModel viewModel) {
        return viewModel.rawVideosSource;
    }

    /**
     * Stores the server values with no range check, so a topNum of 0 makes isTopNumReached true
     * even for an empty list.
     */
    public static final void setTopNum(VideoUploadViewModel viewModel, int topNum) {
        viewModel.topNum = topNum;
    }

    public static final void setMaxSizeMb(VideoUploadViewModel viewModel, int maxSizeMb) {
        viewModel.maxSizeMb = maxSizeMb;
    }

    public static final ArrayList<VideoUiModel.Video> mapVideosOf(VideoUploadViewModel viewModel, List<VideoRaw> rawVideos) {
        return viewModel.mapVideos(rawVideos);
    }
}
