package compat;

import android.view.View;

import androidx.core.view.ViewCompat;

import callbacks.InsetsListener;

public final class ViewListeners {

    public static void setOnApplyWindowInsetsListener(View view, InsetsListener listener) {
        ViewCompat.setOnApplyWindowInsetsListener(view, listener);
    }
}
