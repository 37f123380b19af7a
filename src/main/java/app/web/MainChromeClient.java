/*
 * Links WebView page events to MainActivity's shared UI state: the progress bar, the fullscreen
 * video container, the system bars and the pending file callback. Popups get a throwaway WebView
 * whose PopupWebViewClient redirects them. File requests go through the activity's document
 * launcher and come back through FileChooserResultHandler. Fullscreen entered here is left through
 * MainActivity.hideCustomView.
 */
package app.web;

import android.content.pm.ActivityInfo;
import android.os.Message;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import xyz.albenia.app.MainActivity;

public final class MainChromeClient extends WebChromeClient {

    public final MainActivity activity;

    public MainChromeClient(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // The popup WebView is never added to the layout; it exists only so PopupWebViewClient can
        // catch the first URL the popup tries to load.
        WebView tmpWebView = new WebView(this.activity);
        tmpWebView.setWebViewClient(new PopupWebViewClient(this, tmpWebView));
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(tmpWebView);
        resultMsg.sendToTarget();
        return true;
    }

    @Override
    public final void onHideCustomView() {
        this.activity.hideCustomView();
    }

    @Override
    public final void onPermissionRequest(PermissionRequest request) {
        if (request == null) return;
        // Only protected media playback is granted
        for (String resource : request.getResources()) {
            if (PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID.equals(resource)) {
                request.grant(new String[]{resource});
                return;
            }
        }

        request.deny();
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        MainActivity activity = this.activity;
        activity.progressBar.setProgress(newProgress);
        // Hidden once loading reaches 100 and shown for any lower value, such as 40.
        activity.progressBar.setVisibility(newProgress >= 100 ? 8 : 0);
    }

    @Override
    public final void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        MainActivity activity = this.activity;
        // A custom view is already showing, so the new one is refused at once by reporting it
        // hidden.
        if (activity.fullscreenContainer.getChildCount() > 0) {
            callback.onCustomViewHidden();
            return;
        }
        // Kept so hideCustomView can report the view hidden when fullscreen ends.
        activity.customViewCallback = callback;
        activity.fullscreenContainer.addView(view, new FrameLayout.LayoutParams(-1, -1));
        activity.fullscreenContainer.setVisibility(0);
        activity.content.setVisibility(8);
        WindowInsetsControllerCompat insetsController = activity.insetsController;
        if (insetsController != null) {
            insetsController.hide(WindowInsetsCompat.Type.systemBars());
            insetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        }
        // Lets the video rotate with the device while fullscreen. Flag 128 is FLAG_KEEP_SCREEN_ON.
        // hideCustomView restores portrait and clears that flag.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        activity.getWindow().addFlags(128);
    }

    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        MainActivity activity = this.activity;
        // An earlier request that is still waiting is answered with null, meaning cancelled,
        // before it is replaced, so no callback is left unanswered.
        if (activity.filePathCallback != null) {
            activity.filePathCallback.onReceiveValue(null);
        }
        activity.filePathCallback = filePathCallback;
        String[] acceptTypes = fileChooserParams != null ? fileChooserParams.getAcceptTypes() : null;
        String[] pickerTypes = (acceptTypes == null || acceptTypes.length == 0) ? new String[]{"*/*"} : acceptTypes;
        
        try {
            activity.fileLauncher.launch(pickerTypes);
            return true;
        } catch (Exception e) {
            // If the picker cannot launch, the callback is dropped and false tells the WebView
            // this request was not handled.
            activity.filePathCallback = null;
            return false;
        }
    }
}
