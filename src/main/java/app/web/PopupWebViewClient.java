/*
 * Receives the navigations of a popup WebView made in MainChromeClient.onCreateWindow. Both
 * onPageStarted and shouldOverrideUrlLoading call openUrl, so whichever fires first decides the
 * target. In-app URLs load in the main WebView, and all others go to openExternally.
 */
package app.web;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import xyz.albenia.app.MainActivity;

public final class PopupWebViewClient extends WebViewClient {

    public final MainChromeClient chromeClient;
    public final WebView webView;
    /**
     * Set on the first call so later callbacks from the same popup are ignored.
     */
    public boolean loaded = false;

    public PopupWebViewClient(MainChromeClient chromeClient, WebView webView) {
        this.chromeClient = chromeClient;
        this.webView = webView;
    }

    // Routes only the first URL of the popup, then discards the popup WebView
    public final void openUrl(Uri uri) {
        MainActivity activity = this.chromeClient.activity;
        if (this.loaded) return;

        this.loaded = true;
        if (MainActivity.isInAppUrl(uri)) {
            activity.webView.loadUrl(uri.toString());
        } else {
            activity.openExternally(uri);
        }
        this.webView.destroy();
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        openUrl(Uri.parse(url));
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        openUrl(request.getUrl());
        // True stops the popup from loading the URL itself.
        return true;
    }
}
