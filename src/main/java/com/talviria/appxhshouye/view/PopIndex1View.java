/*
 * Shows a centered popup that lists navigation items in a two-column grid and lets the user pick
 * one. The list passed to the constructor is shown in onCreate. Before that, any item whose id
 * matches the selection bean stored in MMKV is marked enabled. Tapping an item's child view marks
 * that position in the adapter, then hands the adapter's list and the tapped item to the
 * OnCallBack if one is set. The back icon instead posts an EventBus message and records the click
 * for analytics.
 */
package com.talviria.appxhshouye.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.appxhindex1.R;
import com.example.libxhnet.EventMsg2;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhutils.utils.DeviceUtil;
import com.pelvivel.appcommon.widgets.GridSpaceItemDecoration2;
import com.pelvivel.libutils.data.MmkvUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.galdarix.cellarette.baselibrary.marqueelibrary.util.Util;
import com.lxj.xpopup.core.CenterPopupView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PopIndex1View extends CenterPopupView {

    private PopIndex1Adapter sjsxAdapter;

    private Context context;

    private RecyclerView recyclerView;
    /**
     * Last item the user tapped; it stays null until a child click happens.
     */
    private BjyyBeanYewu3 data_w;


    private List<BjyyBeanYewu3> mNavigationList;

    public OnCallBack onCallBack;


    public PopIndex1View(Context context,List<BjyyBeanYewu3> navigationList,OnCallBack onCallBack) {
        super(context);
        this.context = context;
        this.mNavigationList = navigationList;
        this.onCallBack = onCallBack;

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_index1;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        LinearLayout ll128732 = findViewById(R.id.ll128732);
        ImageView ivback1 = findViewById(R.id.ivback1);
        RelativeLayout.LayoutParams layoutParam2 = (RelativeLayout.LayoutParams) ll128732.getLayoutParams();
        // Moves the content down by the status bar height so that it starts below the status bar.
        layoutParam2.topMargin = ImmersionBar.getStatusBarHeight(context);
        ivback1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This handler does not dismiss the popup itself; it only posts the event and
                // tracks the click.
                EventBus.getDefault().post(new EventMsg2("HomeF3Pop1", "10086"));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        //查询的项目列表
        recyclerView = findViewById(R.id.recycler_view1);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false));
//把格子间距，行间距等值转成像素值
        int space = (int) DeviceUtil.dp2px(context,12);
        int space2 = (int) DeviceUtil.dp2px(context,0);
        recyclerView.addItemDecoration(new GridSpaceItemDecoration2(space,space2,false));

        sjsxAdapter = new PopIndex1Adapter();
        recyclerView.setAdapter(sjsxAdapter);

        sjsxAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                BjyyBeanYewu3 itemData = (BjyyBeanYewu3) adapter.getItem(position);
                data_w = itemData;
                // The adapter's selection is updated first, and its data list is then what the
                // callback receives, so the caller sees the list as the adapter holds it after
                // setEnable.
                sjsxAdapter.setEnable(position);
                mNavigationList = new ArrayList<>();
                mNavigationList = sjsxAdapter.getData();

                if(onCallBack!=null){
                    onCallBack.selectItem(mNavigationList,data_w);
                }
            }
        });


        // This must run after the adapter is created above, because setdata writes into
        // sjsxAdapter. The constructor's list must be non-null, since setdata iterates it.
        setdata(mNavigationList);
    }

    /**
     * 已选中的数据标记
     * @param navigationList
     */
    private void setdata(List<BjyyBeanYewu3> navigationList) {
        // Only items whose id equals the stored bean's id are set enabled (none before a grade was
        // ever chosen). Other items keep whatever enable state they already had.
        BjyyBeanYewu3 yewuBean = MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3.class);
        for (int i = 0; i < navigationList.size(); i++) {
            if(yewuBean != null && yewuBean.getId().equals(navigationList.get(i).getId())){
                navigationList.get(i).setEnable(true);
            }
        }
        sjsxAdapter.setNewData(navigationList);
    }

    public void setOnCallBack(OnCallBack onCallBack) {
        // Replaces the callback given to the constructor; with null, item clicks only update the
        // adapter.
        this.onCallBack = onCallBack;
    }

    @Override
    protected int getMaxWidth() {
        // Lets the popup be as wide as the window. The context must be an Activity, or the cast
        // throws ClassCastException.
        return (int) ((Util.getWindowWidth((Activity) context) * 1.0));
    }

    //记在popview内部的回调接口
    public interface OnCallBack {
        /**
         * Called on each item child click with the adapter's full list and the tapped item.
         */
        void selectItem(List<BjyyBeanYewu3> bjyybean003beanList,BjyyBeanYewu3 data);
    }

}
