/*
 * Launches the app through AppRun, lets the main looper run for start.millis milliseconds (5000 by
 * default), draws the current screen's decor view into a PNG file, then prints that screen's class
 * and the text of each visible text view.
 */
package com.elsatec.player;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The start command (see README.md): runs the app from its launcher, saves the screen and prints its texts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // The user grants the storage access that the splash asks for.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(MainActivity.STORAGE);
        AppRun run = AppRun.launch();
        // idle runs in 50 ms steps, so the time rounds up to a multiple of 50 (120 gives 150), and
        // it returns the newest unfinished activity.
        Activity screen = run.idle(Long.getLong("start.millis", 5000));
        View root = screen.getWindow().getDecorView();
        // A decor view not yet laid out has zero size, and createBitmap throws on that.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        String file = System.getProperty("start.png", "target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + screen.getClass().getName() + " -> " + file);
        for (String text : run.texts()) {
            System.out.println("  text: " + text);
        }
    }
}
