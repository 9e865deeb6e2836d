/*
 * Checks the audio player screen by driving its fields and listeners directly. Each test opens it
 * through player, which creates an empty file at the song path and fakes a prepared 65 s clip on
 * the shadow VideoView. Clicks, seek-bar moves and completion or error callbacks follow. Progress
 * polling advances through run, which moves the main looper's clock. video and background read the
 * shadow video state and the drawable resource a view's background came from.
 */
package com.talnedor.songby.name;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    /**
     * The file sits under Robolectric's external storage root; its name and path are what the
     * title, video path and share URI are checked against.
     */
    final File song = new File(Environment.getExternalStorageDirectory(), "BirthdayWishesSongsByName/anna.mp3");

    /** The player as Dowanload_Activity opens it, prepared with a 65 s song. */
    Play_Screenview player(boolean fromList) throws Exception {
        // The file stays empty: duration and the prepared state come from the shadow below.
        // createNewFile returns false if the file already exists, so player can run twice in one
        // test.
        song.getParentFile().mkdirs();
        song.createNewFile();
        Intent intent = new Intent().putExtra("audiopath", song.toString()).putExtra("isfrommain", true)
                .putExtra("fromList", fromList);
        Play_Screenview screen = Robolectric.buildActivity(Play_Screenview.class, intent).setup().get();
        // The duration is set before the prepared callback fires, so the screen sees 65000 ms
        // then: seekBar max 65000, total time 01:05.
        video(screen).setDuration(65000);
        video(screen).getOnPreparedListener().onPrepared(null);
        return screen;
    }

    static ShadowVideoView video(Play_Screenview screen) {
        return shadowOf(screen.videoView);
    }

    /**
     * The resource id the background was inflated from tells the play icon from the pause icon
     * without comparing pixels.
     */
    static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    static void run(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    @Test
    public void showsTheSongAndItsLength() throws Exception {
        Play_Screenview screen = player(false);
        assertEquals("anna.mp3", screen.titleText.getText().toString());
        // This toast is expected only when fromList is false; the second half checks that opening
        // from the list shows none.
        assertEquals("Your song has been created\nCheck your application folder", ShadowToast.getTextOfLatestToast());
        assertEquals(song.toString(), video(screen).getVideoPath());
        assertEquals(65000, screen.seekBar.getMax());
        assertEquals("01:05", screen.totalTimeView.getText().toString());

        // Clears recorded toasts so that the null check below sees only the second player.
        ShadowToast.reset();
        player(true);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void formatTimeShowsHoursOnlyWhenThereAreAny() {
        // 65000 ms is 65 s, 1 min 5 s, giving 01:05; 3725000 ms is 3725 s, 1 h 2 min 5 s, giving
        // 01:02:05; 999 ms drops to 0 s, giving 00:00, so partial seconds are cut, not rounded.
        assertEquals("01:05", Play_Screenview.formatTime(65000));
        assertEquals("01:02:05", Play_Screenview.formatTime(3725000));
        assertEquals("00:00", Play_Screenview.formatTime(999));
    }

    @Test
    public void playButtonTogglesPauseAndStartWithProgressPolling() throws Exception {
        Play_Screenview screen = player(false);
        // The first click must pause, so the player is expected to be playing once prepared.
        screen.playButton.performClick();
        assertEquals(ShadowVideoView.PAUSE, video(screen).getCurrentVideoState());
        assertEquals(R.drawable.video_play, background(screen.playButton));

        // 2000 is only a marker: after resuming and 500 ms of polling, the bar must show the
        // video's 7000, so the poller, not the bar, sets progress.
        screen.seekBar.setProgress(2000);
        screen.playButton.performClick();
        assertTrue(screen.videoView.isPlaying());
        assertEquals(R.drawable.video_pause, background(screen.playButton));
        screen.videoView.seekTo(7000);
        // 500 ms of looper time lets the posted progressUpdater run; 7000 ms shows as 00:07.
        run(Duration.ofMillis(500));
        assertEquals(7000, screen.seekBar.getProgress());
        assertEquals("00:07", screen.currentTimeView.getText().toString());

        screen.playButton.performClick();
        // Pausing must also remove the pending updater from the handler, so polling stops.
        assertFalse(screen.handler.hasCallbacks(screen.progressUpdater));
    }

    @Test
    public void releasingTheSeekBarSeeksThere() throws Exception {
        Play_Screenview screen = player(false);
        screen.seekBar.setProgress(30000);
        // The seek is expected when the thumb is released, so that listener method is called right
        // after setting the progress; 30000 ms shows as 00:30.
        screen.onStopTrackingTouch(screen.seekBar);
        assertEquals(30000, screen.videoView.getCurrentPosition());
        assertEquals("00:30", screen.currentTimeView.getText().toString());
    }

    @Test
    public void completionResetsAndShowsThePoster() throws Exception {
        Play_Screenview screen = player(false);
        screen.seekBar.setProgress(30000);
        // Completion with the bar at 30000 must reset it to 0 and 00:00, show the play icon and
        // swap the video view for the poster.
        video(screen).getOnCompletionListener().onCompletion(null);
        assertEquals(0, screen.seekBar.getProgress());
        assertEquals("00:00", screen.currentTimeView.getText().toString());
        assertEquals(R.drawable.video_play, background(screen.playButton));
        assertEquals(View.VISIBLE, screen.posterView.getVisibility());
        assertEquals(View.GONE, screen.videoView.getVisibility());

        // Playing after completion hides the poster again and restarts playback.
        screen.playButton.performClick();
        assertEquals(View.GONE, screen.posterView.getVisibility());
        assertTrue(screen.videoView.isPlaying());
    }

    @Test
    public void progressPollingEndsAtTheDuration() throws Exception {
        Play_Screenview screen = player(false);
        // The position is at the duration while playing: one run of the updater resets the bar and
        // the time to zero and schedules nothing more.
        screen.videoView.start();
        screen.videoView.seekTo(65000);
        screen.progressUpdater.run();
        assertEquals(0, screen.seekBar.getProgress());
        assertEquals("00:00", screen.currentTimeView.getText().toString());
        assertFalse(screen.handler.hasCallbacks(screen.progressUpdater));

        // Paused at the same position, the updater shows 65000 as 01:05 instead of resetting, and
        // again does not reschedule.
        screen.videoView.pause();
        screen.progressUpdater.run();
        assertEquals(65000, screen.seekBar.getProgress());
        assertEquals("01:05", screen.currentTimeView.getText().toString());
        assertFalse(screen.handler.hasCallbacks(screen.progressUpdater));
    }

    @Test
    public void sharePausesAndOffersTheFile() throws Exception {
        Play_Screenview screen = player(false);
        screen.videoView.start();
        // Sharing must first pause a playing video, then start a chooser titled Share Audio that
        // wraps an ACTION_SEND.
        screen.shareButton.performClick();
        assertFalse(screen.videoView.isPlaying());
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Audio", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("file:///" + song, send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }

    @Test
    public void backClosesAndAnErrorIsTold() throws Exception {
        Play_Screenview screen = player(false);
        // Drives the error listener with what 1 and extra 0; the toast text is matched exactly as
        // the screen shows it.
        video(screen).getOnErrorListener().onError(null, 1, 0);
        assertEquals("Video Player Not Supproting", ShadowToast.getTextOfLatestToast());
        screen.backButton.performClick();
        assertTrue(screen.isFinishing());
    }
}
