/*
 * A shared one-argument String function. invoke hands the string to onTextChange, which only calls
 * Intrinsics.p on it with the name "it" and returns Unit.a. The text-field preview passes INSTANCE
 * as setText.
 */
package mainpage.mine;

import c10.Function1;

import d10.Intrinsics;
import d10.Lambda;

import g00.Unit;

import org.jetbrains.annotations.NotNull;

public final class NoOpStringConsumer extends Lambda implements Function1<String, Unit> {
    public static final NoOpStringConsumer INSTANCE = new NoOpStringConsumer();

    public NoOpStringConsumer() {
        super(1);
    }

    public final void onTextChange(@NotNull String it) {
        Intrinsics.p(it, "it");
    }

    @Override
    public Unit invoke(String it) {
        onTextChange(it);
        return Unit.a;
    }
}
