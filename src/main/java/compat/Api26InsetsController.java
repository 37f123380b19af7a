package compat;

import android.view.View;
import android.view.Window;

import windowinsets.WindowInsetsHelper;

/** API 26 to 29: the legacy flags, plus light navigation bar icons. */
public final class Api26InsetsController extends LegacyInsetsController {

    public Api26InsetsController(Window window, WindowInsetsHelper insetsHelper) {
        super(window, insetsHelper);
    }

    @Override
    public void setLightNavigationBars(boolean light) {
        setFlags(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, light);
    }
}
