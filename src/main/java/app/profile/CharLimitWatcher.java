/*
 * Caps an EditText's text by a weighted unit count and keeps a clear button and a counter view in
 * step with that text. Register an instance as the field's TextWatcher. On each change,
 * afterTextChanged shows or hides the clear button, then, when maxLength is positive, trims
 * characters before the cursor until countUnits fits and refreshes the counter. countUnits records
 * in halfWidth whether a wide character was seen, and updateCounter reads that flag.
 */
package app.profile;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 字符限制文本监听器
 *
 * 支持自动过滤和实时计数显示。
 */
public class CharLimitWatcher implements TextWatcher {

    public final EditText editText;
    public final Button clearButton;
    public int maxLength;
    public TextView counterView;
    /**
     * When true, countUnits returns the plain character count. Only setRawMaxLength turns it on,
     * and setMaxLength leaves it as it is.
     */
    public boolean rawLength = false;
    /**
     * Side output of countUnits: it becomes true once the text last counted held a character
     * outside codes 1–126, and updateCounter then shows half the limit.
     */
    public boolean halfWidth = false;

    /**
     * 创建字符限制监听器
     *
     * @param editText    绑定的 EditText
     * @param btnClear    清除按钮
     */
    public CharLimitWatcher(final EditText editText, final Button btnClear) {
        super();
        this.editText = editText;
        this.clearButton = btnClear;
        this.counterView = null;
        this.maxLength = 0;
    }

    /**
     * 设置最大长度（单位：半角数）
     *
     * @param maxLength 最大长度
     */
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    /**
     * 设置原始最大长度（直接输入单位，非组合编码）
     *
     * @param maxLength 最大长度
     */
    public void setRawMaxLength(int maxLength) {
        this.maxLength = maxLength;
        this.rawLength = true;
    }

    /**
     * 设置计数显示控件
     *
     * @param counterView 计数 TextView
     */
    public void setCounterView(final TextView counterView) {
        this.counterView = counterView;
        updateCounter();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(final Editable editable) {
        if (editText.length() != 0) {
            if (clearButton != null) {
                clearButton.setVisibility(View.VISIBLE);
            }
        } else {
            if (clearButton != null) {
                clearButton.setVisibility(View.GONE);
            }
        }

        if (maxLength > 0) {
            int selectionEnd = editText.getSelectionEnd();
            // Detached while trimming so that the deletions below do not call afterTextChanged
            // again; it is re-added after the cursor is placed.
            editText.removeTextChangedListener(this);

            // Deletes one character before the cursor per pass. Example: with maxLength 6, the
            // text "ab中c" and the cursor at 4, the count is 8 units; deleting "c" leaves 6 and the
            // loop stops. The loop also stops once the cursor reaches 0.
            while (countUnits(editable.toString()) > maxLength && selectionEnd > 0) {
                editable.delete(selectionEnd - 1, selectionEnd);
                selectionEnd--;
            }

            editText.setSelection(selectionEnd);
            editText.addTextChangedListener(this);

            // Runs after trimming, so halfWidth and the counter reflect the final text.
            updateCounter();
        }
    }

    public final void updateCounter() {
        if (counterView != null) {
            if (halfWidth && !rawLength) {
                // In mixed mode every character costs 2 units, so characters are shown against
                // half the limit: maxLength 16 shows as n/8.
                counterView.setText(editText.getText().toString().length() + "/" + maxLength / 2);
            } else {
                counterView.setText(editText.getText().toString().length() + "/" + maxLength);
            }
        }
    }

    public final int countUnits(final CharSequence text) {
        halfWidth = false;
        int units = 0;

        if (!rawLength) {
            // 组合编码模式：只有 ASCII 时每个字符算1个单位，出现非 ASCII 字符后所有字符都按2个单位计
            for (int i = 0; i < text.length(); ++i) {
                char ch = text.charAt(i);
                if (ch > 0 && ch < 127) {
                    if (!halfWidth) {
                        ++units;
                    } else {
                        units += 2;
                    }
                } else {
                    if (!halfWidth) {
                        // On the first wide character, the units counted so far are doubled so
                        // that every character costs 2. Example: "ab" is 2 units, "ab中" becomes
                        // 2×2+2 = 6, and "ab中c" becomes 8.
                        units *= 2;
                        halfWidth = true;
                    }
                    units += 2;
                }
            }
        } else {
            // 原始模式：直接返回字符数
            units = text.length();
        }

        return units;
    }
}
