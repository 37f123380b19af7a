/*
 * Turns each WebView download into a short toast and then opens the download URL through
 * MainActivity.openExternally; the user agent, content disposition, MIME type and length are not
 * used.
 */
package app.web;

import android.net.Uri;
import android.webkit.DownloadListener;
import android.widget.Toast;

import xyz.albenia.app.MainActivity;
import xyz.albenia.app.R;

public final class DownloadHandler implements DownloadListener {

    public final MainActivity activity;

    public DownloadHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Toast.makeText(activity, R.string.download_opening, Toast.LENGTH_SHORT).show();

        Uri downloadUri = Uri.parse(url);
        activity.openExternally(downloadUri);
    }
}
