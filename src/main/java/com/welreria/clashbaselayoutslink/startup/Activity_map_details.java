/*
 * Declares a map-details screen whose behaviour is entirely inherited from BaseActivity.
 */
package com.welreria.clashbaselayoutslink.startup;

import com.welreria.clashbaselayoutslink.Permissions.BaseActivity;

public class Activity_map_details extends BaseActivity {}
