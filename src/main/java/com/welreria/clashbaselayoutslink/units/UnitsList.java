/*
 * Gson binding that maps a JSON object's "units" array to a list of Units.
 */
package com.welreria.clashbaselayoutslink.units;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UnitsList {
    @SerializedName("units")
    public ArrayList<Units> units;

    public ArrayList<Units> getUnitsList() {
        return units;
    }
}
