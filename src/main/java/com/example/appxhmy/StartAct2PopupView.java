/*
 * Centered popup that shows the caller's items in a two-column grid, lets the user pick one, and
 * reports that pick when tv1 is tapped. The constructor stores the list, callback and button text;
 * onCreate builds the views, fills the adapter and chooses a starting bean, preferring one saved
 * under a fixed key. Row taps move the highlight and update data_w, and the confirm tap passes
 * current_pos and data_w to the callback. onDestroy releases the presenter when one exists.
 */
package com.example.appxhmy;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.newapi.ipresenter.Ftiku9Presenter;
import com.pelvivel.libbase.emptyview.EmptyViewNewNew;
import com.pelvivel.libutils.data.MmkvUtils;
import com.galdarix.cellarette.baselibrary.marqueelibrary.util.Util;
import com.lxj.xpopup.core.CenterPopupView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class  StartAct2PopupView extends CenterPopupView  {
    private EmptyViewNewNew emptyview;
    private RecyclerView recyclerView;

    private TextView tv1;
    private   Ftiku9Presenter presenter1;
    public OnCallBack onCallBack;
    private    StartAct2Adapter  sjsxAdapter;
    private Context context;
    /**
     * Position sent to the callback; it starts at 0 and only the child-click listener changes it.
     */
    private int current_pos=0;
    private List<BjyyBeanYewu3> mNavigationList;
    /**
     * Bean sent to the callback; onCreate sets it first and both click listeners replace it.
     */
    private BjyyBeanYewu3 data_w;
    private String txt;
    @Override
    public void onDestroy() {
        if(presenter1!=null) {
            presenter1.onDestory();
        }
        super.onDestroy();
    }

    public StartAct2PopupView(Context context, List<BjyyBeanYewu3> beans, OnCallBack listener,String txt) {
        super(context);
        this.context=context;
        mNavigationList=beans;
        onCallBack=listener;
        this.txt=txt;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.mine_view_share_popup4;
    }

    @Override
    protected void onCreate() {
        super.onCreate();


        tv1=findViewById(R.id.tv1);
        tv1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no callback the tap still reaches the analytics helper.
                if(onCallBack!=null) {
                    onCallBack.selectItem(current_pos, data_w);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

        });
        recyclerView=findViewById(R.id.recycler_view1);
        emptyview=findViewById(R.id.emptyview1);
        emptyview.bind(recyclerView).setRetryListener(new EmptyViewNewNew.RetryListener() {
            @Override
            public void retry() {
                // A retry only puts the empty view back into its loading state.
                emptyview.loading();
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(context,2,RecyclerView.VERTICAL,false));

        sjsxAdapter=new StartAct2Adapter();
        recyclerView.setAdapter(sjsxAdapter);
        // Unlike the child-click listener below, this one leaves current_pos unchanged, so
        // position and bean can differ at confirm.
        sjsxAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BjyyBeanYewu3 data_w2= (BjyyBeanYewu3) adapter.getItem(position);
                sjsxAdapter.setEnable(position);
                data_w=data_w2;
            }
        });
        sjsxAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                BjyyBeanYewu3 data_w2= (BjyyBeanYewu3) adapter.getItem(position);
                sjsxAdapter.setEnable(position);
                data_w=data_w2;
                current_pos=position;
            }
        });
        // The items come from the constructor, so the empty view goes from loading to success at
        // once.
        emptyview.loading();

        emptyview.success();
        // Starting highlights follow the enable flags already on the given beans, since setEnable
        // has not run yet.
        sjsxAdapter.setNewData(mNavigationList);

        // A saved bean replaces the list item as data_w but changes neither highlight nor
        // current_pos. With none saved, data_w is the item at index 0, so an empty list throws
        // IndexOutOfBoundsException.
        BjyyBeanYewu3 bjyyBeanYewu3 = MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3.class);
        if(bjyyBeanYewu3==null) {
            data_w=mNavigationList.get(current_pos);
        }else{
            data_w=bjyyBeanYewu3;
        }
        tv1.setText(txt);

        new BjyyBeanYewu3("","","","",false);
    }
    public void setOnCallBack(OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }
    public interface OnCallBack{
        void selectItem(int position, BjyyBeanYewu3 bean);
    }
    @Override
    protected int getMaxHeight() {
        // The cast requires the popup's context to be an Activity; multiplying by 1 keeps the full
        // window height.
        return Util.getWindowHeight((Activity) context)*1;//可以控制弹窗最大的高度
    }

    @Override
    protected int getMaxWidth() {
        // Same Activity requirement; the limit is the full window width.
        return Util.getWindowWidth((Activity) context)*1;//可以控制弹窗最大的宽度
    }
}
