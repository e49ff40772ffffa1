// Stand-in for androidx FragmentPagerAdapter (obf. c.m.a.m): each page is the fragment b(position),
// put into the page's container through the fragment manager. As in the real adapter, a page built
// again (on c()) is the same fragment, detached and attached again, so only its view is made anew.
package c.m.a;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

public abstract class m extends PagerAdapter {

    private final g_2 fragmentManager;
    private final SparseArray<Fragment> fragments = new SparseArray<>();

    public m(g_2 fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** Obf. getItem(int). */
    public abstract Fragment b(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = fragments.get(position);
        n transaction;
        if (fragment != null) {
            fragmentManager.a().detach(fragment).commitNow();
            transaction = fragmentManager.a().attach(fragment);
        } else {
            transaction = fragmentManager.a();
            fragment = b(position);
            fragments.put(position, fragment);
            transaction.a(container.getId(), fragment);
        }
        transaction.a();
        return fragment;
    }
}
