/*
 * Three load states: finished, in progress and failed.
 */
package app.state;

public enum LoadState {
    DONE, LOADING, ERROR
}
