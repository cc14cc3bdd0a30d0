/*
 * Builds a list dialog. Builder collects strings and a listener, and create wraps the strings in
 * an ArrayAdapter on a new ListView that becomes the dialog's content. Each tap is forwarded
 * together with the dialog itself, so the listener can dismiss it or leave it open.
 */
package app.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog that shows a list of text items; a tap on an item goes to the listener, which decides
 * whether the dialog is dismissed.
 */
public final class ListDialog extends Dialog {

    public ListDialog(@NonNull Context context) {
        super(context);
    }

    public interface OnItemClickListener {
        void onItemClick(ListDialog dialog, View view, int position, long id);
    }

    public static final class Builder {
        public final Context context;
        public final List<String> items = new ArrayList<>();
        public OnItemClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addItem(String item) {
            items.add(item);
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Builds the dialog with the items in the order they were added. With no listener a tap
         * does nothing.
         */
        public ListDialog create() {
            ListDialog dialog = new ListDialog(context);
            ListView listView = new ListView(context);
            // simple_list_item_1 shows each string in one text view; position in the callback is
            // the item's index in items.
            listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
            listView.setOnItemClickListener((parent, view, position, id) -> {
                // listener is read at tap time, not in create, so a listener set on the builder
                // after create still receives taps.
                if (listener != null) {
                    listener.onItemClick(dialog, view, position, id);
                }
            });
            dialog.setContentView(listView);
            return dialog;
        }
    }
}
