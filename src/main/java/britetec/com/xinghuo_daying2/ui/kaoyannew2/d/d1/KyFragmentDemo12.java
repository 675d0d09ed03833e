/*
 * Lists the resources of one item in a KyComAdapter2, fetched through Findex1f5Presenter.get222222
 * and passed to the base fragment's success, no-data and failure handlers. onCreate reads the list
 * options, an id and two names from the arguments. donetworkAdd builds the adapter and presenter,
 * and retryDataAdd issues the request. Tapping a row opens the practice entry screen or the video
 * screen depending on the entry's completion state. Unlike KyFragmentDemo1, this fragment does not
 * reload on resume.
 */
package britetec.com.xinghuo_daying2.ui.kaoyannew2.d.d1;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.libxhnet.newapi.ibean.FtkBeanCom2;
import com.example.libxhnet.newapi.ipresenter.Findex1f5Presenter;
import com.example.libxhnet.newapi.iview.Findex1f5View;
import com.example.libxhnet.oldapi.bean.VideoParam;
import com.example.libxhnet.oldapi.bean.ZiyuanBean1Item1;
import com.pelvivel.appcommon.base.BasePresenter;
import com.pelvivel.appcommon.base.KyBaseFragmentNew1;
import com.pelvivel.appcommon.jiekou.HomePresenter;
import com.pelvivel.appcommon.widgets.KyLoadMoreView1;
import com.pelvivel.libutils.app.MyLogUtil;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying2.R;

public class KyFragmentDemo12 extends KyBaseFragmentNew1 implements Findex1f5View {
    private List<ZiyuanBean1Item1> mList1;
    private KyComAdapter2 mAdapter1;
    private Findex1f5Presenter presenter1;

    private String id;
    private String name;
    private String name2;



    @Override
    public BasePresenter getPresenter() {
        // The base-class presenter is a new HomePresenter on each call; the list itself is loaded
        // by presenter1, a separate Findex1f5Presenter.
        return new HomePresenter(this);
    }
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_ky_new1_yewu1;
    }
    public static KyFragmentDemo12 newInstance(Bundle bundle) {
        KyFragmentDemo12 fragment = new KyFragmentDemo12();
        if(bundle!=null){
            fragment.setArguments(bundle);
        }
        return fragment;
    }


    @Override
    public void onDestroy() {
        // Guarded because presenter1 only exists once donetworkAdd has run.
        if (presenter1 != null)
            presenter1.onDestory();
        super.onDestroy();
    }





    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);

            // When the keys are missing, the defaults are one column, pull-to-refresh on and the
            // no-more-data footer off.
            jilie = getArguments().getInt("列表属性_显示几列", 1);
            shuaxin = getArguments().getBoolean("列表属性_是否开启下拉刷新", true);
            nodatalast = getArguments().getBoolean("列表属性_是否开启没有更多数据显示", false);


            // All three default to the empty string. With no arguments at all they stay null, and
            // get222222 receives that null id.
            id = getArguments().getString("KyActDemo4_id", "");
            name = getArguments().getString("KyActDemo4_name", "");
            name2 = getArguments().getString("KyActDemo4_name2", "");

        }


    }



    @Override
    protected void donetworkAdd() {
        mList1 = new ArrayList<>();
        mAdapter1 = new KyComAdapter2();
        recyclerView1.setAdapter(mAdapter1);
        mAdapter1.setLoadMoreView(new KyLoadMoreView1());
        emptyview1.loading();
        init_adapter(mAdapter1);

        // Sets the base-class paging state to a 9999 page size starting at page 1 before any
        // request is made.
        PAGE_SIZE = 9999;
        mNextRequestPage = 1;

        presenter1 = new Findex1f5Presenter();
        presenter1.onCreate(this);
    }

    @Override
    protected void findviewAdd(View view) {

    }

    public  View getfooterview(){
        return  LayoutInflater.from(getActivity()).inflate(R.layout.action_nodata_kyn1, null);
    }


    @Override
    protected void retryDataAdd() {
        MyLogUtil.e("NFragmentDemo1_PAGE_SIZE", "" + PAGE_SIZE);
        MyLogUtil.e("NFragmentDemo1_mNextRequestPage", "" + mNextRequestPage);
        // Requires donetworkAdd to have created presenter1 first. PAGE_SIZE and mNextRequestPage
        // are only logged here; the request itself passes just the id.
        presenter1.get222222(id);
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
                ZiyuanBean1Item1 bean = (ZiyuanBean1Item1) adapter.getItem(position);
                // Branches on the completion state, not on the catalog type that picked the row
                // icon.
                if (view.getId() == R.id.llmn1) {
                        // only states 2 and 6 open a screen

                        if (bean.getCompleteState().equals("99")) {//已完成的按钮无点击事件
                        } else if (bean.getCompleteState().equals("1")) {//无点击事件
                        } else if (bean.getCompleteState().equals("2")) {
                            // The action name is built from the running app's package, so the
                            // intent reaches whichever activity declares that action;
                            // startActivity throws ActivityNotFoundException if none does. The
                            // resource key is sent as both "key" and "cat_key", and the ad extras
                            // are the same for every row.
                            Intent intent = new Intent(AppUtils.getAppPackageName()+".hs.act.EntryActivity");
                            intent.putExtra("key", bean.getResourceKey());
                            intent.putExtra("name", bean.getResourceName());
                            intent.putExtra("cat_key", bean.getResourceKey());
                            intent.putExtra("USERPRACTISEKEY", bean.getUserPractiseKey());
                            intent.putExtra("ADV_TYPE", "v1_3.2");
                            intent.putExtra("ADV_POSITION", "5");
                            startActivity(intent);
                        } else if (bean.getCompleteState().equals("3")) {//无点击事件
                        } else if (bean.getCompleteState().equals("4")) {//无点击事件
                        } else if (bean.getCompleteState().equals("5")) {//无点击事件
                        } else if (bean.getCompleteState().equals("6")) {
                            // The VideoParam carries the resource key with type "2" and travels as
                            // a single extra to the video activity, which is resolved the same
                            // way.
                            VideoParam videoParam = new VideoParam();
                            videoParam.setKey(bean.getResourceKey());
                            videoParam.setType("2");
                            Intent intent = new Intent(AppUtils.getAppPackageName()+".hs.act.VideoActivity");
                            intent.putExtra("VideoParam", videoParam);
                            startActivity(intent);

                        } else if (bean.getCompleteState().equals("7")) {//无点击事件
                        } else if (bean.getCompleteState().equals("8")) {
                        } else if (bean.getCompleteState().equals("9")) {//无点击事件
                        } else if (bean.getCompleteState().equals("10")) {//无点击事件
                        } else if (bean.getCompleteState().equals("11")) {
                        }

                }
            }
        });
    }

    @Override
    public String getIdentifier() {
        // Uses thread CPU time in milliseconds, as KyFragmentDemo1 does.
        return ""+SystemClock.currentThreadTimeMillis();
    }

    @Override
    public void OnFindex1f5Success(Object data) {
        // An empty list still counts as success and goes to OnOrderSuccess, while a payload that
        // is not an FtkBeanCom2 throws ClassCastException.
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
        // The message is not passed on; only the base no-data handler runs, and the fail callback
        // below works the same way.
        OnOrderNodata();
    }

    @Override
    public void OnFindex1f5Fail(String msg) {
        OnOrderFail();
    }

}
