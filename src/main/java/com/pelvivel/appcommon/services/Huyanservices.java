/*
 * Covers the whole screen with a tinted overlay window for as long as the service lives. onCreate
 * inflates a layout, colours it with getColors(30) and adds it through the WindowManager at the
 * display's real size. onDestroy removes that same view, so view and mWindowManager are the state
 * the two share. Each start command also launches HuyanservicesBg with this class's notification
 * id, and START_STICKY asks the system to recreate the service if its process is killed.
 */
package com.pelvivel.appcommon.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.pelvivel.appcommon.R;
import com.pelvivel.libutils.app.BaseApp;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class Huyanservices extends Service{
    /**
     * Sent to HuyanservicesBg as the notification id extra in onStartCommand.
     */
    public static final int HUYAN_MANAGE_NOTIFICATION_ID = 1001611;
    //WindowManager变量
    private WindowManager mWindowManager;
    // 定义浮动窗口布局,view
    private View view;

    @Override
    public IBinder onBind(Intent intent) {
        return new MsgBinder();
    }

    /**
     * Lets a client bound in the same process reach this running instance directly, since the
     * binder returns the service object itself.
     */
    public class MsgBinder extends Binder {
        public Huyanservices getService() {
            return Huyanservices.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

    /**
     * The flags keep the overlay from taking focus or touches, so input falls through to whatever
     * is below it. The type given to the constructor is replaced by the version check that
     * follows. Adding an overlay type needs the permission to draw over other apps, or addView
     * throws.
     */
    private void init() {
        //赋值WindowManager&LayoutParam.
        mWindowManager = (WindowManager) BaseApp.get().getSystemService(Context.WINDOW_SERVICE);
        //设置type.系统提示型窗口，一般都在应用程序窗口之上.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | //窗口不能获得焦点，也就不能时钟和键盘事件
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | //窗口后所有事件，直接交给后面的Activity
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |//窗口大小为真实屏幕大小
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | //允许窗口延伸到屏幕之外
                        WindowManager.LayoutParams.FLAG_FULLSCREEN, //全屏显示
                PixelFormat.RGBA_8888
        );
        // Android 8.0 and later reject the older system window types for apps, so
        // TYPE_APPLICATION_OVERLAY is used there and TYPE_SYSTEM_ALERT before that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        params.gravity= Gravity.LEFT|Gravity.TOP;
        //以屏幕左上角为原点，设置x、y初始值
        params.y=0;
        params.x=0;
        Display display = mWindowManager.getDefaultDisplay();
        Point size = new Point();
        // getRealSize includes the areas taken by the system bars, so the overlay covers those
        // too.
        display.getRealSize(size);//这个API未被隐藏

        //获取悬浮窗的mLayout布局对象.
        //LayoutInflater是一个用来加载xml里的布局文件的类，一个抽象类。
        LayoutInflater mInflater = LayoutInflater.from(BaseApp.get());
        //通过mInflater的inflate方法加载一个xml文件的布局，返回一个View
        view = mInflater.inflate(R.layout.activity_huyan, null);
        // The real pixel size replaces MATCH_PARENT, so the window spans the full physical screen,
        // for example 1080 by 2400 on such a display.
        params.width = size.x;
        params.height = size.y;
        // Level 30 gives a ratio of 30/80 = 0.375, which getColors turns into ARGB (67, 128, 116,
        // 37).
        view.setBackgroundColor(getColors(30));
        //通知mWindowManager添加指定view
        mWindowManager.addView(view, params);

    }
    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // If the platform has no dimension by this name, the identifier is 0 and
        // getDimensionPixelSize throws Resources.NotFoundException.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        return height;
    }
    /**
     * 获取屏幕的高度
     *
     * @param context
     */
    public static int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // This height can leave out system decoration areas, so it may be smaller than the real
        // size used for the overlay.
        return display.getHeight();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId);
        Intent service = new Intent(this, HuyanservicesBg.class);
        service.putExtra("extra_notification_id_for_huyan", HUYAN_MANAGE_NOTIFICATION_ID);
        // On Android 8.0 and later, starting a service while the app is in the background can
        // throw IllegalStateException. The failure is only logged, so this service still returns
        // START_STICKY.
        try {
            startService(service);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        return START_STICKY;
    }


    @Override
    public void onDestroy() {
        // Removes the view that init added. Both fields are set in onCreate, so this relies on
        // onCreate having completed.
        mWindowManager.removeView(view);

        super.onDestroy();
    }


    /**
     *
     * @param strart 透明度等级，限制在10到80之间
     * @return
     */
    public static int getColors(int strart) {

        int alph ;

        // The level is clamped to 10..80 and then scaled to a ratio of 0.125..1. As the ratio
        // grows, alpha rises toward 180 while red, green and blue fall toward 10, 10 and 0. Level
        // 10 gives (22, 176, 158, 52) and level 80 gives (180, 10, 10, 0).
        if (strart < 10) {
            alph = 10;
        } else if (strart > 80) {
            alph=80;
        }else{
            alph=strart;
        }
        float alphRatio = ((float) alph) / 80.0f;
        //养眼色设置为ARGB: 180,200,180, 60
        int alpha = (int) (alphRatio * 180);
        int red = (int) (200f - alphRatio * 190f);
        int green = (int) (180f - alphRatio * 170f);
        int blue = (int) (60f - alphRatio * 60f);
        int dayanColor = Color.argb(alpha, red, green, blue);
        return dayanColor;
    }
}
