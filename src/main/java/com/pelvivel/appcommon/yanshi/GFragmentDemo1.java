/*
 * A list fragment that shows entry tiles and opens each tile's url through HiosHelperNew when its
 * ll1 area is tapped. onCreate reads the arguments, findviewAdd sets up the refresh layout and the
 * status-bar spacer, and donetworkAdd creates the adapter and the presenter. The presenter reports
 * back through the OnFindex1f3 callbacks, which forward to the inherited OnOrderSuccess,
 * OnOrderNodata and OnOrderFail. retryDataAdd feeds a fixed local list into the same success path.
 * The presenter created in donetworkAdd is released in onDestroy.
 */
package com.pelvivel.appcommon.yanshi;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3List1;
import com.example.libxhnet.newapi.ipresenter.Findex1f3Presenter;
import com.example.libxhnet.newapi.iview.Findex1f33View;
import com.pelvivel.appcommon.base.BaseFragmentYewuList1;
import com.pelvivel.appcommon.yanshi.adapters.GComAdapter1;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.geek.hois3.HiosHelperNew;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.header.MaterialHeader;

import java.util.ArrayList;
import java.util.List;

public class GFragmentDemo1 extends BaseFragmentYewuList1 implements Findex1f33View {

    private GComAdapter1 mAdapter1;// 声明适配器
    private Findex1f3Presenter presenter1;//声明prensenter
    private List<com.example.libxhnet.newapi.ibean.BjyyBeanYewu3> mList1;//声明数据源
    /**
     * Read from MMKV under GFragmentDemo1_id only when arguments exist; otherwise it stays null.
     */
    private String id;

    @Override
    public int getLayoutResId() {
        return com.pelvivel.appcommon.R.layout.fragment_gdemo1;
    }

    //模拟传参
    public static GFragmentDemo1 newInstance(Bundle bundle) {
        GFragmentDemo1 mFragment1 = null;
        mFragment1 = new GFragmentDemo1();
        if (bundle != null) {
            mFragment1.setArguments(bundle);
        }
        return mFragment1;
    }

    //销毁presenter
    @Override
    public void onDestroy() {
        if (presenter1 != null)
            presenter1.onDestory();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // tablayoutId, rvitem and from are inherited fields filled from the arguments.
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
            rvitem = getArguments().getInt("rvitem", 1);
            from = getArguments().getInt("from", 0);//0自己创建的，1从首页推荐来的
            id = MmkvUtils.getInstance().get_common("GFragmentDemo1_id", "");
        }
        // rvitem always ends as 3, overriding any value read from the arguments above.
        rvitem = 3;
    }

    @Override
    protected void findviewAdd(View view) {

        // 由于加载动画会影响视图，可以直接关闭，当然也可以选择更换一个动画
        if (is_refresh) {
            MaterialHeader header = new MaterialHeader(requireContext());
            ClassicsHeader header1 = new ClassicsHeader(requireContext());
            ClassicsFooter footer1 = new ClassicsFooter(requireContext());
            refreshLayout1.setRefreshHeader(header);
            refreshLayout1.setEnableLoadMore(false);
        } else {
            refreshLayout1.setEnableRefresh(is_refresh);
            refreshLayout1.setEnableLoadMore(is_refresh);
        }

        //状态栏对齐的处理
        View top1 = view.findViewById(com.pelvivel.appcommon.R.id.top);
        // The cast requires the top view's parent to be a LinearLayout, or it throws
        // ClassCastException; its height becomes the status bar height so content sits below the
        // immersive status bar.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) top1.getLayoutParams();
        lp.height = ImmersionBar.getStatusBarHeight(requireActivity());

    }

    @Override
    protected void donetworkAdd() {

        mList1 = new ArrayList<>();//申明数据源
        mAdapter1 = new GComAdapter1();//申明
        //设置适配器
        recyclerView1.setAdapter(mAdapter1);
        //查询我的数据
        if (from == 0){//0自己创建的，1从首页推荐来的
            emptyview1.loading();
        }
        init_adapter(mAdapter1);//适配器赋值给父类

        // These are inherited paging fields: a page size of 99999 starting at page 1 sets up one
        // large first page.
        PAGE_SIZE=99999;
        mNextRequestPage = 1;//模拟从第一页开始加载
        presenter1 = new Findex1f3Presenter();
        // The presenter gets this fragment as its view, so its results arrive in the OnFindex1f3
        // callbacks below.
        presenter1.onCreate(this);

    }

    //重新加载数据
    @Override
    protected void retryDataAdd() {
        mList1 = new ArrayList<>();//申明数据源
        //这是本地写死测试数据，没网时可以查看
        String  HomeUrl ="app://" + AppUtils.getAppPackageName() + ".hs.act.Home3Act1{act}?query1={s}1&query2={s}2a&query3={s}3a";
        String  StudyUrl ="app://" + AppUtils.getAppPackageName() + ".hs.act.StudyNewAct1{act}?query1={s}1&query2={s}2a&query3={s}3a";
        String  BookUrl ="app://" + AppUtils.getAppPackageName() + ".hs.act.BookAct1{act}?query1={s}1&query2={s}2a&query3={s}3a";
        String  mineUrl ="app://" + AppUtils.getAppPackageName() + ".hs.act.MineNewAct1{act}?query1={s}1&query2={s}2a&query3={s}3a";

        mList1.add(new com.example.libxhnet.newapi.ibean.BjyyBeanYewu3("11", "首页", HomeUrl , false));
        mList1.add(new com.example.libxhnet.newapi.ibean.BjyyBeanYewu3("22", "学习", StudyUrl, false));
        mList1.add(new com.example.libxhnet.newapi.ibean.BjyyBeanYewu3("33", "书库", BookUrl, false));
        mList1.add(new com.example.libxhnet.newapi.ibean.BjyyBeanYewu3("44", "我的", mineUrl, false));

        mList1.add(new com.example.libxhnet.newapi.ibean.BjyyBeanYewu3("55", "测55", HomeUrl, false));
        mList1.add(new com.example.libxhnet.newapi.ibean.BjyyBeanYewu3("66", "测66", HomeUrl , false));
        mList1.add(new com.example.libxhnet.newapi.ibean.BjyyBeanYewu3("77", "测77", HomeUrl , false));


        // The local list goes through the same inherited success path as a network result.
        OnOrderSuccess(mList1);

    }

    //空布局显示
    @Override
    protected void emptyviewAdd() {
        init_adapter(mAdapter1);
    }

    //刷新
    @Override
    protected void refreshLayoutAdd() {
        init_adapter(mAdapter1);
    }


    @Override
    protected void onclickAdd() {

        // Whole-row taps do nothing; only the ll1 child click, registered in GComAdapter1, opens a
        // url.
        mAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        mAdapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                //列表项点击回调处理
                BjyyBeanYewu3 item = (BjyyBeanYewu3) adapter.getItem(position);
                if (view.getId() == com.pelvivel.appcommon.R.id.ll1) {
                    // The tapped entry's url is handed to HiosHelperNew with the host activity.
                    HiosHelperNew.resolveAd(requireActivity(), requireActivity(), item.getUrl());

                }

            }
        });

    }


    //拿接口请求的ID，判断同一个接口
    @Override
    public String getIdentifier() {
        // Returns the current thread's running time in milliseconds, so successive calls give
        // changing values rather than one fixed id.
        return "" + SystemClock.currentThreadTimeMillis();
    }


    @Override
    public void OnFindex1f3Success(Object bean) {

        mList1 = new ArrayList<>();//申明数据源
        // The empty list created above is immediately replaced by the page data from the bean.
        mList1   =((BjyyBeanYewu3List1) bean).getData();// 拿到当前页数据
        // Every non-null list, including an empty one, is passed to OnOrderSuccess.
        if (mList1.size() >= 0) {
            OnOrderSuccess(mList1);
        }
    }

    @Override
    public void OnFindex1f3Nodata(String extraDescription) {
        OnOrderNodata();
    }

    @Override
    public void OnFindex1f3Fail(String extraDescription) {
        OnOrderFail();
    }
}
