// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served):
// OptionsPickerBuilder under the R8 names that its callers use.
package xc;

import android.content.Context;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

public class a_2 extends OptionsPickerBuilder {
    public a_2(Context context, OnOptionsSelectListener listener) {
        super(context, listener);
    }

    /** setTitleText */
    public a_2 I(String title) {
        options.title = title;
        return this;
    }

    /** setTitleColor */
    public a_2 G(int color) {
        options.titleColor = color;
        return this;
    }

    /** setSubmitColor */
    public a_2 A(int color) {
        options.submitColor = color;
        return this;
    }

    /** setCancelColor */
    public a_2 i(int color) {
        options.cancelColor = color;
        return this;
    }

    /** setTextColorCenter */
    public a_2 C(int color) {
        options.textColorCenter = color;
        return this;
    }

    /** setDividerColor */
    public a_2 n(int color) {
        options.dividerColor = color;
        return this;
    }

    /** setCyclic */
    public a_2 l(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        setCyclic(cyclic1, cyclic2, cyclic3);
        return this;
    }

    /** setSelectOptions */
    public a_2 w(int option1) {
        setSelectOptions(option1);
        return this;
    }

    /** setLabels */
    public a_2 q(String label1, String label2, String label3) {
        options.labels = new String[]{label1, label2, label3};
        return this;
    }

    /** build */
    public <T> bd.b_2<T> b() {
        return new bd.b_2<>(context, options);
    }
}
