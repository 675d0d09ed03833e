/*
 * Throttles clicks. Subclasses put their action in onNoDoubleClick, and onClick forwards only the
 * clicks that arrive more than 2000 ms after the last accepted one.
 */
package britetec.com.xinghuo_daying.utils;

import android.view.View;

import java.util.Calendar;

/**
 *防止重复点击实现类
 */
public abstract class  NoDoubleClickListener implements View.OnClickListener {

    public static final int MIN_CLICK_DELAY_TIME = 2000;
    private long lastClickTime = 0;

    protected abstract void onNoDoubleClick(View v);

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // Rejected clicks leave lastClickTime unchanged, so the window counts from the last
        // accepted click. With the initial 0, the first click always passes.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }
}
