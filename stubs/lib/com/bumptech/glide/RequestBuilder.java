// Stand-in for Glide's RequestBuilder: loads a URL or a drawable resource id
// into an ImageView. A URL is fetched and decoded on a small pool of background threads and the
// image is set on the main thread; a resource id is set at once. Options, transitions, thumbnails
// and sizes are accepted and have no effect. The request listener is told of success or failure.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestBuilder<T> {
    private static final ExecutorService FETCHERS = Executors.newFixedThreadPool(4, task -> {
        Thread thread = new Thread(task, "image-fetch");
        thread.setDaemon(true);
        return thread;
    });
    /** The latest request for each view (main thread only): an older one that ends late is dropped. */
    private static final Map<View, RequestBuilder<?>> CURRENT = new WeakHashMap<>();

    private final Object model;
    private RequestListener<T> listener;

    /** model: a URL String or an Integer drawable resource id. */
    RequestBuilder(Object model) {
        this.model = model;
    }

    public RequestBuilder<T> transition(DrawableTransitionOptions transition) {
        return this;
    }

    public RequestBuilder<T> thumbnail(float sizeMultiplier) {
        return this;
    }

    public RequestBuilder<T> apply(RequestOptions options) {
        return this;
    }

    public RequestBuilder<T> override(int width, int height) {
        return this;
    }

    public RequestBuilder<T> listener(RequestListener<T> listener) {
        this.listener = listener;
        return this;
    }

    public void into(ImageView view) {
        // The library checks that into runs on the main thread and throws otherwise; this version
        // does not check.
        CURRENT.put(view, this);
        if (model instanceof Integer) {
            ready(view, view.getContext().getDrawable((Integer) model), DataSource.LOCAL);
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        FETCHERS.execute(() -> {
            try {
                // The full image is decoded, with no downsampling to the view's size as the
                // library does.
                Bitmap bitmap = fetch((String) model);
                main.post(() -> ready(view, new BitmapDrawable(view.getResources(), bitmap), DataSource.REMOTE));
            } catch (IOException | RuntimeException e) {
                main.post(() -> failed(view, new GlideException("Failed to load " + model, e)));
            }
        });
    }

    /** Forgets the view's request, so a late image does not land on it, and empties the view. */
    static void clear(View view) {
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
    private void ready(ImageView view, Drawable drawable, DataSource dataSource) {
        if (CURRENT.get(view) != this) {
            return;
        }
        // An empty Target is passed; the library passes the target that wraps the view.
        if (listener == null || !listener.onResourceReady((T) drawable, model, new Target<T>() {}, dataSource, true)) {
            view.setImageDrawable(drawable);
        }
    }

    private void failed(ImageView view, GlideException exception) {
        if (CURRENT.get(view) == this && listener != null) {
            listener.onLoadFailed(exception, model, new Target<T>() {}, true);
        }
    }
}
