package xyz.albenia.app;

import windowinsets.WindowInsetsHelper;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;

import androidx.activity.ComponentActivity;
import androidx.activity.d_2;

import compat.Api26InsetsController;
import compat.Api30InsetsController;
import compat.InsetsController;
import compat.LegacyInsetsController;

public class SplashActivity extends ComponentActivity {

    public static final int NO_FLAGS;

    static {
        NO_FLAGS = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InsetsController.setDecorFitsSystemWindows(getWindow(), false);
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        WindowInsetsHelper insetsHelper = new WindowInsetsHelper(decorView);
        InsetsController iCtrl;
        // Picks the insets controller by API level: 30 and up, 26 to 29, or older.
        if (Build.VERSION.SDK_INT >= 30) {
            Api30InsetsController api30Ctrl = new Api30InsetsController(window.getInsetsController(), insetsHelper);
            iCtrl = api30Ctrl;
            // The API 30 controller gets the window assigned after construction, unlike the other
            // two.
            api30Ctrl.window = window;
        } else {
            if (Build.VERSION.SDK_INT >= 26) {
                iCtrl = new Api26InsetsController(window, insetsHelper);
            } else {
                iCtrl = new LegacyInsetsController(window, insetsHelper);
            }
        }
        // Light icons on both bars.
        iCtrl.setLightStatusBars(false);
        iCtrl.setLightNavigationBars(false);
        setContentView(R.layout.activity_splash);

        // The follow-up action runs once after a fixed 900 ms delay on the main thread.
        new Handler(Looper.getMainLooper())
                .postDelayed(new d_2(12, this), 900L);
    }
}
