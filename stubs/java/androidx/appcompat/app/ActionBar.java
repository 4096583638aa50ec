/*
 * Stand-in for AndroidX AppCompat's action bar, which is not served here: it drives the
 * framework ActionBar.
 */
package androidx.appcompat.app;

/**
 * Concrete here; AppCompat's ActionBar is abstract.
 */
public class ActionBar {

    private final android.app.ActionBar actionBar;

    public ActionBar(android.app.ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /** Shows the up arrow; pressing it reaches onOptionsItemSelected with android.R.id.home. */
    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }
}
