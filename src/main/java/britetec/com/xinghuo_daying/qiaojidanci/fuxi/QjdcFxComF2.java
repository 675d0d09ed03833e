/*
 * A list screen built on QjdcMyComF0Base2 that shows Findex1f5Bean3 rows through QjdcAdapter5.
 * set_oncreate reads the arguments and the MMKV entry "我的-搜索列表" into id11. set_donetworkAdd
 * creates the adapter, the paging values and Findex1f3Presenter. set_data then fills the list with
 * 15 blank beans and hands them to the base's OnOrderSuccess after 100 ms. Two EventBus messages
 * reset the adapter and reload: EventMsg2 with action "我的-搜索" and EventMsg4 with action
 * "QjdcComF6Refresh". The presenter's success, no-data and failure callbacks map onto the base's
 * OnOrderSuccess, OnOrderNodata and OnOrderFail. Tapping an item child launches a review activity.
 */
package britetec.com.xinghuo_daying.qiaojidanci.fuxi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.libxhnet.newapi.ibean.Findex1f5Bean3;
import com.example.libxhnet.newapi.ibean.FtkBeanCom2;
import com.example.libxhnet.newapi.ipresenter.Findex1f3Presenter;
import com.example.libxhnet.newapi.iview.Findex1f33View;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.EventMsg2;
import britetec.com.xinghuo_daying.base.EventMsg4;
import britetec.com.xinghuo_daying.qiaojidanci.adapters.QjdcAdapter5;
import britetec.com.xinghuo_daying.qiaojidanci.common.QjdcMyComF0Base2;

public class QjdcFxComF2 extends QjdcMyComF0Base2 implements Findex1f33View {

    private Findex1f3Presenter presenter1;
    private List<Findex1f5Bean3> mList1;
    private QjdcAdapter5 mAdapter1;


    /**
     * The value from MMKV. It decides whether set_data produces any rows.
     */
    private String id11;


    public static QjdcFxComF2 newInstance(Bundle bundle) {
        QjdcFxComF2 flm = new QjdcFxComF2();
        if (bundle != null) {
            flm.setArguments(bundle);
        }
        return flm;
    }

    @Override
    public void onDestroy() {
        // presenter1 is null if set_donetworkAdd never ran.
        if (presenter1 != null) {
            presenter1.onDestory();
        }

        // The subscriber is registered in onStart but only removed here, so events still arrive
        // while the fragment is stopped.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus rejects registering the same subscriber twice, so a repeated onStart checks
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * POSTING runs the handler on the poster's thread. Because it is not sticky, only events
     * posted while registered reach it.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = false)
    public void update(EventMsg2 msg) {
        if (msg != null && msg.getAction().equals("我的-搜索")) {
            ToastUtils.showLong(msg.getContent1() + "----" + id11);
            init_adapter(mAdapter1);
            set_data();

        }

    }

    @Subscribe(threadMode = ThreadMode.POSTING, sticky = false)
    public void update(EventMsg4 msg) {
        if (msg != null && msg.getAction().equals("QjdcComF6Refresh")) {
            ToastUtils.showLong(msg.getContent1());
            init_adapter(mAdapter1);
            set_data();

        }

    }

    @Override
    protected void set_oncreate() {
        super.set_oncreate();

        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
            name = getArguments().getString("name", "");

            // Defaults when keys are absent: rvitem 1, from 0, title_vis 0.
            rvitem = getArguments().getInt("rvitem", 1);
            from = getArguments().getInt("from", 0);
            title_vis = getArguments().getInt("title_vis", 0);


            // The second argument is the fallback value. id11 is only read when arguments exist.
            id11 = MmkvUtils.getInstance().get_common("我的-搜索列表", "我的-搜索列表");
        }

    }

    @Override
    protected void set_donetworkAdd() {
        super.set_donetworkAdd();

        mList1 = new ArrayList<>();
        mAdapter1 = new QjdcAdapter5();
        recyclerView1.setAdapter(mAdapter1);
        if (from == 0) {
            init_adapter(mAdapter1);
        } else {
            init_adapter(mAdapter1);
        }

        // A page size of 99999 makes one request cover everything, starting from page 1.
        PAGE_SIZE = 99999;
        mNextRequestPage = 1;

        presenter1 = new Findex1f3Presenter();
        // Binds this fragment as the view, which receives the OnFindex1f3 callbacks.
        presenter1.onCreate(this);

    }

    @Override
    protected void set_data() {
        super.set_data();

        int pageSize = PAGE_SIZE;
        int requestPage = mNextRequestPage;

        if (id11.equals("笔记本") || id11.equals("收藏夹") || id11.equals("我的词书") || id11.equals("我的消息")) {

        }
        // An empty id11 produces no rows and no callback to the base.
        if (!TextUtils.isEmpty(id11)) {
            mList1 = new ArrayList<>();

            int size = 15;
            for (int i = 0; i < size; i++) {
                Findex1f5Bean3 obj = new Findex1f5Bean3();
                mList1.add(obj);
            }

            //模拟数据
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    OnOrderSuccess(mList1);
                }
            }, 100);
        }


    }


    @Override
    protected void set_onclickAdd() {
        super.set_onclickAdd();

        //事件
        mAdapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // An implicit intent whose action is the package name plus ".hs.act.QjdcfxAct3".
                // It needs an activity declaring that action, otherwise startActivity throws
                // ActivityNotFoundException.
                String mpacname = AppUtils.getAppPackageName();
                Intent it = new Intent(mpacname + ".hs.act.QjdcfxAct3");
                String acname = "复习-检测1";
                it.putExtra("name", acname);
                // The same label is stored under "复习" before launch, as well as being sent as the
                // "name" extra.
                MmkvUtils.getInstance().set_common("复习", acname);

                startActivity(it);
            }
        });

    }

    @Override
    public String getIdentifier() {
        // currentThreadTimeMillis measures the calling thread's CPU time in milliseconds, not
        // wall-clock time.
        return SystemClock.currentThreadTimeMillis() + "";
    }

    @Override
    public void OnFindex1f3Success(Object datas) {
        mList1 = new ArrayList<>();
        // The response must be an FtkBeanCom2, or the cast throws. Its list replaces the current
        // rows.
        FtkBeanCom2 data = (FtkBeanCom2) datas;
        mList1 = data.getList();

        if (mList1.size() >= 0) {
            OnOrderSuccess(mList1);
        }
    }

    @Override
    public void OnFindex1f3Nodata(String msg) {
        //暂无数据
        OnOrderNodata();
    }

    @Override
    public void OnFindex1f3Fail(String msg) {
        OnOrderFail();

    }


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_qjdc_f1;
    }

}
