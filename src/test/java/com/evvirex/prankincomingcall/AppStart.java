/*
 * Drives a first launch through the screens in a fixed order, treating each click's result as the
 * next activity. After each step, show settles the main looper, prints the screen's visible texts
 * and saves its decor view as a numbered PNG.
 */
package com.evvirex.prankincomingcall;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.evvirex.prankincomingcall.activitys.IntroActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README), kept out of the test run: a first run from the launcher's
 * IntroActivity through Continue, Understand and the ads-loading screen to MainActivity. Each
 * screen's visible texts are printed and its picture saved under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    /**
     * Running count of saved screens. Prefixing each file name with it keeps the files in capture
     * order, and two visits to the same activity never overwrite each other.
     */
    private int shots;

    @Test
    public void start() throws Exception {
        AppRun.startProviders();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), IntroActivity.class);
        Activity intro = AppRun.launch(launcher);
        show(intro);
        intro.findViewById(R.id.continueButton).performClick();
        Activity tutorial = AppRun.next(intro);
        show(tutorial);
        tutorial.findViewById(R.id.btnUnderstand).performClick();
        Activity loading = AppRun.next(tutorial);
        show(loading);
        // Moves the clock 2000 ms so the loading screen can start its successor before AppRun.next
        // looks for it.
        AppRun.advance(2000);
        show(AppRun.next(loading));
    }

    private void show(Activity activity) throws Exception {
        AppRun.idle();
        String name = activity.getClass().getSimpleName();
        System.out.println("== " + name + ": " + AppRun.visibleTexts(activity));
        View root = activity.getWindow().getDecorView();
        // Sized from the decor view, so the picture covers the whole window set by the
        // w360dp-h640dp-xhdpi qualifiers.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + (++shots) + "-" + name + ".png");
        // The first shot creates target/screens; on later calls mkdirs finds the directory already
        // there and does nothing.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   saved " + file);
    }
}
