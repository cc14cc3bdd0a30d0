// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served): the picker
// dialog, a row of NumberPicker columns under a title with cancel and confirm buttons.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.graphics.Color;
import android.os.Build;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.lang.reflect.Method;
import java.util.List;

public abstract class BasePickerView {
    protected final Context context;
    protected final PickerOptions options;
    protected LinearLayout columns;
    protected AlertDialog dialog;

    protected BasePickerView(Context context, PickerOptions options) {
        this.context = context;
        this.options = options;
    }

    /** Fills the columns; called each time the dialog is shown. */
    protected abstract void fillColumns();

    /** Tells the listener what the columns show when confirm is pressed. */
    protected abstract void onConfirm(View v);

    /** Shows the dialog with the current columns. */
    public void show() {
        columns = new LinearLayout(context);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        columns.setGravity(Gravity.CENTER);
        fillColumns();
        // This stub opens an AlertDialog, unlike Android-PickerView, which by default adds its
        // wheel panel to the activity's decor view and opens a dialog only when asked to.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setView(columns)
                .setPositiveButton(android.R.string.ok, (d, which) -> onConfirm(columns))
                .setNegativeButton(android.R.string.cancel, (d, which) -> {
                    if (options.cancelListener != null) {
                        options.cancelListener.onClick(columns);
                    }
                });
        if (options.title != null) {
            TextView titleView = new TextView(context);
            titleView.setText(options.title);
            titleView.setGravity(Gravity.CENTER);
            titleView.setPadding(0, 32, 0, 16);
            if (options.titleColor != null) {
                titleView.setTextColor(options.titleColor);
            }
            builder.setCustomTitle(titleView);
        }
        dialog = builder.show();
        if (options.submitColor != null) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(options.submitColor);
        }
        if (options.cancelColor != null) {
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(options.cancelColor);
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /** Adds a column showing the given texts, with the given position selected. */
    protected NumberPicker addColumn(List<String> texts, int selected, boolean cyclic) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        setTexts(picker, texts, selected);
        picker.setWrapSelectorWheel(cyclic);
        // Below API 29 this stub ignores the centre text colour, unlike Android-PickerView, whose
        // wheels apply it on every version.
        if (options.textColorCenter != null && Build.VERSION.SDK_INT >= 29) {
            picker.setTextColor(options.textColorCenter);
        }
        // NumberPicker draws its own selection divider; a transparent divider colour hides it.
        if (options.dividerColor != null && Color.alpha(options.dividerColor) == 0 && Build.VERSION.SDK_INT >= 29) {
            // Here only a transparent divider colour has any effect, and it hides the divider;
            // Android-PickerView paints the divider in whatever colour is given.
            picker.setSelectionDividerHeight(0);
        }
        columns.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    /** Replaces a column's texts (an empty list shows one empty row). */
    protected static void setTexts(NumberPicker picker, List<String> texts, int selected) {
        String[] values = texts.isEmpty() ? new String[]{""} : texts.toArray(new String[0]);
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setValue(Math.max(0, Math.min(selected, values.length - 1)));
    }

    /** The text an item shows: its getPickerViewText() where it has one, else its string form. */
    protected static String textOf(Object item) {
        if (item == null) {
            return "";
        }
        try {
            Method m = item.getClass().getMethod("getPickerViewText");
            return String.valueOf(m.invoke(item));
        } catch (ReflectiveOperationException e) {
            return String.valueOf(item);
        }
    }
}
