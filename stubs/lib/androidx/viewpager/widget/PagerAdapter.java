// Stand-in for androidx.viewpager.widget.PagerAdapter (obf. member names a/a(Object)/a(int)/c).
package androidx.viewpager.widget;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.ViewGroup;

public abstract class PagerAdapter {

    private final DataSetObservable observable = new DataSetObservable();

    /** Obf. getCount(). */
    public abstract int a();

    /** Obf. getItemPosition(Object); -2 (POSITION_NONE) makes the pager rebuild the page. */
    public int a(Object object) {
        return -1;
    }

    /** Obf. getPageTitle(int). */
    public CharSequence a(int position) {
        return null;
    }

    /** Obf. notifyDataSetChanged(). */
    public void c() {
        observable.notifyChanged();
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    /** Makes the page for position inside container; returns the page's key object. */
    public abstract Object instantiateItem(ViewGroup container, int position);
}
