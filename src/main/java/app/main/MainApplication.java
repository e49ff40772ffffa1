/*
 * Sets up process-wide singletons when the application starts and offers static helpers for
 * formatting counts and time spans. onCreate opens the shared preferences and a single editor that
 * other classes reuse, builds a date format, opens every SQLite helper for writing, and creates
 * the cache and database wrappers. All of these are stored in public static fields that the rest
 * of the app reads directly. The memory callbacks pass system memory pressure on to Glide's
 * caches.
 */
package app.main;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.transition.TransitionInflater;

import androidx.multidex.MultiDex;

import com.welreria.clashbaselayoutslink.News.NewsDatabase;
import com.welreria.clashbaselayoutslink.News.NewsList;
import com.welreria.clashbaselayoutslink.maps.MapsList;
import com.welreria.clashbaselayoutslink.tokens.tokens_List;
import com.welreria.clashbaselayoutslink.units.UnitsDatabase;
import com.welreria.clashbaselayoutslink.units.UnitsList;
import com.welreria.clashbaselayoutslink.user_comment.CommentsDatabase;
import com.welreria.clashbaselayoutslink.user_comment.CommentsList;

import app.builder.BuilderDatabaseHelper;
import app.comments.CommentsDatabaseHelper;
import app.mapupdate.AppStorage;
import app.mapupdate.CacheManager;
import app.units.ui.UnitsDbHelper;
import app.update.UpdateConfig;

import com.bumptech.glide.Glide;

import retrofit2.Call;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MainApplication extends Application {

    public static Context appContext;

    public static SQLiteDatabase mapsDb;
    public static AppStorage mapsDbHelper;

    public static CommentsDatabaseHelper commentsDbHelper;
    public static SQLiteDatabase commentsDb;

    public static UnitsDbHelper unitsDbHelper;
    public static SQLiteDatabase unitsDb;

    public static BuilderDatabaseHelper builderDbHelper;
    public static SQLiteDatabase builderDb;

    public static CacheManager cacheManager;

    public static NewsDatabase newsDatabase;
    public static CommentsDatabase commentsDatabase;
    public static UnitsDatabase unitsDatabase;

    public static SharedPreferences preferences;
    public static SharedPreferences.Editor editor;

    public static Call<MapsList> mapsCall;
    public static Call<MapsList> layoutMapsCall;
    public static Call<UnitsList> unitsCall;
    public static Call<NewsList> newsCall;
    public static Call<UpdateConfig> updateConfigCall;
    public static Call<tokens_List> tokensCall;
    public static Call<CommentsList> commentsCall;

    public static SimpleDateFormat dateFormat;

    /**
     * Recursive implementation, invokes itself for each factor of a thousand, increasing the class on each invokation.
     * @param n the number to format
     * @param iteration index of the suffix in abbreviationSuffixes
     * @return a String representing the number n formatted in a cool looking way.
     */
    public static String formatCount(double n, int iteration) {
        // Drops everything below the hundreds, then divides by 10 to keep one decimal in the next
        // unit: 1234 becomes 12 and then 1.2, which prints as 1.2k.
        long d = (long) n;
        d = d/100L;
        n = (double) d;
        n = n / 10.0;
        // b is true when that decimal is zero. In that case, or when n is at least 10, the value
        // prints as a whole number, so 25000 gives 25.0 and prints as 25k.
        boolean b = (n * 10) % 10 == 0;
        // At 1000 or more the function recurses with the next suffix: 1500000 becomes 1500.0 here,
        // then 1.5 on the second call, giving 1.5m. Only four suffixes exist, so a fifth level
        // would index past abbreviationSuffixes.
        return (n < 1000 ? (n>99.9||b||(!b&&n>9.99) ? (int) n*10/10:"" + n  ) +"" + abbreviationSuffixes[iteration] : formatCount(n, iteration+1));
    }
    public static String timeAgo(Date startDate, Date endDate) {

        long different = endDate.getTime() - startDate.getTime();
        System.out.println("startDate : " + startDate);
        System.out.println("endDate : "+ endDate);
        System.out.println("different : " + different);
        // Every unit is truncated integer division of the millisecond difference; months count as
        // 30 days and years as 360.
        long seconds = different/1000;
        long minutes = different/(1000L*60L);
        long hours   = different/(1000L*60L*60L);
        long days    = different/(1000L*60L*60L*24L);
        long months  = different/(1000L*60L*60L*24L*30L);
        long years  = different/(1000L*60L*60L*24L*30L *12L);
        String result = null;

        // A negative difference also lands here, so an end before the start gives text such as "-5
        // seconds ago". Otherwise the first range that holds the seconds picks the unit: 5400 s
        // falls in the hour range and gives "1 hours ago".
        if (seconds < 60) {
            result = seconds + " seconds ago";
        } else if (seconds < 3600L && seconds >= 60) {
            result = minutes +" minutes ago";
        } else if (seconds < 86400L && seconds >= 3600L) {
            result = hours +" hours ago";
        } else if (seconds < 86400L * 30L && seconds >= 86400L) {
            result = days +" days ago";
        } else if (seconds < 86400L * 30L * 12L && seconds >= 86400L * 30L) {
            result = months +" months ago";
        } else if (seconds < 86400L * 30L * 12L) {
            return null;
        } else {
            result = years+" years ago";
        }

        return result;
    }
    public static int daysBetween(Date startDate, Date endDate) {

        long different = endDate.getTime() - startDate.getTime();
        System.out.println("startDate : " + startDate);
        System.out.println("endDate : "+ endDate);
        System.out.println("different : " + different);
        long seconds = different/1000;
        // Counts whole days, truncated toward zero, so 47 hours gives 1 and a negative span gives
        // zero or less.
        long days    = different/(1000L*60L*60L*24L);

        return (int)(days);
    }
    public static int hoursBetween(Date startDate, Date endDate) {

        long different = endDate.getTime() - startDate.getTime();
        System.out.println("startDate : " + startDate);
        System.out.println("endDate : "+ endDate);
        System.out.println("different : " + different);
        long seconds = different/1000;
        // Counts whole hours, truncated the same way, so 119 minutes gives 1.
        long hours   = different/(1000L*60L*60L);

        return (int)(hours);
    }
    /**
     * Returns the count that timeAgo would print for the same dates, using the same range checks.
     * The unit itself is not returned, so it has to be worked out from those same thresholds.
     */
    public static long elapsedUnits(Date startDate, Date endDate) {

        long different = endDate.getTime() - startDate.getTime();
        System.out.println("startDate : " + startDate);
        System.out.println("endDate : "+ endDate);
        System.out.println("different : " + different);
        long seconds = different/1000;
        long minutes = different/(1000L*60L);
        long hours   = different/(1000L*60L*60L);
        long days    = different/(1000L*60L*60L*24L);
        long months  = different/(1000L*60L*60L*24L*30L);
        long years  = different/(1000L*60L*60L*24L*30L *12L);

        if (seconds < 60) {
            return seconds;
        } else if (seconds < 3600L && seconds >= 60) {
            return minutes;
        } else if (seconds < 86400L && seconds >= 3600L) {
            return hours;
        } else if (seconds < 86400L * 30L && seconds >= 86400L) {
            return days;
        } else if (seconds < 86400L * 30L * 12L && seconds >= 86400L * 30L) {
            return months;
        } else if (seconds < 86400L * 30L * 12L) {
            return 0;
        } else {
            return years;
        }
    }
    /**
     * Suffixes for thousands, millions, billions and trillions, indexed by formatCount's
     * iteration.
     */
    public static char [] abbreviationSuffixes = new char[]{'k', 'm', 'b', 't'};
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install must run here, before onCreate, so that classes in secondary dex files
        // can be loaded.
        MultiDex.install(this);

    }
    @Override
    public void onCreate() {
        super.onCreate();

        appContext = getApplicationContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            TransitionInflater.from(getApplicationContext());
        }

        // The file name equals AppConstants.prefsName. The single editor created here is shared,
        // so changes staged by one caller are written by any later commit.
        preferences = getSharedPreferences("user_informations", Context.MODE_PRIVATE);
        editor = preferences.edit();

        // HH, the 24-hour field, as in the date strings that the app stores and reads back here.
        dateFormat = new java.text.SimpleDateFormat("yyyy-M-dd HH:mm:ss");

        mapsDbHelper = new AppStorage(getApplicationContext());
        // Each helper's writable database is opened once during startup and kept in a static field
        // for the life of the process.
        mapsDb = mapsDbHelper.getWritableDatabase();
        commentsDbHelper = new CommentsDatabaseHelper(getApplicationContext());
        commentsDb = commentsDbHelper.getWritableDatabase();
        unitsDbHelper = new UnitsDbHelper(getApplicationContext());
        unitsDb = unitsDbHelper.getWritableDatabase();
        builderDbHelper = new BuilderDatabaseHelper(getApplicationContext());
        builderDb = builderDbHelper.getWritableDatabase();

        cacheManager = new CacheManager(getApplicationContext());

        commentsDatabase = new CommentsDatabase(getApplicationContext());
        unitsDatabase = new UnitsDatabase(getApplicationContext());
        newsDatabase = new NewsDatabase(getApplicationContext());

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Drops Glide's in-memory image caches when the system reports low memory.
        Glide.get(this).clearMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Lets Glide trim its caches according to how severe the given trim level is.
        Glide.get(this).trimMemory(level);
    }
}
