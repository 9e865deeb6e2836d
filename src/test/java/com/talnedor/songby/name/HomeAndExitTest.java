/*
 * Covers the home screen's grid of other apps and the exit screen's list. Both fill from the test
 * server, ask before opening an app's store page, react to the home and recent-apps keys, and stay
 * hidden without data. homeWithGrid and exitWithList wait for the asynchronous fill, and noNetwork
 * clears the active network for the whole application. click and closeSystemDialogs idle the main
 * looper so posted work has run before the asserts.
 */
package com.talnedor.songby.name;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Process;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solreno.materialprogress.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.Permission;
import java.util.HashSet;
import java.util.Set;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class HomeAndExitTest {
    /**
     * The app's own package, which the exit list must leave out.
     */
    static final String OWN = "com.talnedor.songby.name";

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.start();
    }

    static Home_Activity homeWithGrid() {
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        // The grid fills asynchronously; six children is the expected full grid.
        Wait.until("the home grid", () -> home.gridView != null && home.gridView.getChildCount() == 6);
        return home;
    }

    static ExitActivity exitWithList() {
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        Wait.until("the exit list", () -> exit.appListView != null && exit.appListView.getChildCount() > 0);
        return exit;
    }

    static void noNetwork() {
        Context app = RuntimeEnvironment.getApplication();
        // Set on the application's service, so every activity built afterwards in the same test
        // sees no network.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void homeGridShowsSixDifferentAppsOfTheServer() {
        Home_Activity home = homeWithGrid();
        assertEquals(View.VISIBLE, home.findViewById(R.id.serverdatalayout).getVisibility());
        Set<String> packages = new HashSet<>();
        for (int i = 0; i < 6; i++) {
            SongItem item = (SongItem) home.gridView.getAdapter().getItem(i);
            packages.add(item.getPackageName());
            View row = home.gridView.getChildAt(i);
            assertEquals(item.getTitle(), ((TextView) row.findViewById(R.id.myappname)).getText().toString());
            assertNotNull(row.findViewById(R.id.myappicon));
        }
        // Six distinct packages means no app is shown twice.
        assertEquals(6, packages.size());
    }

    @Test
    public void aServerWithFewerThanSixAppsShowsThemAll() throws Exception {
        Path three = Files.createTempFile("apps", ".tsv");
        // The file holds the first three lines of the server's app list, and the grid is then
        // expected to show exactly three.
        Files.write(three, Files.readAllLines(Paths.get("stubs/server/standin/apps.tsv")).subList(0, 3));
        System.setProperty("standin.apps", three.toString());
        try {
            Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
            Wait.until("the home grid", () -> home.gridView != null && home.gridView.getChildCount() == 3);
        } finally {
            // Cleared in finally so later tests see the full list even when the wait fails.
            System.clearProperty("standin.apps");
            Files.delete(three);
        }
    }

    @Test
    public void tappingAnAppAsksBeforeOpeningItsStorePage() {
        Home_Activity home = homeWithGrid();
        assertStoreDialog(home, home.gridView);
        ExitActivity exit = exitWithList();
        assertStoreDialog(exit, exit.appListView);
    }

    static void assertStoreDialog(Activity activity, AdapterView<?> apps) {
        // Row 1 is confirmed and row 0 declined, so both dialog buttons are checked on different
        // items.
        SongItem item = (SongItem) apps.getAdapter().getItem(1);
        apps.performItemClick(apps.getChildAt(1), 1, 1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to open " + item.getTitle() + " in Play Store?",
                shadowOf(dialog).getMessage().toString());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + item.getPackageName(), store.getDataString());

        apps.performItemClick(apps.getChildAt(0), 0, 0);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        // Null proves the decline started nothing, since getNextStartedActivity already took the
        // earlier intent.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling runs the click handlers that the button posted to the main looper.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void createSongOpensTheDownloadScreen() {
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        home.findViewById(R.id.btn_create_song).performClick();
        assertEquals(Dowanload_Activity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backOnHomeOpensTheExitListOfEveryOtherApp() {
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        // Back on home starts the exit screen; a separate exit screen is then built to check its
        // list.
        home.onBackPressed();
        assertEquals(ExitActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        ExitActivity exit = exitWithList();
        ListView list = exit.appListView;
        Set<String> packages = new HashSet<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            packages.add(((SongItem) list.getAdapter().getItem(i)).getPackageName());
        }
        assertEquals(7, packages.size());
        assertFalse(packages.contains(OWN));
        SongItem first = (SongItem) list.getAdapter().getItem(0);
        View row = list.getChildAt(0);
        assertEquals(first.getTitle(), ((TextView) row.findViewById(R.id.appname)).getText().toString());
        assertEquals(first.getDescription(), ((TextView) row.findViewById(R.id.appdescription)).getText().toString());
        // The rating image must be set, not only the texts.
        assertNotNull(((ImageView) row.findViewById(R.id.apprating)).getDrawable());
    }

    @Test
    public void exitWithoutNetworkShowsAnAlertThatOkCloses() {
        noNetwork();
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        // The alert is already shown during setup, before any list is built.
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please Check Internet Connection!!!!", shadowOf(alert).getMessage().toString());
        click(alert, DialogInterface.BUTTON_POSITIVE);
        assertFalse(alert.isShowing());
        assertNull(exit.appListView);
    }

    @Test
    public void exitEndsTheAppCancelAndBackOpenMainActivity() {
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        // System.exit would end the test JVM, so this security manager turns it into an exception
        // carrying the status. checkPermission is left empty so that installing and removing the
        // manager is allowed.
        SecurityManager refuseExit = new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        };
        System.setSecurityManager(refuseExit);
        try {
            exit.findViewById(R.id.btnlay_exit).performClick();
            fail("System.exit was not called");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // Removed in finally so it never outlives this test.
            System.setSecurityManager(null);
        }
        // These are asserted after the exception, so moving to back, finishing and killing the
        // process all happen before System.exit.
        assertTrue(shadowOf(exit).isTaskMovedToBack());
        assertTrue(exit.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        exit.findViewById(R.id.btnlay_cancel).performClick();
        // Cancel and back both start MainActivity and finish the exit screen.
        assertOpensMain(exit);
        exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        exit.onBackPressed();
        assertOpensMain(exit);
    }

    static void assertOpensMain(Activity exit) {
        assertEquals(MainActivity.class.getName(),
                shadowOf(exit).getNextStartedActivity().getComponent().getClassName());
        assertTrue(exit.isFinishing());
    }

    @Test
    public void homeKeyAndRecentAppsCloseTheScreens() {
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        // Any other reason must leave both screens open; only homekey and recentapps close them.
        closeSystemDialogs("voiceinteraction");
        assertFalse(home.isFinishing());
        assertFalse(exit.isFinishing());
        closeSystemDialogs("homekey");
        assertTrue(home.isFinishing());
        assertTrue(exit.isFinishing());

        exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        // A new exit screen is built, since the first one is already finishing.
        closeSystemDialogs("recentapps");
        assertTrue(exit.isFinishing());

        // destroyed screens no longer listen
        home = Robolectric.buildActivity(Home_Activity.class).setup().destroy().get();
        // Built and then destroyed, so their receivers are expected to be unregistered and the
        // broadcast to reach neither.
        exit = Robolectric.buildActivity(ExitActivity.class).setup().destroy().get();
        closeSystemDialogs("homekey");
        assertFalse(home.isFinishing());
        assertFalse(exit.isFinishing());
    }

    static void closeSystemDialogs(String reason) {
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", reason));
        // sendBroadcast delivers through the main looper, so idling runs the receivers before the
        // asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void nothingOrNoServerLeavesGridAndListHidden() {
        noNetwork();
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        // onPostExecute is called directly with a null result, as if the fetch had returned
        // nothing.
        new ShuffleSongsTask(home).onPostExecute(null);
        assertEquals(View.GONE, home.findViewById(R.id.serverdatalayout).getVisibility());

        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        // A host under the reserved .example domain on port 9, so the fetch is expected to fail
        // rather than reach any server.
        exit.exitLinkUrl = "http://appserver.example:9/studio/exitlink.php";
        ShuffleTask task = new ShuffleTask(exit);
        task.execute();
        // execute runs in the background, so the test waits for FINISHED before checking the empty
        // items.
        Wait.until("the exit task", () -> task.getStatus() == AsyncTask.Status.FINISHED);
        assertTrue(exit.appItems.isEmpty());
        assertNull(exit.appListView);
    }
}
