/*
 * Checks the image loader end to end and in parts. A list row must show the icon the test server
 * made, and ImageScaling's size arithmetic must give the expected sample sizes, scales and target
 * sizes. A view target must also refuse images off the main thread or after its view is gone.
 */
package com.lanmefen.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.lanmefen.lib.core.model.ImageSize;
import com.lanmefen.lib.core.model.ScaleMode;
import com.lanmefen.lib.core.target.ImageViewTarget;
import com.lanmefen.lib.core.target.ViewImageTarget;
import com.lanmefen.lib.util.ImageScaling;
import com.talnedor.songby.name.ExitActivity;
import com.talnedor.songby.name.R;
import com.talnedor.songby.name.SongItem;
import com.talnedor.songby.name.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.lang.ref.WeakReference;

import javax.imageio.ImageIO;

import standin.StandInServer;

/**
 * Native graphics mode makes Robolectric decode real pixels, which the icon test compares.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderTest {

    @Test
    public void exitListRowShowsTheIconTheServerMadeForItsApp() throws Exception {
        StandInServer.start();
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        ListView list = exit.findViewById(R.id.listView1);
        // Loading is asynchronous, so the test waits until the first row has a drawable before
        // reading it.
        Wait.until("a row's icon", () -> list.getChildCount() > 0
                && ((ImageView) list.getChildAt(0).findViewById(R.id.appicon)).getDrawable() != null);

        String pkg = ((SongItem) list.getAdapter().getItem(0)).getPackageName();
        Bitmap shown = ((BitmapDrawable) ((ImageView) list.getChildAt(0).findViewById(R.id.appicon)).getDrawable()).getBitmap();
        int served = ImageIO.read(new ByteArrayInputStream(StandInServer.icon(pkg))).getRGB(0, 0);
        // Colours are compared as hex strings so that a mismatch prints readable ARGB values.
        assertEquals(Integer.toHexString(served), Integer.toHexString(shown.getPixel(10, 10)));
    }

    @Test
    public void sampleSizeFollowsTheScaleModeAndPowerOf2() {
        ImageSize src = new ImageSize(4000, 3000);
        ImageSize target = new ImageSize(1000, 1000);
        // The ratios are 4 across and 3 down: fitting inside is expected to take the larger, 4,
        // and cropping the smaller, 3.
        assertEquals(4, ImageScaling.computeSampleSize(src, target, ScaleMode.FIT_INSIDE, false));
        assertEquals(3, ImageScaling.computeSampleSize(src, target, ScaleMode.CROP, false));
        ImageSize strip = new ImageSize(2000, 500);
        ImageSize square = new ImageSize(500, 500);
        // Here the ratios are 4 and 1 and the last argument is true; the test expects 2 when
        // fitting and 1 when cropping.
        assertEquals(2, ImageScaling.computeSampleSize(strip, square, ScaleMode.FIT_INSIDE, true));
        assertEquals(1, ImageScaling.computeSampleSize(strip, square, ScaleMode.CROP, true));
        // a source smaller than the target is clamped to 1
        assertEquals(1, ImageScaling.computeSampleSize(new ImageSize(50, 50), target, ScaleMode.FIT_INSIDE, false));
        // the decoded image must fit the largest bitmap (2048 when GL reports nothing larger)
        ImageSize wide = new ImageSize(5000, 3000);
        // The ratio is 1, so only the size limit raises the sample. At 3 the 5000 width shrinks to
        // about 1667, within 2048. The true case expects 4, because 2 would leave 2500.
        assertEquals(3, ImageScaling.computeSampleSize(wide, wide, ScaleMode.CROP, false));
        assertEquals(4, ImageScaling.computeSampleSize(wide, wide, ScaleMode.CROP, true));
    }

    @Test
    public void scaleShrinksOnlyUnlessStretched() {
        ImageSize dest = new ImageSize(100, 100);
        // For 400 x 200 into 100 x 100, fitting takes min(0.25, 0.5) and cropping takes the max.
        // The 50 x 25 source stays at 1 unless the last flag allows enlarging, which gives min(2,
        // 4) = 2.
        assertEquals(0.25f, ImageScaling.computeScale(new ImageSize(400, 200), dest, ScaleMode.FIT_INSIDE, false), 0f);
        assertEquals(0.5f, ImageScaling.computeScale(new ImageSize(400, 200), dest, ScaleMode.CROP, false), 0f);
        assertEquals(1f, ImageScaling.computeScale(new ImageSize(50, 25), dest, ScaleMode.FIT_INSIDE, false), 0f);
        assertEquals(2f, ImageScaling.computeScale(new ImageSize(50, 25), dest, ScaleMode.FIT_INSIDE, true), 0f);
    }

    @Test
    public void targetSizeFallsBackForAnUnmeasuredView() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        view.setLayoutParams(new ViewGroup.LayoutParams(64, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The width comes from the fixed 64 layout width; WRAP_CONTENT gives no height on an
        // unmeasured view, so the fallback's 480 is used.
        ImageSize size = ImageScaling.defineTargetSize(new ImageViewTarget(view), new ImageSize(320, 480));
        assertEquals(64, size.getWidth());
        assertEquals(480, size.getHeight());
    }

    @Test
    public void nothingIsSetOffTheMainThread() throws Exception {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        ViewImageTarget target = new ImageViewTarget(view);
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        boolean[] set = {true};
        // Starting the flag at true proves that the worker's call really returned false.
        Thread worker = new Thread(() -> set[0] = target.setImageBitmap(bitmap));
        worker.start();
        worker.join();
        assertFalse(set[0]);
        assertNull(view.getDrawable());
        // The test thread is Robolectric's main thread, so the same call succeeds there.
        assertTrue(target.setImageBitmap(bitmap));
    }

    @Test
    public void aCollectedViewTakesNoImage() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        ViewImageTarget target = new ImageViewTarget(view);
        // The weak reference only tells when the view is gone. Up to 50 collections are requested,
        // which works only if the target itself doesn't keep the view alive.
        WeakReference<ImageView> gone = new WeakReference<>(view);
        view = null;
        for (int i = 0; i < 50 && gone.get() != null; i++) {
            System.gc();
        }
        assertTrue(target.isCollected());
        assertEquals(0, target.getWidth());
        assertFalse(target.setImageBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
    }
}
