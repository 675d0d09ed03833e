/*
 * Handles JPush broadcasts by reading the JSON in the push extras and, only when the broadcast
 * reports that a notification was opened, routing on its jumpType. Values 1 and 2 open
 * ProgressWebViewActivity, with the message id or with contentId as the url. Values 3 to 10 start
 * HomeActivity and then post a string on the default EventBus that names the part of the home
 * screen to show. Parsed values are stored in fields, and any jumpType with no matching case does
 * nothing.
 */
package britetec.com.xinghuo_daying.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import britetec.com.xinghuo_daying.activity.HomeActivity;
import britetec.com.xinghuo_daying.activity.ProgressWebViewActivity;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";
    private String jumpType;
    private String contentId;
    private String content;
    private String id;
    private Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        Bundle bundle = intent.getExtras();
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        // Cleared before parsing, so that if the extras fail to parse, case 1 passes a null id
        // rather than one left from an earlier broadcast.
        id = null;
        try {
            JSONObject jsonObject = new JSONObject(extras);
            // optString with a null fallback leaves missing keys as null, while getString for
            // jumpType throws when the key is absent; that exception is caught and printed below.
            id = jsonObject.optString("msgId", null);
            contentId = jsonObject.optString("contentId", null);
            jumpType = jsonObject.getString("jumpType");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Other JPush actions reach this point too; their extras are parsed but they cause no
        // navigation.
        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction()) && jumpType != null) {
            switch (jumpType) {
                case "1":
                    Intent i = new Intent(context, ProgressWebViewActivity.class);
                    i.putExtra("id", id);
                    i.putExtra("from", 888);
                    i.putExtra("title", "消息中心");
                    // A receiver's context is not an Activity, so starting an activity from it
                    // needs FLAG_ACTIVITY_NEW_TASK or the call fails.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                    break;
                case "2":
                    i = new Intent(context, ProgressWebViewActivity.class);
                    i.putExtra("url", contentId);
                    i.putExtra("title", "系统消息");
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                    break;
                case "3":
                    i = new Intent(context, HomeActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                    // postSticky keeps the event so that a subscriber registering after
                    // HomeActivity starts still gets it, whereas the plain post used for cases 4
                    // to 8 reaches only subscribers registered at the moment of the call.
                    EventBus.getDefault().postSticky("home");
                    break;
                case "4":
                    i = new Intent(context, HomeActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                    EventBus.getDefault().post("netclass-4");
                    break;
                case "5":
                    i = new Intent(context, HomeActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                    EventBus.getDefault().post("netclass-5");
                    break;
                case "6":
                    i = new Intent(context, HomeActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                    EventBus.getDefault().post("netclass-6");
                    break;
                case "7":
                // Types 7 and 8 share one route and post the same event.
                case "8":
                    i = new Intent(context, HomeActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                    EventBus.getDefault().post("commuity");
                    break;
                case "9":
                    i = new Intent(context, HomeActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                    EventBus.getDefault().postSticky("book");
                    break;
                case "10":
                    i = new Intent(context, HomeActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                    EventBus.getDefault().postSticky("mine");
                    break;
            }
        }
    }
}
