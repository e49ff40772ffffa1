/*
 * Clears the new-map flag for one category of maps, off the main thread, and lowers the badge
 * counters to match. doInBackground takes the static id list in AppConstants that matches the
 * category, sets is_new to 0 on each matching row of the Maps table, and subtracts that list's
 * size from the shared badge count. onPostExecute then runs on the UI thread: it saves the village
 * count through MainApplication.editor and empties the same id list. The id lists must be filled
 * before execute is called, and they stay intact until the database writes finish.
 */
package app.mapupdate;

import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import app.constants.AppConstants;
import app.main.MainApplication;

public class ResetMapNewFlagTask extends AsyncTask{

    /**
     * Picks which id list is processed. It is compared with equals, so it must not be null and
     * must match exactly, including case. A value that matches no branch changes nothing and still
     * saves the count.
     */
    public String category;
    public ResetMapNewFlagTask(Context context , String category){
        this.category = category;
    }

    @Override
    public Object doInBackground(Object[] objects) {

        // Reopens the writable database and stores it in the shared static field, so every update
        // below goes through that handle.
        MainApplication.mapsDb    =   MainApplication.mapsDbHelper.getWritableDatabase();

        if(category.equals("War")){
            for (int i=0;i< AppConstants.warMapIds.size();i++){


                // Each id gets its own ContentValues that sets only is_new to 0. The id is bound
                // as a string argument to the mapid placeholder.
                ContentValues contentValues  = new ContentValues();
                contentValues.put("is_new",0);
                //update value
                MainApplication.mapsDb.update("Maps",contentValues,"mapid= ?",new String[]{String.valueOf( AppConstants.warMapIds.get(i))});
                Log.e("update is_new zero id: ",""+ String.valueOf( AppConstants.warMapIds.get(i)));

            }
            // The count drops by the number of ids in the list, not by the number of rows update
            // reports as changed. For example, 3 ids lower it by 3.
            AppConstants.villageBadgeCount-=AppConstants.warMapIds.size();

        }

        // These are separate ifs rather than else-ifs, but the category strings all differ, so at
        // most one branch runs.
        if(category.equals("Trophy")){
            for (int i=0;i< AppConstants.trophyMapIds.size();i++){


                ContentValues contentValues  = new ContentValues();
                contentValues.put("is_new",0);
                //update value
                MainApplication.mapsDb.update("Maps",contentValues,"mapid= ?",new String[]{String.valueOf( AppConstants.trophyMapIds.get(i))});
                Log.e("update is_new zero id: ",""+ String.valueOf( AppConstants.trophyMapIds.get(i)));

            }
            AppConstants.villageBadgeCount-=AppConstants.trophyMapIds.size();
        }
        if(category.equals("Farming")){
            for (int i=0;i< AppConstants.farmingMapIds.size();i++){


                ContentValues contentValues  = new ContentValues();
                contentValues.put("is_new",0);
                //update value
                MainApplication.mapsDb.update("Maps",contentValues,"mapid= ?",new String[]{String.valueOf( AppConstants.farmingMapIds.get(i))});
                Log.e("update is_new zero id: ",""+ String.valueOf( AppConstants.farmingMapIds.get(i)));

            }
            AppConstants.villageBadgeCount-=AppConstants.farmingMapIds.size();
        }
        if(category.equals("Hybrid")){
            for (int i=0;i< AppConstants.hybridMapIds.size();i++){


                ContentValues contentValues  = new ContentValues();
                contentValues.put("is_new",0);
                //update value
                MainApplication.mapsDb.update("Maps",contentValues,"mapid= ?",new String[]{String.valueOf( AppConstants.hybridMapIds.get(i))});
                Log.e("update is_new zero id: ",""+ String.valueOf( AppConstants.hybridMapIds.get(i)));

            }
            AppConstants.villageBadgeCount-=AppConstants.hybridMapIds.size();
        }
        if(category.equals("Funny")){
            for (int i=0;i< AppConstants.funnyMapIds.size();i++){


                ContentValues contentValues  = new ContentValues();
                contentValues.put("is_new",0);
                //update value
                MainApplication.mapsDb.update("Maps",contentValues,"mapid= ?",new String[]{String.valueOf( AppConstants.funnyMapIds.get(i))});
                Log.e("update is_new zero id: ",""+ String.valueOf( AppConstants.funnyMapIds.get(i)));

            }
            AppConstants.villageBadgeCount-=AppConstants.funnyMapIds.size();
        }
        // This key is lowercase, unlike the other categories, so callers must pass exactly
        // "builderbase".
        if(category.equals("builderbase")){
            for (int i=0;i< AppConstants.builderBaseMapIds.size();i++){


                ContentValues contentValues  = new ContentValues();
                contentValues.put("is_new",0);
                //update value
                MainApplication.mapsDb.update("Maps",contentValues,"mapid= ?",new String[]{String.valueOf( AppConstants.builderBaseMapIds.get(i))});
                Log.e(" is_new zero builder: ",""+ String.valueOf( AppConstants.builderBaseMapIds.get(i)));

            }
            // Builder-base ids come from builderBaseMapIds and lower builderBadgeCount, not the village
            // count.
            AppConstants.builderBadgeCount-=AppConstants.builderBaseMapIds.size();
        }



        // onPostExecute does not read this result.
        return "y";

    }

    @Override
    public void onPostExecute(Object o) {

        // Only the village count is persisted, even for "builderbase". builderBadgeCount, changed
        // above, stays in memory only.
        MainApplication.editor.putInt(AppConstants.villageBadgeCountKey,AppConstants.villageBadgeCount);
        MainApplication.editor.commit();

        // The list is cleared only after the updates have run. Running the task again for the same
        // category then finds an empty list, so it updates no rows and subtracts 0.
        if(category.equals("War")){
            AppConstants.warMapIds.clear();
        }
        if(category.equals("Trophy")){
            AppConstants.trophyMapIds.clear();
        }
        if(category.equals("Farming")){
            AppConstants.farmingMapIds.clear();
        }
        if(category.equals("Hybrid")){
            AppConstants.hybridMapIds.clear();
        }
        if(category.equals("Funny")){
            AppConstants.funnyMapIds.clear();
        }
        if(category.equals("builderbase")){
            AppConstants.builderBaseMapIds.clear();
        }


        super.onPostExecute(o);
    }
}
