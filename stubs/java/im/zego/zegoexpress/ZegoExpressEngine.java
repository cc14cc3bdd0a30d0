// Stand-in for the Zego Express SDK (im.zego.zegoexpress), which no registry serves: the call engine
// as a plain device with only the members the app calls. It keeps the state the app sets (room,
// published and played streams, preview, microphone, camera) and reports the state changes that a
// real engine reports for the local side, on the main thread; no audio or video is sent, so no
// remote user or stream ever joins a room.
package im.zego.zegoexpress;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import im.zego.zegoexpress.callback.IZegoCustomVideoProcessHandler;
import im.zego.zegoexpress.callback.IZegoDestroyCompletionCallback;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.callback.IZegoPublisherUpdateCdnUrlCallback;
import im.zego.zegoexpress.constants.ZegoEngineState;
import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoCustomVideoProcessConfig;
import im.zego.zegoexpress.entity.ZegoEngineProfile;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoConfig;

public final class ZegoExpressEngine {
    private static ZegoExpressEngine engine;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final ZegoEngineProfile profile;
    private final List<IZegoEventHandler> eventHandlers = new ArrayList<>();

    private String roomID;
    private ZegoUser user;
    private String token = "";
    private String publishingStreamID;
    private final Set<String> playingStreamIDs = new HashSet<>();
    private final Set<String> cdnUrls = new HashSet<>();
    private ZegoCanvas previewCanvas;
    private boolean microphoneMuted;
    private boolean cameraEnabled = true;
    private boolean frontCamera = true;
    private ZegoVideoConfig videoConfig;
    private boolean trafficControl;
    private int trafficControlProperty;
    private boolean customVideoProcessing;
    private ZegoCustomVideoProcessConfig customVideoProcessConfig;
    private IZegoCustomVideoProcessHandler customVideoProcessHandler;

    private ZegoExpressEngine(ZegoEngineProfile profile) {
        this.profile = profile;
    }

    /**
     * Creates the one engine of the process; a second call returns the existing one, whose events
     * then go to its handler too (both sides' call screens may be open in one process).
     */
    public static synchronized ZegoExpressEngine createEngine(ZegoEngineProfile profile, IZegoEventHandler eventHandler) {
        if (engine == null) {
            engine = new ZegoExpressEngine(profile);
        }
        if (eventHandler != null && !engine.eventHandlers.contains(eventHandler)) {
            engine.eventHandlers.add(eventHandler);
        }
        return engine;
    }

    /** The engine, or null when none was created or it was destroyed. */
    public static synchronized ZegoExpressEngine getEngine() {
        return engine;
    }

    /** Leaves the room, stops everything and drops the engine. */
    public static void destroyEngine(IZegoDestroyCompletionCallback callback) {
        ZegoExpressEngine e;
        synchronized (ZegoExpressEngine.class) {
            e = engine;
            engine = null;
        }
        if (e != null) {
            e.stopPreview();
            e.stopPublishingStream();
            e.playingStreamIDs.clear();
            e.roomID = null;
        }
        if (callback != null) {
            callback.onDestroyCompletion();
        }
    }

    // Room

    /** Logs in to the room with the token of the config; reported CONNECTED. */
    public void loginRoom(String roomID, ZegoUser user, ZegoRoomConfig config) {
        this.roomID = roomID;
        this.user = user;
        this.token = config == null ? "" : config.token;
        // Always reports CONNECTED without checking the token; a real engine can end a login in
        // DISCONNECTED with a nonzero error code.
        post(() -> {
            for (IZegoEventHandler eventHandler : eventHandlers) {
                eventHandler.onEngineStateUpdate(ZegoEngineState.START);
                eventHandler.onRoomStateUpdate(roomID, ZegoRoomState.CONNECTING, 0, new JSONObject());
                eventHandler.onRoomStateUpdate(roomID, ZegoRoomState.CONNECTED, 0, new JSONObject());
            }
        });
    }

    public void loginRoom(String roomID, ZegoUser user) {
        loginRoom(roomID, user, null);
    }

    /** Leaves the room (when it is the one logged in to); reported DISCONNECTED. */
    public void logoutRoom(String roomID) {
        if (this.roomID == null || (roomID != null && !roomID.equals(this.roomID))) {
            return;
        }
        String left = this.roomID;
        stopPublishingStream();
        playingStreamIDs.clear();
        this.roomID = null;
        post(() -> {
            for (IZegoEventHandler eventHandler : eventHandlers) {
                eventHandler.onRoomStateUpdate(left, ZegoRoomState.DISCONNECTED, 0, new JSONObject());
            }
        });
    }

    /** Replaces the room token before it expires. */
    public void renewToken(String roomID, String token) {
        if (roomID != null && roomID.equals(this.roomID)) {
            // The token is only stored; this engine never raises onRoomTokenWillExpire, which a
            // real engine raises shortly before the room token expires.
            this.token = token;
        }
    }

    // Publishing

    public void startPublishingStream(String streamID) {
        // Reports PUBLISHING whether or not a room is logged in; no media is captured or sent.
        publishingStreamID = streamID;
        post(() -> {
            for (IZegoEventHandler eventHandler : eventHandlers) {
                eventHandler.onPublisherStateUpdate(streamID, ZegoPublisherState.PUBLISH_REQUESTING, 0, new JSONObject());
                eventHandler.onPublisherStateUpdate(streamID, ZegoPublisherState.PUBLISHING, 0, new JSONObject());
            }
        });
    }

    public void stopPublishingStream() {
        String stopped = publishingStreamID;
        if (stopped == null) {
            return;
        }
        publishingStreamID = null;
        cdnUrls.clear();
        post(() -> {
            for (IZegoEventHandler eventHandler : eventHandlers) {
                eventHandler.onPublisherStateUpdate(stopped, ZegoPublisherState.NO_PUBLISH, 0, new JSONObject());
            }
        });
    }

    /** Relays the published stream to a CDN URL; the result comes back through the callback. */
    public void addPublishCdnUrl(String streamID, String targetURL, IZegoPublisherUpdateCdnUrlCallback callback) {
        // 1000000 stands for "no such published stream" (a real engine's code for an invalid stream id).
        int error = streamID != null && streamID.equals(publishingStreamID) ? 0 : 1000000;
        if (error == 0) {
            cdnUrls.add(targetURL);
        }
        if (callback != null) {
            post(() -> callback.onPublisherUpdateCdnUrlResult(error));
        }
    }

    // Playing

    public void startPlayingStream(String streamID, ZegoCanvas canvas) {
        // The canvas is ignored and PLAYING is reported for any id, although no remote stream ever
        // exists here; a real engine draws the played stream into the canvas view.
        playingStreamIDs.add(streamID);
        post(() -> {
            for (IZegoEventHandler eventHandler : eventHandlers) {
                eventHandler.onPlayerStateUpdate(streamID, ZegoPlayerState.PLAY_REQUESTING, 0, new JSONObject());
                eventHandler.onPlayerStateUpdate(streamID, ZegoPlayerState.PLAYING, 0, new JSONObject());
            }
        });
    }

    public void stopPlayingStream(String streamID) {
        if (!playingStreamIDs.remove(streamID)) {
            return;
        }
        post(() -> {
            for (IZegoEventHandler eventHandler : eventHandlers) {
                eventHandler.onPlayerStateUpdate(streamID, ZegoPlayerState.NO_PLAY, 0, new JSONObject());
            }
        });
    }

    // Devices

    /** Shows the local camera in the canvas; with custom processing on, the processor is started. */
    public void startPreview(ZegoCanvas canvas) {
        // The canvas is only kept and nothing is drawn into its view; only onStart and onStop ever
        // reach the processor, never captured frames.
        boolean wasRunning = previewCanvas != null;
        previewCanvas = canvas;
        if (!wasRunning && customVideoProcessing && customVideoProcessHandler != null) {
            IZegoCustomVideoProcessHandler h = customVideoProcessHandler;
            post(() -> h.onStart(ZegoPublishChannel.MAIN));
        }
    }

    public void stopPreview() {
        if (previewCanvas == null) {
            return;
        }
        previewCanvas = null;
        if (customVideoProcessing && customVideoProcessHandler != null) {
            IZegoCustomVideoProcessHandler h = customVideoProcessHandler;
            post(() -> h.onStop(ZegoPublishChannel.MAIN));
        }
    }

    public void muteMicrophone(boolean mute) {
        // This and the device settings below are only stored; no microphone or camera is opened or
        // changed.
        microphoneMuted = mute;
    }

    public void enableCamera(boolean enable) {
        cameraEnabled = enable;
    }

    public void useFrontCamera(boolean enable) {
        frontCamera = enable;
    }

    public void setVideoConfig(ZegoVideoConfig config) {
        videoConfig = config;
    }

    public void enableTrafficControl(boolean enable, int property) {
        trafficControl = enable;
        trafficControlProperty = property;
    }

    // Custom video processing

    public void enableCustomVideoProcessing(boolean enable, ZegoCustomVideoProcessConfig config, ZegoPublishChannel channel) {
        // The channel is ignored; startPreview and stopPreview start and stop the processor on
        // MAIN only.
        customVideoProcessing = enable;
        customVideoProcessConfig = config;
    }

    public void setCustomVideoProcessHandler(IZegoCustomVideoProcessHandler handler) {
        customVideoProcessHandler = handler;
    }

    /** Takes a processed frame back for encoding; without a camera nothing is encoded. */
    public void sendCustomVideoProcessedTextureData(int textureID, int width, int height, long referenceTimeMillisecond) {
    }

    private void post(Runnable r) {
        main.post(r);
    }
}
