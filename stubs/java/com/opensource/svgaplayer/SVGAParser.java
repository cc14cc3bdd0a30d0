// Stand-in for the SVGA player (com.opensource.svgaplayer): reads an animation file (a stream or
// an asset) into an SVGAVideoEntity, off the main thread, and reports on the main thread. The
// stand-in keeps the bytes only; an unreadable source is an error.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SVGAParser {
    public static final Companion Companion = new Companion();

    private static SVGAParser shared;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;

    public SVGAParser(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    /** The shared parser, as Kotlin callers reach the library's companion (SVGAParser.shareParser()). */
    public static SVGAParser shareParser() {
        return Companion.shareParser();
    }

    public static final class Companion {
        private Companion() {
        }

        public SVGAParser shareParser() {
            synchronized (SVGAParser.class) {
                if (shared == null) {
                    shared = new SVGAParser(null);
                }
                return shared;
            }
        }
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public interface PlayCallback {
        void onPlay(java.util.List<java.io.File> files);
    }

    /** The shared parser gets its context here (assets are read through it). */
    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion callback,
                                      boolean closeInputStream, PlayCallback playCallback, String alias) {
        executor.execute(() -> {
            try {
                byte[] data = readAll(inputStream);
                if (closeInputStream) {
                    inputStream.close();
                }
                // The bytes are kept unparsed, whereas the SVGA player decodes them into frames.
                // So any readable stream, even one that is not a valid SVGA file, reaches
                // onComplete here rather than onError.
                SVGAVideoEntity entity = new SVGAVideoEntity(data, cacheKey);
                mainHandler.post(() -> callback.onComplete(entity));
            } catch (IOException e) {
                mainHandler.post(callback::onError);
            }
        });
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        if (context == null) {
            mainHandler.post(callback::onError);
            return;
        }
        try {
            decodeFromInputStream(context.getAssets().open(name), name, callback, true, null, null);
        } catch (IOException e) {
            mainHandler.post(callback::onError);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
