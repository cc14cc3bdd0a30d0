/*
 * Single-method listener, so Java and Kotlin lambdas can implement it.
 */
package app.listener;

/**
 * Told when a dialog is closed.
 */
public interface DialogCallback {
    void onClose();
}
