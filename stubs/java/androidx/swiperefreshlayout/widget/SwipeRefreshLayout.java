/*
 * Stand-in for AndroidX's SwipeRefreshLayout, which is not served here: a downward drag that
 * starts while its list is at the top asks its listener to refresh; while refreshing it is
 * dimmed.
 */
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private OnRefreshListener listener;
    private float downY;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        // Dims instead of showing SwipeRefreshLayout's spinner.
        setAlpha(refreshing ? 0.5f : 1f);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && listener != null
                && event.getY() - downY > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                && !getChildAt(0).canScrollVertically(-1)) {
            // Fires mid-drag past touch slop; SwipeRefreshLayout fires on release after a longer
            // pull.
            setRefreshing(true);
            listener.onRefresh();
            // The rest of this drag is taken from the list, so it refreshes once.
            return true;
        }
        return false;
    }
}
