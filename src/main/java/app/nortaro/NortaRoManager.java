/*
 * Shows and tears down a draggable floating window that plays the current call's video stream
 * through the Zego Express engine. The shared static currentParams carries the call: showNortaRo
 * reads its stream URL to start playback, hangUpInvite and releaseZegoEngine read its invite ID
 * and stream URL, and the dismiss callback registered through NortaRoCallbackRegistrar sets it to
 * null. dismissIfShowing stops the Zego streams, destroys the engine, writes to the app store and
 * releases the FuRenderer instance before it dismisses the window, so the Zego calls read
 * currentParams before it is cleared. Captured video frames pass through FuRenderer by way of the
 * handler that setVideoProcessHandler installs.
 */
package app.nortaro;

import android.app.Application;
import android.content.Context;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;

import app.core.AppUtils;
import app.core.ClickUtils;
import app.core.DensityUtils;
import app.core.DisplayUtils;
import app.core.Logger2;
import app.di.AppEntryPoint;
import app.error.BaseErrorObserver;
import app.http.ServiceHub;

import com.welvidor.ivp.core.api.model.AudioHangUpResponse;
import com.welvidor.natives.ivp.common.bean.ResponseInfo;

import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.callback.IZegoCustomVideoProcessHandler;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoViewMode;
import im.zego.zegoexpress.entity.ZegoCanvas;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NortaRoManager {

    /**
     * EasyFloat finds this window by this tag, so isShow, dismiss and setTag in showNortaRo must
     * all use the same value.
     */
    @NotNull
    public static final String nortaRoTag = "window_video";
        /**
         * The call shown in the window, or null; readers null-check it, and hangUpInvite returns
         * early. ClearNortaRoAction resets it when the window is dismissed.
         */
        @Nullable
        public static NortaRoParams currentParams;

    public static final void dismissNortaRo() {
        dismissIfShowing();
    }

    @Nullable
    public static final NortaRoParams getCurrentParams() {
        return currentParams;
    }

    public static final void setCurrentParams(@Nullable NortaRoParams nortaRoParams) {
        currentParams = nortaRoParams;
    }

    /**
     * Does nothing unless the tagged window is showing.
     */
    public static final void dismissIfShowing() {
        if (EasyFloat.Companion.isShow(nortaRoTag)) {
            // Runs before markDismissed because releaseZegoEngine needs currentParams, and the
            // dismissal leads to currentParams being set to null.
            releaseZegoEngine();
            stopCallService();
            renderer.FuRenderer.getInstance().release();
            markDismissed();
        }
    }

    public static final void markDismissed() {
        Logger2.i("dismissNortaRo");
        // Dismissing the window fires the dismiss callback registered in showNortaRo, which runs
        // ClearNortaRoAction.
        EasyFloat.Companion.dismiss(nortaRoTag, true);
    }

    public static final void hangUpInvite() {
        // With no call there is no invite ID to send, so no request is made.
        if (currentParams == null) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        NortaRoParams params2 = currentParams;
        params.put("inviteId", params2.getCallInfoRef().getInviteId());
        params.put("type", 1);
        // The JSON body carries inviteId and type 1; the response is ignored.
        ServiceHub.Companion.getAudioService().audioHangUp(ServiceHub.Companion.buildJsonBody(params)).subscribe(new BaseErrorObserver<ResponseInfo<AudioHangUpResponse>>() {
            @Override // app.error.BaseErrorObserver
            public void onNext(@NotNull ResponseInfo<AudioHangUpResponse> responseInfo) {
                // The hang-up result is not needed.
            }
        });
    }

    public static final void releaseZegoEngine() {
        ZegoExpressEngine engine = ZegoExpressEngine.getEngine();
        if (engine != null) {
            // Publishing stops first; the room left is the one named by the call's invite ID.
            engine.stopPublishingStream();
            NortaRoParams params = currentParams;
            // The value from getStreamUrl here must match the one used by startPlayingStream in
            // showNortaRo.
            engine.stopPlayingStream(params != null ? params.getStreamUrl() :  null);
            NortaRoParams params2 = currentParams;
            engine.logoutRoom(params2 != null ? params2.getCallInfoRef().getInviteId() :  null);
        }
        // Runs even when no engine exists; the null argument supplies no completion callback.
        ZegoExpressEngine.destroyEngine(null);
    }

    public static final void stopCallService() {
        Application application = AppUtils.getApplication();
        // Writes an empty string into the store that Hilt provides through AppEntryPoint.
        dagger.hilt.EntryPoints.get(application, AppEntryPoint.class).store().setValue("");
    }

    public static final void showNortaRo(@NotNull final Context context) {
        // Start at the right edge of the screen, 100dp above the bottom.
        int marginRight = DensityUtils.getScreenWidth(context) - context.getResources().getDimensionPixelSize(com.xiyujiaoyou.xyjy.R.dimen.window_video_width);
        // Example: a 1080x2340 px screen, a 300x400 px window and a dpToPx(100) of 300 give x =
        // 780 and y = 2340 - 400 - 300 = 1640.
        int marginBottom = (DensityUtils.getScreenHeight(context) - context.getResources().getDimensionPixelSize(com.xiyujiaoyou.xyjy.R.dimen.window_video_height)) - DisplayUtils.dpToPx(100);
        // The layout callback runs on the inflated window view, and registerCallback attaches the
        // dismiss handling that clears currentParams.
        EasyFloat.Companion.with(context).setShowPattern(ShowPattern.FOREGROUND).setSidePattern(SidePattern.RESULT_HORIZONTAL).setLocation(marginRight, marginBottom).setLayout(com.xiyujiaoyou.xyjy.R.layout.window_video_call, view -> {
                // Installs the captured-frame processor each time the window's layout is set up.
                setVideoProcessHandler();
                ((ImageView) view.findViewById(com.faceunity.nama.R.id.close)).setOnClickListener(closeView -> {
                    // Hangs up before dismissing, since hangUpInvite needs currentParams for the
                    // invite ID and the dismissal leads to it being cleared.
                    hangUpInvite();
                    dismissIfShowing();
                });
                TextureView texture = (TextureView) view.findViewById(com.xiyujiaoyou.xyjy.R.id.window_video);
                ZegoCanvas zegoCanvas = new ZegoCanvas(texture);
                zegoCanvas.viewMode = ZegoViewMode.ASPECT_FILL;
                ZegoExpressEngine engine = ZegoExpressEngine.getEngine();
                if (engine != null) {
                    NortaRoParams params = currentParams;
                    // If there is no engine, nothing plays on the texture; if there is no current
                    // call, the stream ID passed is null.
                    engine.startPlayingStream(params != null ? params.getStreamUrl() :  null, zegoCanvas);
                }
                texture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Taps on the video go through ClickUtils.noFastClick with
                        // NortaRoClickAction.
                        ClickUtils.noFastClick(view, NortaRoClickAction.instance);
                    }
                });
        }).setDragEnable(true).setTag(nortaRoTag).registerCallback(NortaRoCallbackRegistrar.instance).show();
    }

    public static final void setVideoProcessHandler() {
        ZegoExpressEngine engine = ZegoExpressEngine.getEngine();
        if (engine != null) {
            engine.setCustomVideoProcessHandler(new IZegoCustomVideoProcessHandler() {
                @Override
                public void onCapturedUnprocessedTextureData(int textureId, int width, int height, long timestamp, @Nullable ZegoPublishChannel zegoPublishChannel) {
                    // Each captured texture is processed by FuRenderer and sent back with its
                    // original width, height and timestamp.
                    ZegoExpressEngine.getEngine().sendCustomVideoProcessedTextureData(renderer.FuRenderer.getInstance().processTexture(null, textureId, width, height), width, height, timestamp);
                }

                @Override
                public void onStart(@Nullable ZegoPublishChannel zegoPublishChannel) {
                    super.onStart(zegoPublishChannel);
                    Logger2.i("video process onStart, " + Thread.currentThread().getName());
                }

                @Override
                public void onStop(@Nullable ZegoPublishChannel zegoPublishChannel) {
                    super.onStop(zegoPublishChannel);
                    Logger2.i("video process onStop");
                }
            });
        }
    }
}
