/*
 * Hosts the app's single WebView and holds the UI state that the app.web handlers read and change
 * directly through its public fields. onCreate builds an edge-to-edge window, wires the handlers,
 * sets up the WebView, and either loads the home page or restores saved state. The static helpers
 * decide which URLs stay in the app and how the error screen reads. openExternally hands every
 * other URL to other apps. The lifecycle overrides forward pause, resume and save to the WebView
 * and tear it down on destroy.
 */
package xyz.albenia.app;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;

import callbacks.InsetsListener;

import java.util.Locale;

import app.web.BackPressHandler;
import app.web.ButtonClickListener;
import app.web.DownloadHandler;
import app.web.FileChooserResultHandler;
import app.web.MainChromeClient;
import app.web.MainWebViewClient;

public class MainActivity extends ComponentActivity {

    public static final int DEFAULT_VALUE;
    public ProgressBar progressBar;
    public View content;
    public View errorView;
    public TextView errorMessage;
    public FrameLayout fullscreenContainer;
    /**
     * Set by MainChromeClient.onShowFileChooser and cleared once the picker result answers it or
     * the launch fails.
     */
    public ValueCallback filePathCallback;
    public ActivityResultLauncher fileLauncher;
    public WebChromeClient.CustomViewCallback customViewCallback;
    public WindowInsetsControllerCompat insetsController;
    public WebView webView;
    public SwipeRefreshLayout swipeRefresh;
    public long lastBackPressTime = 0L;

    static {
        DEFAULT_VALUE = 0;
    }

    public static void showError(MainActivity activity, String message) {
        activity.progressBar.setVisibility(8);
        activity.swipeRefresh.setRefreshing(false);
        
        String baseMsg = activity.getString(R.string.error_message);
        // A blank or null detail shows only the base text. For example, "HTTP 503" yields the base
        // text, a newline, then "HTTP 503".
        String fullMsg = (message == null || message.trim().isEmpty()) ? baseMsg : baseMsg + "\n" + message;
        
        activity.errorMessage.setText(fullMsg);
        activity.errorView.setVisibility(0);
    }

    public static boolean isInAppUrl(Uri uri) {
        // A missing scheme becomes empty and is rejected, as is any non-web scheme such as intent
        // or mailto.
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase(Locale.ROOT);
        if (!scheme.equals("http") && !scheme.equals("https")) {
            return false;
        }

        String host = uri.getHost() == null ? "" : uri.getHost().toLowerCase(Locale.ROOT);
        if (host.equals("videosite.example") || host.endsWith(".videosite.example") || host.equals("watch.mirrorsite.example")) {
            return true;
        }

        return false;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Draws behind the status and navigation bars, which are made transparent; an insets
        // listener is set on the content view below.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        getWindow().setStatusBarColor(0);
        getWindow().setNavigationBarColor(0);
        
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        this.insetsController = new WindowInsetsControllerCompat(window, decorView);
        this.insetsController.setAppearanceLightStatusBars(false);
        this.insetsController.setAppearanceLightNavigationBars(false);

        // The layout must be set before the findViewById lookups below, which would otherwise
        // return null.
        setContentView(R.layout.activity_main);
        this.content = findViewById(R.id.content);
        this.errorView = findViewById(R.id.errorView);
        this.errorMessage = (TextView) findViewById(R.id.errorMessage);
        this.progressBar = (ProgressBar) findViewById(R.id.progressBar);
        this.fullscreenContainer = (FrameLayout) findViewById(R.id.fullscreenContainer);
        this.swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        this.webView = (WebView) findViewById(R.id.webView);
        
        MaterialButton retryButton = (MaterialButton) findViewById(R.id.retryButton);
        MaterialButton openBrowserButton = (MaterialButton) findViewById(R.id.openBrowserButton);

        View contentView = this.content;
        InsetsListener insets8 = new InsetsListener(8);
        ViewCompat.setOnApplyWindowInsetsListener(contentView, insets8);

        ActivityResultContracts.OpenMultipleDocuments contentPicker = new ActivityResultContracts.OpenMultipleDocuments();
        FileChooserResultHandler resultHandler = new FileChooserResultHandler(this);
        // Registered in onCreate because AndroidX requires registration before the activity
        // starts. OpenMultipleDocuments takes MIME types and yields the URI list that
        // FileChooserResultHandler expects.
        this.fileLauncher = registerForActivityResult(contentPicker, resultHandler);

        this.swipeRefresh.setColorSchemeColors(getColor(R.color.brand_pink), getColor(R.color.brand_purple));
        this.swipeRefresh.setProgressBackgroundColorSchemeColor(getColor(R.color.surface));
        // A second instance, used here only for its onRefresh.
        this.swipeRefresh.setOnRefreshListener(new FileChooserResultHandler(this));

        retryButton.setOnClickListener(new ButtonClickListener(this, 0));
        openBrowserButton.setOnClickListener(new ButtonClickListener(this, 1));

        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // File URLs are blocked while content URIs stay loadable.
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        // Lets media start playing without a tap.
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Script cannot open windows without a user gesture. Multiple-window support sends allowed
        // popups to MainChromeClient.onCreateWindow.
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setSupportMultipleWindows(true);
        // Mode 1 is MIXED_CONTENT_NEVER_ALLOW, so plain-http resources are not loaded into https
        // pages.
        settings.setMixedContentMode(1);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        
        // Appends an app marker to the default user agent rather than replacing it.
        String ua = settings.getUserAgentString() + " VideoApp/1.0";
        settings.setUserAgentString(ua);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) settings.setSafeBrowsingEnabled(true);

        CookieManager cm = CookieManager.getInstance();
        cm.setAcceptCookie(true);
        cm.setAcceptThirdPartyCookies(this.webView, true);
        
        this.webView.setBackgroundColor(Color.parseColor("#0A0B10"));
        this.webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        
        this.webView.setWebViewClient(new MainWebViewClient(this));
        this.webView.setWebChromeClient(new MainChromeClient(this));
        this.webView.setDownloadListener(new DownloadHandler(this));

        // On recreation, such as after rotation, the saved history is restored instead of loading
        // the home page.
        if (bundle != null) {
            this.webView.restoreState(bundle);
        } else {
            this.webView.loadUrl("https://videosite.example/home");
        }

        getOnBackPressedDispatcher().addCallback(this, new BackPressHandler(this));
    }

    @Override
    public final void onDestroy() {
        // Leaving fullscreen first answers the custom-view callback and clears the keep-screen-on
        // flag before the WebView goes away.
        if (this.fullscreenContainer.getVisibility() == View.VISIBLE) hideCustomView();
        if (this.webView != null) {
            // Blanking, clearing and destroying release the page. webView is then null, which the
            // lifecycle methods below check for.
            this.webView.loadUrl("about:blank");
            this.webView.clearHistory();
            this.webView.removeAllViews();
            this.webView.destroy();
            this.webView = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // Pauses and resumes WebView processing in step with the activity.
        if (this.webView != null) this.webView.onPause();
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.webView != null) this.webView.onResume();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        if (this.webView != null) this.webView.saveState(outState);
        super.onSaveInstanceState(outState);
    }

    public final void hideCustomView() {
        this.fullscreenContainer.removeAllViews();
        this.fullscreenContainer.setVisibility(View.GONE);
        this.content.setVisibility(View.VISIBLE);
        
        if (this.customViewCallback != null) {
            this.customViewCallback.onCustomViewHidden();
            this.customViewCallback = null;
        }
        
        // Brings back the system bars that onShowCustomView hid.
        if (this.insetsController != null) this.insetsController.show(WindowInsetsCompat.Type.systemBars());
        
        // Ending fullscreen locks the screen to portrait again.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().clearFlags(128);
    }

    public final void openExternally(Uri uri) {
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase(Locale.ROOT);
        try {
            Intent intent;
            if (scheme.equals("intent")) {
                // An intent: URI is parsed into an Intent. Its explicit component, selector and
                // flags are then cleared and BROWSABLE is added, so it resolves only to activities
                // that accept browser links.
                intent = Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                intent.setFlags(0);
            } else {
                intent = new Intent(Intent.ACTION_VIEW, uri);
            }
            // Started as a new task. A missing handler, an unparsable intent or any other failure
            // ends in a toast rather than a crash.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (ActivityNotFoundException | IllegalArgumentException e) {
            Toast.makeText(this, R.string.error_message, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(this, R.string.error_message, Toast.LENGTH_SHORT).show();
        }
    }
}
