/*
 * Walks the app from SplashScreen to Home_Activity in Robolectric, one second of main-looper time
 * at a time. After each step it turns the next start request the app recorded into a real activity
 * built from that intent. Every screen reached passes through show, which gathers its visible
 * texts and draws its decor view into a PNG. The run ends at the first Home_Activity, once its
 * grid is filled. Home_Activity not opening within 15 steps fails the test.
 */
package com.talnedor.songby.name;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import standin.StandInServer;

/**
 * The start: plays the host's part. It starts the stand-in server and SplashScreen, lets the
 * main looper's clock run, starts each activity the app asks for, and for every screen it reaches
 * prints its class and texts and saves target/screens/<n>-<class>.png. Run: mvn test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void start() throws Exception {
        // Started before any screen is built; start returns at once if an earlier test in this JVM
        // already started it.
        StandInServer.start();
        Activity screen = Robolectric.buildActivity(SplashScreen.class).setup().get();
        int shown = 1;
        show(shown, screen);
        for (int second = 0; second < 15; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Each recorded start request is handed out once, so an intent is never built twice;
            // null means nothing was started during this second.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                continue;
            }
            // The intent only names its target; nothing launches it here, so the class is loaded
            // by name and built with the intent so that its extras reach the new activity.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, next).setup().get();
            // Home_Activity is the last screen: its grid fills in the background, so it is shown
            // only after waitForGrid, and the test ends there.
            if (screen instanceof Home_Activity) {
                waitForGrid((Home_Activity) screen);
                show(++shown, screen);
                return;
            }
            show(++shown, screen);
        }
        throw new AssertionError("Home_Activity was not opened");
    }

    /** Up to 20 s for the apps and their icons to reach the grid. */
    private static void waitForGrid(Home_Activity home) {
        // The null check on gridView runs first, and the child count must be positive, because
        // iconsShown alone returns true for an empty grid.
        Wait.until("the home grid's apps and icons",
                () -> home.gridView != null && home.gridView.getChildCount() > 0 && iconsShown(home.gridView));
    }

    /**
     * True only when every cell's myappicon has a drawable; with no cells the loop never runs and
     * the result is true.
     */
    private static boolean iconsShown(GridView grid) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (((ImageView) grid.getChildAt(i).findViewById(R.id.myappicon)).getDrawable() == null) {
                return false;
            }
        }
        return true;
    }

    private static void show(int n, Activity screen) throws Exception {
        View root = screen.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("Screen " + n + ": " + screen.getClass().getName() + texts);
        File dir = new File("target/screens");
        dir.mkdirs();
        // The bitmap takes the decor view's laid-out size; the class's native graphics mode is
        // what lets draw put real pixels into it.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // For example, the second screen being Home_Activity gives
        // target/screens/2-Home_Activity.png; a later run overwrites it.
        File file = new File(dir, n + "-" + screen.getClass().getSimpleName() + ".png");
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("  saved " + file);
    }

    /**
     * Depth-first in child order; an invisible or gone view ends the walk for its whole subtree.
     * Empty texts are skipped, and each kept text goes on its own indented, quoted line.
     */
    private static void collectTexts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  \"").append(((TextView) view).getText()).append('"');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
