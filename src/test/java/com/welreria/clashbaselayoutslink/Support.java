/*
 * Helpers for the Robolectric tests: one StubServer per sandbox, with the app's requests routed to
 * it through the api.url system property. It also waits for network replies by idling the main
 * looper and offers view-tree and intent helpers. server must run before screens send requests,
 * and serverDown redirects api.url until its handle is closed. waitFor and idle are how work
 * posted by replies from other threads gets run on the main looper.
 */
package com.welreria.clashbaselayoutslink;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welreria.clashbaselayoutslink.maps.Maps;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared by the launcher and the tests: the stand-in server, waiting for network replies, and steps several tests take. */
public final class Support {

    /** The in-process stand-in server of this Robolectric sandbox. */
    public static StubServer stub;

    /**
     * Starts the stand-in server once per sandbox (each has its own classes) and points api.url at
     * it; the app reads api.url on every request. Returns its URL.
     */
    public static synchronized String server() throws Exception {
        // The null check starts only one server per sandbox, and synchronized stops two callers
        // from both starting one; api.url is set on every call anyway, so each call also puts it
        // back.
        if (stub == null) {
            // Port 0 lets the system choose a free port.
            stub = StubServer.start(0);
        }
        System.setProperty("api.url", stub.url());
        return stub.url();
    }

    /** Points api.url at a closed port (the server is down) until the returned handle is closed. */
    public static AutoCloseable serverDown() throws Exception {
        String url = System.getProperty("api.url");
        // The port is bound and freed at once, so it is known to exist with nothing listening, and
        // requests to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("api.url", "http://127.0.0.1:" + socket.getLocalPort());
        }
        // Closing the handle restores the URL captured on entry.
        return () -> System.setProperty("api.url", url);
    }

    /** Runs the main looper until the condition holds (replies arrive on OkHttp threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // A ten-second limit; the looper is idled before every check so callbacks posted by
        // replies can run, then 20 ms pass between checks.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            // The time limit is checked only after the condition, so a condition met on the last
            // round still passes.
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            Thread.sleep(20);
        }
    }

    /** Gives pending replies a moment and runs what they posted. */
    public static void idle() throws InterruptedException {
        // Ten rounds of 50 ms, about half a second in total, however much work is pending.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Sends the call as the app does and returns the decoded body of its successful reply. */
    public static <T> T body(Call<T> call) throws Exception {
        List<Response<T>> replies = new ArrayList<>();
        // The call goes out through enqueue, as in the app, and waitFor keeps idling the main
        // looper until the reply has been added.
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                replies.add(response);
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                throw new AssertionError(t);
            }
        });
        waitFor(() -> replies.size() == 1);
        // A reply outside the success range fails here before its body is read.
        assertTrue(replies.get(0).isSuccessful());
        return replies.get(0).body();
    }

    /** Taps the list's item at the position: a down and an up at its centre. */
    public static void tap(RecyclerView list, int position) {
        View item = list.getChildAt(position);
        // The centre in the list's coordinates, from the item's left and top plus half its size.
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms after the down at the same point, so the list sees a tap with no
        // movement.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The first view of the type in the tree, or null. */
    public static <T extends View> T find(View view, Class<T> type) {
        // Depth-first, the root included, children visited in index order.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts of the visible text views in the tree, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that is not VISIBLE drops its whole subtree, whether it is INVISIBLE or GONE.
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** The intent the activity started last, taken off its queue. */
    public static Intent next(Activity activity) {
        // Each call takes the intent off the queue, so repeated calls return the following ones
        // and null once it is empty.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The map ids of a list of maps. */
    public static List<Integer> ids(List<?> maps) {
        List<Integer> ids = new ArrayList<>();
        // Each element is cast to Maps, so a list of any other type throws ClassCastException.
        for (Object map : maps) ids.add(((Maps) map).getId());
        return ids;
    }
}
