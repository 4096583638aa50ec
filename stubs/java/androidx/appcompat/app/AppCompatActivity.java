/*
 * Stand-in for AndroidX AppCompat's activity base class, which is not served here: a framework
 * Activity whose toolbar becomes its action bar.
 */
package androidx.appcompat.app;

import android.app.Activity;
import androidx.appcompat.widget.Toolbar;

public class AppCompatActivity extends Activity {

    /** Makes the toolbar this activity's action bar. */
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The action bar that setSupportActionBar set. */
    public ActionBar getSupportActionBar() {
        // Never null here; AppCompat's may return null.
        return new ActionBar(getActionBar());
    }
}
