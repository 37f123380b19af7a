/*
 * Checks the launch path under Robolectric. The splash posts a delayed start of MainActivity, and
 * the main looper is advanced to one millisecond before the 900 ms mark and then onto it. The
 * intent the splash started is then used to build MainActivity, whose WebView must have loaded the
 * home page.
 */
package xyz.albenia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashOpensMainActivityAfter900msAndMainLoadsHome() {
        // Read before setup() so the wait below is counted from creation; if setup() took 16 ms,
        // the looper idles 883 ms and lands at 899.
        long created = SystemClock.uptimeMillis();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // setup() lets a few frames pass; the splash posted its runnable when it was created.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 899 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        assertTrue(!splash.get().isFinishing());

        // One more millisecond reaches exactly 900, so the posted runnable runs now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        Intent started = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        assertEquals("https://videosite.example/home", shadowOf(main.webView).getLastLoadedUrl());
    }
}
