/*
 * Shows the gift pack home screen: a title, an auto-advancing banner pager with a circle
 * indicator, and four rows that open other screens. initData asks the presenter for page data, and
 * the presenter calls back updateViewpager. That method loads the banners and starts a Timer.
 * Every 2 seconds the timer posts a ViewPagerEvent through EventBus, delivered on the main thread,
 * where the pager moves one page and wraps. Registration happens in onStart, and onDestroy
 * detaches the presenter, stops the timer and unregisters.
 */
package britetec.com.xinghuo_daying.GiftPacks;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.GiftPacks.adapter.MyViewPagerAdapter;
import britetec.com.xinghuo_daying.GiftPacks.base.GiftBaseActivity;
import britetec.com.xinghuo_daying.GiftPacks.bean.BannersBean;
import britetec.com.xinghuo_daying.GiftPacks.bean.MainPageInfo;
import britetec.com.xinghuo_daying.GiftPacks.bean.NetCourseBean;
import britetec.com.xinghuo_daying.GiftPacks.evaluation.EvaluationListActivity;
import britetec.com.xinghuo_daying.GiftPacks.event.ViewPagerEvent;
import britetec.com.xinghuo_daying.GiftPacks.homework.HomeWorkMainActivity;
import britetec.com.xinghuo_daying.GiftPacks.learningplan.LearningPlanActivity;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.activity2.NewCourseDetailActivity;
import britetec.com.xinghuo_daying.widget.CircleIndicator;

public class GiftPacksMainActivity extends GiftBaseActivity<GiftPacksMainPresenter> implements GiftPacksMainContract.View{

    @InjectView(R.id.tvTitle)
    TextView mTvTitle;
    @InjectView(R.id.vp_advertisement)
    ViewPager mVpAdvertise;
    @InjectView(R.id.vpIndicator)
    CircleIndicator mVpIndicator;

    private MyViewPagerAdapter myViewPagerAdapter;
    /**
     * Starts empty and is replaced by the presenter's banner list in updateViewpager, and the
     * paging handler reads its size for wrapping.
     */
    private List<BannersBean> pagerList = new ArrayList<>();
    private Context mContext = this;
    /**
     * A single timer and task pair, so scheduling happens once per activity, in updateViewpager.
     */
    private Timer mTimer = new Timer();
    private TimerTask changePageTask;
    private int currentItem;

    @Override
    public int getLayoutId() {
        return R.layout.activity_giftpacks_main;
    }

    @Override
    protected void initPresenter() {
        // Context and view are given to the presenter here, so its network callback can reach this
        // activity through mView.
        mPresenter = new GiftPacksMainPresenter();
        mPresenter.setContext(this);
        mPresenter.setView(this);
    }

    @Override
    protected void initView() {
        mTvTitle.setText(getResources().getText(R.string.title_giftpacks));
        initViewPager();
    }

    private void initViewPager() {
        myViewPagerAdapter = new MyViewPagerAdapter(this);
        mVpAdvertise.setAdapter(myViewPagerAdapter);
        mVpIndicator.setViewPager(mVpAdvertise);
        // run executes on the Timer's background thread, so it only posts an event and leaves the
        // pager to the main-thread subscriber.
        changePageTask = new TimerTask() {
            @Override
            public void run() {
                //移动viewpager
                EventBus.getDefault().post(new ViewPagerEvent("move"));
            }
        };
    }

    @Override
    protected void initData() {
        mPresenter.requestData();
    }

    /**
     * MAIN delivery lets this handler touch the ViewPager even though the event comes from the
     * timer thread. Example with 3 banners: item 2 goes to 0, and items 0 and 1 go to the next
     * index.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventMainThread(ViewPagerEvent event) {
        //移动viewpager
        currentItem = mVpAdvertise.getCurrentItem();
        mVpAdvertise.setCurrentItem(currentItem==pagerList.size()-1?0:currentItem+1);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs again after every onRestart, and EventBus rejects registering the same
        // subscriber twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the presenter's view makes any late network success skip its
        // mView.updateViewpager call.
        mPresenter.setView(null);
        mPresenter = null;
        // Cancelling the task and timer stops further posts, and unregistering keeps EventBus from
        // holding this destroyed activity.
        changePageTask.cancel();
        mTimer.cancel();
        mTimer = null;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void updateViewpager() {
        // The presenter calls this only once banners are non-empty, so the wrap arithmetic in the
        // event handler sees at least one page.
        pagerList = mPresenter.getData().getBanners();
        myViewPagerAdapter.setData(pagerList);
        mVpAdvertise.setCurrentItem(0);
        // The first page change happens 2000 ms after loading, then repeats every 2000 ms.
        mTimer.schedule(changePageTask,2000,2000);
    }

    @Override
    public void updateTabRecommend() {

    }

    @OnClick({R.id.rl_evaluation, R.id.rl_studyplan, R.id.rl_learningcourse, R.id.rl_homework})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.rl_evaluation:
                startActivity(new Intent(this, EvaluationListActivity.class));
                break;
            case R.id.rl_studyplan:
                Intent lpIntent = new Intent(this, LearningPlanActivity.class);
                // The section passed by the launching intent wins, and the app-wide level type is
                // used only when that extra is null or empty.
                String section = getIntent().getStringExtra("section");
                if(TextUtils.isEmpty(section)){
                    section = AppHolder.getInstance().getLevelType();
                }
                lpIntent.putExtra("section",section);
                startActivity(lpIntent);
                break;
            case R.id.rl_learningcourse:
                // getData is null until the presenter's request succeeds, so a tap before that, or
                // a page without a live course, shows the toast instead.
                NetCourseBean bean = mPresenter.getData() == null ? null : mPresenter.getData().getLive();
                if (bean != null) {
                    Intent intent = new Intent(this, NewCourseDetailActivity.class);
                    intent.putExtra("courseId", bean.getId());
                    intent.putExtra("ivNetClassIcon", bean.getNc_img());
                    startActivity(intent);
                }else {
                    Toast toast = Toast.makeText(this, "暂无课程推荐", Toast.LENGTH_LONG);
                    VdsAgent.showToast(toast);
                }
                break;
            case R.id.rl_homework:
                Intent intent = new Intent(this, HomeWorkMainActivity.class);
                startActivity(intent);
                break;
        }
    }
}
