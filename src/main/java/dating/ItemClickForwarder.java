/*
 * Adapts a caller's integer handler to the generic one-argument interface: the object entry
 * unboxes a Number, the int entry boxes it again and forwards it to the handler, and unit is
 * returned.
 */
package dating;

import c10.Function1;

import d10.Lambda;

import g00.Unit;

public final class ItemClickForwarder extends Lambda implements Function1 {
    public final Function1<Integer, Unit> $clickHandler;

    public ItemClickForwarder(Function1<? super Integer, Unit> function1) {
        super(1);
        this.$clickHandler = (Function1<Integer, Unit>) function1;
    }

    public final void invoke(int it) {
        this.$clickHandler.invoke(Integer.valueOf(it));
    }

    @Override
    public Object invoke(Object p1) {
        invoke(((Number) p1).intValue());
        return Unit.a;
    }
}
