/*
 * Gson binding that turns a JSON object's "tokens" array into a list of token objects, read and
 * replaced through its accessors.
 */
package com.welreria.clashbaselayoutslink.tokens;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class tokens_List {
    @SerializedName("tokens")
    public ArrayList<token> tokens;

    public ArrayList<token> getTokensList() {
        return tokens;
    }

    public void setTokens(ArrayList<token> tokens) {
        this.tokens = tokens;
    }

}
