/*
 * Drives MainActivity's loading and error UI from main-WebView navigation. Starting a page clears
 * the error view and resets progress. Finishing hides progress and stops the refresh spinner.
 * Main-frame failures show the error screen. Link clicks stay in the WebView only for URLs that
 * MainActivity.isInAppUrl accepts; everything else is opened externally.
 */
package app.web;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import xyz.albenia.app.MainActivity;

public final class MainWebViewClient extends WebViewClient {

    public final MainActivity activity;

    public MainWebViewClient(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        MainActivity activity = this.activity;
        activity.progressBar.setVisibility(8);
        activity.swipeRefresh.setRefreshing(false);
        // Example: /watch?v=1 and /shorts/abc both match the prefixes and disable pull-to-refresh,
        // while /home leaves it enabled.
        boolean isWatchOrShort = false;
        if (url != null) {
            try {
                String path = Uri.parse(url).getPath();
                if (path != null && (path.startsWith("/watch") || path.startsWith("/short"))) {
                    isWatchOrShort = true;
                }
            } catch (Exception e) {
                // Unparsable URL: keep pull-to-refresh enabled
            }
        }
        // Pull-to-refresh is disabled on watch and short pages
        activity.swipeRefresh.setEnabled(!isWatchOrShort);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        MainActivity activity = this.activity;
        activity.errorView.setVisibility(8);
        activity.progressBar.setVisibility(0);
        activity.progressBar.setProgress(0);
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Failures of sub-resources such as images or scripts are ignored; only the page itself
        // switches to the error screen.
        if (request.isForMainFrame()) {
            String desc = error != null ? String.valueOf(error.getDescription()) : null;
            MainActivity.showError(activity, desc);
        }
    }

    @Override
    public final void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
        super.onReceivedHttpError(view, request, response);
        // Only main-frame server errors show the error screen. A 404 page is displayed as served,
        // while a 503 shows the error text plus "HTTP 503".
        if (request.isForMainFrame() && response != null && response.getStatusCode() >= 500) {
            String desc = "HTTP " + response.getStatusCode();
            MainActivity.showError(activity, desc);
        }
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The load is cancelled rather than proceeded, and a fixed message is shown under the
        // error text.
        handler.cancel();
        MainActivity.showError(activity, "การเชื่อมต่อไม่ปลอดภัย");
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        // Returning false keeps in-app URLs in this WebView. Returning true marks every other URL
        // as handled after it is passed on.
        if (MainActivity.isInAppUrl(uri)) {
            return false;
        }

        activity.openExternally(uri);
        return true;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String urlString) {
        Uri uri = Uri.parse(urlString);
        if (MainActivity.isInAppUrl(uri)) {
            return false;
        }

        activity.openExternally(uri);
        return true;
    }
}
