/*
 * handle does nothing and keeps no state, so calling it any number of times has no effect.
 */
package com.welreria.clashbaselayoutslink.builderhalls;

/**
 * Exit step of ActivityBuilderhallMaps. The screen clears its new marks right after each load
 * (CacheManager.clearNewFlags), so nothing is left to do at exit.
 */
public class BackPressHandler {

    public static void handle() {
    }
}
