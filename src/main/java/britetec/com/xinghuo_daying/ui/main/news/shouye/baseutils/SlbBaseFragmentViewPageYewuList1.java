/*
 * Base fragment that binds two text views, an image, an empty-state view and an XRecyclerView from
 * one layout, then gives the list a one-column vertical grid. Loading and wiring are left to
 * subclasses through three overridable hooks. setup binds the views, links the empty view to the
 * list and calls findview. initData calls retryData and then onclick.
 */
package britetec.com.xinghuo_daying.ui.main.news.shouye.baseutils;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.pelvivel.libbase.emptyview.EmptyViewNewNew;
import com.pelvivel.libbase.widgets.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BasePresenter;
import britetec.com.xinghuo_daying.base.LifeV4Fragment;

public abstract class SlbBaseFragmentViewPageYewuList1 extends LifeV4Fragment<BasePresenter> {

    protected TextView tv0;
    protected TextView tv1;
    protected ImageView iv1;
    protected EmptyViewNewNew emptyView1;

    protected XRecyclerView recyclerView1;



    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public BasePresenter getPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_study2_item1;
    }

    @Override
    protected void setup(View view, Bundle savedInstanceState) {
        super.setup(view, savedInstanceState);

        tv0 = (TextView) view.findViewById(R.id.tv000);
        tv1 = (TextView) view.findViewById(R.id.tv001);
        iv1=view.findViewById(R.id.iv000);

        emptyView1 = (EmptyViewNewNew) view.findViewById(R.id.baserecycleview_emptyview2);
        recyclerView1 = (XRecyclerView) view.findViewById(R.id.baserecycleview_recycler_view1);


        emptyView1.notices("暂无学习数据，快去学习吧", "没有网络了,检查一下吧", "正在加载....", "");
        // Retry shows the loading state first and then calls the overridable retryData, so a
        // subclass load starts with the loading view visible.
        emptyView1.bind(recyclerView1).setRetryListener(new EmptyViewNewNew.RetryListener() {
            @Override
            public void retry() {
                emptyView1.loading();
                retryData();
            }
        });

        // A span count of 1 makes the grid act as a plain vertical list.
        recyclerView1.setLayoutManager(new GridLayoutManager(getActivity(),1,RecyclerView.VERTICAL,false));

        // Runs last, so subclass lookups can rely on the base fields and the layout manager
        // already being set.
        findview(view);
    }

    @Override
    public void configView(View rootView) {
        super.configView(rootView);
    }

    @Override
    public void handleEvent() {
        super.handleEvent();
    }

    @Override
    public void initData() {
        super.initData();

        retryData();



        onclick();
    }


    /**
     * Empty by default. It runs on the first data load and again on every empty-view retry.
     */
    protected void retryData() {

    }


    /**
     * Builds a new mutable list of three fixed entries with ids "1" to "3", identical texts, and
     * false as the last argument.
     */
    protected List<BjyyBeanYewu3> getmList1() {
        List<BjyyBeanYewu3> mList = new ArrayList<>();
        mList.add(new BjyyBeanYewu3("1", "", "小节名称小节名称小节名称小节名称小", "《所属课程名称所属课程名称所属课程名称所属课…》", false));
        mList.add(new BjyyBeanYewu3("2", "", "小节名称小节名称小节名称小节名称小", "《所属课程名称所属课程名称所属课程名称所属课…》", false));
        mList.add(new BjyyBeanYewu3("3", "", "小节名称小节名称小节名称小节名称小", "《所属课程名称所属课程名称所属课程名称所属课…》", false));
        return mList;
    }

    protected void findview(View view){

    }

    protected void onclick(){



    }


}
