/*
 * Stand-in for AndroidX's GridLayoutManager, which is not served here: it tells the RecyclerView
 * stand-in how many columns to show.
 */
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager {

    final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        // Unlike GridLayoutManager, accepts spans below 1.
        this.spanCount = spanCount;
    }
}
