// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served):
// OptionsPickerView under the R8 names that its callers use.
package bd;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.List;

public class b_2<T> extends OptionsPickerView<T> {
    public b_2(Context context, PickerOptions options) {
        super(context, options);
    }

    /** setPicker */
    public void E(List<T> options1) {
        setPicker(options1);
    }

    /** setPicker, two linked columns */
    public void F(List<T> options1, List<? extends List<?>> options2) {
        setPicker(options1, options2);
    }

    /** setSelectOptions */
    public void I(int option1, int option2) {
        setSelectOptions(option1, option2);
    }

    /** show */
    public void w() {
        show();
    }
}
