/*
 * Serves two unrelated roles for MainActivity, which creates one instance for each. It takes the
 * multi-document picker's URI list and answers the WebView's pending file callback, and it reloads
 * the page on pull-to-refresh.
 */
package app.web;

import android.net.Uri;
import android.webkit.ValueCallback;

import java.util.List;

import xyz.albenia.app.MainActivity;

import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class FileChooserResultHandler implements ActivityResultCallback, SwipeRefreshLayout.OnRefreshListener {

    public final MainActivity activity;

    public FileChooserResultHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object result) {
        List uris = (List) result;
        MainActivity activity = this.activity;
        ValueCallback filePathCallback = activity.filePathCallback;
        // With no pending callback the picker result is simply dropped.
        if (filePathCallback == null) return;

        // A null or empty list becomes null, which tells the WebView the choice was cancelled.
        Uri[] results = (uris == null || uris.isEmpty())
                ? null
                : (Uri[]) uris.toArray(new Uri[0]);

        filePathCallback.onReceiveValue(results);
        // Cleared so the same callback is never answered twice.
        activity.filePathCallback = null;
    }

    /** Pulling to refresh reloads the page. MainWebViewClient.onPageFinished stops the spinner. */
    @Override
    public void onRefresh() {
        this.activity.webView.reload();
    }
}
