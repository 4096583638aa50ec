/*
 * Opens the private SharedPreferences file named crpc and keeps one Editor from it; writes through
 * editor persist only after apply or commit.
 */
package app.course.model;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {

    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    public Context context;
    /**
     * Read only inside the constructor, so changing it afterwards does not reopen the preferences.
     */
    public int mode = Context.MODE_PRIVATE;

    public PreferenceStore(Context context) {
        this.context = context;
        preferences = this.context.getSharedPreferences("crpc", mode);
        editor = preferences.edit();
    }

}
