/*
 * A single-method Java interface, so Kotlin callers can pass a lambda.
 */
package app.callback;

/**
 * 开关状态的回调
 */
public interface BooleanCallback {
  void onOpenChanged(boolean isOpen);
}
