/*
 * Builds an Intent for the year screen named by the year property and runs that activity to its
 * resumed state under Robolectric. It then reads the toolbar and pager, draws the whole window
 * into an ARGB bitmap and writes that bitmap out losslessly.
 */
package com.daldania.Malayalamcalendar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: does the part of the app that starts a year screen, under Robolectric.
 * mvn -q test -Dtest=Launch -Dyear=2022 -Ddetstring=Calendar -Did=3
 * Only the given extras go into the Intent. Prints the title and page, saves the screen as a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void start() throws Exception {
        String year = System.getProperty("year", "2021");
        // The class is looked up by name, so a year with no matching screen class makes
        // Class.forName throw and the run fails before any activity starts.
        Class<? extends Activity> screen =
                Class.forName("com.daldania.Malayalamcalendar.ImageViewPager" + year).asSubclass(Activity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (System.getProperty("detstring") != null) {
            intent.putExtra("detstring", System.getProperty("detstring"));
        }
        if (System.getProperty("id") != null) {
            // Integer.parseInt throws NumberFormatException if the id property is not a number.
            intent.putExtra("id", Integer.parseInt(System.getProperty("id")));
        }
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Draining the main looper lets posted work, such as ad load results, run before the
        // screen is read.
        shadowOf(Looper.getMainLooper()).idle();

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        ViewPager pager = activity.findViewById(R.id.pager);
        System.out.println("title: " + toolbar.getTitle());
        // The pager index is zero-based, so -Did=3 prints page 4.
        System.out.println("page " + (pager.getCurrentItem() + 1) + " of " + pager.getAdapter().getCount());

        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The file is written under target in the working directory, and FileOutputStream throws
        // if that folder is missing.
        File file = new File(System.getProperty("user.dir"), "target/screen-" + year + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved to " + file);
    }
}
