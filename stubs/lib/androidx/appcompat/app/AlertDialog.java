// Stand-in for androidx.appcompat.app.AlertDialog and its Builder, over android.app.AlertDialog.
package androidx.appcompat.app;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class AlertDialog extends android.app.AlertDialog {

    protected AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {

        public final AlertController.AlertParams P = new AlertController.AlertParams();
        private final Context context;
        private View view;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        /** The dialog with the title, the view and the single-choice list set on this builder. */
        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(context);
            AlertController.AlertParams params = this.P;
            dialog.setTitle(params.mTitle);
            if (view != null) {
                dialog.setView(view);
            }
            // The list replaces any setView view and a click with a null mOnClickListener throws;
            // androidx shows both and skips a null listener.
            if (params.mItems != null) {
                ListView list = new ListView(context);
                list.setAdapter(new ArrayAdapter<>(context, android.R.layout.select_dialog_singlechoice, params.mItems));
                list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                list.setItemChecked(params.mCheckedItem, true);
                list.setOnItemClickListener((parent, item, position, id) -> params.mOnClickListener.onClick(dialog, position));
                dialog.setView(list);
            }
            return dialog;
        }
    }
}
