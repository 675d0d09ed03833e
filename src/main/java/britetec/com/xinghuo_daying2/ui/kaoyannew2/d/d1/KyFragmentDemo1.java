/*
 * Shows the catalog list for one id in a KyComAdapter1, loaded through
 * Findex1f5Presenter.get11111. The result goes to the base fragment's success, no-data and failure
 * handlers. onCreate reads the column count, pull-to-refresh, no-more-data footer and id from the
 * arguments, and donetworkAdd then builds the adapter and presenter that every later request
 * needs. After the first resume, each further onResume reloads the list from page 1.
 */
package britetec.com.xinghuo_daying2.ui.kaoyannew2.d.d1;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.libxhnet.newapi.ibean.FtkBeanCom2;
import com.example.libxhnet.newapi.ipresenter.Findex1f5Presenter;
import com.example.libxhnet.newapi.iview.Findex1f5View;
import com.example.libxhnet.oldapi.bean.KyBean1Item1;
import com.pelvivel.appcommon.base.BasePresenter;
import com.pelvivel.appcommon.base.KyBaseFragmentNew1;
import com.pelvivel.appcommon.jiekou.CollectionPresenter;
import com.pelvivel.appcommon.widgets.KyLoadMoreView1;
import com.pelvivel.libutils.app.MyLogUtil;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying2.R;

public class KyFragmentDemo1 extends KyBaseFragmentNew1 implements Findex1f5View {
    private List<KyBean1Item1> mList1;
    private KyComAdapter1 mAdapter1;
    private Findex1f5Presenter presenter1;
    /**
     * Starts false, and the first onResume only flips it. The set_data_re reload therefore runs
     * from the second resume on, for example after returning from another screen.
     */
    private boolean isfirst;
    /**
     * Defaults to "-1" when arguments exist but lack the key, and stays null when the fragment has
     * no arguments at all.
     */
    private String id;


    @Override
    public BasePresenter getPresenter() {
        return new CollectionPresenter(this);
    }
    @Override
    public int getLayoutResId() { return R.layout.fragment_ky_new1_yewu1; }

    public static KyFragmentDemo1 newInstance(Bundle bundle) {
        KyFragmentDemo1 fragment = new KyFragmentDemo1();
        if(bundle!=null){
            fragment.setArguments(bundle);
        }
        return fragment;
    }


    @Override
    public void onDestroy() {
        if (presenter1 != null)presenter1.onDestory();
        super.onDestroy();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->","onCreate->"+tablayoutId);

            jilie = getArguments().getInt("列表属性_显示几列", 1);
            shuaxin = getArguments().getBoolean("列表属性_是否开启下拉刷新", true);
            nodatalast = getArguments().getBoolean("列表属性_是否开启没有更多数据显示", false);

            id= getArguments().getString("KyFragmentDemo1_id", "-1");
        }
    }

    @Override
    protected void findviewAdd(View view) {

    }

    /**
     * Inflates the no-data layout with no parent, so the view gets no layout params until it is
     * attached.
     */
    public  View getfooterview(){
        return  LayoutInflater.from(getActivity()).inflate(R.layout.action_nodata_kyn1, null);
    }


    @Override
    public void onResume() {
        super.onResume();
        if (!isfirst) {
            isfirst = true;
            return;
        } else {
            set_data_re();
        }

    }
    //刷新数据
    private void set_data_re() {
        // Reruns the base init_adapter, then puts paging back to page 1 before the request goes
        // out, so the reload starts from the first page.
        init_adapter(mAdapter1);

        PAGE_SIZE = 9999;
        mNextRequestPage = 1;

        // presenter1 exists only after donetworkAdd has run; this reload relies on that order.
        presenter1.get11111(id);
    }

    @Override
    protected void donetworkAdd() {
        mList1 = new ArrayList<>();
        mAdapter1 = new KyComAdapter1();
        recyclerView1.setAdapter(mAdapter1);
        mAdapter1.setLoadMoreView(new KyLoadMoreView1());
        emptyview1.loading();
        init_adapter(mAdapter1);

        PAGE_SIZE = 9999;
        mNextRequestPage = 1;

        // Kept in a field so onDestroy can release it; onCreate receives this fragment, which
        // implements the Findex1f5View callbacks below.
        presenter1 = new Findex1f5Presenter();
        presenter1.onCreate(this);
    }
    @Override
    protected void retryDataAdd() {
        MyLogUtil.e("NFragmentDemo1_PAGE_SIZE",""+PAGE_SIZE);
        MyLogUtil.e("NFragmentDemo1_mNextRequestPage",""+mNextRequestPage);
        presenter1.get11111(id);
    }

    @Override
    protected void emptyviewAdd() {
        init_adapter(mAdapter1);
    }

    @Override
    protected void refreshLayoutAdd() {
        init_adapter(mAdapter1);
    }

    @Override
    protected void onclickAdd() {
        mAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        mAdapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                KyBean1Item1 bean = (KyBean1Item1) adapter.getItem(position);
                if (view.getId() == R.id.ll1) {
                    // no action for this child view
                }
            }
        });

    }

    @Override
    public String getIdentifier() {
        // Built from the current thread's CPU time in milliseconds, so the identifier depends on
        // when it is requested.
        return "" + SystemClock.currentThreadTimeMillis();
    }
    @Override
    public void OnFindex1f5Success(Object data) {
        // Expects the presenter to hand over an FtkBeanCom2; any other type throws
        // ClassCastException here. An empty list still reaches OnOrderSuccess, since size() is
        // never below zero.
        FtkBeanCom2 mdata = (FtkBeanCom2) data;
        mList1 = new ArrayList<>();
        mList1 = mdata.getList();
        if (mList1.size() >= 0) {
            //界面成功
            OnOrderSuccess(mList1);
        }
    }

    @Override
    public void OnFindex1f5Nodata(String msg) {
        OnOrderNodata();
    }

    @Override
    public void OnFindex1f5Fail(String msg) {
        OnOrderFail();
    }


}
