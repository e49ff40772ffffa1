// Stand-in for androidx.fragment.app.FragmentPagerAdapter: each page is the fragment getItem(position),
// put into the page's container through the fragment manager. As in the real adapter, a page built
// again (on notifyDataSetChanged()) is the same fragment, detached and attached again, so only its
// view is made anew.
package androidx.fragment.app;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class FragmentPagerAdapter extends PagerAdapter {

    private final FragmentManager fragmentManager;
    private final SparseArray<Fragment> fragments = new SparseArray<>();

    public FragmentPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = fragments.get(position);
        FragmentTransaction transaction;
        if (fragment != null) {
            fragmentManager.beginTransaction().detach(fragment).commitNow();
            transaction = fragmentManager.beginTransaction().attach(fragment);
        } else {
            transaction = fragmentManager.beginTransaction();
            fragment = getItem(position);
            fragments.put(position, fragment);
            // Replaces whatever the container holds; androidx adds the fragment under a tag built
            // from the container id and item id.
            transaction.replace(container.getId(), fragment);
        }
        transaction.commit();
        return fragment;
    }
}
