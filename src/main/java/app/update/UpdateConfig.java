/*
 * Gson model whose topClashers list is filled from the JSON key update_top_clasher.
 */
package app.update;

import com.welreria.clashbaselayoutslink.update_version.update_version;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UpdateConfig {

    @SerializedName("update_top_clasher")
    public ArrayList<update_version> topClashers;

}
