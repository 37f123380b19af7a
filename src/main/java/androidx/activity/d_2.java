package androidx.activity;

import android.app.Activity;
import android.content.Intent;

import xyz.albenia.app.MainActivity;

/** Posted by SplashActivity: opens MainActivity and closes the splash. */
public final class d_2 implements Runnable {

    public final int action;
    public final Activity activity;

    public d_2(int action, Activity activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
