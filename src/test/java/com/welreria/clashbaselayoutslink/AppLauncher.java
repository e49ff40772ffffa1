/*
 * A Robolectric test that walks the start-up path. It builds the launcher activity, follows the
 * first activity that activity started, runs Support.idle, and then prints every visible non-empty
 * text before rendering the window to a PNG. Without an api.url system property it first starts
 * Support.server; otherwise it uses the given server.
 */
package com.welreria.clashbaselayoutslink;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welreria.clashbaselayoutslink.startup.MainActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host here, Robolectric, as a user would: the launcher activity, and the
 * screen it sends the user to. Prints the texts on that screen and saves target/screenshot.png.
 * Run with: mvn -q test -Dtest=AppLauncher (add -Dapi.url=http://127.0.0.1:PORT for a running server).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        if (System.getProperty("api.url") == null) {
            Support.server();
        }
        // setup() runs create, start, resume and visible, so the launcher's next activity, if any,
        // has already been requested here.
        Activity activity = Robolectric.buildActivity(MainActivity2.class).setup().get();
        // Returns the first recorded intent; null means the launcher started nothing, and the
        // launcher itself is then shown.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            // The class is loaded from the intent's component name, and the intent is passed along
            // so the second screen sees the launcher's extras.
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        Support.idle();
        View root = activity.getWindow().getDecorView();
        System.out.println("Server: " + System.getProperty("api.url"));
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        printTexts(root);
        // Native graphics mode gives the views real sizes. A window of zero width or height would
        // make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            // PNG is lossless, so the quality value of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screenshot.png");
    }

    private static void printTexts(View view) {
        // A view that is not visible hides its whole subtree, so the walk stops there.
        if (view.getVisibility() != View.VISIBLE) return;
        // Buttons and other TextView subclasses are printed too, depth-first in child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
