/*
 * Hosts the follow-up screen for a word and picks what it shows from the name argument. "背词-不认识"
 * shows the ll1 container and "背词-我认识" shows ll2. onCreate reads the arguments and a word-book id
 * stored in MMKV. configView finds the views and calls setTouch(false) on both LxLinearLayout2
 * containers. initData applies the visibility and then places a QjdcbcComF1 child, carrying the
 * same name, into container_framelayout1. The three buttons only show a toast and record the
 * click.
 */
package britetec.com.xinghuo_daying.qiaojidanci.beici;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.ToastUtils;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.newapi.ipresenter.Findex1f3Presenter;
import com.example.libxhnet.newapi.iview.Findex1f33View;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BasePresenter;
import britetec.com.xinghuo_daying.base.LifeV4Fragment;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets.LxLinearLayout2;

/**
 * 背词：按 name 显示对应的子页面
 */
public class QjdcbcAct1F2 extends LifeV4Fragment<BasePresenter> implements Findex1f33View {

    private LxLinearLayout2 ll1;
    private LxLinearLayout2 ll2;
    private TextView tvccc1;//下一个
    private TextView tvccc51;//记错了
    private TextView tvccc52;//记对了


    /**
     * Set only in onCreate, and only when arguments exist. initData calls equals on it, so a
     * fragment created from a null bundle throws NullPointerException in initData.
     */
    private String name;

    private Findex1f3Presenter presenter1;

    private List<BjyyBeanYewu3> mlist1;
    /**
     * Holds the value under MMKV key "课程配套词书", defaulting to "". It is read only when the fragment
     * has arguments.
     */
    private String id11;
    private String tablayoutId;

    @Override
    public BasePresenter getPresenter() {
        return new BasePresenter(this);
    }

    public static QjdcbcAct1F2 newInstance(Bundle bundle) {
        QjdcbcAct1F2 fragment = new QjdcbcAct1F2();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void onDestroy() {
        // presenter1 is checked for null because onDestory is called only when an instance exists.
        if (presenter1 != null) {
            presenter1.onDestory();
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
            name = getArguments().getString("name", "");
            id11 = MmkvUtils.getInstance().get_common("课程配套词书", "");
        }
    }

    @Override
    public void configView(final View view) {
        super.configView(view);
        ll1 = view.findViewById(com.galdarix.cellarette.baselibrary.R.id.ll1);
        ll2 = view.findViewById(R.id.ll2);
        tvccc1 = view.findViewById(R.id.tvccc1);//下一个
        tvccc51 = view.findViewById(R.id.tvccc51);//记错了
        tvccc52 = view.findViewById(R.id.tvccc52);//记对了
        ll1.setTouch(false);
        ll2.setTouch(false);
    }

    @Override
    public void handleEvent() {
        super.handleEvent();
        tvccc1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showLong("下一个");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tvccc51.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showLong("记错了");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tvccc52.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showLong("记对了");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Any name other than these two leaves both containers as the layout declares them, and
        // set_view then adds no child.
        if (name.equals("背词-不认识")) {
            ll1.setVisibility(View.VISIBLE);
            ll2.setVisibility(View.GONE);
        } else if (name.equals("背词-我认识")) {
            ll2.setVisibility(View.VISIBLE);
            ll1.setVisibility(View.GONE);
        }
        set_view();
    }

    /**
     * 按 name 在容器中加载子页面。
     */
    private void set_view() {
        // The old child is removed before the new one is added, so calling set_view again replaces
        // the child instead of stacking a second one in container_framelayout1.
        removeFragment();
        Bundle bundle = null;
        Fragment add1 = null;
        String tag = "";
        bundle = new Bundle();
        bundle.putString("name", name);
        // Both names create the same QjdcbcComF1 with the same tag. Only the name put into the
        // bundle differs between the two cases.
        if (name.equals("背词-不认识")) {
            add1 = QjdcbcComF1.newInstance(bundle);
            tag = QjdcbcComF1.class.getName();
        } else if (name.equals("背词-我认识")) {
            add1 = QjdcbcComF1.newInstance(bundle);
            tag = QjdcbcComF1.class.getName();
        }
        // add1 is still null here for any other name, so the method returns without adding a
        // child.
        if (add1 == null) {
            return;
        }
        //添加到容器中
        getChildFragmentManager().beginTransaction()
                .add(R.id.container_framelayout1, add1, tag)
                .show(add1)
                .commit();
    }

    private void removeFragment() {
        // Any exception thrown while looking up or committing is printed and swallowed, so
        // set_view still goes on to add the new child.
        try {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            //容器中已有 Fragment 时才移除
            Fragment removeByTag = getChildFragmentManager().findFragmentById(R.id.container_framelayout1);
            if (removeByTag != null) {
                transaction.remove(removeByTag);
            }
            // The transaction is committed even when the container was empty and nothing was
            // removed.
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getIdentifier() {
        // Returns the calling thread's CPU time in milliseconds as text, so the value changes
        // between calls.
        return "" + SystemClock.currentThreadTimeMillis();
    }

    @Override
    public void OnFindex1f3Success(Object object) {
    }

    @Override
    public void OnFindex1f3Fail(String msg) {
    }

    @Override
    public void OnFindex1f3Nodata(String msg) {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_qjdc_f42;
    }
}
