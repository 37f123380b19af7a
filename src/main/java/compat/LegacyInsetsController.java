package compat;

import android.view.View;
import android.view.Window;

import windowinsets.WindowInsetsHelper;

/** Below API 26: the decor view's system-UI flags. Light navigation bar icons do not exist here. */
public class LegacyInsetsController extends InsetsController {

    public final Window window;
    public final WindowInsetsHelper insetsHelper;

    public LegacyInsetsController(Window window, WindowInsetsHelper insetsHelper) {
        this.window = window;
        this.insetsHelper = insetsHelper;
    }

    public final void setFlags(int flags, boolean on) {
        View decorView = window.getDecorView();
        int current = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(on ? current | flags : current & ~flags);
    }

    @Override
    public void setLightStatusBars(boolean light) {
        setFlags(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, light);
    }

    @Override
    public void setLightNavigationBars(boolean light) {
    }

    @Override
    public void hideSystemBars() {
        setFlags(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION, true);
    }

    @Override
    public void showBarsBySwipe() {
        setFlags(View.SYSTEM_UI_FLAG_IMMERSIVE, false);
        setFlags(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY, true);
    }

    @Override
    public void show(int types) {
        if ((types & 1) != 0) setFlags(View.SYSTEM_UI_FLAG_FULLSCREEN, false);
        if ((types & 2) != 0) setFlags(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION, false);
    }
}
