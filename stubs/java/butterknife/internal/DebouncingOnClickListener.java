// Stand-in for ButterKnife's debouncing click listener (butterknife.internal), which the served ButterKnife 5.1.2 lacks: only the members this app calls.
package butterknife.internal;

import android.view.View;

/**
 * A click listener that drops clicks arriving before the previous one has been handled and the
 * main loop has turned once, so a double tap acts once.
 */
public abstract class DebouncingOnClickListener implements View.OnClickListener {

    private static boolean enabled = true;

    private static final Runnable ENABLE_AGAIN = new Runnable() {
        @Override
        public void run() {
            enabled = true;
        }
    };

    @Override
    public final void onClick(View v) {
        if (enabled) {
            enabled = false;
            v.post(ENABLE_AGAIN);
            doClick(v);
        }
    }

    public abstract void doClick(View v);
}
