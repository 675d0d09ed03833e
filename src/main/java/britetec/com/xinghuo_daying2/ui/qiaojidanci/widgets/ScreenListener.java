/*
 * Reports screen-on, screen-off and unlock events to a ScreenStateListener through a broadcast
 * receiver registered on the given context. begin stores the listener, registers the receiver and
 * reports the current state at once. Each registerListener call needs a matching
 * unregisterListener on the same context.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.PowerManager;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class ScreenListener {

    private Context mContext;
    private ScreenBroadcastReceiver mScreenReceiver;
    private ScreenStateListener mScreenStateListener;


    /**
     * 创建一个广播接收器,接收锁屏广播
     *
     * @param context 上下文对象
     */
    public ScreenListener(Context context) {
        mContext = context;
        mScreenReceiver = new ScreenBroadcastReceiver();
    }

    /**
     * 开始监听锁屏广播
     */
    public void begin(ScreenStateListener screenStateListener) {
        mScreenStateListener = screenStateListener;
        registerListener();
        // Broadcasts only arrive on a change, so the current state is read once right away.
        getScreenState();
    }

    /**
     * 得到手机锁屏状态
     * get screen state
     * 不需要系统root或系统签名
     */
    public void getScreenState() {
        PowerManager manager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
        // Screen off reports onScreenOff; there is no user-present report here.
        if (manager.isScreenOn()) {
            if (mScreenStateListener != null) {
                mScreenStateListener.onScreenOn();
            }
        } else {
            if (mScreenStateListener != null) {
                mScreenStateListener.onScreenOff();
            }
        }
    }

    /**
     * 取消注册的锁屏广播
     */
    public void unregisterListener() {
        // Android throws IllegalArgumentException if the receiver is not currently registered.
        mContext.unregisterReceiver(mScreenReceiver);

    }

    /***
     *  屏幕状态的广播接收者
     */
    private class ScreenBroadcastReceiver extends BroadcastReceiver {
        private String action = null;

        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            action = intent.getAction();
            // Needs a listener before broadcasts arrive; begin sets it before registering, while a
            // direct registerListener call does not.
            if (Intent.ACTION_SCREEN_ON.equals(action)) { // 开屏
                mScreenStateListener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) { // 锁屏
                mScreenStateListener.onScreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) { // 解锁
                mScreenStateListener.onUserPresent();
            }
        }

    }

    /**
     * 启动屏幕锁屏广播接收器
     */
    public void registerListener() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // On O and later the overload that takes a receiver flag is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mContext.registerReceiver(mScreenReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            mContext.registerReceiver(mScreenReceiver, filter);
        }
    }





    /**
     * 屏幕状态监听器
     */
    public interface ScreenStateListener {
        public void onScreenOn();

        public void onScreenOff();

        public void onUserPresent();
    }
}
