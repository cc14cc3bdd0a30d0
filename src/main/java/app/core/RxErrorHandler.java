/*
 * installErrorHandler sets RxJava's global hook and applies to errors raised after it runs; a
 * later setErrorHandler call replaces it.
 */
package app.core;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * RxJava's global error handler. Errors that no subscriber can take any more (a stream already
 * disposed, e.g. a request whose screen is gone) are logged instead of crashing the app.
 */
public final class RxErrorHandler {
    private RxErrorHandler() {
    }

    public static void installErrorHandler() {
        // Without a handler, RxJava hands such errors to the thread's uncaught exception handler,
        // which crashes the app.
        RxJavaPlugins.setErrorHandler(throwable -> {
            // RxJava wraps errors it could not deliver; log the cause.
            Throwable error = throwable instanceof UndeliverableException && throwable.getCause() != null
                    ? throwable.getCause() : throwable;
            Logger2.e("RxErrorHandler", "undeliverable error: " + android.util.Log.getStackTraceString(error));
        });
    }
}
