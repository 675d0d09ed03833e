/*
 * A partial-shadow popup that lists options in a one-column grid through KyAdapter2. Tapping a row
 * highlights it, reports its position and item through OnXiaoquCallBack, and closes the popup.
 * Every dismissal also reports closeClick.
 */
package britetec.com.xinghuo_daying2.ui.kaoyannew2.b;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.galdarix.cellarette.baselibrary.marqueelibrary.util.Util;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

import britetec.com.xinghuo_daying2.R;

public class KyPop2 extends PartShadowPopupView implements View.OnClickListener {

    private RecyclerView recyclerView;
    private KyAdapter2 sjsxAdapter;
    /**
     * Optional. When it is not set, a tap still closes the popup but nothing is highlighted or
     * reported.
     */
    private OnXiaoquCallBack onXiaoquCallBack;
    private List<BjyyBeanYewu3> mNavigationList;
    private Context context;

    public KyPop2(Context context, List<BjyyBeanYewu3> mNavigationList) {
        super(context);
        this.context = context;
        this.mNavigationList = mNavigationList;
    }

    public void setOnXiaoquCallBack(OnXiaoquCallBack onXiaoquCallBack) {
        this.onXiaoquCallBack = onXiaoquCallBack;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.ky_pop1;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false));
        sjsxAdapter = new KyAdapter2();
        recyclerView.setAdapter(sjsxAdapter);
        sjsxAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the tapped item from mNavigationList, the same list given to the adapter,
                // so position indexes both.
                BjyyBeanYewu3 bean1 = mNavigationList.get(position);
                if (null != onXiaoquCallBack) {
                    sjsxAdapter.setEnable(position);
                    onXiaoquCallBack.selectItem(position, bean1);
                }
                // Dismissing runs onDismiss, so after a pick selectItem is always followed by
                // closeClick.
                dismiss();
            }
        });
        sjsxAdapter.setNewData(mNavigationList);
    }

    @Override
    protected int getMaxHeight() {
        // The maximum height is the full window height. The cast means the context passed in must
        // be an Activity.
        return (int) (Util.getWindowHeight((Activity) context) * 1.0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismiss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only tv_close closes the popup. Clicks on any other view are just tracked.
        if (id == R.id.tv_close) {
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 关闭时通知回调。
     */
    @Override
    protected void onDismiss() {
        super.onDismiss();
        if (null != onXiaoquCallBack) {
            onXiaoquCallBack.closeClick();
        }
    }

    /**
     * closeClick fires on every dismissal, and selectItem fires before it when a row is tapped.
     */
    public interface OnXiaoquCallBack {
        public  void closeClick();
        public void selectItem(int pos, BjyyBeanYewu3 bean1);
    }
}
