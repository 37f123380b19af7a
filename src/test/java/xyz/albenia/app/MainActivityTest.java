/*
 * Drives MainActivity under Robolectric. setUp builds the activity and takes the WebView and the
 * two clients the activity installed on it. Each test then calls those client callbacks directly,
 * as the WebView would, and checks views, started intents, toasts and shadow counters. The helpers
 * build fake requests, file-chooser params, popup transports and permission requests, so each
 * callback gets exact inputs. A fresh activity is built before every test, so fields such as the
 * pending file callback or the last back-press time never carry over from one test to the next.
 */
package xyz.albenia.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** MainActivity's features, driven through the activity as it wires itself. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Home URL that a freshly created activity loads; tests also use it as a main-frame request
     * URL and as the origin of fake permission requests.
     */
    static final String HOME = "https://videosite.example/home";

    ActivityController<MainActivity> controller;
    MainActivity activity;
    WebView webView;
    WebViewClient client;
    WebChromeClient chrome;

    @Before
    public void setUp() {
        // setup() runs create, start, post-create, resume and visible, so the WebView is fully
        // wired and the home page requested before any field is read.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        webView = activity.findViewById(R.id.webView);
        // The shadow records whatever client the activity set, so tests invoke the very instances
        // the activity installed rather than copies.
        client = shadowOf(webView).getWebViewClient();
        chrome = shadowOf(webView).getWebChromeClient();
    }

    /**
     * Request with a fixed GET, no headers, no redirect and a user gesture; only the URL and the
     * main-frame flag vary between tests.
     */
    static WebResourceRequest request(String url, boolean mainFrame) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    /**
     * Pops the next started intent from the shadow's queue, so each call consumes one; null means
     * nothing was started since the last pop.
     */
    Intent nextExternal() {
        return shadowOf(activity).getNextStartedActivity();
    }

    void assertViewIntent(String url) {
        Intent intent = nextExternal();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    String text(int id) {
        return activity.getString(id);
    }

    // Home
    @Test
    public void homeIsEdgeToEdgeWithConfiguredWebViewAndSavedStateIsRestored() {
        // System bars are 1/40/2/30 and the keyboard is 300 at the bottom; the padding takes the
        // larger value per side, so bottom is max(30, 300) = 300 while top stays 40 and right 2.
        WindowInsetsCompat insets = new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(1, 40, 2, 30))
                .setInsets(WindowInsetsCompat.Type.ime(), Insets.of(0, 0, 0, 300)).build();
        View content = activity.findViewById(R.id.content);
        ViewCompat.dispatchApplyWindowInsets(content, insets);
        assertEquals(40, content.getPaddingTop());
        assertEquals(300, content.getPaddingBottom());
        assertEquals(2, content.getPaddingRight());

        WebSettings settings = webView.getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getDomStorageEnabled());
        // The activity appends its own token to the default user agent rather than replacing it.
        assertTrue(settings.getUserAgentString().endsWith(" VideoApp/1.0"));
        assertFalse(settings.getAllowFileAccess());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, settings.getMixedContentMode());
        assertTrue(CookieManager.getInstance().acceptCookie());
        assertEquals(HOME, shadowOf(webView).getLastLoadedUrl());

        // A pushed history entry must survive saveInstanceState and a rebuild from that bundle,
        // showing the restored WebView picks up saved history instead of the home URL.
        shadowOf(webView).pushEntryToHistory("https://videosite.example/watch?v=7");
        Bundle state = new Bundle();
        controller.saveInstanceState(state);
        WebView restored = Robolectric.buildActivity(MainActivity.class).setup(state).get().webView;
        assertEquals("https://videosite.example/watch?v=7", restored.getUrl());
    }

    // Link routing
    @Test
    public void inAppLinksStayAndOthersGoToAnotherApp() {
        // false means the WebView keeps loading the URL itself; a subdomain of the site counts as
        // in-app, so nothing is started.
        assertFalse(client.shouldOverrideUrlLoading(webView, request("https://m.videosite.example/a", true)));
        assertNull(nextExternal());

        // true means the activity took the URL and sent it out as an ACTION_VIEW intent, for other
        // hosts and for non-web schemes alike.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("https://other.example/b", true)));
        assertViewIntent("https://other.example/b");
        assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:a@videosite.example"));
        assertViewIntent("mailto:a@videosite.example");

        // With checkActivities(true), startActivity throws when no activity resolves the intent,
        // so the market link reaches the branch that shows the error toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(webView, request("market://details?id=x", true)));
        assertEquals(text(R.string.error_message), ShadowToast.getTextOfLatestToast());
    }

    // Loading state
    @Test
    public void progressBarFollowsLoadingAndRefreshIsOffOnWatchAndShortPages() {
        View bar = activity.findViewById(R.id.progressBar);
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeRefresh);
        // Page start makes the bar visible, and it stays visible through partial progress such as
        // 40.
        client.onPageStarted(webView, HOME, null);
        assertEquals(View.VISIBLE, bar.getVisibility());
        chrome.onProgressChanged(webView, 40);
        assertEquals(40, activity.progressBar.getProgress());
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Reaching 100 hides the bar.
        chrome.onProgressChanged(webView, 100);
        assertEquals(View.GONE, bar.getVisibility());

        client.onPageStarted(webView, HOME, null);
        // Page finish hides the bar even though progress never reached 100. Refresh is turned off
        // on watch and shorts pages, but a channel path whose later segment is named watch keeps
        // it on.
        client.onPageFinished(webView, "https://videosite.example/watch?v=1");
        assertEquals(View.GONE, bar.getVisibility());
        assertFalse(swipe.isEnabled());
        client.onPageFinished(webView, "https://videosite.example/shorts/2");
        assertFalse(swipe.isEnabled());
        client.onPageFinished(webView, "https://videosite.example/channel/watch");
        assertTrue(swipe.isEnabled());
    }

    // Pull to refresh
    @Test
    public void pullingReloadsAndPageFinishStopsSpinner() throws Exception {
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeRefresh);
        // The refresh listener is private inside SwipeRefreshLayout, so reflection reads it to
        // fire onRefresh as a pull gesture would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Puts the spinner into the state a pull leaves it in, so the later check shows that page
        // finish is what turns it off.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        assertEquals(1, shadowOf(webView).getReloadInvocations());
        client.onPageFinished(webView, HOME);
        assertFalse(swipe.isRefreshing());
    }

    // Error view
    @Test
    public void mainFrameFailuresShowErrorViewWithRetryAndOpenInBrowser() {
        View errorView = activity.findViewById(R.id.errorView);
        android.widget.TextView message = activity.findViewById(R.id.errorMessage);
        WebResourceError error = new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        };
        // Subresource failures and a main-frame 404 all leave the error view hidden.
        client.onReceivedError(webView, request(HOME + "/a.js", false), error);
        client.onReceivedHttpError(webView, request(HOME, true), new WebResourceResponse("text/html", "utf-8", 404, "Not Found", null, null));
        client.onReceivedHttpError(webView, request(HOME + "/a.png", false), new WebResourceResponse("text/html", "utf-8", 500, "Error", null, null));
        assertEquals(View.GONE, errorView.getVisibility());

        client.onReceivedError(webView, request(HOME, true), error);
        assertEquals(View.VISIBLE, errorView.getVisibility());
        // The message is the error text, a newline, then the WebView's error description.
        assertEquals(text(R.string.error_message) + "\nnet::ERR_NAME_NOT_RESOLVED", message.getText().toString());

        client.onReceivedHttpError(webView, request(HOME, true), new WebResourceResponse("text/html", "utf-8", 503, "Unavailable", null, null));
        // An HTTP failure on the main frame shows the status code, here 503, in place of a
        // description.
        assertEquals(text(R.string.error_message) + "\nHTTP 503", message.getText().toString());

        // One-element array so the anonymous handler can record that cancel was called.
        boolean[] cancelled = {false};
        client.onReceivedSslError(webView, new SslErrorHandler() {
            public void cancel() { cancelled[0] = true; }
        }, new SslError(SslError.SSL_UNTRUSTED, (android.net.http.SslCertificate) null, HOME));
        assertTrue(cancelled[0]);
        // SSL errors are cancelled rather than proceeded with, and show the same message prefix.
        assertTrue(message.getText().toString().startsWith(text(R.string.error_message) + "\n"));

        // Retry hides the error view and reloads the current page once.
        activity.findViewById(R.id.retryButton).performClick();
        assertEquals(View.GONE, errorView.getVisibility());
        assertEquals(1, shadowOf(webView).getReloadInvocations());
        // When the current page is about:blank, retry loads the home URL instead of reloading the
        // blank page.
        webView.loadUrl("about:blank");
        activity.findViewById(R.id.retryButton).performClick();
        assertEquals(HOME, shadowOf(webView).getLastLoadedUrl());

        webView.loadUrl("https://videosite.example/watch?v=9");
        // Open-in-browser sends the WebView's current URL out as a VIEW intent.
        activity.findViewById(R.id.openBrowserButton).performClick();
        assertViewIntent("https://videosite.example/watch?v=9");
    }

    // Downloads
    @Test
    public void downloadShowsToastAndGoesToAnotherApp() {
        // A download shows a toast and hands the file URL to another app instead of fetching it in
        // the WebView.
        shadowOf(webView).getDownloadListener().onDownloadStart("https://cdn.example/v.mp4", "ua", "attachment", "video/mp4", 10);
        assertEquals(text(R.string.download_opening), ShadowToast.getTextOfLatestToast());
        assertViewIntent("https://cdn.example/v.mp4");
    }

    /**
     * Only mode and accept types carry data; createIntent returns null, so the picker intent
     * checked below is one the activity builds itself.
     */
    static WebChromeClient.FileChooserParams params(String... acceptTypes) {
        return new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN_MULTIPLE; }
            public String[] getAcceptTypes() { return acceptTypes; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        };
    }

    // File upload
    @Test
    public void fileChooserOpensDocumentPickerAndHandsUrisToPage() {
        List<Object> answers = new ArrayList<>();
        // Appends every answer, nulls included, so tests can check how many answers arrived and in
        // what order.
        ValueCallback<Uri[]> callback = answers::add;
        // Returning true means the activity took the callback and must answer it later.
        assertTrue(chrome.onShowFileChooser(webView, callback, params("image/*", "video/*")));
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        assertArrayEquals(new String[]{"image/*", "video/*"}, picker.intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES));
        assertTrue(picker.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));

        Uri picked = Uri.parse("content://docs/1");
        // A single data URI in the result reaches the page as a one-element array.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[]{picked}, (Uri[]) answers.get(0));

        chrome.onShowFileChooser(webView, callback, params());
        picker = shadowOf(activity).getNextStartedActivityForResult();
        assertArrayEquals(new String[]{"*/*"}, picker.intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES));
        // Opening a chooser while one is pending answers the earlier callback with null first, so
        // the page is never left waiting on two.
        chrome.onShowFileChooser(webView, callback, params());
        assertNull(answers.get(1));
        // A cancelled pick answers the pending callback with null.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        assertNull(answers.get(2));
    }

    /**
     * The transport is bound to the main WebView and carried in the message; onCreateWindow must
     * return true and leave the new popup WebView in the transport.
     */
    WebView openPopup() {
        WebView.WebViewTransport transport = webView.new WebViewTransport();
        Message message = Message.obtain(new Handler(Looper.getMainLooper()), 0, transport);
        assertTrue(chrome.onCreateWindow(webView, false, true, message));
        return transport.getWebView();
    }

    // Popups
    @Test
    public void popupsRouteOnlyTheirFirstUrl() {
        WebView popup = openPopup();
        WebViewClient popupClient = shadowOf(popup).getWebViewClient();
        // A popup's first in-app URL loads in the main WebView instead; later starts in that popup
        // start nothing, and the popup is destroyed.
        assertTrue(popupClient.shouldOverrideUrlLoading(popup, request("https://videosite.example/v/1", true)));
        popupClient.onPageStarted(popup, "https://other.example/x", null);
        assertEquals("https://videosite.example/v/1", shadowOf(webView).getLastLoadedUrl());
        assertNull(nextExternal());
        assertTrue(shadowOf(popup).wasDestroyCalled());

        // A fresh popup whose first URL is off-site, arriving via page start, goes out as a VIEW
        // intent.
        popup = openPopup();
        shadowOf(popup).getWebViewClient().onPageStarted(popup, "https://other.example/x", null);
        assertViewIntent("https://other.example/x");
    }

    /**
     * Counts onCustomViewHidden calls so tests can see which fullscreen callback was told to
     * leave.
     */
    static class Hidden implements WebChromeClient.CustomViewCallback {
        int calls;

        public void onCustomViewHidden() {
            calls++;
        }
    }

    /**
     * Requested visible types masked to the system bars; 0 means both bars were asked to hide.
     */
    int visibleBars() {
        return activity.getWindow().getInsetsController().getRequestedVisibleTypes() & WindowInsetsCompat.Type.systemBars();
    }

    // Fullscreen video
    @Test
    public void fullscreenVideoFillsScreenAndLeavingReversesIt() {
        View video = new View(activity);
        Hidden first = new Hidden();
        Hidden second = new Hidden();
        // Showing a custom view moves it into the fullscreen container, hides content and bars
        // with swipe-to-peek, lets the sensor pick orientation and keeps the screen on.
        chrome.onShowCustomView(video, first);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fullscreenContainer).getVisibility());
        assertEquals(activity.fullscreenContainer, video.getParent());
        assertEquals(View.GONE, activity.findViewById(R.id.content).getVisibility());
        assertEquals(0, visibleBars());
        assertEquals(android.view.WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE,
                activity.getWindow().getInsetsController().getSystemBarsBehavior());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, activity.getRequestedOrientation());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        // A second custom view while one is showing is refused by calling its own callback at
        // once; the first stays untouched.
        chrome.onShowCustomView(new View(activity), second);
        assertEquals(1, second.calls);
        assertEquals(0, first.calls);

        // Hiding calls the first view's callback and reverses each change, back to portrait with
        // the bars requested visible.
        chrome.onHideCustomView();
        assertEquals(1, first.calls);
        assertEquals(View.GONE, activity.fullscreenContainer.getVisibility());
        assertEquals(View.VISIBLE, activity.content.getVisibility());
        assertEquals(WindowInsetsCompat.Type.systemBars(), visibleBars());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    static class Permission extends PermissionRequest {
        final String[] resources;
        String[] granted;
        boolean denied;

        Permission(String... resources) {
            this.resources = resources;
        }

        public Uri getOrigin() { return Uri.parse(HOME); }
        public String[] getResources() { return resources; }
        public void grant(String[] resources) { granted = resources; }
        public void deny() { denied = true; }
    }

    // Permissions
    @Test
    public void onlyProtectedMediaIsGranted() {
        // A mixed request grants only the protected media ID and drops camera, without calling
        // deny.
        Permission media = new Permission(PermissionRequest.RESOURCE_VIDEO_CAPTURE, PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID);
        chrome.onPermissionRequest(media);
        assertArrayEquals(new String[]{PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID}, media.granted);
        assertFalse(media.denied);

        // When nothing allowed is asked for, the request is denied outright.
        Permission camera = new Permission(PermissionRequest.RESOURCE_VIDEO_CAPTURE, PermissionRequest.RESOURCE_AUDIO_CAPTURE);
        chrome.onPermissionRequest(camera);
        assertNull(camera.granted);
        assertTrue(camera.denied);
    }

    // Back
    @Test
    public void backLeavesFullscreenThenGoesBackThenNeedsSecondPress() {
        chrome.onShowCustomView(new View(activity), new Hidden());
        // The first press only leaves fullscreen.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(View.GONE, activity.fullscreenContainer.getVisibility());

        shadowOf(webView).setCanGoBack(true);
        // With history available, back goes back in the WebView and the activity stays open.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        shadowOf(webView).setCanGoBack(false);
        // Moves the clock 3 s on, so this first exit press is not taken as the second of a pair.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(text(R.string.press_back_again), ShadowToast.getTextOfLatestToast());
        // One second later is inside the 2000 ms window, so this press finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    // Lifecycle
    @Test
    public void lifecycleReachesWebViewAndDestroyReleasesIt() {
        // Pause and resume of the activity are forwarded to the WebView.
        controller.pause();
        assertTrue(shadowOf(webView).wasOnPauseCalled());
        controller.resume();
        assertTrue(shadowOf(webView).wasOnResumeCalled());

        Hidden fullscreen = new Hidden();
        chrome.onShowCustomView(new View(activity), fullscreen);
        // Destroying while fullscreen hides the custom view once, destroys the WebView and clears
        // the activity's field.
        controller.pause().stop().destroy();
        assertEquals(1, fullscreen.calls);
        assertTrue(shadowOf(webView).wasDestroyCalled());
        assertNull(activity.webView);
    }

    // The rules that link routing rests on.
    @Test
    public void inAppUrlsAreTheSiteItsSubdomainsAndTheMirrorOnly() {
        // Scheme and host are compared case-insensitively, plain http is allowed, subdomains of
        // the site count, and the mirror's listed host counts.
        for (String url : new String[]{"HTTPS://VideoSite.Example/x", "http://m.videosite.example", "https://watch.mirrorsite.example/v"}) {
            assertTrue(url, MainActivity.isInAppUrl(Uri.parse(url)));
        }
        // Rejected: a look-alike name, the site as a prefix of another domain, the mirror's parent
        // and deeper subdomains, non-web schemes and about:blank.
        for (String url : new String[]{"https://notvideosite.example", "https://videosite.example.evil.test", "https://mirrorsite.example",
                "https://www.watch.mirrorsite.example", "ftp://videosite.example", "intent://videosite.example", "about:blank"}) {
            assertFalse(url, MainActivity.isInAppUrl(Uri.parse(url)));
        }
    }

    @Test
    public void intentUrisReachOnlyBrowsableActivitiesInANewTask() {
        // The intent carries an explicit component, a selector and a grant flag, then is turned
        // into an intent: URI as a page could supply it.
        Intent crafted = new Intent(Intent.ACTION_VIEW, Uri.parse("scan://code"))
                .setComponent(new ComponentName("com.example", "com.example.Private"))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        crafted.setSelector(new Intent().setComponent(new ComponentName("com.example", "com.example.Other")));
        activity.openExternally(Uri.parse(crafted.toUri(Intent.URI_INTENT_SCHEME)));
        Intent intent = nextExternal();
        // Only the data survives: component and selector are cleared, BROWSABLE is added and the
        // flags become NEW_TASK alone.
        assertEquals("scan://code", intent.getDataString());
        assertNull(intent.getComponent());
        assertNull(intent.getSelector());
        assertTrue(intent.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());

        // A launchFlags value that cannot be parsed starts nothing and shows the error toast.
        activity.openExternally(Uri.parse("intent:#Intent;launchFlags=zz;end"));
        assertNull(nextExternal());
        assertEquals(text(R.string.error_message), ShadowToast.getTextOfLatestToast());
    }
}
