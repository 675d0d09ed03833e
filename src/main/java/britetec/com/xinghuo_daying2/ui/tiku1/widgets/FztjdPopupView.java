/*
 * Drop-down list of the items passed to the constructor, one per row, where tapping a row selects
 * it and closes the popup. When a callback is set, a tap first marks that row in the adapter and
 * reports its position and item through selectItem. Dismissing then reaches onDismiss, which calls
 * closeClick, so a selection is always followed by closeClick.
 */
package britetec.com.xinghuo_daying2.ui.tiku1.widgets;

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
import britetec.com.xinghuo_daying2.ui.tiku1.adapters.TikuList0CommonAdapter;

public class FztjdPopupView extends PartShadowPopupView implements View.OnClickListener{
    private Context context;
    private RecyclerView recyclerView;
    private TikuList0CommonAdapter sjsxAdapter;
    private List<BjyyBeanYewu3> mNavigationList;
    private OnXiaoquCallBack onXiaoquCallBack;

    public FztjdPopupView(Context context, List<BjyyBeanYewu3> mNavigationList) {
        super(context);
        this.context = context;
        this.mNavigationList =mNavigationList;
    }
    /**
     * 设置事件监听
     * @param onXiaoquCallBack 回调接口
     */
    public void setOnXiaoquCallBack(OnXiaoquCallBack onXiaoquCallBack) {
        this.onXiaoquCallBack = onXiaoquCallBack;
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.view_sjsx_popup;
    }
    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView=findViewById(R.id.recyclerView);
        int spanCount = 1;
        recyclerView.setLayoutManager( new GridLayoutManager(context, spanCount, spanCount,false));
        // The adapter is built over the constructor's list, so a position from a click callback
        // indexes straight into mNavigationList.
        sjsxAdapter = new TikuList0CommonAdapter(R.layout.item_view_sjsx,mNavigationList);
        recyclerView.setAdapter(sjsxAdapter);

        sjsxAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BjyyBeanYewu3 mutiItem = mNavigationList.get(position);
                // Both marking the row and reporting it need a callback to be set; without one,
                // the tap only closes the popup.
                if (onXiaoquCallBack!=null){
                    sjsxAdapter.setEnable(position);
                    onXiaoquCallBack.selectItem(position,mutiItem);
                }
                dismiss();
            }
        });


    }

    @Override
    protected int getMaxHeight() {
        // The full window height is the limit, and the cast requires an Activity context.
        return (int) (Util.getWindowHeight((Activity) context) * 1.0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismiss();
    }

    @Override
    public void onClick(View view) {
        // Only the close view's id leads to dismissal, but every click is still reported to the
        // tracker.
        if (view.getId() == R.id.tv_close) {
            dismiss();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
    /**
     * 弹窗关闭时回调此函数
     */
    @Override
    protected void onDismiss(){
        super.onDismiss();
        // Also runs after a selection, because the item click dismisses the popup.
        if (onXiaoquCallBack!=null){
            onXiaoquCallBack.closeClick();
        }
    }
    public interface OnXiaoquCallBack{
        void selectItem(int position,BjyyBeanYewu3 mutiItem);
        void closeClick();
    }
}
