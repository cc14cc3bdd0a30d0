// Stand-in for ObjectBox's native store, used on Arm machines where its native library isn't served
// (Maven profile objectbox-standin).
package io.objectbox.model;

/** Property types of the model (values as ObjectBox's). */
public final class PropertyType {
    public static final short Bool = 1;
    public static final short Int = 5;
    public static final short Long = 6;
    public static final short String = 9;
    public static final short ByteVector = 23;

    private PropertyType() {
    }
}
