/*
 * Shows a stored push preference on a checkbox and writes every change back. onCreate reads
 * "push_switch", which defaults to true, before attaching the listener. Each toggle stores the new
 * value and then resumes or stops JPush with the application context.
 */
package britetec.com.xinghuo_daying.activity;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import cn.jpush.android.api.JPushInterface;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.utils.SharedPrefsUtil;

/**
 * 通知设置: one switch that turns the push notifications on or off. The choice is stored under
 * "push_switch" (on by default) and handed to the push service.
 */
public class NotificationSettingActivity extends BaseActivity {
    public static final String PUSH_SWITCH = "push_switch";
    private CheckBox cbPushSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_setting);
        cbPushSwitch = (CheckBox) findViewById(R.id.cbPushSwitch);
        // The check state is set before the listener exists, so showing the stored value neither
        // rewrites it nor calls JPush.
        cbPushSwitch.setChecked(SharedPrefsUtil.getValue(this, PUSH_SWITCH, true));
        cbPushSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The choice is saved first, so the stored value follows the switch even if the
                // JPush call fails.
                SharedPrefsUtil.putValue(NotificationSettingActivity.this, PUSH_SWITCH, isChecked);
                if (isChecked) {
                    JPushInterface.resumePush(getApplicationContext());
                } else {
                    JPushInterface.stopPush(getApplicationContext());
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        title.setText("通知设置");
    }
}
