/*
 * Long-running started service that acts on EventBus messages with the action "Pushservices",
 * choosing a network request or a screen by the message position. onCreate registers a local
 * broadcast receiver and registers this instance on EventBus. It also creates the two presenters
 * that update() calls, so update() depends on onCreate having run. onDestroy undoes both
 * registrations. Each start command launches PushServicesBg with this service's notification id
 * and returns START_STICKY.
 */
package com.pelvivel.appcommon.services;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.example.libxhnet.EventMsg;
import com.example.libxhnet.EventMsg2;
import com.example.libxhnet.XHConfigKt;
import com.example.libxhnet.newapi.ipresenter.Fcnd1Presenter;
import com.example.libxhnet.newapi.ipresenter.Ftime1Presenter;
import com.example.libxhnet.newapi.iview.Fcdn1View;
import com.example.libxhnet.newapi.iview.Findex1f0View;
import com.example.libxhnet.newapi.iview.Ftime1View;
import com.pelvivel.appcommon.R;
import com.pelvivel.libutils.app.LocalBroadcastManagers;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;
import com.lxj.xpopup.core.BasePopupView;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Pushservices extends Service implements Fcdn1View, Findex1f0View {
    /**
     * Passed to PushServicesBg as the id for its short-lived foreground notification.
     */
    public static final int HUYAN_MANAGE_NOTIFICATION_ID = 1231611;
    /**
     * Channel used by set_services2 for a foreground notification under id 1.
     */
    public static final String CHANNEL_ID = "DTXZ_ForegroundServiceChannel";
    /**
     * Created in onCreate with this service as its view. update() calls getcnd1 on it for
     * positions 997 and 998.
     */
    public Fcnd1Presenter fcnd1Presenter;
    /**
     * Created in onCreate with a view whose callbacks do nothing. update() calls get on it for
     * position 9971.
     */
    public Ftime1Presenter presenter1;
    private BasePopupView loadingPopup1;


    private SensorManager sensorManager;
    private Sensor sensor;
    private SensorEventListener listener;

    public interface ISensorCallBack {
        void action();
    }


    /**
     * Registered in onCreate for the "Pushservices" action only and unregistered in onDestroy.
     */
    public MessageReceiverIndex mMessageReceiver;
    // 接收器
    public class MessageReceiverIndex extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);

            try {
                if ("Pushservices".equals(intent.getAction())) {




                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * POSTING runs this handler on the thread that posted the event, so the requests and
     * startActivity below run on that thread. Every EventMsg posted while the service is
     * registered arrives here.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void update(EventMsg msg) {
        // Positions 997 and 998 both trigger the same request with a fixed argument.
        if (TextUtils.equals(msg.getAction(), "Pushservices")) if (msg.getPosition() == 997 || msg.getPosition() == 998) {
            fcnd1Presenter.getcnd1("ces");
        }

        if (TextUtils.equals(msg.getAction(), "Pushservices")) if (msg.getPosition() == 9971) {
            // Uses the saved word class key, or an empty string if none is stored, and passes the
            // current time in milliseconds as both time arguments.
            String c = MmkvUtils.getInstance().get_common("wordClassifyKey", "");
            String s = "" + System.currentTimeMillis();
            presenter1.get(c, s, s);
        }

        if (TextUtils.equals(msg.getAction(), "Pushservices")) {
            msg.getPosition();

        }

        if (TextUtils.equals(msg.getAction(), "Pushservices")) {
            // First closes the app's LoginActivity, looked up by name under the app package and
            // finished with no animations. If that class does not exist, the error is logged and
            // the steps go on. It then opens the PostActivity action with the register gift URL,
            // but only when the stored login ad image address is non-empty and the new-user flag
            // equals "1".
            if (msg.getPosition() == 9981) {
                try {
                    Class aClass = Class.forName(AppUtils.getAppPackageName() + ".ui.common.login.LoginActivity");
                    ActivityUtils.finishActivity(aClass, 0, 0);

                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(MmkvUtils.getInstance().get_common("一键登录广告图地址", ""))) {
                    if (SPUtils.getInstance().getString("新用户","").equals("1")){
                        Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity");
                        // A service has no activity task of its own, so a new task is required to
                        // start an activity from here.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("url", XHConfigKt.getWEB_BASE_URL() + "hot/registerGift/");
                        startActivity(intent);

                    }


                }
            }
        }
    }
    /**
     * Picks a reply by the top activity's class name: a name containing AudioActivity gets "998"
     * and one containing MainActivity gets "997". A name containing both gets both replies, and
     * nothing is posted when no activity is on top.
     */
    @Override
    public void OnFcdnSuccess(Object obj) {
        Activity top = ActivityUtils.getTopActivity();
        if (top == null) return;
        boolean contains = top.getLocalClassName().contains("AudioActivity");
        if (contains)
            EventBus.getDefault().post(new EventMsg2("Pushservices", "998"));

        boolean contains1 = top.getLocalClassName().contains("MainActivity");
        if (contains1)
            EventBus.getDefault().post(new EventMsg2("Pushservices", "997"));


    }

    @Override
    public void OnFcdnNodata(String msg) {


    }

    @Override
    public void OnFcdnFail(String msg) {

    }

    @Override
    public String getIdentifier() {
        return null;
    }

    @Override
    public void OnFindex1f0Success(Object obj) {

    }

    @Override
    public void OnFindex1f0Nodata(String msg) {

    }

    @Override
    public void OnFindex1f0Fail(String msg) {

    }

    private int imgcount = 0;


    private AlertDialog alertDialog;
    /**
     * Bound clients in the same process get this instance through MsgBinder.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return new MsgBinder();
    }

    public class MsgBinder extends Binder {
        public Pushservices getService() {
            return Pushservices.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();


        mMessageReceiver = new MessageReceiverIndex();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.setPriority(1000);
        intentFilter.addAction("Pushservices");
        LocalBroadcastManagers.getInstance(this).registerReceiver(mMessageReceiver, intentFilter);


        // EventBus throws if the same subscriber is registered twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        MyLogUtil.e("启动了");

        // update() needs both presenters, and they exist only from this point on.
        fcnd1Presenter = new Fcnd1Presenter();
        fcnd1Presenter.onCreate(this);
        presenter1 = new Ftime1Presenter();
        presenter1.onCreate(new Ftime1View() {


            @Override
            public void OnFtime1Success(Object obj) {

            }

            @Override
            public void OnFtime1Nodata(String msg) {

            }

            @Override
            public void OnFtime1Fail(String msg) {
            }

            @Override
            public String getIdentifier() {
                return null;
            }
        });





    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId);
        Intent service = new Intent(this, PushServicesBg.class);
        service.putExtra("extra_notification_id_for_mobid", HUYAN_MANAGE_NOTIFICATION_ID);
        try {
            startService(service);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        return START_STICKY;
    }


    /**
     * Makes the service foreground under id 1 on CHANNEL_ID. The notification is built the same
     * way as in PushServicesBg.she_notifichanged2, but foreground state is not dropped afterwards.
     */
    private void set_services2() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel serviceChannel = new NotificationChannel(
                    CHANNEL_ID,
                    "DTXZ Foreground Service Channel",
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            NotificationManager manager = getSystemService(NotificationManager.class);
            if (manager != null) {
                manager.createNotificationChannel(serviceChannel);
            }
        }
        Intent notificationIntent =  new Intent();
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PushAutoTrackHelper.hookIntentGetActivity(this, 123, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
            pendingIntent = PendingIntent.getActivity(this, 123, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
            PushAutoTrackHelper.hookPendingIntentGetActivity( pendingIntent,this, 123, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        }else{
            PushAutoTrackHelper.hookIntentGetActivity(this, 123, notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            pendingIntent = PendingIntent.getActivity(this, 123, notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            PushAutoTrackHelper.hookPendingIntentGetActivity( pendingIntent,this, 123, notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        }

        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle(AppUtils.getAppName())
                .setSmallIcon(R.mipmap.logo)
                .setContentIntent(pendingIntent)
                .build();
        startForeground(1, notification);
    }

    @Override
    public void onDestroy() {
        // Undoes both registrations made in onCreate, so neither the local broadcast manager nor
        // EventBus keeps delivering to this destroyed service.
        LocalBroadcastManagers.getInstance(this).unregisterReceiver(mMessageReceiver);
        EventBus.getDefault().unregister(this);
        if (loadingPopup1 != null) {
            loadingPopup1.dismiss();
        }

        MyLogUtil.e("熄火了");
        super.onDestroy();
    }

}
