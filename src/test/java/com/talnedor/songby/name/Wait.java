package com.talnedor.songby.name;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs the main looper's clock, while background threads work, until a condition holds (20 s at most). */
public final class Wait {

    public static void until(String what, BooleanSupplier condition) {
        // 400 rounds of 50 ms looper time and 50 ms sleep: 20 s of looper time, at least 20 s of
        // real time.
        for (int i = 0; i < 400; i++) {
            // The looper runs before each check, so the condition sees what the queued callbacks
            // did.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Keeps the flag set. Later sleeps then throw at once, so the remaining rounds
                // pass quickly.
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }
}
