/*
 * Holds one unit record, used both as a row of the Units SQLite table and as an element Gson fills
 * from a JSON "units" array. The KEY constants name the table and its columns, which UnitsDatabase
 * uses both to build ContentValues and to read cursor columns by name. It implements Serializable
 * so a record can be written whole.
 */
package com.welreria.clashbaselayoutslink.units;

import java.io.Serializable;

public class Units implements Serializable {
    public static final String TABLE = "Units";

    /**
     * Row key column, read back into id_db; insert_update_units_list never writes it, so its value
     * comes from the table.
     */
    public static final String KEY_ID_DB = "id";
    /**
     * Column holding the record's own id, the value matched by the update's "unitid= ?" clause
     * rather than the row key.
     */
    public static final String KEY_ID = "unitid";
    public static final String KEY_unit_link = "unit_link";
    public static final String KEY_unit_link_site = "unit_link_site";
    public static final String KEY_unit_name = "unit_name";
    public static final String KEY_unit_levels = "unit_levels";
    public static final String KEY_unit_date = "unit_date";
    public static final String KEY_unit_subset = "unit_subset";

    /**
     * Record id compared against stored records to decide between update and insert during a sync.
     */
    public int id;
    /**
     * Row key, filled only when a record is read back from the database.
     */
    public int id_db;
    public String unit_link;
    public String unit_link_site;
    public String unit_name;
    /**
     * Displayed by UnitsAdapter with a " levels" suffix.
     */
    public int unit_levels;
    public String unit_date;
    /**
     * Matched by the LIKE filter in getUnitsList to select a group of units.
     */
    public String unit_subset;

    public int getId() {
        return id;
    }

    public int getId_db() {
        return id_db;
    }

    public String getUnit_date() {
        return unit_date;
    }

    public int getUnit_levels() {
        return unit_levels;
    }

    public String getUnit_link() {
        return unit_link;
    }

    public String getUnit_link_site() {
        return unit_link_site;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public String getUnit_subset() {
        return unit_subset;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setId_db(int id_db) {
        this.id_db = id_db;
    }

    public void setUnit_date(String unit_date) {
        this.unit_date = unit_date;
    }

    public void setUnit_levels(int unit_levels) {
        this.unit_levels = unit_levels;
    }

    public void setUnit_link(String unit_link) {
        this.unit_link = unit_link;
    }

    public void setUnit_link_site(String unit_link_site) {
        this.unit_link_site = unit_link_site;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public void setUnit_subset(String unit_subset) {
        this.unit_subset = unit_subset;
    }
}
