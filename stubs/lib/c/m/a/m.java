// Stand-in for androidx FragmentPagerAdapter (obf. c.m.a.m): each page is the fragment b(position),
// put into the page's container through the fragment manager.
package c.m.a;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

public abstract class m extends PagerAdapter {

    private final g_2 fragmentManager;

    public m(g_2 fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** Obf. getItem(int). */
    public abstract Fragment b(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = b(position);
        n transaction = fragmentManager.a();
        transaction.a(container.getId(), fragment);
        transaction.a();
        return fragment;
    }
}
