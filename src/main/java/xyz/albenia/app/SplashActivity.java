/*
 * Shows the splash layout drawn edge to edge with light system-bar icons. After a 900 ms delay on
 * the main looper, it runs a LaunchMainRunnable created with this activity.
 */
package xyz.albenia.app;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;

import androidx.activity.ComponentActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public class SplashActivity extends ComponentActivity {

    public static final int NO_FLAGS;

    static {
        NO_FLAGS = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(window, decorView);
        // False keeps the bar icons light, matching MainActivity's window setup.
        insetsController.setAppearanceLightStatusBars(false);
        insetsController.setAppearanceLightNavigationBars(false);
        setContentView(R.layout.activity_splash);

        // Posted rather than run directly, so the splash layout stays on screen for 900 ms first.
        new Handler(Looper.getMainLooper())
                .postDelayed(new LaunchMainRunnable(12, this), 900L);
    }
}
