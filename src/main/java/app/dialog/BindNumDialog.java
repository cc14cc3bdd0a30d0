/*
 * Shows a dialog with the bind-number layout and passes a tap on its confirm button to the
 * listener given at construction. The listener is kept in a final field and called with no null
 * check, so a null listener only fails when confirm is tapped.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.xiyujiaoyou.xyjy.R;

public class BindNumDialog extends Dialog implements View.OnClickListener {

    public final OnBindConfirmListener listener;

    public BindNumDialog(Context context, int theme, OnBindConfirmListener listener) {
        super(context, theme);
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_bind_cfm) {
            listener.onConfirm();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ivp_common_bind_num);
        // This must run after setContentView, since before that findViewById finds no button and
        // this line would throw.
        findViewById(R.id.btn_bind_cfm).setOnClickListener(this);
    }

    public interface OnBindConfirmListener {
        void onConfirm();
    }
}
