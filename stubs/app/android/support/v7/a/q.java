/*
 * Stand-in for the support library's base activity, which MainActivity extends under this short
 * name and which no registry serves under it: a plain Activity.
 */
package android.support.v7.a;

import android.app.Activity;

public class q extends Activity {
}
