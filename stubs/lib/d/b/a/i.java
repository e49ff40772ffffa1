// Stand-in for Glide's RequestBuilder (obf. name d.b.a.i): loads a URL or a drawable resource id
// into an ImageView. A URL is fetched and decoded on a small pool of background threads and the
// image is set on the main thread; a resource id is set at once. Options, transitions, thumbnails
// and sizes are accepted and have no effect. The request listener is told of success or failure.
package d.b.a;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import d.b.a.n.n.r;
import d.b.a.n.p.e.c_2;
import d.b.a.r.e_2;
import d.b.a.r.f_2;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class i<T> {
    private static final ExecutorService FETCHERS = Executors.newFixedThreadPool(4, task -> {
        Thread thread = new Thread(task, "image-fetch");
        thread.setDaemon(true);
        return thread;
    });
    /** The latest request for each view (main thread only): an older one that ends late is dropped. */
    private static final Map<View, i<?>> CURRENT = new WeakHashMap<>();

    private final Object model;
    private e_2<T> listener;

    /** model: a URL String or an Integer drawable resource id. */
    public i(Object model) {
        this.model = model;
    }

    /** transition(options) */
    public i<T> a(c_2 transition) {
        return this;
    }

    /** thumbnail(sizeMultiplier) */
    public i<T> b(float sizeMultiplier) {
        return this;
    }

    /** apply(options) */
    public i<T> a(f_2 options) {
        return this;
    }

    /** override(width, height) */
    public i<T> a(int width, int height) {
        return this;
    }

    /** listener(listener) */
    public i<T> b(e_2<T> listener) {
        this.listener = listener;
        return this;
    }

    /** into(view) */
    public void a(ImageView view) {
        CURRENT.put(view, this);
        if (model instanceof Integer) {
            ready(view, view.getContext().getDrawable((Integer) model), d.b.a.n.a.LOCAL);
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        FETCHERS.execute(() -> {
            try {
                Bitmap bitmap = fetch((String) model);
                main.post(() -> ready(view, new BitmapDrawable(view.getResources(), bitmap), d.b.a.n.a.REMOTE));
            } catch (IOException | RuntimeException e) {
                main.post(() -> failed(view, new r("Failed to load " + model, e)));
            }
        });
    }

    /** Forgets the view's request, so a late image does not land on it, and empties the view. */
    public static void clear(View view) {
        CURRENT.remove(view);
        ((ImageView) view).setImageDrawable(null);
    }

    private static Bitmap fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("Not an image: " + url);
            }
            return bitmap;
        } finally {
            connection.disconnect();
        }
    }

    @SuppressWarnings("unchecked")
    private void ready(ImageView view, Drawable drawable, d.b.a.n.a dataSource) {
        if (CURRENT.get(view) != this) {
            return;
        }
        if (listener == null || !listener.a((T) drawable, model, new d.b.a.r.j.i<T>() {}, dataSource, true)) {
            view.setImageDrawable(drawable);
        }
    }

    private void failed(ImageView view, r exception) {
        if (CURRENT.get(view) == this && listener != null) {
            listener.a(exception, model, new d.b.a.r.j.i<T>() {}, true);
        }
    }
}
