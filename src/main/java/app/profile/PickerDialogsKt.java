/*
 * Builds and shows pickerview dialogs for profile fields: age, birthday, height and a two-level
 * occupation choice. Each function builds the options or the date range, registers a callback that
 * maps the chosen index or date back to a value, and shows the dialog at once. Results reach the
 * caller only through the onSelected function passed in. Only the birthday picker reports a
 * cancel, through its optional dismiss callback.
 */
package app.profile;

import android.content.Context;

import app.core.InviteViewModel;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.welvidor.ivp.core.data.OccupationBean;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kotlin.ranges.IntRange;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PickerDialogsKt {

    /** 年龄选择器（18–50岁） */
    public static final void showAgePicker(@NotNull Context context, @NotNull final Function1<? super Integer, Unit> onSelected) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onSelected, "onSelected");
        // IntRange is inclusive, so the list holds 33 ages, 18 through 50, and options1 indexes
        // into it. The preselected index 7 gives age 25 (18 + 7).
        final List<Integer> ageList = CollectionsKt.toList(new IntRange(18, 50));
        OptionsPickerView pickerView = new OptionsPickerBuilder(context, (options1, options2, options3, v) -> {
            Intrinsics.checkNotNullParameter(onSelected, "$onSelected");
            Intrinsics.checkNotNullParameter(ageList, "$ageList");
            onSelected.invoke(ageList.get(options1));
        })
                .setCyclic(false, false, false)
                .setSelectOptions(7)
                .build();
        pickerView.setPicker(ageList);
        pickerView.show();
    }

    /** 生日选择器（年月日，18–80岁范围） */
    public static final void showBirthdayPicker(@NotNull Context context, @NotNull final Function1<? super Date, Unit> onSelected, @Nullable final Function0<Unit> dismiss) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onSelected, "onSelected");
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, so the earliest selectable
        // date is today's date 80 years back.
        startDate.set(selectedDate.get(1) - 80, selectedDate.get(2), selectedDate.get(5));
        Calendar endDate = Calendar.getInstance();
        // The latest selectable date is today's date 18 years back. setDate also uses it as the
        // starting selection.
        endDate.set(selectedDate.get(1) - 18, selectedDate.get(2), selectedDate.get(5));
        // The type array turns on only the year, month and day wheels; the three time wheels stay
        // off.
        new TimePickerBuilder(context, (date, v) -> {
            Intrinsics.checkNotNullParameter(onSelected, "$onSelected");
            Intrinsics.checkNotNullExpressionValue(date, "date");
            onSelected.invoke(date);
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCyclic(false)
                .setRangDate(startDate, endDate)
                .setDate(endDate)
                .setLabel("年", "月", "日", "", "", "")
                .addOnCancelClickListener(view -> {
                    // dismiss is optional and runs only on cancel, never after a date is chosen.
                    if (dismiss != null) {
                        dismiss.invoke();
                    }
                })
                .build()
                .show();
    }

    /** 身高选择器（150–200 cm） */
    public static final void showHeightPicker(@NotNull Context context, @NotNull final Function1<? super Integer, Unit> onSelected) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onSelected, "onSelected");
        // The list holds 51 heights, 150 through 200 cm inclusive. The preselected index 15 gives
        // 165 cm.
        final List<Integer> heightList = CollectionsKt.toList(new IntRange(150, 200));
        OptionsPickerView pickerView = new OptionsPickerBuilder(context, (options1, options2, options3, v) -> {
            Intrinsics.checkNotNullParameter(onSelected, "$onSelected");
            Intrinsics.checkNotNullParameter(heightList, "$heightList");
            onSelected.invoke(heightList.get(options1));
        })
                .setCyclic(false, false, false)
                .setSelectOptions(15)
                .setLabels("cm", "", "")
                .build();
        pickerView.setPicker(heightList);
        pickerView.show();
    }

    /** 职业选择器（两级联动，从 InviteViewModel 获取数据） */
    public static final void showOccupationPicker(@NotNull Context context, @NotNull InviteViewModel jsonHelper, @NotNull final Function1<? super String, Unit> onSelected) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(jsonHelper, "jsonHelper");
        Intrinsics.checkNotNullParameter(onSelected, "onSelected");
        // The two lists must line up by index: each entry of jobList is the list of second-level
        // names for the first-level item at the same index.
        List<OccupationBean> jobName = jsonHelper.getOccupationItems1();
        Intrinsics.checkNotNullExpressionValue(jobName, "jsonHelper.occupationItems1");

        List jobList = jsonHelper.getOccupationItems2();
        Intrinsics.checkNotNullExpressionValue(jobList, "jsonHelper.occupationItems2");

        OptionsPickerView pickerView = new OptionsPickerBuilder(context, (options1, options2, options3, v) -> {
            Intrinsics.checkNotNullParameter(onSelected, "$onSelected");
            Intrinsics.checkNotNullParameter(jobList, "$jobList");
            // The chosen name is read from jobList, not from the first-level beans. The cast
            // requires each row to be an ArrayList of Strings.
            Object obj = ((ArrayList) jobList.get(options1)).get(options2);
            Intrinsics.checkNotNullExpressionValue(obj, "jobList[options1][options2]");
            onSelected.invoke((String) obj);
        })
                .setCyclic(false, false, false)
                .build();

        // Passing both levels links the wheels, so the second wheel shows the row for the first
        // wheel's current choice.
        pickerView.setPicker((List) jobName, jobList);
        pickerView.show();
    }
}
