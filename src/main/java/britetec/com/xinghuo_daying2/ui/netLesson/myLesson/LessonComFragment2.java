/*
 * Runs a comment-list screen as a subclass of SlbBaseYewuList1 by overriding its hook methods.
 * onCreate copies the fragment arguments into base-class fields, and findviewAdd configures
 * pull-to-refresh. donetworkAdd attaches a LessonComAdapter2, sets paging to 30 per page from page
 * 1, and creates a Findex1f3Presenter with this fragment. retryDataAdd builds ten local
 * BjyyBeanYewu3 items and hands them to OnOrderSuccess one second later on the main thread. A
 * presenter success picks the grid layout, while no-data and failure both go to OnOrderNodata.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.OrientationHelper;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.newapi.ipresenter.Findex1f3Presenter;
import com.example.libxhnet.newapi.iview.Findex1f33View;
import com.pelvivel.appcommon.basex.SlbBaseYewuList1;
import com.pelvivel.appcommon.widgets.XGridLayoutManager;
import com.pelvivel.libutils.app.MyLogUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.header.MaterialHeader;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying2.R;

public class LessonComFragment2 extends SlbBaseYewuList1 implements Findex1f33View{


    private List<BjyyBeanYewu3> mList1; // 声明mList1
    private Findex1f3Presenter presenter1;
    private LessonComAdapter2 mAdapter1;

    /**
     * With a null bundle the fragment has no arguments, so onCreate skips reading them.
     */
    public static LessonComFragment2 newInstance(Bundle bundle) {
        LessonComFragment2 fragment = new LessonComFragment2();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }



    @Override
    public int getLayoutResId() {
        return R.layout.activity_less_com_list1_fragment1;
    }

    @Override
    public void onDestroy() {
        // presenter1 is only created in donetworkAdd, so the guard covers a fragment destroyed
        // before that ran. The presenter is released before the base class tears down.
        if (presenter1 != null) {
            presenter1.onDestory();
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // query2 is the grid column count used in OnFindex1f3Success and defaults to 1. query3
        // defaults to 0.
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
            query1 = getArguments().getString("标题", "");
            query2 = getArguments().getInt("几排几列", 1);
            query3 = getArguments().getInt("下拉刷新上拉加载", 0);
        }


    }


    @Override
    protected void findviewAdd(View view) {
        // With refresh on, only the ClassicsHeader is installed and load-more is turned off.
        // Otherwise is_refresh is false, so both refresh and load-more are disabled.
        if (is_refresh) {
            MaterialHeader header = new MaterialHeader(requireContext());
            ClassicsHeader header2 = new ClassicsHeader(requireContext());

            ClassicsFooter footer = new ClassicsFooter(requireContext());

            // 设置ClassicsHeader
            refreshLayout1.setRefreshHeader(header2);

            // 关闭加载更多
            refreshLayout1.setEnableLoadMore(false);

        }else{
            refreshLayout1.setEnableRefresh(is_refresh);
            refreshLayout1.setEnableLoadMore(is_refresh);
        }
    }

    @Override
    protected void donetworkAdd() {
        mList1 = new ArrayList<>();

        mAdapter1 = new LessonComAdapter2(R.layout.activity_lesson_com_list1_fragment1_item1);

        recyclerView1.setAdapter(mAdapter1);



        // Both branches show the loading state, so query3 does not change anything here.
        if (query3 == 0) {
            emptyview1.loading();
        } else {
            emptyview1.loading();
        }
        init_adapter(mAdapter1);
        PAGE_SIZE = 30;// 分页数量
        mNextRequestPage = 1;

        presenter1 = new Findex1f3Presenter();
        // Passes this fragment, which implements Findex1f33View, to the presenter.
        presenter1.onCreate(this);

    }

    @Override
    protected void retryDataAdd() {

        String page_size = PAGE_SIZE + "";
        String next_requestpage = mNextRequestPage + "";
        String tablayoutId1 = tablayoutId;

        mList1 = new ArrayList<>();

        // Ids are i followed by "1", giving "01" through "91", with names "geek0" through "geek9".
        for (int i = 0; i < 10; i++) {
            mList1.add(new BjyyBeanYewu3(i+"1" , "geek" + i, false));
        }


        // 延迟1秒后执行调用 OnOrderSuccess 的操作
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                OnOrderSuccess(mList1);
            }
        }, 1000);
    }

    @Override
    protected void emptyviewAdd() {
        // Both the empty-view retry hook and the refresh hook re-run init_adapter on the same
        // adapter.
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
                // Casts the tapped row to BjyyBeanYewu3 and shows its name as a long toast.
                BjyyBeanYewu3 item = (BjyyBeanYewu3) adapter.getData().get(position);
                int id = view.getId();
                ToastUtils.showLong(item.getName());
            }
        });
    }

    @Override
    public String getIdentifier() {
        // currentThreadTimeMillis is the calling thread's CPU time, not wall-clock time, so the
        // string changes as that thread keeps running.
        return SystemClock.currentThreadTimeMillis() + "";
    }

    @Override
    public void OnFindex1f3Success(Object object) {
        // mList1 is replaced by an empty list first, so its size is 0. The outer check therefore
        // holds and the size-1 branch is skipped, so the grid gets query2 columns with scrolling
        // enabled.
        mList1 = new ArrayList<>();

        if (mList1.size() >= 0) {
            if (mList1.size() == 1) {
                XGridLayoutManager layoutManager = new XGridLayoutManager(getActivity(), 1, OrientationHelper.VERTICAL, false);
                layoutManager.setScrollEnabled(true);
                recyclerView1.setLayoutManager(layoutManager);
            } else {
                XGridLayoutManager layoutManager = new XGridLayoutManager(getActivity(), query2, OrientationHelper.VERTICAL, false);
                layoutManager.setScrollEnabled(true);
                recyclerView1.setLayoutManager(layoutManager);
            }
        }

    }

    @Override
    public void OnFindex1f3Nodata(String msg) {
        // No-data and failure are handled the same way, and msg is not passed on.
        OnOrderNodata();
    }

    @Override
    public void OnFindex1f3Fail(String msg) {
        OnOrderNodata();
    }
}
