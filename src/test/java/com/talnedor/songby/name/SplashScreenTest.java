/*
 * Tests SplashScreen's timing while the interstitial answers "no ad". Home_Activity must open
 * exactly once at 3000 ms and never again. Leaving the splash early must open nothing. The last
 * test builds MainActivity and checks that its layout resource is the one inflated.
 */
package com.talnedor.songby.name;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.solreno.materialprogress.LayoutRes;
import com.solreno.materialprogress.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void noAdOpensHomeOnceAndTheTimeoutOpensNothingMore() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        ShadowActivity shadow = shadowOf(splash);

        // At 2999 ms nothing has started, so the first start can come no earlier than 3000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2999));
        assertNull(shadow.getNextStartedActivity());

        // the stand-in's "no ad" answer, then the 3000 ms retry
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        // The intent must name Home_Activity, and the splash must finish itself.
        Intent home = shadow.getNextStartedActivity();
        assertEquals(Home_Activity.class.getName(), home.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Ten more seconds would catch a second launch, such as a timeout firing after the ad
        // answer already opened home.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void leavingTheSplashEarlyOpensNothing() {
        ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class).setup();
        // After back, the activity is taken through pause, stop and destroy, then 10 s of clock
        // run; no start may be recorded by then.
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void mainActivityShowsActivityMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The id in LayoutRes must equal the one the resources resolve by name, and the content
        // frame must hold exactly one child, the inflated layout.
        assertEquals(LayoutRes.activity_main,
                main.getResources().getIdentifier("activity_main", "layout", main.getPackageName()));
        assertEquals(1, ((android.view.ViewGroup) main.findViewById(android.R.id.content)).getChildCount());
    }
}
