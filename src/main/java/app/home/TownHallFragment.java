/*
 * Lets the user pick a town hall level and a builder hall level from two image spinners, then
 * saves the choice to SharedPreferences through MainApplication's shared editor. onCreateView
 * builds both spinners, preselects them from the stored levels, and wires the save button. The
 * click handler stamps the change time, mirrors the stored levels into AppConstants, and writes
 * only the levels that differ. Spinner position p always stands for level p + 4, in both
 * directions.
 */
package app.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.welreria.clashbaselayoutslink.R;

import app.constants.AppConstants;
import app.main.MainApplication;
import app.ui.ImageTextAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class TownHallFragment extends Fragment {

    /**
     * Index i holds the icon for town hall level i + 4, so its order and length must match
     * townHallNames.
     */
    public int [] townHallIconIds = {R.drawable.townhall_th4_icon, R.drawable.townhall_th5_icon,
            R.drawable.townhall_th6_icon, R.drawable.townhall_th7_icon, R.drawable.townhall_th8_icon,
            R.drawable.townhall_th9_icon, R.drawable.townhall_th10_icon, R.drawable.townhall_th11_icon,
            R.drawable.townhall_th12_icon, R.drawable.townhall_th13_icon};

    /**
     * Index i is builder hall level i + 4, and it is paired by index with the
     * builderhall_levels_arr string array.
     */
    public int [] builderHallIconIds = {R.drawable.builderhall_bh4_icon, R.drawable.builderhall_bh5_icon,
            R.drawable.builderhall_bh6_icon, R.drawable.builderhall_bh7_icon, R.drawable.builderhall_bh8_icon,
            R.drawable.builderhall_bh9_icon};

    public String[] townHallNames;
    public String[] builderHallNames;

    public LinearLayout layoutButton;
    public TownHallFragment() {
        // Required empty public constructor
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.town_hall_fragment, container, false);

        layoutButton = view.findViewById(R.id.save_change_town_Button);
        LinearLayout layout = view.findViewById(R.id.town_hall_levels_layout);

        // Ten names, one per icon in townHallIconIds, covering levels 4 to 13.
        townHallNames = new String[10];

            townHallNames[0] = "Town Hall 4";
            townHallNames[1] = "Town Hall 5";
            townHallNames[2] = "Town Hall 6";
            townHallNames[3] = "Town Hall 7";
            townHallNames[4] = "Town Hall 8";
            townHallNames[5] = "Town Hall 9";
            townHallNames[6] = "Town Hall 10";
            townHallNames[7] = "Town Hall 11";
            townHallNames[8] = "Town Hall 12";
            townHallNames[9] = "Town Hall 13";

        builderHallNames = getResources().getStringArray(R.array.builderhall_levels_arr);

        final Spinner townHallSpinner = view.findViewById(R.id.townhall_spinner);
        ImageTextAdapter customAdapter=new ImageTextAdapter(getActivity(), townHallIconIds, townHallNames);
        townHallSpinner.setAdapter(customAdapter);
        // Converts the stored level back to a position; with nothing stored, the default 11
        // selects position 7, which is Town Hall 11.
        townHallSpinner.setSelection(MainApplication.preferences.getInt(AppConstants.townHallKey, 11)-4);

        builderHallNames = getResources().getStringArray(R.array.builderhall_levels_arr);
        final Spinner builderHallSpinner = view.findViewById(R.id.builderhall_spinner);
        ImageTextAdapter builderhallAdapter=new ImageTextAdapter(getActivity(), builderHallIconIds, builderHallNames);

        // Set Adapter to Spinner
        builderHallSpinner.setAdapter(builderhallAdapter);
        // The default 8 selects position 4 when no builder hall level has been stored yet.
        builderHallSpinner.setSelection(MainApplication.preferences.getInt(AppConstants.builderHallKey, 8)-4);

        layoutButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                @SuppressLint("SimpleDateFormat") SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-M-dd HH:mm:ss");
                @SuppressLint("SimpleDateFormat") SimpleDateFormat myFormat2 = new SimpleDateFormat("yyyy-M-dd HH:mm:ss");
                // myFormat2 renders in GMT while myFormat parses in the device zone. At 14:00 on a
                // UTC+2 device the string reads 12:00, and parsing it yields a Date that shows
                // 12:00 locally.
                myFormat2.setTimeZone(TimeZone.getTimeZone("GMT"));
                try {
                    // current GMT time, read back with the device time zone.
                    AppConstants.changedTownLevelDate = myFormat.parse(myFormat2.format(new Date()));
                    // current GMT time
                    MainApplication.editor.putString(AppConstants.townLevelChangedDateKey, myFormat2.format(new Date()));
                    // commit writes synchronously, so the date is on disk before the level checks
                    // below run.
                    MainApplication.editor.commit();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Loads the stored levels first so the comparisons below are made against what is
                // saved, not against earlier values left in AppConstants.
                AppConstants.savedTownHall = MainApplication.preferences.getInt(AppConstants.townHallKey, 11);
                AppConstants.currentTownHall = AppConstants.savedTownHall;
                AppConstants.savedBuilderHall = MainApplication.preferences.getInt(AppConstants.builderHallKey, 9);
                AppConstants.currentBuilderHall = AppConstants.savedBuilderHall;

                // Only a real town hall change clears the five category first-received flags and
                // stores the new level; saving the same level leaves them as they are.
                if (townHallSpinner.getSelectedItemPosition() + 4 != AppConstants.savedTownHall) {
                    MainApplication.editor.putBoolean(AppConstants.warFirstReceivedKey, false);
                    MainApplication.editor.putBoolean(AppConstants.trophyFirstReceivedKey, false);
                    MainApplication.editor.putBoolean(AppConstants.farmingFirstReceivedKey, false);
                    MainApplication.editor.putBoolean(AppConstants.hybridFirstReceivedKey, false);
                    MainApplication.editor.putBoolean(AppConstants.funnyFirstReceivedKey, false);
                    MainApplication.editor.putInt(AppConstants.townHallKey, townHallSpinner.getSelectedItemPosition() + 4);
                    MainApplication.editor.commit();

                    // Reads the just-committed value back, so savedTownHall and currentTownHall
                    // equal the stored level.
                    AppConstants.savedTownHall = MainApplication.preferences.getInt(AppConstants.townHallKey, 11);
                    AppConstants.currentTownHall = AppConstants.savedTownHall;

                }
                // A builder hall change stores the new level but leaves the category flags
                // untouched.
                if (builderHallSpinner.getSelectedItemPosition() + 4 != AppConstants.savedBuilderHall) {
                    MainApplication.editor.putInt(AppConstants.builderHallKey, builderHallSpinner.getSelectedItemPosition() + 4);
                    MainApplication.editor.commit();

                    AppConstants.savedBuilderHall = MainApplication.preferences.getInt(AppConstants.builderHallKey, 9);
                    AppConstants.currentBuilderHall = AppConstants.savedBuilderHall;

                }
                // Shown after every click, whether or not any level changed.
                Toast.makeText(getActivity(),"successfully changed", Toast.LENGTH_LONG).show();

            }
        });

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
