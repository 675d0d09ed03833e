/*
 * An Activity that uses activity_layout_sample with a plain BasePresenter. Its runnable closes
 * this screen when a MainActivity is already in the activity stack. Otherwise the runnable builds
 * a JVerify one-click-login UI config whose hint toast asks the user to accept the agreement
 * below. onDestroy drops any pending run of that runnable. The private set method builds a request
 * JSON, a list of filter options and the cached HomeData, then attaches a new Fuserinfo1Presenter
 * whose callbacks do nothing.
 */
package britetec.com.xinghuo_daying2.ui.tiku1;

import android.app.Activity;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.RadioGroup;
import android.widget.Toast;

import cn.jiguang.verifysdk.api.JVerifyUIConfig;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.example.libxhnet.newapi.ibean.FtkBean1;
import com.example.libxhnet.newapi.ibean.FtkBean2;
import com.example.libxhnet.newapi.ipresenter.Fuserinfo1Presenter;
import com.example.libxhnet.newapi.iview.Fuserinfo1View;
import com.example.libxhnet.oldapi.bean.HomeData;
import com.pelvivel.appcommon.base.BasePresenter;
import com.pelvivel.appcommon.base.LifeActivity;
import com.pelvivel.libutils.data.MmkvUtils;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying2.R;

public class Act1 extends LifeActivity<BasePresenter> {
    /**
     * Bound to the looper of the thread that constructs the activity, so anything posted here runs
     * on that thread.
     */
    private Handler mHandler = new Handler(Looper.myLooper());
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            List<Activity> activities =   ActivityUtils.getActivityList();
            for (int i = 0; i < activities.size(); i++) {
                // The check compares the exact class name string, so a subclass of MainActivity
                // does not count. Returning right after finish skips building the toast.
                if (TextUtils.equals(activities.get(i).getClass().getName(), "britetec.com.xinghuo_daying2.ui.MainActivity")) {
                    Act1.this.finish();
                    return;
                }
            }
            Toast toast = new Toast(Act1.this);
            toast.setText("同意下方协议才能一键登录哦");
            // Hides the navigation bar and logo, turns off dark status-bar mode, and enables the
            // hint toast carrying the message set just above.
            new JVerifyUIConfig.Builder().setNavColor(0xFFFFFF).setNavHidden(true).setNavText("").setLogoHidden(true)
                    .setStatusBarDarkMode(false).enableHintToast(true, toast);

        }
    };



    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            // Without this, a pending post could run after destruction and finish or build UI for
            // a dead activity.
            mHandler.removeCallbacks(runnable);
        }
        super.onDestroy();
    }

    @Override
    public BasePresenter getPresenter() {
        // A new presenter is built on each call, so callers should keep the instance they receive.
        return new BasePresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_layout_sample;
    }

    private CountDownTimer timer;
    private String gradekey1;
    private int pos;
    private FtkBean1 bean1;
    private boolean isfist = false;
    private RadioGroup radioButton;

    /**
     * radioButton must already be assigned, or setting the listener throws NullPointerException.
     * decodedString must be null or an FtkBean1, or the cast below throws ClassCastException.
     */
    private void set(Object decodedString) {
        HomeData homeData;
        JSONObject obj = new JSONObject();
        // All four keys get the same value.
        obj.put("exerciseKey", "1821056719000551873");
        obj.put("paperKey", "1821056719000551873");
        obj.put("questionKey", "1821056719000551873");
        obj.put("materialKey", "1821056719000551873");
        radioButton.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
            }
        });
        for (int i = 0; i < 2; i++) {
        }
        // Filter options as code and label pairs: "" for all, "0" for not done, "1" for in
        // progress and "2" for completed. The third field is empty in every entry.
        List<FtkBean2> list = new ArrayList<>();
        list.add(new FtkBean2("", "全部", ""));
        list.add(new FtkBean2("0", "未做过", ""));
        list.add(new FtkBean2("1", "进行中", ""));
        list.add(new FtkBean2("2", "已做完", ""));

        // Reads the cached HomeData stored in MMKV under the key "HomeData".
        homeData = MmkvUtils.getInstance().get_common_json("HomeData", HomeData.class);
        FtkBean1 ftkBean1 = new FtkBean1();
        FtkBean1 bean = (FtkBean1) decodedString;

        // Each call replaces any presenter created by an earlier call.
        presenter1 = new Fuserinfo1Presenter();
        // Success, no-data and failure results are all ignored, and getIdentifier reports null as
        // the view's identifier.
        presenter1.onCreate(new Fuserinfo1View() {
            @Override
            public void OnFuserinfo1Success(Object o) {
            }

            @Override
            public void OnFuserinfo1Nodata(String s) {

            }

            @Override
            public void OnFuserinfo1Fail(String s) {

            }

            @Override
            public String getIdentifier() {
                return null;
            }
        });

    }

    private Fuserinfo1Presenter presenter1;


    private boolean aaa = false;


}
