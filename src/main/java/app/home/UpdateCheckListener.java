/*
 * Receives the version list fetched by the home screen and decides whether to offer an update. It
 * stores the list in the fragment, reads the installed version code from the package manager, and
 * compares it with the first entry's new version code. For example, installed 12 against listed 13
 * calls showUpdateDialogIfNeeded, while 13 against 13 does nothing. A null or empty list, or a
 * detached fragment, ends the check early.
 */
package app.home;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.welreria.clashbaselayoutslink.update_version.update_version;

import app.network.fetch.UpdateLoader;

import java.util.List;

public class UpdateCheckListener implements UpdateLoader.UpdateListener {

    private final HomeFragment fragment;

    public UpdateCheckListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUpdateVersionsLoaded(List<update_version> updateVersions) {
        if (null != updateVersions) {
            fragment.updateVersions = updateVersions;

            Context context = fragment.getContext();
            if (fragment.updateVersions.size() > 0 && context != null) {
                try {
                    PackageInfo packageInfo = null;
                    PackageManager packageManager = context.getPackageManager();
                    packageInfo = packageManager.getPackageInfo(
                            "com.welreria.clashbaselayoutslink", 0);
                    fragment.installedVersionCode = packageInfo.versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                if (fragment.installedVersionCode < fragment.updateVersions.get(0).getNew_version_code()) {
                    fragment.showUpdateDialogIfNeeded();
                }
            }
        }
    }
}
