package com.welreria.clashbaselayoutslink.tokens;

import java.io.Serializable;

public class token implements Serializable {

    public int id;
    public String name;
    public String token;

    public String getName() {
        return name;
    }

    public String getToken() {
        return token;
    }
}
