/*
 * Shaped as a retryWhen handler: each error is mapped either to a one-second timer, whose tick
 * resubscribes, or to an error that ends the stream.
 */
package rx;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Retries a request that failed on the network (an IOException, timeouts included) up to
 * MAX_RETRIES times, a second apart; any other failure, or the last one, goes to the observer.
 */
public final class RetryFunction implements Function<Observable<Throwable>, ObservableSource<?>> {
    public static final int MAX_RETRIES = 2;
    public static final long DELAY_MS = 1000;

    /**
     * Never reset: three IOExceptions in a row give two retries, and the third is passed on.
     */
    private int retries;

    @Override
    public ObservableSource<?> apply(Observable<Throwable> errors) {
        return errors.flatMap(error -> {
            if (error instanceof IOException && retries < MAX_RETRIES) {
                retries++;
                return Observable.timer(DELAY_MS, TimeUnit.MILLISECONDS);
            }
            return Observable.error(error);
        });
    }
}
