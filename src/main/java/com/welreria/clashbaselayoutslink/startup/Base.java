/*
 * Application subclass that takes all its behavior from MainApplication.
 */
package com.welreria.clashbaselayoutslink.startup;

import app.main.MainApplication;

public class Base extends MainApplication {

}
