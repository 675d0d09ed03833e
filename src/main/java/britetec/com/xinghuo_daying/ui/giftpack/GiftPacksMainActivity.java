/*
 * Shows the pass-exam gift-pack screen: a timed banner carousel plus entry points for evaluation,
 * study plan, homework and course recommendation. initView reads the gift type from SpUtil, wires
 * the pager and the clicks, and shows or hides homework. initData then asks GiftPacksMainPresenter
 * for banners, whose success callback fills GiftBannerAdapter and starts a Timer. Each timer tick
 * posts a ViewPagerEvent through EventBus, and the subscriber advances the page on the main
 * thread. Clicks also send a Sensors tracking event before routing through TRouter or starting a
 * presenter request.
 */
package britetec.com.xinghuo_daying.ui.giftpack;

import android.content.Context;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.prinoro.aspect.NetAvailable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivityGiftpacksMainBinding;
import britetec.com.xinghuo_daying.model.Banner;
import britetec.com.xinghuo_daying.model.giftpacks.BannersBean;
import britetec.com.xinghuo_daying.model.giftpacks.RecommendCourseBean;
import britetec.com.xinghuo_daying.ui.giftpack.adapter.GiftBannerAdapter;
import britetec.com.xinghuo_daying.ui.giftpack.event.ViewPagerEvent;
import britetec.com.xinghuo_daying.utils.Ext;
import britetec.com.xinghuo_daying.utils.SensorsUtils;
import britetec.com.xinghuo_daying.utils.SpUtil;
import britetec.com.xinghuo_daying.utils.ToastUtil;

/**
 * des：大礼包界面
 */
public class GiftPacksMainActivity extends BaseActivity<GiftPacksMainPresenter, ActivityGiftpacksMainBinding> implements GiftPacksMainContract.View {

    //存放ViewPager的容器
    private List<BannersBean> pagerList = new ArrayList<>();

    //轮播图主题
    private String type;

    //广告轮播的定时器
    private Timer mTimer = new Timer();
    /**
     * Task scheduled in bannerSuccess, kept here so onDestroy can cancel it; it stays null until
     * banners first arrive.
     */
    private TimerTask changePageTask;
    /**
     * Created in initViewPager; bannerSuccess and the page-advance handler both use it, so
     * initView must run before either.
     */
    private GiftBannerAdapter giftBannerAdapter;

    //网络可用时才跳转，否则提示网络异常
    @NetAvailable
    private void goNext(String name, HashMap extra){
        if (extra == null) {
            TRouter.go(name);
        } else {
            TRouter.go(name, extra);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_giftpacks_main;
    }

    @Override
    public void initView() {
        // initData branches on the same field, so this read must happen before the banner request
        // is made.
        type = SpUtil.getGiftType();
        mViewBinding.headerGiftpacks.setTitle("过级大礼包");
        mViewBinding.headerGiftpacks.setExit(view -> finish());

        initViewPager();

        initEvent();

        // Any value other than "1" or "2" leaves the homework row as the layout defines it.
        if ("1".equals(type)) {
            mViewBinding.rlHomework.setVisibility(View.VISIBLE);
        } else if ("2".equals(type)) {
            //没有课后作业
            mViewBinding.rlHomework.setVisibility(View.GONE);
        }
    }

    private void initEvent() {
        // Captured by the recommend click lambda and queried at click time, not here.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);   //获取网络连接管理者

        mViewBinding.setReportClick(view -> {
            sensorsSection("能力测评");
            goNext("gift_eva_list", null);
        });

        mViewBinding.setLearnPlanClick(view -> {
            sensorsSection("学习方案");
            // Unlike the other two entries, this route goes straight to TRouter without the goNext
            // wrapper.
            TRouter.go("gift_learn_plan");
        });

        mViewBinding.setHomeWorkClick(view -> {
            sensorsSection("课后作业");
            goNext("home_work_main", null);
        });

        mViewBinding.setRecommendClick(view -> {
            // This click starts a presenter request rather than a route, so it tests the network
            // itself; getActiveNetworkInfo returns null when no network is connected, which lands
            // in the toast branch.
            if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable()) {
                sensorsSection("课程推荐");
                mPresenter.getCourseRecommand();
            } else {
                ToastUtil.show("您的网络连接有问题~");
            }
        });
    }

    /**
     * 神策 埋点    课程详情页
     */
    private void sensorsSectionDetail() {
        // Same payload shape as sensorsSection but one level deeper, with all five names fixed.
        try {
            JSONObject section = new JSONObject();
            section.put("sectionName", "课程详情页");
            section.put("sectionFirstLevel", "首页");
            section.put("sectionSecondLevel", "过级大礼包");
            section.put("sectionThirdLevel", "课程推荐");
            section.put("sectionFourthLevel", "课程详情页");
            SensorsUtils.sensorsTrack("sectionClick", section);
        } catch (JSONException e) {
            Log.i("Sensors", "sensorsSection: " + e.toString());
        }
    }

    /**
     * 神策 埋点
     * @param sectionName 板块名称
     */
    private void sensorsSection(String sectionName) {
        // sectionName fills both the name and the third level, e.g. "能力测评" appears twice; a
        // JSONException is only logged and no event is sent.
        try {
            JSONObject section = new JSONObject();
            section.put("sectionName", sectionName);
            section.put("sectionFirstLevel", "首页");
            section.put("sectionSecondLevel", "过级大礼包");
            section.put("sectionThirdLevel", sectionName);
            SensorsUtils.sensorsTrack("sectionClick", section);
        } catch (JSONException e) {
            Log.i("Sensors", "sensorsSection: " + e.toString());
        }
    }

    @Override
    public void initData() {
        // Type "1" requests banner module "4" and type "2" requests module "5"; any other type
        // sends no request, so the carousel stays empty.
        if ("1".equals(type)) {
            mPresenter.getBannersData("4");
        } else if ("2".equals(type)) {
            mPresenter.getBannersData("5");
        }
    }

    private void initViewPager() {
        giftBannerAdapter = new GiftBannerAdapter(this);
        mViewBinding.vpAdvertisement.setAdapter(giftBannerAdapter);
        // Binding the indicator to the pager lets it follow every page change, including the
        // timer-driven ones.
        mViewBinding.vpIndicator.setViewPager(mViewBinding.vpAdvertisement);
    }

    /**
     * presenter中请求数据成功后执行
     */
    @Override
    public void bannerSuccess(List<Banner> data) {
        giftBannerAdapter.setData(data);

        //切换页卡
        mViewBinding.vpAdvertisement.setCurrentItem(0);
        // run() executes on the Timer's own thread, so it only posts an event; the page change
        // itself happens in the MAIN-mode subscriber below.
        changePageTask = new TimerTask() {
            @Override
            public void run() {
                //viewpager滚动
                EventBus.getDefault().post(new ViewPagerEvent("move"));
            }
        };
        //ViewPager每两秒滚动一次
        mTimer.schedule(changePageTask, 2000, 2000);
    }

    @Override
    public void recommendCourseSuccess(RecommendCourseBean bean) {
        // A null bean or an empty id shows a toast instead of opening the course detail page.
        if (bean != null && !TextUtils.isEmpty(bean.getId())) {
            TRouter.go("netclass_detail", Ext.EXT
                    .append("itemClickable", true)
                    .append("isLocalPlay", false)
                    .put("ncId", bean.getId()));
        } else {
            Toast.makeText(this, "暂无推荐课程.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Wraps from last to first: with 3 banners, index 2 goes to 0 and index 1 goes to 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventMainThread(ViewPagerEvent event) {
        //获取当前的页卡的下标
        int i = mViewBinding.vpAdvertisement.getCurrentItem();
        //在setCurrentItem中传入currentItem，实现切换
        mViewBinding.vpAdvertisement.setCurrentItem(i == giftBannerAdapter.getCount() - 1 ? 0 : i + 1);
    }


    @Override
    protected void onStart() {
        // onStart runs every time the screen returns to the foreground, and EventBus throws if the
        // same subscriber registers twice, hence the isRegistered guard.
        super.onStart();
        //用EventBus就必须要进行注册
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the task and the timer stops further move events before the subscriber is
        // unregistered below.
        super.onDestroy();
        //取消定时器任务
        if (changePageTask != null)
            changePageTask.cancel();
        //取消定时器
        mTimer.cancel();
        mTimer = null;
        //用EventBus就必须要进行解注册
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onError(int code, String message) {
        // Both presenter requests report failures here with code -1; only the message is shown.
        ToastUtil.show(message);
    }
}
