// Stand-in for androidx.appcompat AlertDialog (obf. c.b.a.j) and its Builder (obf. c.b.a.j.a),
// over android.app.AlertDialog.
package c.b.a;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertController;

public class j extends android.app.AlertDialog {

    protected j(Context context) {
        super(context);
    }

    /** Obf. AlertDialog.Builder; field a is its params (P). */
    public static class a {

        public final AlertController.b_2 a = new AlertController.b_2();
        protected final Context context;
        private View view;

        public a(Context context) {
            this.context = context;
        }

        /** Obf. setView(View). */
        public a a(View view) {
            this.view = view;
            return this;
        }

        /** Obf. create(). */
        public j a() {
            return build(new j(context));
        }

        /** Gives the dialog the title, the view and the single-choice list set on this builder. */
        protected <D extends j> D build(D dialog) {
            AlertController.b_2 params = this.a;
            dialog.setTitle(params.f);
            if (view != null) {
                dialog.setView(view);
            }
            if (params.v != null) {
                ListView list = new ListView(context);
                list.setAdapter(new ArrayAdapter<>(context, android.R.layout.select_dialog_singlechoice, params.v));
                list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                list.setItemChecked(params.I, true);
                list.setOnItemClickListener((parent, item, position, id) -> params.x.onClick(dialog, position));
                dialog.setView(list);
            }
            return dialog;
        }
    }
}
