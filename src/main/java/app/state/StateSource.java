/*
 * Seven named state sources; their declaration order fixes each ordinal value.
 */
package app.state;

public enum StateSource {
    NORMAL,
    FOLLOW,
    USER,
    MINE,
    DETAIL,
    NEARBY,
    MOCK
}
