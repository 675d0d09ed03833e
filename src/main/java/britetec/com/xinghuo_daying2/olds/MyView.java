/*
 * Adds a full-screen, translucent overlay view to the window manager the first time getLayout is
 * called, inflating a layout and giving it a semi-transparent background. All state is held in
 * static fields, so the view, the window manager and the single instance are shared by every
 * caller. getLayout creates the view before it creates the instance, while calling createView
 * directly inflates and adds another view on each call.
 */
package britetec.com.xinghuo_daying2.olds;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.pelvivel.libutils.app.BaseApp;

import britetec.com.xinghuo_daying2.R;

public class MyView {
    private static Context mContext;
    private static View view;
    private static WindowManager mWindowManager;

    public static void createView(Context context) {
        // Takes the application context so the static field does not keep whichever context was
        // passed in.
        mContext = context.getApplicationContext();
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
        Display display = mWindowManager.getDefaultDisplay();
        Point point = new Point();
        // getRealSize includes the system bars, so the width and height cover the whole physical
        // screen rather than only the app area.
        display.getRealSize(point);
        layoutParams.width = point.x;
        layoutParams.height = point.y;
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        view = layoutInflater.inflate(R.layout.activity_huyan, null);
        view.setBackgroundResource(R.color.transparent60);
        view.setFocusableInTouchMode(true);
        mWindowManager.addView(view, layoutParams);
    }

    private static MyView linearLayout;

    public static MyView getLayout() {
        if (linearLayout == null) {
            createView(BaseApp.get());
            linearLayout = new MyView();
        }
        return linearLayout;
    }
}
