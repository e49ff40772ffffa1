/*
 * Synchronizes unit records into the Units SQLite table and reads them back.
 * insert_update_units_list writes a fetched list, using a list read earlier to choose update or
 * insert per record, and getUnitsList reads rows filtered by subset into Units objects. Both use
 * the shared MainApplication.unitsDb handle, reopened from MainApplication.unitsDbHelper on every
 * call, rather than this instance's dbHelper_units.
 */
package com.welreria.clashbaselayoutslink.units;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import app.main.MainApplication;
import app.units.ui.UnitsDbHelper;

import java.util.ArrayList;
import java.util.List;

public class UnitsDatabase {

    public Context context;
    public UnitsDbHelper dbHelper_units;

    public UnitsDatabase(Context context) {
        dbHelper_units = new UnitsDbHelper(context);
        this.context = context;
    }

    /**
     * Linear scan comparing record ids, O(n) per call; an empty list always yields false.
     */
    public Boolean exists_units_id(int id,List<Units> subsetList) {

        for (int i=0;i<subsetList.size();i++){

            if (subsetList.get(i).getId()==id){
                return true;
            }


        }

        return false;
    }

    /**
     * storedList must mirror what the table holds, since a record whose id is absent from it is
     * inserted. Example: stored ids {3,5} and fetched ids {5,7} give an update for 5 and an insert
     * for 7, while 3 stays untouched because nothing is deleted.
     */
    public void insert_update_units_list(List<Units> unitsList,List<Units> storedList) {
        MainApplication.unitsDb = MainApplication.unitsDbHelper.getWritableDatabase();
        // Each record runs as its own statement, with no surrounding transaction.
        for(int i=0;i<unitsList.size();i++){

            ContentValues values = new ContentValues();
            values.put(Units.KEY_ID, unitsList.get(i).getId());
            values.put(Units.KEY_unit_link, unitsList.get(i).getUnit_link());
            values.put(Units.KEY_unit_link_site, unitsList.get(i).getUnit_link_site());
            values.put(Units.KEY_unit_name, unitsList.get(i).getUnit_name());
            values.put(Units.KEY_unit_levels, unitsList.get(i).getUnit_levels());
            values.put(Units.KEY_unit_date, unitsList.get(i).getUnit_date());
            values.put(Units.KEY_unit_subset, unitsList.get(i).getUnit_subset());

            if (exists_units_id(unitsList.get(i).getId(),storedList)==true){
                // Matches on unitid, the record id, so every row with that id is rewritten with
                // the fetched values.
                MainApplication.unitsDb.update(Units.TABLE, values, "unitid= ?", new String[]{String.valueOf(unitsList.get(i).getId())});
            }
            else {
                MainApplication.unitsDb.insert(Units.TABLE, null, values);
            }



        }

    }


    /**
     * set is used as a LIKE pattern, so "%" and "_" in it act as wildcards; order follows the
     * pattern directly and needs a leading space, for example " ORDER BY unit_name".
     */
    public ArrayList<Units> getUnitsList(String set,String order){
        // the subset is bound as an argument, the order clause is appended as is
        String selectQuery = " SELECT * FROM Units"
                + " WHERE unit_subset LIKE ?"+order;

        MainApplication.unitsDb = MainApplication.unitsDbHelper.getReadableDatabase();
        ArrayList<Units> unitsList = new ArrayList<>();


        Cursor c = MainApplication.unitsDb.rawQuery(selectQuery, new String[]{String.valueOf(set)});

        // No rows skips the loop and returns an empty list, never null.
        if (c.getCount() > 0){
            if (c.moveToFirst()) {
                do {
                    Units units = new Units();
                    // Columns are looked up by name for each row, so their order in the table does
                    // not matter.
                    units.setId_db(c.getInt(c.getColumnIndex(Units.KEY_ID_DB)));
                    units.setId(c.getInt(c.getColumnIndex(Units.KEY_ID)));
                    units.setUnit_levels(c.getInt(c.getColumnIndex(Units.KEY_unit_levels)));
                    units.setUnit_name(c.getString(c.getColumnIndex(Units.KEY_unit_name)));
                    units.setUnit_subset(c.getString(c.getColumnIndex(Units.KEY_unit_subset)));
                    units.setUnit_link(c.getString(c.getColumnIndex(Units.KEY_unit_link)));
                    units.setUnit_link_site(c.getString(c.getColumnIndex(Units.KEY_unit_link_site)));
                    units.setUnit_date(c.getString(c.getColumnIndex(Units.KEY_unit_date)));

                    unitsList.add(units);
                } while (c.moveToNext());
            }
        }
        // Runs on both paths, since the count check only guards the loop.
        c.close();

        return unitsList;
    }



}
