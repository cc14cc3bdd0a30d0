// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served): what the
// builders set and the picker dialogs read.
package com.bigkoo.pickerview.configure;

import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    public View.OnClickListener cancelListener;
    public String title;
    public Integer titleColor;
    public Integer submitColor;
    public Integer cancelColor;
    public Integer textColorCenter;
    public Integer dividerColor;
    public boolean[] cyclic = {false, false, false};
    public String[] labels = {"", "", "", "", "", ""};
    public int option1;
    public int option2;
    // Time picker: which of year, month, day, hour, minute, second show (year to day are offered).
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar startDate;
    public Calendar endDate;
    public Calendar date;
}
