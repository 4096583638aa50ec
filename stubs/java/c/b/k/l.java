/*
 * Stand-in for AndroidX AppCompat's activity base class, which is not served here: a framework
 * Activity whose toolbar becomes its action bar.
 */
package c.b.k;

import android.app.Activity;
import android.widget.Toolbar;

public class l extends Activity {

    /** Makes the toolbar this activity's action bar. */
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The action bar that a(Toolbar) set. */
    public a l() {
        return new a(getActionBar());
    }
}
