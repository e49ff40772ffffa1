// Stand-in for androidx.appcompat.app.AlertController: only its params class is used.
package androidx.appcompat.app;

import android.content.DialogInterface;

public class AlertController {

    /** AlertController.AlertParams: the fields the app writes; the builder reads them. */
    public static class AlertParams {
        public CharSequence mTitle;
        public CharSequence[] mItems;
        /** Item click listener. */
        public DialogInterface.OnClickListener mOnClickListener;
        public int mCheckedItem = -1;
        /** Single-choice list; the app always sets it with the items. */
        public boolean mIsSingleChoice;
    }
}
