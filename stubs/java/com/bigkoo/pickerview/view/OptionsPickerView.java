// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served): the options
// picker, one or two linked columns (the second column lists the entries of the first's pick).
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private List<T> options1 = Collections.emptyList();
    private List<? extends List<?>> options2;
    private NumberPicker column1;
    private NumberPicker column2;

    public OptionsPickerView(Context context, PickerOptions options) {
        super(context, options);
    }

    /** One column. */
    public void setPicker(List<T> options1) {
        this.options1 = options1;
        this.options2 = null;
    }

    /** Two linked columns: options2.get(i) holds the entries for options1.get(i). */
    public void setPicker(List<T> options1, List<? extends List<?>> options2) {
        this.options1 = options1;
        this.options2 = options2;
    }

    /** Positions selected when the dialog opens. */
    public void setSelectOptions(int option1, int option2) {
        options.option1 = option1;
        options.option2 = option2;
    }

    @Override
    protected void fillColumns() {
        column1 = addColumn(texts(options1, 0), options.option1, options.cyclic[0]);
        if (options2 != null) {
            column2 = addColumn(texts(secondFor(column1.getValue()), 1), options.option2, options.cyclic[1]);
            // The second column follows the first one's pick.
            column1.setOnValueChangedListener((p, oldVal, newVal) ->
                    setTexts(column2, texts(secondFor(newVal), 1), 0));
        } else {
            column2 = null;
        }
    }

    private List<?> secondFor(int index) {
        return index < options2.size() ? options2.get(index) : Collections.emptyList();
    }

    private List<String> texts(List<?> items, int column) {
        String label = options.labels[column] == null ? "" : options.labels[column];
        List<String> out = new ArrayList<>(items.size());
        for (Object item : items) {
            out.add(textOf(item) + label);
        }
        return out;
    }

    @Override
    protected void onConfirm(View v) {
        options.option1 = column1.getValue();
        options.option2 = column2 == null ? 0 : column2.getValue();
        // The third position is always 0 because this stub has no third column, unlike
        // Android-PickerView, which offers up to three linked columns.
        options.optionsSelectListener.onOptionsSelect(options.option1, options.option2, 0, v);
    }
}
