/*
 * Stand-in for the support library's base activity, which MainActivity extends and which no
 * registry here serves: a plain Activity.
 */
package android.support.v7.app;

import android.app.Activity;

/**
 * A plain Activity here; the support library's version requires an AppCompat theme.
 */
public class AppCompatActivity extends Activity {
}
