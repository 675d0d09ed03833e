/*
 * Drops down a partial-shadow popup that lists CateBean1 categories in a three-column grid. The
 * category list passed to the constructor is the same list object given to the adapter, so a click
 * position indexes both. Tapping a cell marks it selected, reports it through
 * OnXiaoquCallBack.selectItem, then dismisses. The close button also dismisses. Every dismissal
 * runs onDismiss, which calls closeClick, so a selection reaches the listener as selectItem
 * followed by closeClick. The callback should be set before the popup is shown.
 */
package britetec.com.xinghuo_daying2.ui.renwu1;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.libxhnet.oldapi.bean.CateBean1;
import com.example.libxhutils.utils.DeviceUtil;
import com.pelvivel.appcommon.widgets.GridSpaceItemDecoration;
import com.galdarix.cellarette.baselibrary.marqueelibrary.util.Util;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

import britetec.com.xinghuo_daying2.R;

public class RwPop2 extends PartShadowPopupView implements View.OnClickListener {
    private List<CateBean1> mNavigationList;
    private OnXiaoquCallBack onXiaoquCallBack;

    public RwPop2(Context context, List<CateBean1> navigationList) {
        super(context);
        // Kept in this class's own field because onCreate and getMaxHeight use it. getMaxHeight
        // casts it to Activity, so the context passed in must be an Activity.
        this.context = context;
        this.mNavigationList = navigationList;
    }

    public void setOnXiaoquCallBack(OnXiaoquCallBack onXiaoquCallBack) {
        this.onXiaoquCallBack = onXiaoquCallBack;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_rw2;
    }

    private Context context;
    private RecyclerView recyclerView;
    private RwPop2Adapter1 sjsxAdapter;

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.recyclerView);
        findViewById(R.id.tv_close).setOnClickListener(this);
        // Vertical grid with 3 columns: 7 categories fill rows of 3, 3 and 1.
        GridLayoutManager grid1 = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(grid1);
        // 8dp horizontal gap and no vertical gap between cells, converted to pixels for the
        // decoration.
        int w = (int) DeviceUtil.dp2px(context, 8);
        int h = (int) DeviceUtil.dp2px(context, 0);
        GridSpaceItemDecoration grid2 = new GridSpaceItemDecoration(w, h, false);
        recyclerView.addItemDecoration(grid2);
        recyclerView.setNestedScrollingEnabled(false);
        sjsxAdapter = new RwPop2Adapter1(R.layout.pop_rw2_item1, mNavigationList);
        recyclerView.setAdapter(sjsxAdapter);

        sjsxAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CateBean1 navigaiontBean = mNavigationList.get(position);
                // Selection marking and the callback run only when a listener is set; the popup is
                // dismissed either way.
                if (onXiaoquCallBack != null) {
                    sjsxAdapter.setEnable(position);
                    onXiaoquCallBack.selectItem(position, navigaiontBean);
                }
                dismiss();
            }
        });
        sjsxAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    @Override
    protected int getMaxHeight() {
        // The maximum height is the full window height; multiplying by 1 keeps it unchanged.
        return Util.getWindowHeight((Activity) context) * 1;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the popup when it is destroyed, which also routes through onDismiss.
        dismiss();
    }

    @Override
    public void onClick(View v) {
        // Only tv_close is registered with this listener. The click is then passed to Sensors Data
        // auto-tracking whether or not it dismissed the popup.
        if (v.getId() == R.id.tv_close) {
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Runs on every dismissal, so the host learns the popup closed whether or not a cell was
        // picked.
        if (onXiaoquCallBack != null) {
            onXiaoquCallBack.closeClick();
        }
    }

    /**
     * Lets the host receive the chosen position and its bean, and learn when the popup closes.
     */
    public interface OnXiaoquCallBack {
        void selectItem(int position, CateBean1 beanChild);

        void closeClick();
    }
}
