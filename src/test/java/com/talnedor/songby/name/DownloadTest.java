/*
 * Drives the name-to-song download screen against the test server. A known name is fetched, saved
 * in the song folder on external storage and opened in the player. Blank names, no network and
 * unknown names stop with a toast, and a name with path parts must not write outside the folder.
 * spinnerUp tells whether the progress dialog is on screen.
 */
package com.talnedor.songby.name;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.ViewGroup;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.start();
    }

    /** Types the name and presses the layout's download button. */
    static Dowanload_Activity download(String name) {
        Dowanload_Activity screen = Robolectric.buildActivity(Dowanload_Activity.class).setup().get();
        screen.nameInput.setText(name);
        ((ViewGroup) screen.nameInput.getParent()).getChildAt(1).performClick();
        return screen;
    }

    static boolean spinnerUp() {
        // Any MaterialProgressDialog still showing counts, whichever screen opened it.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof MaterialProgressDialog && dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aKnownNameIsDownloadedAndOpensThePlayer() throws Exception {
        Dowanload_Activity screen = download("anna");
        assertTrue(spinnerUp());
        Wait.until("the player", () -> shadowOf(screen).peekNextStartedActivity() != null);

        Intent player = shadowOf(screen).getNextStartedActivity();
        File song = new File(Environment.getExternalStorageDirectory(), "BirthdayWishesSongsByName/anna.mp3");
        assertEquals(Play_Screenview.class.getName(), player.getComponent().getClassName());
        assertEquals(song.toString(), player.getStringExtra("audiopath"));
        assertTrue(player.getBooleanExtra("isfrommain", false));
        // The saved file must hold exactly the bytes the server serves for that name.
        assertArrayEquals(StandInServer.tone("anna"), Files.readAllBytes(song.toPath()));
        // By the time the player starts, the spinner is gone and the download screen is finishing.
        assertFalse(spinnerUp());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anEmptyNameIsRequired() {
        // Whitespace-only input is expected to be rejected like empty input, before any dialog is
        // created.
        Dowanload_Activity screen = download("  ");
        assertEquals("Please Type First Name !", ShadowToast.getTextOfLatestToast());
        assertEquals("Required", screen.nameInput.getError().toString());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void noNetworkIsTold() {
        Dowanload_Activity screen = Robolectric.buildActivity(Dowanload_Activity.class).setup().get();
        // A null active network is how the connectivity check sees no connection; downloadSong is
        // then called directly with a null view.
        shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        screen.nameInput.setText("anna");
        screen.downloadSong(null);
        assertEquals("Please Check Your Internet Connection", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void anUnknownNameHidesTheSpinnerAndOpensNothing() {
        Dowanload_Activity screen = download("zebedee");
        // The lookup finishes in the background, so the test waits for the spinner to close before
        // checking the toast.
        Wait.until("the spinner to go", () -> !spinnerUp());
        assertEquals("Sorry name not found Please enter right name!!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());

        // a song the site does not serve
        SongDownloadTask song = new SongDownloadTask(screen);
        // A task run directly on a URL the server doesn't serve must also end with a toast, no
        // spinner and no player.
        song.execute(new String[] {"http://birthdaysongswithnames.com/songs/zebedee.mp3"});
        Wait.until("the second toast", () -> ShadowToast.shownToastCount() == 2);
        assertEquals(AsyncTask.Status.FINISHED, song.getStatus());
        assertFalse(spinnerUp());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aNameWithPathPartsWritesNothingOutsideTheSongFolder() {
        Dowanload_Activity screen = Robolectric.buildActivity(Dowanload_Activity.class).setup().get();
        // personName is set directly, bypassing the name field. Joined into a path, ../x would
        // point at x.mp3 in the storage root, which must not appear.
        screen.personName = "../x";
        new SongDownloadTask(screen).downloadFile("http://birthdaysongswithnames.com/songs/anna.mp3");
        assertFalse(new File(Environment.getExternalStorageDirectory(), "x.mp3").exists());
    }
}
