/*
 * Centered popup with two grids of exam items: the top one allows one choice through
 * StartAct2Adapter, the bottom one several through StartAct3Adapter. onCreate builds default
 * lists, swaps in any list saved under its key, and shows both. Confirm saves both lists back
 * under the same keys and hands them to the callback, so the next popup opens with the same
 * choices. The two fields are the adapters' own data lists, so the enable flags set by taps are
 * what get saved.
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
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3List1;
import com.pelvivel.libutils.data.MmkvUtils;
import com.galdarix.cellarette.baselibrary.marqueelibrary.util.Util;
import com.lxj.xpopup.core.CenterPopupView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class  StartAct3PopupView extends CenterPopupView  {
    private RecyclerView recycler_view2;
    private RecyclerView recyclerView;
    private StartAct3Adapter sjsxAdapter3;
    private TextView tv1;
    public OnCallBack onCallBack;
    private    StartAct2Adapter  sjsxAdapter;
    private Context context;
    /**
     * Each field refers to its adapter's data list, so it carries the flags set by taps.
     */
    private List<BjyyBeanYewu3> mNavigationList1,mNavigationList2;
    private BjyyBeanYewu3 data_w;
    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    public StartAct3PopupView(Context context,OnCallBack listener) {
        super(context);
        this.context=context;
        onCallBack=listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.mine_view_share_popup5;
    }

    @Override
    protected void onCreate() {
        super.onCreate();


        tv1=findViewById(R.id.tv1);
        tv1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // These keys must match the ones read in onCreate. The two fields start as the
                // shown lists and are refreshed by child clicks.
                MmkvUtils.getInstance().set_common_json2(  "单选择学段bean",new BjyyBeanYewu3List1(mNavigationList1));
                MmkvUtils.getInstance().set_common_json2(  "多选择学段bean",new BjyyBeanYewu3List1(mNavigationList2));
                if(onCallBack!=null) {
                    onCallBack.selectItem(mNavigationList1, mNavigationList2);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

        });
        recyclerView=findViewById(R.id.recycler_view1);
        recycler_view2=findViewById(R.id.recycler_view2);
        recyclerView.setLayoutManager(new GridLayoutManager(context,2,RecyclerView.VERTICAL,false));
        recycler_view2.setLayoutManager(new GridLayoutManager(context,2,RecyclerView.VERTICAL,false));
        sjsxAdapter=new StartAct2Adapter();
        sjsxAdapter3=new StartAct3Adapter();
        recyclerView.setAdapter(sjsxAdapter);
        recycler_view2.setAdapter(sjsxAdapter3);

        // Single choice: setEnable clears every item except the tapped one.
        sjsxAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                sjsxAdapter.setEnable(position);
                mNavigationList1=new ArrayList<>();
                // After this line the field is the adapter's own data list, not a copy.
                mNavigationList1=sjsxAdapter.getData();
            }
        });
        sjsxAdapter3.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Multiple choice: only the tapped item's flag flips.
                sjsxAdapter3.setEnable(position);
                mNavigationList2=new ArrayList<>();
                mNavigationList2=sjsxAdapter3.getData();
            }
        });



        // Both default lists use the same five first-argument values in the same order, and every
        // item starts disabled.
        List<BjyyBeanYewu3> mNavigationList_w1=new ArrayList<>();
        mNavigationList_w1.add(new BjyyBeanYewu3("532648787350438272","","英语四级","",false));
        mNavigationList_w1.add(new BjyyBeanYewu3("532648976328999296","","英语六级","",false));
        mNavigationList_w1.add(new BjyyBeanYewu3("532649680703635840","","考研英语","",false));
        mNavigationList_w1.add(new BjyyBeanYewu3("532649491725076608","","英语专业四级","",false));
        mNavigationList_w1.add(new BjyyBeanYewu3("532649586214355328","","英语专业八级","",false));
        List<BjyyBeanYewu3> mNavigationList_w2=new ArrayList<>();
        mNavigationList_w2.add(new BjyyBeanYewu3("532648787350438272","","四级2","",false));
        mNavigationList_w2.add(new BjyyBeanYewu3("532648976328999296","","六级2","",false));
        mNavigationList_w2.add(new BjyyBeanYewu3("532649680703635840","","考研2","",false));
        mNavigationList_w2.add(new BjyyBeanYewu3("532649491725076608","","专四2","",false));
        mNavigationList_w2.add(new BjyyBeanYewu3("532649586214355328","","专八2","",false));

        // With no saved single-choice list, the first default item is enabled so one choice shows
        // from the start. A saved list replaces the defaults entirely, flags included.
        BjyyBeanYewu3List1 bjyyBeanYewu3List1 = MmkvUtils.getInstance().get_common_json("单选择学段bean", BjyyBeanYewu3List1.class);

        if(bjyyBeanYewu3List1==null||bjyyBeanYewu3List1.getData()==null) {
            mNavigationList_w1.get(0).setEnable(true);
        }else{
            mNavigationList_w1=bjyyBeanYewu3List1.getData();

        }
        // The multi-choice list has no default pick; with nothing saved, every item starts
        // disabled.
        BjyyBeanYewu3List1 bjyyBeanYewu3List2 = MmkvUtils.getInstance().get_common_json("多选择学段bean", BjyyBeanYewu3List1.class);

        if(bjyyBeanYewu3List2==null||bjyyBeanYewu3List2.getData()==null) {
        }else{
            mNavigationList_w2=bjyyBeanYewu3List2.getData();
        }


        tv1.setText("确定");
        // The fields start as the shown lists, so the confirm button sees them without a click.
        sjsxAdapter.setNewData(mNavigationList_w1);
        sjsxAdapter3.setNewData(mNavigationList_w2);
        mNavigationList1=sjsxAdapter.getData();
        mNavigationList2=sjsxAdapter3.getData();
    }
    public void setOnCallBack(OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }
    public interface OnCallBack{
        void selectItem(List<BjyyBeanYewu3> mNavigationList1,List<BjyyBeanYewu3> mNavigationList2);
    }
    @Override
    protected int getMaxHeight() {
        // The cast requires an Activity context; multiplying by 1 keeps the full window height.
        return Util.getWindowHeight((Activity) context)*1;//可以控制弹窗最大的高度
    }

    @Override
    protected int getMaxWidth() {
        // Same Activity requirement; the limit is the full window width.
        return Util.getWindowWidth((Activity) context)*1;//可以控制弹窗最大的宽度
    }
}
