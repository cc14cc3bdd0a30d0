// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served):
// TimePickerBuilder under the R8 names that its callers use.
package xc;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class b_2 extends TimePickerBuilder {
    public b_2(Context context, OnTimeSelectListener listener) {
        super(context, listener);
    }

    /** setType: year, month, day, hour, minute, second */
    public b_2 J(boolean[] type) {
        options.type = type;
        return this;
    }

    /** isCyclic */
    public b_2 e(boolean cyclic) {
        options.cyclic = new boolean[]{cyclic, cyclic, cyclic};
        return this;
    }

    /** setRangDate */
    public b_2 x(Calendar startDate, Calendar endDate) {
        options.startDate = startDate;
        options.endDate = endDate;
        return this;
    }

    /** setDate */
    public b_2 l(Calendar date) {
        options.date = date;
        return this;
    }

    /** setLabel */
    public b_2 r(String year, String month, String day, String hours, String minutes, String seconds) {
        options.labels = new String[]{year, month, day, hours, minutes, seconds};
        return this;
    }

    /** addOnCancelClickListener */
    public b_2 a(View.OnClickListener listener) {
        options.cancelListener = listener;
        return this;
    }

    /** build */
    public bd.c_2 b() {
        return new bd.c_2(context, options);
    }
}
