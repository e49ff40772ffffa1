// Stand-in for Glide's Glide class (obf. name d.b.a.b_2): entry points that hand out request
// managers. There is no memory cache, so clearing and trimming have nothing to do.
package d.b.a;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.RequestManagerRetriever;

public class b_2 {
    private static final b_2 GLIDE = new b_2();

    /** get(Context) */
    public static b_2 a(Context context) {
        return GLIDE;
    }

    /** with(Fragment) */
    public static RequestManager a(Fragment fragment) {
        return new RequestManager();
    }

    /** with(Activity) */
    public static RequestManager a(Activity activity) {
        return c(activity);
    }

    /** getRetriever(Context) */
    public static RequestManagerRetriever b(Context context) {
        return new RequestManagerRetriever();
    }

    /** with(Context) */
    public static RequestManager c(Context context) {
        return new RequestManager();
    }

    /** clearMemory() */
    public void a() {
    }

    /** trimMemory(level) */
    public void a(int level) {
    }
}
