package windowinsets;

import android.os.Build;
import android.view.View;
import android.view.Window;

import compat.Api26InsetsController;
import compat.Api30InsetsController;
import compat.InsetsController;
import compat.LegacyInsetsController;

public final class WindowInsetsHelper {

    public final View view;
    public final InsetsController controller;

    public WindowInsetsHelper(View view) {
        this.view = view;
        this.controller = null;
    }

    /** Picks the window's insets controller by API level, as SplashActivity does. */
    public WindowInsetsHelper(Window window, View view) {
        this.view = view;
        if (Build.VERSION.SDK_INT >= 30) {
            Api30InsetsController api30Ctrl = new Api30InsetsController(window.getInsetsController(), this);
            api30Ctrl.window = window;
            this.controller = api30Ctrl;
        } else if (Build.VERSION.SDK_INT >= 26) {
            this.controller = new Api26InsetsController(window, this);
        } else {
            this.controller = new LegacyInsetsController(window, this);
        }
    }
}
