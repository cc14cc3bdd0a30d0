package com.welvidor.natives.ivp.video;

import android.media.MediaMetadataRetriever;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.LiveData;

import c10.l_2;

import com.welvidor.ivp.core.api.model.Credential;
import com.welvidor.natives.ivp.common.bean.mainpage.VideoConfigRaw;
import com.welvidor.natives.ivp.common.bean.mainpage.VideoRaw;
import com.welvidor.natives.ivp.video.VideoList.VideoItem;

import api.OpenApi;

import core.Logger2;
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

import d10.l0_2;
import d10.n0_2;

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

import u6.e0_2;
import u6.p0_2;

/**
 * Backs the video upload screen. Each mutable source is written only inside this class, and
 * observers get its read-only LiveData twin. The config request starts as soon as the instance is
 * built.
 */
@StabilityInferred(parameters = 0)
public final class VideoUploadViewModel extends p0_2 {
    /**
     * Defaults that apply until the config response replaces them in loadConfig.
     */
    public int topNum = 9;
    public int maxSizeMb = 12;

    public final int userId;
    @NotNull
    public final MediaMetadataRetriever retriever;
    @NotNull
    public final e0_2<LoadState> loadStateSource;
    @NotNull
    public final LiveData<LoadState> loadState;
    @NotNull
    public final e0_2<Credential> credentialSource;
    @NotNull
    public final LiveData<Credential> credential;
    @NotNull
    public final e0_2<Boolean> sizeExceededSource;
    @NotNull
    public final LiveData<Boolean> sizeExceeded;
    @NotNull
    public final e0_2<Boolean> publishedSource;
    @NotNull
    public final LiveData<Boolean> published;
    @NotNull
    public final e0_2<Boolean> uploadFinishedSource;
    @NotNull
    public final LiveData<Boolean> uploadFinished;
    @NotNull
    public final e0_2<Boolean> deleteSucceededSource;
    @NotNull
    public final LiveData<Boolean> deleteSucceeded;
    @NotNull
    public final e0_2<String> errorMessageSource;
    @NotNull
    public final LiveData<String> errorMessage;
    @NotNull
    public final e0_2<List<VideoRaw>> rawVideosSource;
    @NotNull
    public e0_2<Boolean> refreshingSource;
    @NotNull
    public LiveData<Boolean> progress;
    @NotNull
    public LiveData<List<VideoItem>> videos;
    @NotNull
    public LiveData<Integer> visibility;

    public VideoUploadViewModel() {
        userId = UserSession.getUserId();
        retriever = new MediaMetadataRetriever();
        loadStateSource = new e0_2<LoadState>();
        loadState = loadStateSource;

        credentialSource = new e0_2<Credential>();
        credential = credentialSource;

        sizeExceededSource = new e0_2<Boolean>();
        sizeExceeded = sizeExceededSource;

        publishedSource = new e0_2<Boolean>();
        published = publishedSource;

        uploadFinishedSource = new e0_2<Boolean>();
        uploadFinished = uploadFinishedSource;

        deleteSucceededSource = new e0_2<Boolean>();
        deleteSucceeded = deleteSucceededSource;

        errorMessageSource = new e0_2<String>();
        errorMessage = errorMessageSource;

        rawVideosSource = new e0_2<List<VideoRaw>>();

        final class RawVideosMapper extends n0_2<List<VideoItem>> implements l_2<List<VideoRaw>, List<VideoItem>> {
            RawVideosMapper() {
                super(1);
            }

            @Override
            @NotNull
            public final List<VideoItem> invoke(List<VideoRaw> rawVideos) {
                l0_2.o(rawVideos, "rawVideos");
                return VideoUploadViewModel.mapVideosOf(VideoUploadViewModel.this, rawVideos);
            }
        }
        // Every new raw list set on rawVideosSource is mapped again, so videos always mirrors the
        // last config list.
        videos = u6.n0_2.b(rawVideosSource, new RawVideosMapper());

        // Chained on videos, so the visibility follows each remapped list.
        visibility = u6.n0_2.b(videos, VisibilityMapper.INSTANCE);

        refreshingSource = new e0_2<Boolean>();
        progress = refreshingSource;

        loadConfig();
    }

    public final void loadConfig() {
        // The state goes to LOADING first and then ends as FINISHED on a response or ERROR on a
        // failure.
        loadStateSource.r(LoadState.LOADING);

        HashMap<String, Object> map = ParamBuilder.buildUserMap(userId);
        ServiceHub.Companion companion = ServiceHub.Companion;
        OpenApi mobileService = companion.getMobileService();
        l0_2.o(map, "map");
        mobileService.videoConfig(2433, companion.buildRequestBody(map))
                .k2(new ResponseTransformer<>())
                .e(new BaseErrorObserver<VideoConfigRaw>() {
                    @Override
                    public void onNext(@NotNull VideoConfigRaw config) {
                        l0_2.p(config, "config");
                        VideoUploadViewModel.loadStateSourceOf(VideoUploadViewModel.this).r(LoadState.FINISHED);
                        // The limits come from the config. The list is set last, and that set
                        // triggers the mapping into videos.
                        VideoUploadViewModel.setTopNum(VideoUploadViewModel.this,
                                config.getTopNum());
                        VideoUploadViewModel.setMaxSizeMb(VideoUploadViewModel.this, config.getSize());
                        VideoUploadViewModel.credentialSourceOf(VideoUploadViewModel.this).r(config.getCredential());
                        VideoUploadViewModel.rawVideosSourceOf(VideoUploadViewModel.this).r(config.getList());
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        l0_2.p(e, "e");
                        super.onError(e);
                        VideoUploadViewModel.loadStateSourceOf(VideoUploadViewModel.this).r(LoadState.ERROR);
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
    public final LiveData<List<VideoItem>> getVideos() {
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
        this.uploadFinishedSource.r(false);
    }

    /**
     * The limit is inclusive. With topNum 9, a count of 9 already counts as reached.
     */
    public final boolean isTopNumReached(int sizeOfVideos) {
        return sizeOfVideos >= this.topNum;
    }

    public final void startRefreshing() {
        this.refreshingSource.r(true);
    }

    public final void stopRefreshing() {
        this.refreshingSource.r(false);
    }

    public final void resetPublished() {
        this.publishedSource.r(false);
    }

    /**
     * A null path fails, but a path to a missing file passes. The division truncates to whole
     * megabytes. With maxSizeMb 12, a 12.9 MB file gives 12 and passes, and a file of 13,631,488
     * bytes gives 13 and fails. A failure also sets sizeExceeded to true, and that stays set until
     * resetSizeExceeded.
     */
    public final boolean isFileSizeValid(@Nullable String path) {
        if (path == null) {
            return false;
        }

        File file = new File(path);
        if (file.exists()) {
            Logger2.i("length: " + file.length());
            long sizeMb = file.length() / (long) 1024 / (long) 1024;
            if (sizeMb > this.maxSizeMb) {
                this.sizeExceededSource.r(true);
                return false;
            }
        }
        return true;
    }

    public final void resetSizeExceeded() {
        this.sizeExceededSource.r(false);
    }

    /**
     * A null videoUrl returns without feedback. A duration of 0 seconds counts as an unreadable
     * video, so only a toast is shown and no request is sent.
     */
    public final void uploadVideo(@Nullable String videoUrl, @NotNull String coverUrl, @NotNull String srcPath) {
        l0_2.p(coverUrl, "coverUrl");
        l0_2.p(srcPath, "srcPath");

        if (videoUrl == null) {
            return;
        }

        int duration = VideoFrameUtils.INSTANCE.getDurationSeconds(srcPath, this.retriever);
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
        z20.e0_2 body = companion.buildRequestBody(params);
        // The request goes through RetryFunction. uploadFinished becomes true on both success and
        // error so the screen can end its wait, and resetUploadFinished clears it.
        companion.getMobileService().queryUserInfo(2434, body).k2(new ResponseTransformer<>()).z3(new RetryFunction())
                .e(new BaseErrorObserver<JSONObject>() {
                    @Override
                    public void onNext(@NotNull JSONObject response) {
                        l0_2.p(response, "response");
                        VideoUploadViewModel.uploadFinishedSourceOf(VideoUploadViewModel.this).r(true);
                        String message = response.optString("message");
                        // Only a nonzero result with a non-empty message reaches errorMessage. The
                        // toast shows the message in every case, even when it is empty.
                        if (response.optInt("result") != 0) {
                            l0_2.o(message, "message");
                            if (message.length() > 0) {
                                VideoUploadViewModel.errorMessageSourceOf(VideoUploadViewModel.this).r(message);
                            }
                        }
                        ToastUtil.showShortToast(message);
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        l0_2.p(e, "e");
                        super.onError(e);
                        VideoUploadViewModel.uploadFinishedSourceOf(VideoUploadViewModel.this).r(true);
                        // Only HTTP and timeout failures get the network hint. Other errors are
                        // left to the base observer.
                        if (e instanceof HttpException || e instanceof SocketTimeoutException) {
                            VideoUploadViewModel.errorMessageSourceOf(VideoUploadViewModel.this).r("请重新在稳定网络环境下尝试");
                        }
                    }
                });
    }

    public final void resetDeleteSucceeded() {
        this.deleteSucceededSource.r(false);
    }

    /**
     * A null id is a no-op. deleteSucceeded is set only for result 0. No error handler is
     * overridden here, so a failed request never emits on deleteSucceeded.
     */
    public final void deleteVideo(@Nullable Integer videoId) {
        if (videoId == null) {
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", this.userId);
        params.put("id", videoId);
        ServiceHub.Companion companion = ServiceHub.Companion;
        z20.e0_2 body = companion.buildRequestBody(params);
        companion.getMobileService().queryRoom(2435, body).k2(new ResponseTransformer<>()).z3(new RetryFunction())
                .e(new BaseErrorObserver<JSONObject>() {
                    @Override
                    public void onNext(@NotNull JSONObject response) {
                        l0_2.p(response, "response");
                        if (response.optInt("result") == 0) {
                            VideoUploadViewModel.deleteSucceededSourceOf(VideoUploadViewModel.this).r(true);
                        }
                        ToastUtil.showShortToast(response.optString("message"));
                    }
                });
    }

    /**
     * The setters below swap the LiveData object itself. Observers already attached to the old
     * instance keep watching it.
     */
    public final void setVisibility(@NotNull LiveData<Integer> visibility) {
        l0_2.p(visibility, "<set-?>");
        this.visibility = visibility;
    }

    public final void setProgress(@NotNull LiveData<Boolean> progress) {
        l0_2.p(progress, "<set-?>");
        this.progress = progress;
    }

    public final void setVideos(@NotNull LiveData<List<VideoItem>> videos) {
        l0_2.p(videos, "<set-?>");
        this.videos = videos;
    }

    /**
     * An audit status of 0 maps to REVIEWING, and any other value maps to REVIEWED. The video time
     * is read as seconds and formatted as elapsed minutes and seconds. 75 becomes "01:15", and
     * minutes wrap at 60, so 3725 becomes "02:05".
     */
    public final ArrayList<VideoItem> mapVideos(List<VideoRaw> rawVideos) {
        ArrayList<VideoItem> items = new ArrayList<>();
        for (VideoRaw raw : rawVideos) {
            ReviewStatus status = raw.getAuditStatus() == 0 ? ReviewStatus.REVIEWING : ReviewStatus.REVIEWED;

            Locale locale = Locale.getDefault();
            SimpleDateFormat format = new SimpleDateFormat("mm:ss", locale);
            // The value is an elapsed time, so the device time zone must not shift it
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            String duration = format.format(raw.getVideoTime() * 1000);
            int id = raw.getId();
            String videoUrl = raw.getVideoUrl();
            String faceUrl = raw.getFaceUrl();
            // A missing cover becomes an empty string.
            if (faceUrl == null) {
                faceUrl = "";
            }

            int recomNum = raw.getRecomNum();
            l0_2.o(duration, "duration");
            // 34 marks the second and the sixth arguments as defaulted
            items.add(
                    new VideoItem(id, null, videoUrl, faceUrl, status, 0, recomNum,
                            duration, 34, null)
            );
        }

        return items;
    }

    /**
     * Only a non-null REVIEWED item emits true. Null or reviewing items emit nothing, and
     * resetPublished is what clears the flag.
     */
    public final void publishIfReviewed(@Nullable VideoItem item) {
        boolean reviewed;
        if (item != null && item.getStatus() == ReviewStatus.REVIEWED) {
            reviewed = true;
        } else {
            reviewed = false;
        }

        if (reviewed) {
            this.publishedSource.r(true);
        }

    }

    /**
     * These static accessors let the anonymous observers above write the private sources.
     */
    public static final e0_2 loadStateSourceOf(VideoUploadViewModel viewModel) {
        return viewModel.loadStateSource;
    }

    public static final e0_2 credentialSourceOf(VideoUploadViewModel viewModel) {
        return viewModel.credentialSource;
    }

    public static final e0_2 uploadFinishedSourceOf(VideoUploadViewModel viewModel) {
        return viewModel.uploadFinishedSource;
    }

    public static final e0_2 errorMessageSourceOf(VideoUploadViewModel viewModel) {
        return viewModel.errorMessageSource;
    }

    public static final e0_2 deleteSucceededSourceOf(VideoUploadViewModel viewModel) {
        return viewModel.deleteSucceededSource;
    }

    public static final e0_2 rawVideosSourceOf(VideoUploadViewModel viewModel) {
        return viewModel.rawVideosSource;
    }

    public static final void setTopNum(VideoUploadViewModel viewModel, int topNum) {
        viewModel.topNum = topNum;
    }

    public static final void setMaxSizeMb(VideoUploadViewModel viewModel, int maxSizeMb) {
        viewModel.maxSizeMb = maxSizeMb;
    }

    public static final ArrayList<VideoItem> mapVideosOf(VideoUploadViewModel viewModel, List<VideoRaw> rawVideos) {
        return viewModel.mapVideos(rawVideos);
    }
}
