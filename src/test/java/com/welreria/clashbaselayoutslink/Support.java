package com.welreria.clashbaselayoutslink;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** Shared by the launcher and the tests: the stand-in server, and waiting for network replies. */
public final class Support {

    /** The in-process stand-in server of this Robolectric sandbox. */
    public static StubServer stub;

    /**
     * Starts the stand-in server once per sandbox (each has its own classes) and points api.url at
     * it; the app reads api.url on every request. Returns its URL.
     */
    public static synchronized String server() throws Exception {
        if (stub == null) {
            stub = StubServer.start(0);
        }
        System.setProperty("api.url", stub.url());
        return stub.url();
    }

    /** Runs the main looper until the condition holds (replies arrive on OkHttp threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            Thread.sleep(20);
        }
    }

    /** Gives pending replies a moment and runs what they posted. */
    public static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
