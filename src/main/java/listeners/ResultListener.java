package listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** The app's name for the pull-to-refresh listener that MainActivity sets on swipeRefresh. */
public interface ResultListener extends SwipeRefreshLayout.OnRefreshListener {
}
