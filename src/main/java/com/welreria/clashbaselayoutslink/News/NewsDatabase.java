/*
 * Holds no state; the constructor ignores the context it is given.
 */
package com.welreria.clashbaselayoutslink.News;

import android.content.Context;

/**
 * Created once by MainApplication; nothing reads or writes news through it.
 */
public class NewsDatabase {

    public NewsDatabase(Context context) {
    }
}
