/*
 * Shows Android toasts through one shared Toast built on the application context taken when the
 * class loads. Each overload turns a resource id or format string into text and ends in
 * show(CharSequence, int). That method skips blank messages and reuses the existing toast, so a
 * new message replaces the one on screen. It also hands the toast to VdsAgent when that agent's
 * class check passes.
 */
package britetec.com.xinghuo_daying.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;

import britetec.com.xinghuo_daying.base.App;

public class ToastUtil {
    private static Context context= App.getAppContext();
    private static Toast mToast;

    public static void show(int textId){
        show(context.getResources().getText(textId),Toast.LENGTH_SHORT);
    }

    public static void show(int textId,int duration){
        show(context.getResources().getText(textId),duration);
    }

    public static void show(CharSequence msg){
        show(msg,Toast.LENGTH_SHORT);
    }

    public static void show(CharSequence msg,int duration){
        // Only spaces are removed before the emptiness test: "  " is skipped, but a tab or newline
        // is shown; a null msg throws on toString.
        if (TextUtils.isEmpty(msg.toString().replace(" ","")))return;
        if (mToast == null) {
            mToast = Toast.makeText(context, msg, duration);
        } else {
            // The shared toast takes the new text and the duration of this call.
            mToast.setText(msg);
            mToast.setDuration(duration);
        }
        mToast.show();
        if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
            VdsAgent.showToast(mToast);
        }
    }

    public static void show(int textId,Object... args){
        show(String.format(context.getResources().getString(textId),args),Toast.LENGTH_SHORT);
    }

    public static void show(String keyWord,Object... args){
        show(String.format(keyWord,args),Toast.LENGTH_SHORT);
    }

    public static void show(int textId,int duration,Object... args){
        show(String.format(context.getResources().getString(textId),args),duration);
    }

    public static void show(String keyWord,int duration,Object... args){
        show(String.format(keyWord,args), duration);
    }
}
