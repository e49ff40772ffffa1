/*
 * Pairs a name with a token string, exposed through two getters; nothing here sets either field.
 */
package com.welreria.clashbaselayoutslink.tokens;

public class token {

    public String name;
    public String token;

    public String getName() {
        return name;
    }

    public String getToken() {
        return token;
    }
}
