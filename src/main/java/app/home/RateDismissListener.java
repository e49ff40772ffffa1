/*
 * Runs whenever the rate dialog is dismissed, by any button or by cancelling, and stores the
 * current moment as the rate later-date in both AppConstants and preferences. The value is GMT
 * wall-clock time parsed in the device zone, built the same way as HomeFragment's clickDate, which
 * it is later compared with.
 */
package app.home;

import android.content.DialogInterface;

import app.constants.AppConstants;
import app.main.MainApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class RateDismissListener implements DialogInterface.OnDismissListener {

    public RateDismissListener(HomeFragment fragment) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        SimpleDateFormat parseDateFormat = new SimpleDateFormat("yyyy-M-dd HH:mm:ss");
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-M-dd HH:mm:ss");
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            AppConstants.rateLaterDate = parseDateFormat.parse(dateFormat.format(new Date()));
            MainApplication.editor.putString(AppConstants.maybeLaterDateKey, dateFormat.format(new Date()));
            MainApplication.editor.commit();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
