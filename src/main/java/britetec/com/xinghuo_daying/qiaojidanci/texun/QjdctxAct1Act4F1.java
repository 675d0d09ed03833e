/*
 * Shows a list of BjyyBeanYewu3 rows that can each be switched on or off, and keeps the
 * switched-on rows in mlist12. set_oncreate reads the arguments and listType, set_donetworkAdd
 * builds the adapter and presenter, and set_data then fills the list only when listType is set.
 * Between onStart and onDestroy the fragment listens on EventBus, and an EventMsg2 with action
 * "听写答案" clears the selection and reloads the rows. Presenter outcomes go to the base class's
 * OnOrderSuccess, OnOrderNodata and OnOrderFail.
 */
package britetec.com.xinghuo_daying.qiaojidanci.texun;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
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
import britetec.com.xinghuo_daying.qiaojidanci.adapters.QjdcAdapter3;
import britetec.com.xinghuo_daying.qiaojidanci.common.QjdcMyComF0Base2;

public class QjdctxAct1Act4F1 extends QjdcMyComF0Base2 implements Findex1f33View {
    /**
     * Read from MMKV under "听写答案" only when arguments exist; while it is null or empty, set_data
     * adds no rows.
     */
    private String listType;
    private QjdcAdapter3 mAdapter1;
    private Findex1f3Presenter presenter1;
    private List<BjyyBeanYewu3> mList1;
    /**
     * Holds the rows turned on through ivcv1. It starts empty, and update clears it before
     * reloading; set_data does not clear it.
     */
    private List<BjyyBeanYewu3> mlist12 = new ArrayList<>();
    /**
     * A null bundle leaves the arguments unset, so set_oncreate reads nothing and listType stays
     * null.
     */
    public static QjdctxAct1Act4F1 newInstance(Bundle bundle) {
        QjdctxAct1Act4F1 fragment = new QjdctxAct1Act4F1();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }
    @Override
    public void onDestroy() {
        if (presenter1 != null) {
            presenter1.onDestory();
        }

        // Pairs with the registration in onStart so the bus keeps no reference to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the fragment becomes visible again, and EventBus rejects a second
        // register call for an object that is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void update(EventMsg2 msg) {
        if (msg != null) {
            if (msg.getAction().equals("听写答案")) {
                ToastUtils.showLong(msg.getContent1()+"----"+listType);

                // The selection is emptied before reloading because the rebuilt rows all start
                // switched off and would no longer match the old entries.
                mlist12.clear();
                init_adapter(mAdapter1);
                set_data();
            }
        }
    }

    @Override
    protected void set_oncreate() {
        super.set_oncreate();
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
            name = getArguments().getString("name", "");
            rvitem = getArguments().getInt("rvitem", 1);
            from = getArguments().getInt("from", 0);
            title_vis = getArguments().getInt("title_vis", 0);
            listType = MmkvUtils.getInstance().get_common("听写答案", "听写答案");
        }
    }

    @Override
    protected void set_donetworkAdd() {
        super.set_donetworkAdd();
        mList1 = new ArrayList<>();
        mAdapter1 = new QjdcAdapter3();
        recyclerView1.setAdapter(mAdapter1);
        int qiehuan = from;
        init_adapter(mAdapter1);
        PAGE_SIZE = 99999;
        mNextRequestPage = 1;
        presenter1 = new Findex1f3Presenter();
        // Passes this fragment to the presenter as its view.
        presenter1.onCreate(QjdctxAct1Act4F1.this);
    }

    @Override
    protected void set_data() {
        super.set_data();
        int l = PAGE_SIZE;
        int k = mNextRequestPage;
            if (!TextUtils.isEmpty(listType)) {
                // Sample entries, delivered shortly after on the main thread
                mList1 = new ArrayList<>();
                // Builds 15 rows with ids "0" to "14" and names "ces0" to "ces14", all switched
                // off.
                for (int i = 0; i < 15; i++) {
                    mList1.add(new BjyyBeanYewu3("" + i, "ces" + i, false));
                }
                // The runnable reads the field mList1, not a copy, so a new assignment to mList1
                // before it fires changes what is delivered.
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
        mAdapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                BjyyBeanYewu3 movies = (BjyyBeanYewu3) adapter.getData().get(position);
                if (view.getId() == R.id.rlcv1) {

                    ToastUtils.showLong(listType);
                }
                // Flips the row's enable flag and mirrors it in mlist12: off to on appends the
                // row, and on to off removes every entry with the same id.
                if (view.getId() == R.id.ivcv1) {
                    if (!movies.isEnable()){
                        mlist12.add(movies);
                        movies.setEnable(true);
                    }else {
                        for (int i = 0; i < mlist12.size(); i++) {
                            if (movies.getId().equals(mlist12.get(i).getId())){
                                // i-- steps back after a removal so the entry that moved into slot
                                // i is still checked; with ids [3, 3, 5] and a tap on id 3, both
                                // 3s go, leaving [5].
                                mlist12.remove(i--);
                            }
                        }
                        movies.setEnable(false);
                    }
                    // Rebinds only this row so its new state shows, then toasts how many rows are
                    // switched on.
                    mAdapter1.notifyItemChanged(position);
                    ToastUtils.showLong(mlist12.size()+"");
                }
            }
        });
    }

    /**
     * currentThreadTimeMillis is the calling thread's CPU time in milliseconds, not wall-clock
     * time, so calls close together can return the same text.
     */
    @Override
    public String getIdentifier() {
        return SystemClock.currentThreadTimeMillis()+"";
    }
    /**
     * o must be a FtkBeanCom2 or the cast throws ClassCastException; its contents are not read,
     * and OnOrderSuccess receives the new empty list.
     */
    @Override
    public void OnFindex1f3Success(Object o) {
        mList1= new ArrayList<>();
        FtkBeanCom2 example=(FtkBeanCom2)o;

        if (mList1.size() >= 0) {
            OnOrderSuccess(mList1);
        }
    }
    /**
     * The message string is dropped; only the base class's no-data or failure handler runs.
     */
    @Override
    public void OnFindex1f3Nodata(String s) {
        OnOrderNodata();
    }
    @Override
    public void OnFindex1f3Fail(String s) {
        OnOrderFail();
    }
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_qjdc_f1;
    }

}
