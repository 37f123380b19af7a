/*
 * Handles the error screen's two buttons, with the behaviour picked by the action code fixed at
 * construction. Code 0 hides the error view and retries the current page. Any other code passes
 * the current page to MainActivity.openExternally. Both branches fall back to the home page when
 * the WebView has no URL.
 */
package app.web;

import android.net.Uri;
import android.view.View;

import xyz.albenia.app.MainActivity;

public final class ButtonClickListener implements View.OnClickListener {

    public final int action;
    public final MainActivity activity;

    public ButtonClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                MainActivity activity = this.activity;
                activity.errorView.setVisibility(8);
                String currentUrl = activity.webView.getUrl();
                // Only web URLs are reloaded; a null URL or a non-http one loads the home page
                // instead.
                if (currentUrl != null && currentUrl.startsWith("http")) {
                    activity.webView.reload();
                    return;
                } else {
                    activity.webView.loadUrl("https://videosite.example/home");
                    return;
                }
            default:
                MainActivity activity2 = this.activity;
                String currentUrl2 = activity2.webView.getUrl();
                activity2.openExternally(Uri.parse(currentUrl2 == null ? "https://videosite.example/home" : currentUrl2));
                return;
        }
    }
}
