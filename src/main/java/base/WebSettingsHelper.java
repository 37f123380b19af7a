package base;

import android.webkit.WebSettings;

/** WebView settings that exist from API 26 on. MainActivity calls this only there. */
public final class WebSettingsHelper {

    public static void configure(WebSettings settings) {
        settings.setSafeBrowsingEnabled(true);
    }
}
