/*
 * Receives the builder-base maps fetch for the home screen. A non-null list replaces the
 * fragment's builderBaseMaps, and the builder badge is then refreshed against the cached snapshot
 * in either case.
 */
package app.home;

import app.network.fetch.VillageMapsLoader;

import com.welreria.clashbaselayoutslink.maps.Maps;

import java.util.List;

public class BuilderBaseListener implements VillageMapsLoader.VillageMapsListener {

    private final HomeFragment fragment;

    public BuilderBaseListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMapsLoaded(List<Maps> maps) {
        if (null != maps) {
            fragment.builderBaseMaps = maps;
        }
        fragment.cacheManager.updateBadge(HomeFragment.builderBaseBadge, fragment.builderBaseMaps,
                fragment.builderBaseSnapshot, true);
    }
}
