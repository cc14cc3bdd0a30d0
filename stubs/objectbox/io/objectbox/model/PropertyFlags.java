// Stand-in for ObjectBox's native store, used on Arm machines where its native library isn't served
// (Maven profile objectbox-standin).
package io.objectbox.model;

/** Property flags of the model (values as ObjectBox's). */
public final class PropertyFlags {
    public static final int ID = 1;
    public static final int NOT_NULL = 4;
    public static final int ID_SELF_ASSIGNABLE = 128;

    private PropertyFlags() {
    }
}
