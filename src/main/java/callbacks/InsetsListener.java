package callbacks;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Pads the view by the system bars' insets plus those of the extra types (WindowInsetsCompat.Type
 * bits, e.g. 8 for the keyboard), so its content sits between the bars and above the keyboard.
 */
public final class InsetsListener implements OnApplyWindowInsetsListener {

    public final int types;

    public InsetsListener(int types) {
        this.types = types;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets padding = insets.getInsets(WindowInsetsCompat.Type.systemBars() | types);
        view.setPadding(padding.left, padding.top, padding.right, padding.bottom);
        return insets;
    }
}
