/*
 * Wraps the Maps array found under the JSON key "maps" so Gson can map a whole response to one
 * list.
 */
package com.welreria.clashbaselayoutslink.maps;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MapsList {

    @SerializedName("maps")
    public ArrayList<Maps> maps;


    public ArrayList<Maps> getMapsList()
    {
        return this.maps;
    }

    @SuppressWarnings("unchecked")
    public void setMaps(ArrayList<Object> maps) {
        this.maps = (ArrayList) maps;
    }
}
