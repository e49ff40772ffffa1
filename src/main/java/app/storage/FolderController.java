/*
 * Creates the ClashBaseLayouts folder, with any parents, in the app's internal files directory.
 * The result of mkdirs is ignored, so an existing folder is fine.
 */
package app.storage;

import android.app.Activity;

import java.io.File;

/**
 * Makes sure the app's storage folder exists; the work is done in the constructor.
 */
public class FolderController {

    public FolderController(Activity activity) {
        new File(activity.getFilesDir(), "ClashBaseLayouts").mkdirs();
    }
}
