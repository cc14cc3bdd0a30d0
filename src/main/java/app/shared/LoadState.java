/*
 * Three load states; their ordinal order is LOADING, FINISHED, ERROR, so reordering them changes
 * ordinal().
 */
package app.shared;

public enum LoadState {
    LOADING,
    FINISHED,
    ERROR
}
