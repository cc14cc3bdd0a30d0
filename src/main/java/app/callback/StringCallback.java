/*
 * Single-method callback that receives one non-null string value.
 */
package app.callback;

import org.jetbrains.annotations.NotNull;

/**
 * 字符串的回调
 */
public interface StringCallback {
  void onValue(@NotNull String value);
}
