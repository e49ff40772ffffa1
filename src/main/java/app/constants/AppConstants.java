/*
 * Holds app-wide mutable static state and the preference key names that other classes read and
 * write directly. This covers saved and current hall levels, per-category refresh flags and map id
 * lists, badge counters, and pending dates, along with the keys under which these values are kept
 * in SharedPreferences.
 */
package app.constants;

import com.welreria.clashbaselayoutslink.maps.Maps;

import java.util.ArrayList;
import java.util.Date;

@SuppressWarnings("FieldCanBeLocal")
public final class AppConstants {

    public static Date rateLaterDate;
    public static Date updateLaterDate;
    public static int rateState;
    public static int loaderReplyCount;
    public static Date clickDate;
    /**
     * TownHallFragment sets this on save to the current GMT wall-clock time parsed back in the
     * device time zone, matching the string stored under townLevelChangedDateKey.
     */
    public static Date changedTownLevelDate;

    /**
     * Begins with a space so it can be appended straight after the rest of a query, and it returns
     * rows newest map_date first.
     */
    public static String orderByClause = " ORDER BY map_date DESC";

    /**
     * TownHallFragment sets each current level equal to its saved counterpart after reading or
     * writing the stored level, so after a save both pairs hold the same value; they start at 0
     * until then.
     */
    public static int currentTownHall = 0;
    public static int currentBuilderHall = 0;
    public static int savedTownHall = 0;
    public static int savedBuilderHall = 0;

    public static String[] emptyStringArray = new String[]{};

    public static ArrayList<Maps> mapsList = new ArrayList<>();

    /**
     * There is one flag per layout category, matching the five FirstReceived keys and the five id
     * lists below.
     */
    public static boolean warNeedsRefresh = false;
    public static boolean trophyNeedsRefresh = false;
    public static boolean farmingNeedsRefresh = false;
    public static boolean hybridNeedsRefresh = false;
    public static boolean funnyNeedsRefresh = false;
    public static boolean homeLoadsPending = true;

    public static int villageBadgeCount = 0;
    public static int builderBadgeCount = 0;
    public static int newsBadgeCount = 0;

    /**
     * This is the same file name that MainApplication passes to getSharedPreferences.
     */
    public static String prefsName = "user_informations";
    public static String townHallKey = "key_townhall";
    public static String builderHallKey = "key_builderhall";
    public static String gridListKey = "key_grid_list";

    public static String villageBadgeCountKey = "KEY_MAPS_VILLAGE_BUDGE_COUNT";
    public static String builderBadgeCountKey = "KEY_MAPS_BUILDER_BUDGE_COUNT";
    public static String newsBadgeCountKey = "KEY_News_BUDGE_COUNT";

    public static String villageMapsFirstReceivedKey = "KEY_isFirstRecieve_village_maps_done";
    public static String builderMapsFirstReceivedKey = "KEY_isFirstRecieve_builderbase_maps_done";
    public static String newsFirstReceivedKey = "KEY_isFirstRecieve_news_done";

    public static String villageDatabaseFirstAddKey = "KEY_isFirst_Add_Database_village_done";
    public static String builderDatabaseFirstAddKey = "KEY_isFirst_Add_Database_builderbase_done";

    /**
     * TownHallFragment sets all five of these to false whenever the saved town hall level changes.
     */
    public static String warFirstReceivedKey = "KEY_isFirstRecieve_War_done";
    public static String trophyFirstReceivedKey = "KEY_isFirstRecieve_Trophy_done";
    public static String farmingFirstReceivedKey = "KEY_isFirstRecieve_Farming_done";
    public static String hybridFirstReceivedKey = "KEY_isFirstRecieve_Hybrid_done";
    public static String funnyFirstReceivedKey = "KEY_isFirstRecieve_Funny_done";

    public static String homeFirstRunKey = "KEY_isFirstHomeFragmentRun";
    public static String townLevelChangedDateKey = "KEY_date_changed_town_level";
    public static String maybeLaterDateKey = "KEY_date_click_maybe_later";
    public static String maybeLaterUpdateDateKey = "KEY_date_click_maybe_later_update";

    public static String userNameKey = "KEY_user_name";

    public static ArrayList<Integer> warMapIds = new ArrayList<>();
    public static ArrayList<Integer> trophyMapIds = new ArrayList<>();
    public static ArrayList<Integer> farmingMapIds = new ArrayList<>();
    public static ArrayList<Integer> hybridMapIds = new ArrayList<>();
    public static ArrayList<Integer> funnyMapIds = new ArrayList<>();

    public static ArrayList<Integer> builderBaseMapIds = new ArrayList<>();
    public static ArrayList<Integer> gridIds = new ArrayList<>();

}
