package compat;

import android.os.Build;
import android.view.View;
import android.view.Window;

/**
 * Controls the system bars of a window. WindowInsetsHelper picks the implementation by API level.
 * Types are WindowInsets.Type bits: 1 status bars, 2 navigation bars, 4 caption bar.
 */
public abstract class InsetsController {

    /** With false, the window draws behind the system bars and its views receive their insets. */
    public static void setDecorFitsSystemWindows(Window window, boolean decorFitsSystemWindows) {
        if (Build.VERSION.SDK_INT >= 30) {
            window.setDecorFitsSystemWindows(decorFitsSystemWindows);
            return;
        }
        View decorView = window.getDecorView();
        int layoutFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        int flags = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(decorFitsSystemWindows ? flags & ~layoutFlags : flags | layoutFlags);
    }

    public abstract void setLightStatusBars(boolean light);

    public abstract void setLightNavigationBars(boolean light);

    public abstract void hideSystemBars();

    /** Hidden bars come back for a while when the user swipes from an edge. */
    public abstract void showBarsBySwipe();

    public abstract void show(int types);
}
