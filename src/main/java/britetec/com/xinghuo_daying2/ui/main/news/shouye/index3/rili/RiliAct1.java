/*
 * Hosts the course calendar screen, which places the fragments listed by RiliFragmentFactory1 into
 * this layout's containers. The factory's map pairs each container view id with a fragment class.
 * onCreate styles the status and navigation bars. configView finds the views, and initData sets
 * the title, shows the loading state and installs the fragments. initData depends on configView
 * having run first, because donetwork uses tv_title and emptyview1, which findview assigns.
 */
package britetec.com.xinghuo_daying2.ui.main.news.shouye.index3.rili;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelvivel.appcommon.base.BasePresenter;
import com.pelvivel.appcommon.base.LifeActivity;
import com.pelvivel.libbase.emptyview.EmptyViewNewNew;
import com.pelvivel.libutils.app.FragmentHelper;
import com.gyf.immersionbar.ImmersionBar;

import java.text.SimpleDateFormat;
import java.util.Date;

import britetec.com.xinghuo_daying2.R;

//课程日历界面
public class RiliAct1 extends LifeActivity<BasePresenter> {
    private EmptyViewNewNew emptyview1;
    private LinearLayout ll355312;
    private TextView tv_title;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_study4;
    }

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
        ImmersionBar.with(this)
                .fitsSystemWindows(true)//使用该属性,必须指定状态栏颜色 不然状态栏透明,很难看
                .statusBarColor(R.color.skin_color_FF80CCFF)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.skin_color_FF80CCFF)
                .keyboardEnable(true)
                .init();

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

    private void findview() {
        emptyview1 = findViewById(R.id.emptyview1);
        ll355312 = findViewById(R.id.ll355312);
        tv_title = findViewById(R.id.tv_title);
        emptyview1.bind(emptyview1);
    }

    /**
     * The loading state is shown before the fragments are committed, and success is posted
     * afterwards. The fragments' own requests are not awaited.
     */
    private void donetwork() {
        tv_title.setText("课程日历");
        emptyview1.loading();
        setupfragment();
        // The handler is bound to the calling thread's looper, so success() runs on that thread
        // after a 10 ms delay.
        Handler handler = new Handler(Looper.myLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                emptyview1.success();
            }
        }, 10);
    }

    /**
     * Stale copies are removed first in their own immediate transaction. Then every container gets
     * a fresh fragment through replace, all in a single transaction. Each fragment is tagged with
     * its class name, which is the tag clear searches for on the next run.
     */
    private void setupfragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        SparseArrayCompat<Class<? extends Fragment>> instances = RiliFragmentFactory1.get();
        clear(getSupportFragmentManager().beginTransaction(), getSupportFragmentManager(), instances);
        int size = instances.size();
        for (int i = 0; i < size; i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("rvitem", 1);
            bundle.putInt("from", 1);
            bundle.putInt("title_vis", 0);
            bundle.putInt("bg_vis", 0);
            // SparseArrayCompat orders entries by ascending key. So index 0 is the container with
            // the smallest id and gets the "日历" name. Index 1 also receives today's date.
            if (i == 0) {
                bundle.putString("name", "日历");
            }
            if (i == 1) {
                bundle.putString("name", "日历下方列表");
                // The three formatted parts join into an eight-digit yyyyMMdd string, with month
                // and day always two digits, for example "03" and "07".
                bundle.putString("day", new SimpleDateFormat("yyyy").format(new Date())
                        + new SimpleDateFormat("MM").format(new Date())
                        + new SimpleDateFormat("dd").format(new Date()));
            }
            Fragment fragment = FragmentHelper.newFragment(instances.valueAt(i), bundle);
            ft.replace(instances.keyAt(i), fragment, fragment.getClass().getName());
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * A throwaway instance of each class is built only to read its class name, which serves as the
     * tag to look up.
     */
    public void clear(final FragmentTransaction ft, final FragmentManager fm, final SparseArrayCompat<Class<? extends Fragment>> instances) {
        for (int i = 0; i < instances.size(); i++) {
            final Fragment fragment = fm.findFragmentByTag(FragmentHelper.newFragment(instances.valueAt(i), null).getClass().getName());
            if (fragment != null) {
                ft.remove(fragment);
            }
        }
        // commitNow runs this removal before setupfragment's own transaction is committed, even
        // though that transaction was begun earlier.
        ft.commitNowAllowingStateLoss();
    }

    private void onclick() {
    }

}
