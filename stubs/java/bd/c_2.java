// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served):
// TimePickerView under the R8 names that its callers use.
package bd;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.view.TimePickerView;

public class c_2 extends TimePickerView {
    public c_2(Context context, PickerOptions options) {
        super(context, options);
    }

    /** show */
    public void w() {
        show();
    }
}
