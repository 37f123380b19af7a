package compat;

import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import windowinsets.WindowInsetsHelper;

/** API 30 and up: the platform's WindowInsetsController. */
public final class Api30InsetsController extends InsetsController {

    public final WindowInsetsController controller;
    public final WindowInsetsHelper insetsHelper;
    public Window window;

    public Api30InsetsController(WindowInsetsController controller, WindowInsetsHelper insetsHelper) {
        this.controller = controller;
        this.insetsHelper = insetsHelper;
    }

    @Override
    public void setLightStatusBars(boolean light) {
        int appearance = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;
        controller.setSystemBarsAppearance(light ? appearance : 0, appearance);
    }

    @Override
    public void setLightNavigationBars(boolean light) {
        int appearance = WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS;
        controller.setSystemBarsAppearance(light ? appearance : 0, appearance);
    }

    @Override
    public void hideSystemBars() {
        controller.hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars() | WindowInsets.Type.captionBar());
    }

    @Override
    public void showBarsBySwipe() {
        controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

    @Override
    public void show(int types) {
        controller.show(types);
    }
}
