/*
 * Receives the village maps fetch. A non-null list replaces the fragment's maps, and the village
 * badge is updated from maps and the cached snapshot even when the fetch returned null.
 */
package app.home;

import app.network.fetch.MapsLoader;

import com.welreria.clashbaselayoutslink.maps.Maps;

import java.util.List;

public class MapsListener implements MapsLoader.MapsLoadedListener {

    private final HomeFragment fragment;

    public MapsListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMapsLoaded(List<Maps> maps) {
        if (null != maps) {
            fragment.maps = maps;

        }
        fragment.cacheManager.updateBadge(HomeFragment.mapsBadge, fragment.maps, fragment.mapsSnapshot, false);
    }
}
