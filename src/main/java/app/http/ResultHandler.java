/*
 * Routes an HttpResult by its kind. handleSuccess calls back only for a success and ignores every
 * other result. handleSuccessIfPresent also calls back on success, but hands any other result to
 * HttpResultKt.handleResultError. The $default bridge lets Java call handleSuccessIfPresent with
 * the callback left out.
 */
package app.http;

import com.welvidor.natives.ivp.common.bean.HttpResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ResultHandler {
    public static /* synthetic */ void handleSuccessIfPresent$default(
            HttpResult httpResult,
            Function1 function1,
            int i11,
            Object obj) {
        // Bit value 2 marks the second argument as omitted, so the callback becomes null and only
        // the error path can act.
        if ((i11 & 2) != 0) {
            function1 = null;
        }
        handleSuccessIfPresent(httpResult, function1);
    }

    public static final <R> void handleSuccess(
            @NotNull HttpResult<? extends R> httpResult,
            @NotNull Function1<? super HttpResult.Success<? extends R>, Unit> function1) {
        Intrinsics.checkNotNullParameter(httpResult, "result");
        Intrinsics.checkNotNullParameter(function1, "onSuccess");
        HttpResult.Success<R> success = null;
        // A non-success result leaves success null, so the callback is skipped and nothing else
        // happens.
        if (httpResult instanceof HttpResult.Success) {
            success = (HttpResult.Success<R>) (HttpResult.Success) httpResult;
        }
        if (success != null) {
            function1.invoke(success);
        }
    }

    public static final <R> void handleSuccessIfPresent(
            @NotNull HttpResult<? extends R> httpResult,
            @Nullable Function1<? super HttpResult.Success<? extends R>, Unit> function1) {
        Intrinsics.checkNotNullParameter(httpResult, "result");
        if (httpResult instanceof HttpResult.Success) {
            // The callback is cast to a raw Function1 so it can be invoked with the result itself;
            // the instanceof check above guarantees that result is a Success.
            Function1 function12 =
                    (Function1<? super HttpResult<? extends R>, Unit>)
                            function1;
            // A null callback turns a success into a no-op.
            if (function12 != null) {
                function12.invoke(httpResult);
            }
        } else {
            HttpResultKt.handleResultError(httpResult);
        }
    }
}
