/*
 * Runs the app by hand against the stub server, which is loaded from its default seed. The
 * launcher activity is found the way the system would find it, from the package's launch intent,
 * and started with Robolectric. The main looper is then pumped for about two seconds, every
 * visible non-empty text under the decor view is printed, and the same view is rendered into a
 * PNG. Native graphics mode is what lets draw() produce real pixels. The server is stopped in
 * finally, even when the screen fails to start.
 */
package com.zenneno.memory;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenneno.memory.model.ServerApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.nio.file.Paths;

import server.MemoryServer;

/**
 * The start command (README), not part of the test run: starts the stub server with its seed, runs
 * the app from the manifest's application and launcher activity, prints the texts on the screen
 * and writes a picture of it to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        MemoryServer server = MemoryServer.start(0);
        // Unlike the AppTestCase tests, which start on an empty server, this run has seeded data
        // to show.
        server.loadSeed(Paths.get(MemoryServer.DEFAULT_SEED));
        System.setProperty(ServerApi.SERVER_PROPERTY, server.baseUrl());
        try {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            String launcher = RuntimeEnvironment.getApplication().getPackageManager()
                    .resolveActivity(launch, 0).activityInfo.name;
            Class<? extends Activity> type = Class.forName(launcher).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, launch).setup().get();
            // A fixed 100 passes with 20 ms sleeps, about two seconds, lets network answers from
            // other threads be handled; there is no end condition, unlike waitFor.
            for (int i = 0; i < 100; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            View root = activity.getWindow().getDecorView();
            System.out.println("Screen " + activity.getClass().getSimpleName() + ":");
            printTexts(root);
            // setup() has laid out the decor view, so its size is the screen's; a zero width or
            // height would make createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The target directory must already exist; FileOutputStream does not create it.
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Picture: target/start.png");
        } finally {
            server.stop();
        }
    }

    private static void printTexts(View view) {
        // Invisible and gone views are skipped together with all their children, so only what is
        // shown gets printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
