/*
 * Provides an abstract fragment base that inflates a fixed layout and binds three header views, a
 * list and an empty-state view wrapped around that list. setup binds the views and lays the list
 * out as a single vertical column. It then calls findview so subclasses can bind more views.
 * initData calls retryData and then onclick, and the empty view's retry button shows the loading
 * state before calling retryData again. getmList1 supplies three fixed sample items.
 */
package britetec.com.xinghuo_daying2.ui.main.news.shouye.baseutils;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.pelvivel.appcommon.base.BasePresenter;
import com.pelvivel.appcommon.base.LifeV4Fragment;
import com.pelvivel.libbase.emptyview.EmptyViewNewNew;
import com.pelvivel.libbase.widgets.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying2.R;

public abstract class SlbBaseFragmentViewPageYewuList1 extends LifeV4Fragment<BasePresenter> {
    /**
     * 加载数据错误界面
     */
    protected EmptyViewNewNew emptyView1;
    /**
     * 列表
     */
    protected XRecyclerView recyclerView1;
    protected TextView tv0;
    protected TextView tv1;
    protected ImageView iv1;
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
    protected void setup(View view, @Nullable Bundle savedInstanceState) {
        super.setup(view, savedInstanceState);
        tv0 = view.findViewById(R.id.tv000);
        tv1 = view.findViewById(R.id.tv111);
        iv1 = view.findViewById(R.id.iv111);

        emptyView1 = view.findViewById(R.id.baserecycleview_emptyview2);
        recyclerView1 = view.findViewById(R.id.rlv_today_class);
        emptyView1.notices("暂无学习数据，快去学习吧", "没有网络了,检查一下吧", "正在加载....", "");
        // The retry listener switches the empty view to loading before calling retryData, so an
        // overriding retryData starts from the loading state and only has to report the outcome.
        emptyView1.bind(recyclerView1).setRetryListener(new EmptyViewNewNew.RetryListener() {
            @Override
            public void retry() {
                emptyView1.loading();
                retryData();
            }
        });


        // A span count of 1 makes the grid behave as a plain one-column vertical list, not
        // reversed.
        recyclerView1.setLayoutManager(new GridLayoutManager(getActivity(),1,GridLayoutManager.VERTICAL,false));


        // findview runs last, so overrides can already use every view bound above.
        findview(view);
    }

    @Override
    public void configView(View view) {
        super.configView(view);
    }

    @Override
    public void handleEvent() {
        super.handleEvent();
    }

    @Override
    public void initData() {
        super.initData();
        // retryData runs before onclick, so the first load starts before any subclass click
        // handlers are attached.
        retryData();
        onclick();


    }



    /**
     * Empty hook that subclasses override to load data; it is called once from initData and again
     * each time the empty view's retry is pressed.
     */
    protected void retryData() {

    }


    protected void onclick() {
    }

    /**
     * Builds a new list on every call, holding three fixed items with ids "1", "2" and "3", an
     * empty second field and false as the last argument.
     */
    protected List<BjyyBeanYewu3> getmList1() {
        List<BjyyBeanYewu3> relate_list = new ArrayList<>();
        relate_list.add(new BjyyBeanYewu3("1", "", "小节名称小节名称小节名称小节名称小", "《所属课程名称所属课程名称所属课程名称所属课…》", false));
        relate_list.add(new BjyyBeanYewu3("2", "", "小节名称小节名称小节名称小节名称小", "《所属课程名称所属课程名称所属课程名称所属课…》", false));
        relate_list.add(new BjyyBeanYewu3("3", "", "小节名称小节名称小节名称小节名称小", "《所属课程名称所属课程名称所属课程名称所属课…》", false));

        return relate_list;
    }


    /**
     * Empty hook called at the end of setup, after the base views have been bound.
     */
    protected void findview(View view) {
    }











}
