/*
 * Runnable that starts MainActivity from the activity it was given and then finishes that
 * activity, so the launching screen drops out of the back stack once the main screen is opening.
 */
package xyz.albenia.app;

import android.app.Activity;
import android.content.Intent;

/** Posted by SplashActivity: opens MainActivity and closes the splash. */
public final class LaunchMainRunnable implements Runnable {

    public final int action;
    public final Activity activity;

    public LaunchMainRunnable(int action, Activity activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
