// Stand-in for the support library's AppCompatActivity: a framework Activity whose support
// action bar is the framework action bar.
package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;

public class AppCompatActivity extends Activity {
    /**
     * Framework ActionBar here; AppCompat returns its own support ActionBar class.
     */
    public ActionBar getSupportActionBar() {
        return getActionBar();
    }
}
