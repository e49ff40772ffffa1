package com.welreria.clashbaselayoutslink.News;

import android.content.Context;

/**
 * Created once by MainApplication; nothing reads or writes news through it.
 */
public class NewsDatabase {

    public Context context;

    public NewsDatabase(Context context) {
        this.context = context;
    }
}
