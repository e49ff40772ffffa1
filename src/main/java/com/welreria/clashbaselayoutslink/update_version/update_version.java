/*
 * Serializable holder pairing a record id with a version code, with plain getters and setters and
 * no comparison logic of its own.
 */
package com.welreria.clashbaselayoutslink.update_version;

import java.io.Serializable;

public class update_version implements Serializable {

    public int id;
    public int new_version_code;


    public int getId() {
        return id;
    }

    public int getNew_version_code() {
        return new_version_code;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNew_version_code(int new_version_code) {
        this.new_version_code = new_version_code;
    }
}
