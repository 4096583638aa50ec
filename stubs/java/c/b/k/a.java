/*
 * Stand-in for AndroidX AppCompat's action bar, which is not served here: it drives the
 * framework ActionBar.
 */
package c.b.k;

import android.app.ActionBar;

public class a {

    private final ActionBar actionBar;

    public a(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /** Shows the up arrow; pressing it reaches onOptionsItemSelected with android.R.id.home. */
    public void c(boolean showHomeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }
}
