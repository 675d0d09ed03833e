/*
 * Centered XPopup that lets the user pick one BjyyBeanYewu3 from a two-column grid and reports the
 * choice to a callback. The constructor only stores the context, list and callback. onCreate
 * builds the grid, wires the clicks and then calls setdata, which flags the entry whose id matches
 * the bean saved in MMKV before handing the list to PopIndex1nAdapter. Each tap re-flags the list
 * through the adapter and passes the whole list plus the tapped item to OnCallBack.selectItem. The
 * back icon does not dismiss the popup itself; it only posts an EventMsg2 on the default EventBus.
 */
package com.example.appxhmy.user.pop;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.appxhmy.R;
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

public class PopIndex1nView extends CenterPopupView {
    private List<BjyyBeanYewu3> mNavigationList;
    private Context context;
    private RecyclerView recyclerView;
    private PopIndex1nAdapter sjsxAdapter;
    private BjyyBeanYewu3 data_w;
    public OnCallBack onCallBack;

    private RelativeLayout itemLayout;

    public PopIndex1nView(Context context, List<BjyyBeanYewu3> mNavigationList, OnCallBack onCallBack) {
        super(context);
        this.context = context;
        this.mNavigationList = mNavigationList;
        this.onCallBack = onCallBack;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_index1_n1;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        LinearLayout ll12873 = (LinearLayout) findViewById(R.id.ll12873);
        ImageView ivback1 = (ImageView) findViewById(R.id.ivback1);
        //设置状态栏高度
        RelativeLayout.LayoutParams linearParams12 = (RelativeLayout.LayoutParams) ll12873.getLayoutParams();
        // Offsets the header by the status bar height so it is not drawn under the status bar.
        linearParams12.topMargin = ImmersionBar.getStatusBarHeight(context);
        ivback1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventMsg2("HomeF3Pop2Act2", "10086"));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view1);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false));
        // 12dp and 0dp are converted to pixels for the spacing decoration between the grid's
        // cells.
        final GridSpaceItemDecoration2 unionItemDecoration = new GridSpaceItemDecoration2((int) (DeviceUtil.dp2px(context, 12)), (int) (DeviceUtil.dp2px(context, 0)), false);
        recyclerView.addItemDecoration(unionItemDecoration);
        sjsxAdapter = new PopIndex1nAdapter();
        recyclerView.setAdapter(sjsxAdapter);
        sjsxAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Order matters: setEnable runs before the list is read back from the adapter, so
                // the callback receives flags where only the tapped position is true.
                BjyyBeanYewu3 data = (BjyyBeanYewu3) adapter.getItem(position);
                data_w = data;
                sjsxAdapter.setEnable(position);
                mNavigationList = new ArrayList<>();
                mNavigationList = sjsxAdapter.getData();
                // Checked because both the constructor and setOnCallBack accept any value,
                // including null.
                if (onCallBack != null) {
                    onCallBack.selectItem(mNavigationList, data_w);
                }
            }
        });
        // Runs last because setdata needs sjsxAdapter, which is created above.
        setdata(mNavigationList);

    }


    /**
     * Expects a saved "年级bean" entry, because its id is read without a check. Flags are only ever
     * set to true here, so items already enabled in the passed list stay enabled. With ids A, B
     * and C and saved id B, B is switched on and A and C keep their flags.
     */
    private void setdata(List<BjyyBeanYewu3> mNavigationList) {
        BjyyBeanYewu3 indexlabllist = MmkvUtils.getInstance().get_common_json("年级bean", BjyyBeanYewu3.class);
        for (int i = 0; i < mNavigationList.size(); i++) {
            if (indexlabllist.getId().equals(mNavigationList.get(i).getId())) {
                mNavigationList.get(i).setEnable(true);
            }
        }
        sjsxAdapter.setNewData(mNavigationList);
    }


    public interface OnCallBack {
        void selectItem(List<BjyyBeanYewu3> mNavigationList, BjyyBeanYewu3 data);
    }


    public void setOnCallBack(OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }

    @Override
    protected int getMaxWidth() {
        // Casts context to Activity, so the popup must be built with an Activity. The factor 1.0
        // lets the popup take the full window width.
        int windowWidth = Util.getWindowWidth((Activity) context);
        return (int) (windowWidth * 1.0);
    }


}
