/*
 * List fragment showing results for the "我的-搜索" search started from QjdcSearchComF1. set_oncreate
 * reads the arguments and, from MMKV, the list kind id11. set_donetworkAdd then picks an adapter
 * for id11, attaches it to recyclerView1 and creates presenter1. The fragment registers on
 * EventBus in onStart and unregisters in onDestroy. Each search event resets the adapter and calls
 * setdata, which delivers 15 empty items to OnOrderSuccess. Presenter callbacks are forwarded to
 * the base class's OnOrder* handlers. Item child taps open QjdcmyAct3 and write id11 back to MMKV.
 */
package britetec.com.xinghuo_daying.qiaojidanci.search1;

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
import britetec.com.xinghuo_daying.qiaojidanci.common.QjdcComAdapter1;
import britetec.com.xinghuo_daying.qiaojidanci.common.QjdcComAdapter2;
import britetec.com.xinghuo_daying.qiaojidanci.common.QjdcMyComF1Base1;

/**
 * 通用类
 */
public class QjdcSearchComF2 extends QjdcMyComF1Base1 implements Findex1f33View {

    //我的-搜索列表
    private String id11;
    /**
     * Holds whichever list was last delivered to OnOrderSuccess, from setdata or from the
     * presenter.
     */
    private List<Findex1f5Bean3> mList1;
    /**
     * Used for every list kind except "词书选择", which uses mAdapter2 instead.
     */
    private QjdcComAdapter1 mAdapter1;
    /**
     * presenter1 is created in set_donetworkAdd with this fragment as its view and released in
     * onDestroy.
     */
    private Findex1f3Presenter presenter1, presenter2;
    private QjdcComAdapter2 mAdapter2;


    public static QjdcSearchComF2 newInstance(Bundle bundle) {
        QjdcSearchComF2 fragment = new QjdcSearchComF2();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_qjdc_f1;
    }


    @Override
    public void onDestroy() {
        // The presenter exists only after set_donetworkAdd has run, hence the null check.
        if (this.presenter1 != null) {
            presenter1.onDestory();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Override
    public void onStart() {
        super.onStart();
        // onStart can run several times in a fragment's life, and EventBus throws if an object is
        // registered twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(QjdcSearchComF2.this)) {
            EventBus.getDefault().register(QjdcSearchComF2.this);
        }
    }

    /**
     * POSTING delivers on the poster's thread. QjdcSearchComF1 posts from a click listener, so
     * this runs on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void update(EventMsg2 eventMsg) {
        if (eventMsg != null) {

            if(eventMsg.getAction().equals("我的-搜索")){
                //我的-搜索
                ToastUtils.showLong(eventMsg.getContent1()+"----"+id11);
                // Must pick the adapter by the same id11 test used when the adapter was attached
                // in set_donetworkAdd.
                if(id11.equals("词书选择")){
                    init_adapter(mAdapter2);
                }else{
                    init_adapter(mAdapter1);
                }

                setdata();
            }
        }
    }


    @Override
    protected void set_oncreate() {
        super.set_oncreate();
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);

            // Fallbacks when a key is absent: name "", rvitem 1, from 0, title_vis 0.
            name = getArguments().getString("name", "");
            rvitem = getArguments().getInt("rvitem", 1);
            from = getArguments().getInt("from", 0);
            title_vis = getArguments().getInt("title_vis", 0);

        }
        // When nothing is stored, the key string itself comes back as id11.
        id11 = MmkvUtils.getInstance().get_common("我的-搜索列表",
                "我的-搜索列表");
    }


    @Override
    protected void set_donetworkAdd() {
        super.set_donetworkAdd();
        mList1 = new ArrayList<Findex1f5Bean3>();


        // All five list kinds share one item layout. Any id11 outside these five and "词书选择" leaves
        // mAdapter1 unassigned.
        if (id11.equals("我的-搜索")) {
            mAdapter1 = new QjdcComAdapter1(R.layout.adapter_zhihu_comment7);
        } else if (id11.equals("笔记本")) {
            mAdapter1 = new QjdcComAdapter1(R.layout.adapter_zhihu_comment7);
        } else if (id11.equals("收藏夹")) {
            mAdapter1 = new QjdcComAdapter1(R.layout.adapter_zhihu_comment7);
        } else if (id11.equals("我的词书")) {
            mAdapter1 = new QjdcComAdapter1(R.layout.adapter_zhihu_comment7);
        } else if (id11.equals("我的消息")) {
            mAdapter1 = new QjdcComAdapter1(R.layout.adapter_zhihu_comment7);
        }


        if (id11.equals("词书选择")) {
            mAdapter2 = new QjdcComAdapter2(R.layout.qjdc_item1);
        }

        int from = this.from;
        if (id11.equals("词书选择")) {
            recyclerView1.setAdapter(mAdapter2);
            init_adapter(mAdapter2);
        } else {
            recyclerView1.setAdapter(mAdapter1);
            init_adapter(mAdapter1);
        }
        // Page size 99999 starting at page 1 makes a single page hold the whole list.
        PAGE_SIZE = 99999;
        mNextRequestPage = 1;

        presenter1 = new Findex1f3Presenter();
        presenter1.onCreate(this);
    }


    private void setdata() {
        int size = PAGE_SIZE;
        int nextPage = mNextRequestPage;

        if (id11.equals("笔记本")) {
        } else if (id11.equals("收藏夹")) {
        } else if (id11.equals("我的词书")) {
        } else if (id11.equals("我的消息")) {
        } else if (id11.equals("词书选择")) {
        }


        // An empty id11 delivers nothing, leaving the list as it was.
        if (!TextUtils.isEmpty(id11)) {
            // 填充15条占位数据
            mList1 = new ArrayList<Findex1f5Bean3>();
            for (int i = 0; i < 15; i++) {
                mList1.add(new Findex1f5Bean3());
            }
            // Delivered through the main looper 100 ms later, so OnOrderSuccess runs on the main
            // thread after update has returned.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    OnOrderSuccess(mList1);
                }
            }, 100);


        }
    }


    @Override
    protected void retryDataAdd() {

    }


    /**
     * Resets the same adapter that set_donetworkAdd chose for id11 before retrying.
     */
    @Override
    protected void emptyviewAdd() {
        if (id11.equals("词书选择")) {
            init_adapter(mAdapter2);
        } else {
            init_adapter(mAdapter1);
        }
        retryDataAdd();
    }

    @Override
    protected void refreshLayoutAdd() {
        if (id11.equals("词书选择")) {
            init_adapter(mAdapter2);
        } else {
            init_adapter(mAdapter1);
        }
        retryDataAdd();
    }


    @Override
    protected void set_onclickAdd() {
        super.set_onclickAdd();
        // Only one of the two adapters is built for a given id11, so each is checked before its
        // listener is attached.
        if (mAdapter1 != null) {
            mAdapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    final int id = view.getId();
                    // Implicit intent whose action is the app package plus ".hs.act.QjdcmyAct3";
                    // the target activity is resolved by that action string.
                    Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcmyAct3");
                    intent.putExtra("name", id11);
                    // Stores id11 under the shared list key so the opened screen sees the same
                    // list kind.
                    MmkvUtils.getInstance().set_common("我的-搜索列表", id11);
                    startActivity(intent);
                }
            });
        }

        if (mAdapter2 != null) {
            mAdapter2.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                    Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcmyAct3");
                    intent.putExtra("name", id11);
                    MmkvUtils.getInstance().set_common("我的-搜索列表", id11);
                    startActivity(intent);
                }
            });
        }




    }


    @Override
    public String getIdentifier() {
        // Returns the current thread's CPU time in milliseconds as a decimal string, for example
        // "1234".
        return SystemClock.currentThreadTimeMillis() + "";
    }



    @Override
    public void OnFindex1f3Success(Object o) {
        // The presenter's result is cast to FtkBeanCom2, and its list then replaces the freshly
        // created empty one.
        FtkBeanCom2 mCom2Bean= (FtkBeanCom2) o;
        mList1 = new ArrayList<Findex1f5Bean3>();
        mList1 = mCom2Bean.getList();
        if (mList1.size() >= 0) {
            OnOrderSuccess(mList1);
        }

    }

    @Override
    public void OnFindex1f3Nodata(String s) {
        // Presenter outcomes map directly to the base class's no-data and failure handlers.
        OnOrderNodata();

    }

    @Override
    public void OnFindex1f3Fail(String s) {
        OnOrderFail();
    }


}
