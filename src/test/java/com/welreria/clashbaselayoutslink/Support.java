package com.welreria.clashbaselayoutslink;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** Shared by the launcher and the tests: the stand-in server, and waiting for network replies. */
public final class Support {

    /** Starts the stand-in server once per JVM unless api.url already names one; returns its URL. */
    public static synchronized String server() throws Exception {
        if (System.getProperty("api.url") == null) {
            System.setProperty("api.url", StubServer.start(0).url());
        }
        return System.getProperty("api.url");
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
