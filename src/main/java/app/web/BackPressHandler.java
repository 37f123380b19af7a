package app.web;

import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;

import xyz.albenia.app.MainActivity;
import xyz.albenia.app.R;

/**
 * Back leaves fullscreen first, else goes back in the WebView's history, else closes the app on a
 * second press within 2 seconds of the first.
 */
public final class BackPressHandler extends OnBackPressedCallback {

    public final MainActivity activity;

    public BackPressHandler(MainActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        MainActivity activity = this.activity;
        if (activity.fullscreenContainer.getVisibility() == View.VISIBLE) {
            activity.hideCustomView();
            return;
        }
        if (activity.webView.canGoBack()) {
            activity.webView.goBack();
            return;
        }
        long now = SystemClock.elapsedRealtime();
        if (now - activity.lastBackPressTime < 2000L) {
            activity.finish();
            return;
        }
        activity.lastBackPressTime = now;
        Toast.makeText(activity, R.string.press_back_again, Toast.LENGTH_SHORT).show();
    }
}
