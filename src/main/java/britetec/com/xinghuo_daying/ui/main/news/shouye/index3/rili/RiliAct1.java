/*
 * Builds the course-calendar screen. It styles the status and navigation bars, binds an
 * empty/loading view, and fills the containers listed by RiliFragmentFactory1 with fresh fragment
 * instances. donetwork uses tv_title and emptyview1, so findview (via configView) must have run
 * before initData. setupfragment first removes fragments already tagged with those class names,
 * then adds new ones with a shared argument bundle. The loading state switches to success shortly
 * afterwards, from a posted message.
 */
package britetec.com.xinghuo_daying.ui.main.news.shouye.index3.rili;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelvivel.libbase.emptyview.EmptyViewNewNew;
import com.pelvivel.libutils.app.FragmentHelper;
import com.gyf.immersionbar.ImmersionBar;

import java.text.SimpleDateFormat;
import java.util.Date;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BasePresenter;
import britetec.com.xinghuo_daying.base.LifeActivity;

/**
 * 课程日历页面
 */
public class RiliAct1 extends LifeActivity<BasePresenter> {

    /**
     * Bound to itself in findview, set to loading before the fragments are placed, and switched to
     * success by the delayed runnable.
     */
    private EmptyViewNewNew emptyview1;
    private LinearLayout ll355312;
    private TextView tv_title;

    @Override
    public BasePresenter getPresenter() {
        return new BasePresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImmersionBar.with(this)                 //初始化沉浸式
                .fitsSystemWindows(true)
                .statusBarColor(R.color.skin_color_FF80CCFF)       //设置状态栏颜色
                .statusBarDarkFont(true)      //设置字体图标颜色为黑色
                .navigationBarColor(R.color.skin_color_FF80CCFF)   //设置导航栏颜色
                .keyboardEnable(true)         //设置键盘属性，true可避免输入法界面遮挡
                .init();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_study4;
    }

    @Override
    public void configView() {
        super.configView();

        findview();
    }

    @Override
    public void handleEvent() {
        super.handleEvent();

        onclick();

    }

    @Override
    public void initData() {
        super.initData();

        donetwork();

    }

    /*一、控件实例化
     */
    private void findview() {

        emptyview1 = (EmptyViewNewNew)findViewById(R.id.emptyview1);

        ll355312 = (LinearLayout) findViewById(R.id.ll355312);

        tv_title = (TextView) findViewById(R.id.tv_title);


        //显示空布局的代码
        emptyview1.bind(emptyview1);
    }

    /*二、网络请求
     */
    private void donetwork() {


        tv_title.setText("课程日历");





        // Loading is shown before setupfragment so the empty view covers the containers while the
        // fragments are attached.
        emptyview1.loading();

        //内容在加载
        setupfragment();

        // The Handler uses the calling thread's looper, so the success switch runs in a later
        // message on that thread, no sooner than 10 ms from now, instead of inline.
        Handler handler1=new Handler(Looper.myLooper());
        //延迟10毫秒后处理
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                emptyview1.success();
            }
        },10);

    }

    /*
     加载日历和日历下方列表两个碎片
     */
    private void setupfragment() {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Keys are container view ids, used as the target of replace; values are the fragment
        // classes to create for them.
        SparseArrayCompat<Class<? extends Fragment>> fragments = RiliFragmentFactory1.get();
        // Drops fragments still tagged with these class names, so a repeated setup does not leave
        // old instances beside the new ones.
        clear(transaction, getSupportFragmentManager(), fragments);
        for (int i = 0, size = fragments.size(); i < size; i++) {
            Bundle bundle = new Bundle();
            // Every fragment receives the same four integer flags; only the name, and for index 1
            // the day, differ by position.
            bundle.putInt("rvitem", 1);
            bundle.putInt("from", 1);
            bundle.putInt("title_vis", 0);
            bundle.putInt("bg_vis", 0);
            if(i==0){
                bundle.putString("name", "日历");
            }
            if(i==1){
                bundle.putString("name", "日历下方列表");
                // Today's date as eight digits: the four-digit year, then the zero-padded month
                // and day, which is the same form the calendar fragment posts when a day is
                // picked.
                bundle.putString("day", new SimpleDateFormat("yyyy").format(new Date())+new SimpleDateFormat("MM").format(new Date())+new SimpleDateFormat("dd").format(new Date()));
            }
            Fragment fragment = FragmentHelper.newFragment(fragments.valueAt(i), bundle);
            // The tag is the fragment's class name, which is exactly what clear looks up on the
            // next setup.
            transaction.replace(fragments.keyAt(i), fragment, fragment.getClass().getName());
        }
        transaction.commitAllowingStateLoss();
    }

    //移除已经存在的同名碎片
    public void clear(FragmentTransaction transaction, FragmentManager manager, SparseArrayCompat<Class<? extends Fragment>> fragments) {
        Fragment fragment;
        for (int i = 0, size = fragments.size(); i < size; i++) {
            // A throwaway instance with null arguments is created only to read its class name,
            // which matches the tag used in setupfragment.
            fragment = manager.findFragmentByTag(FragmentHelper.newFragment(fragments.valueAt(i), null).getClass().getName());
            if (fragment != null) {
                transaction.remove(fragment);
            }
        }
        // commitNow applies the removals synchronously instead of queueing them.
        transaction.commitNowAllowingStateLoss();
    }

    /*三、控件监听
     */
    private void onclick() {





    }

}
