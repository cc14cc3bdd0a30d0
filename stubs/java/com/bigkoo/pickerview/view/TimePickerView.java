// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served): the date
// picker, year, month and day columns (those that the type turns on) within a date range.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView extends BasePickerView {
    private final Calendar start;
    private final Calendar end;
    private final Calendar date;
    private NumberPicker year;
    private NumberPicker month;
    private NumberPicker day;

    public TimePickerView(Context context, PickerOptions options) {
        super(context, options);
        this.start = options.startDate != null ? options.startDate : Calendar.getInstance();
        this.end = options.endDate != null ? options.endDate : Calendar.getInstance();
        this.date = (Calendar) (options.date != null ? options.date : this.end).clone();
    }

    @Override
    protected void fillColumns() {
        year = addColumn(range(start.get(Calendar.YEAR), end.get(Calendar.YEAR), options.labels[0]),
                date.get(Calendar.YEAR) - start.get(Calendar.YEAR), options.cyclic[0]);
        month = addColumn(new ArrayList<>(), 0, options.cyclic[0]);
        day = addColumn(new ArrayList<>(), 0, options.cyclic[0]);
        year.setVisibility(options.type[0] ? View.VISIBLE : View.GONE);
        month.setVisibility(options.type[1] ? View.VISIBLE : View.GONE);
        // Only the year, month and day columns are built; type[3] to type[5] are never read, while
        // the library also shows hour, minute and second columns when those flags are set.
        day.setVisibility(options.type[2] ? View.VISIBLE : View.GONE);
        refreshMonths(date.get(Calendar.MONTH));
        refreshDays(date.get(Calendar.DAY_OF_MONTH));
        year.setOnValueChangedListener((p, o, n) -> {
            refreshMonths(currentMonth());
            refreshDays(currentDay());
        });
        month.setOnValueChangedListener((p, o, n) -> refreshDays(currentDay()));
    }

    private int currentYear() {
        return start.get(Calendar.YEAR) + year.getValue();
    }

    private int firstMonth() {
        return currentYear() == start.get(Calendar.YEAR) ? start.get(Calendar.MONTH) : 0;
    }

    private int currentMonth() {
        return firstMonth() + month.getValue();
    }

    private int firstDay() {
        return currentYear() == start.get(Calendar.YEAR) && currentMonth() == start.get(Calendar.MONTH)
                ? start.get(Calendar.DAY_OF_MONTH) : 1;
    }

    private int currentDay() {
        return firstDay() + day.getValue();
    }

    /** Months of the picked year that lie in the range, keeping the wanted month where it can. */
    private void refreshMonths(int wanted) {
        int first = firstMonth();
        int last = currentYear() == end.get(Calendar.YEAR) ? end.get(Calendar.MONTH) : 11;
        wanted = Math.max(first, Math.min(wanted, last));
        setTexts(month, range(first + 1, last + 1, options.labels[1]), wanted - first);
    }

    /** Days of the picked month that lie in the range, keeping the wanted day where it can. */
    private void refreshDays(int wanted) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(currentYear(), currentMonth(), 1);
        int first = firstDay();
        int last = currentYear() == end.get(Calendar.YEAR) && currentMonth() == end.get(Calendar.MONTH)
                ? end.get(Calendar.DAY_OF_MONTH) : c.getActualMaximum(Calendar.DAY_OF_MONTH);
        wanted = Math.max(first, Math.min(wanted, last));
        setTexts(day, range(first, last, options.labels[2]), wanted - first);
    }

    private static List<String> range(int from, int to, String label) {
        List<String> out = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            out.add(i + (label == null ? "" : label));
        }
        return out;
    }

    @Override
    protected void onConfirm(View v) {
        Calendar picked = Calendar.getInstance();
        picked.clear();
        picked.set(currentYear(), currentMonth(), currentDay());
        options.timeSelectListener.onTimeSelect(picked.getTime(), v);
    }
}
