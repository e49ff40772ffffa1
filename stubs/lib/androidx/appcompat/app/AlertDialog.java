// Stand-in for androidx.appcompat.app.AlertDialog (real name; twin of obf. c.b.a.j, which does the work).
package androidx.appcompat.app;

import android.content.Context;
import android.view.View;

public class AlertDialog extends c.b.a.j {

    protected AlertDialog(Context context) {
        super(context);
    }

    public static class Builder extends c.b.a.j.a {

        public Builder(Context context) {
            super(context);
        }

        public Builder setView(View view) {
            a(view);
            return this;
        }

        public AlertDialog create() {
            return build(new AlertDialog(context));
        }
    }
}
