// Stand-in for androidx.appcompat.app.AlertController: only its params class (obf. b_2) is used.
package androidx.appcompat.app;

import android.content.DialogInterface;

public class AlertController {

    /** Obf. AlertController.AlertParams: the fields the app writes; the builder reads them. */
    public static class b_2 {
        /** Title (mTitle). */
        public CharSequence f;
        /** List items (mItems). */
        public CharSequence[] v;
        /** Item click listener (mOnClickListener). */
        public DialogInterface.OnClickListener x;
        /** Checked item (mCheckedItem). */
        public int I = -1;
        /** Single-choice list (mIsSingleChoice); the app always sets it with the items. */
        public boolean H;
    }
}
