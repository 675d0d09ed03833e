/*
 * Builds and shows a short toast centred on screen from a custom layout, with the given icon above
 * the message. It uses the application context from App, so the caller needs no Activity.
 */
package britetec.com.xinghuo_daying.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.App;

/**
 * A short toast in the middle of the screen with an icon over the message (e.g. "已收藏" with the
 * collected star).
 */
public class CustomToast {

    public static void shortShow(String message, int iconRes) {
        Context context = App.getAppContext();
        // Inflated without a parent, so the root element's own layout attributes are not applied
        // to the toast view.
        View view = LayoutInflater.from(context).inflate(R.layout.toast_custom, null);
        ((ImageView) view.findViewById(R.id.iv_toast_icon)).setImageResource(iconRes);
        ((TextView) view.findViewById(R.id.tv_toast_message)).setText(message);
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        // After the normal show, the toast is also passed to VdsAgent when its class check
        // succeeds.
        if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
            VdsAgent.showToast(toast);
        }
    }
}
