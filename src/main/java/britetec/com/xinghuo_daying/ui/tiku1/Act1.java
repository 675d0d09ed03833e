/*
 * An activity that shows the sample layout and exposes a Runnable for a Handler bound to the
 * constructing thread's looper; onDestroy removes any pending posts of that Runnable. When it
 * runs, the Runnable finishes this activity if the activity stack already holds the main activity,
 * and otherwise prepares a hint toast for a one-tap-login UI config. set(o) casts o to FtkBean1,
 * forwards radio-group checks to analytics tracking, launches the activity registered for the
 * StartAct2 action and creates a user-info presenter whose callbacks do nothing.
 */
package britetec.com.xinghuo_daying.ui.tiku1;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.RadioGroup;
import android.widget.Toast;

import cn.jiguang.verifysdk.api.JVerifyUIConfig;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.example.libxhnet.newapi.ibean.FtkBean1;
import com.example.libxhnet.newapi.ipresenter.Fuserinfo1Presenter;
import com.example.libxhnet.newapi.iview.Fuserinfo1View;
import com.example.libxhnet.oldapi.bean.HomeData;
import com.pelvivel.libutils.data.MmkvUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BasePresenter;
import britetec.com.xinghuo_daying.base.LifeActivity;

public class Act1 extends LifeActivity<BasePresenter> {
    private FtkBean1 bean1;
    private String gradekey1;
    private int pos;
    private Fuserinfo1Presenter presenter1;

    private RadioGroup radioButton;
    /**
     * Uses the looper of the thread that constructs the activity, so posted work runs on that same
     * thread.
     */
    private Handler mHandler = new Handler(Looper.myLooper());
    private boolean isAgreed = false;

    private CountDownTimer timer;

    /**
     * Removes pending posts of runnable before teardown so it cannot finish or touch this activity
     * after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            mHandler.removeCallbacks(runnable);
        }
        super.onDestroy();
    }

    /**
     * The main-activity check comes before the toast setup, so a found main activity ends this
     * screen and skips the toast entirely.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Compares fully qualified class names as strings and stops at the first match, so
            // duplicate entries in the stack change nothing.
            for (int i = 0; i < ActivityUtils.getActivityList().size(); i++) {
                if (TextUtils.equals(ActivityUtils.getActivityList().get(i).getClass().getName(),
                        "britetec.com.xinghuo_daying.ui.MainActivity")) {
                    finish();
                    return;
                }
            }
            // This point is reached only when no activity in the stack is the main activity.
            Toast t = new Toast(Act1.this);
            t.setText("同意下方协议才能一键登录哦");
            new JVerifyUIConfig.Builder()
                    .setNavColor(0xFFFFFF)
                    .setNavHidden(true)
                    .setNavText("")
                    .setLogoHidden(true)
                    .setStatusBarDarkMode(false)
                    .enableHintToast(true, t);
        }
    };


    /**
     * Throws ClassCastException if o is not an FtkBean1, and needs radioButton to be non-null
     * before the listener is attached.
     */
    private void set(final Object o) {
        JSONObject json = new JSONObject();
        json.put("exerciseKey", "1821056719000551873");
        json.put("paperKey", "1821056719000551873");
        json.put("questionKey", "1821056719000551873");
        json.put("materialKey", "1821056719000551873");

        radioButton.setOnCheckedChangeListener((group, checkedId) -> {
            SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
        });
        for (int i = 0; i < 2; i++) {

        }
        final HomeData homeData = MmkvUtils.getInstance().get_common_json("HomeData", HomeData.class);
        final Object o1 = o;
        FtkBean1 bean = ((FtkBean1) o1);

        // The intent action is the runtime package name plus a fixed suffix, so the target depends
        // on which activity declares that action.
        startActivity(new Intent(AppUtils.getAppPackageName() + ".hs.act.StartAct2"));
        presenter1 = new Fuserinfo1Presenter();
        presenter1.onCreate(new Fuserinfo1View() {
            @Override
            public String getIdentifier() {
                return null;
            }

            @Override
            public void OnFuserinfo1Success(Object response) {

            }

            @Override
            public void OnFuserinfo1Fail(String e) {
            }

            @Override
            public void OnFuserinfo1Nodata(String e) {

            }
        });
    }




    /**
     * Each call builds a new BasePresenter bound to this activity.
     */
    @Override
    public BasePresenter getPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_layout_sample;
    }
}
