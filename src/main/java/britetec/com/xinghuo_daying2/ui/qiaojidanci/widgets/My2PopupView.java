/*
 * Shows a part-shadow popup listing BjyyBeanYewu3 items in a RecyclerView. Clicking an item marks
 * it in the adapter, reports it through selectItem when a callback is set, then dismisses. Each
 * dismissal, including this one, calls closeClick from onDismiss.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.galdarix.cellarette.baselibrary.marqueelibrary.util.Util;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

import britetec.com.xinghuo_daying2.R;

public class My2PopupView extends PartShadowPopupView implements View.OnClickListener{
    private Context context;
    private List<BjyyBeanYewu3> mNavigationList;
    private RecyclerView recyclerView;
    private CommonAdapter3 sjsxAdapter;
    private OnXiaoquCallBack onXiaoquCallBack;

    public void setOnXiaoquCallBack(OnXiaoquCallBack onXiaoquCallBack) {
        this.onXiaoquCallBack = onXiaoquCallBack;
    }

    public My2PopupView(
            Context context, List<BjyyBeanYewu3> mNavigationList) {
        super(context);
        this.context = context;
        this.mNavigationList = mNavigationList;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.view_sjsx_popup3;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.recyclerView);
        // A grid with one span lays items out as a single vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(this.context, 1, LinearLayoutManager.VERTICAL, false));
        sjsxAdapter = new CommonAdapter3(R.layout.item_view_sjsx2, mNavigationList);
        recyclerView.setAdapter(sjsxAdapter);
        sjsxAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the same list given to the adapter.
                BjyyBeanYewu3 bjyyBeanYewu3 = mNavigationList.get(position);
                if (onXiaoquCallBack!=null){
                    // The adapter mark is updated only when a callback is set, so without one the
                    // marked item doesn't change.
                    sjsxAdapter.setEnable(position);
                    onXiaoquCallBack.selectItem(position,bjyyBeanYewu3);
                }
                dismiss();
            }
        });
    }

    @Override
    protected int getMaxHeight() {
        // Uses the full window height; context must be an Activity or the cast throws.
        return (int) (Util.getWindowHeight((Activity) context) * 1.0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.dismiss();
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.tv_close) {
           this.dismiss();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Runs after every dismissal, so an item click is followed by closeClick.
        if (onXiaoquCallBack!=null){
            onXiaoquCallBack.closeClick();
        }
    }

    public interface OnXiaoquCallBack {
        void selectItem(int position, BjyyBeanYewu3 yewu);

        void closeClick();
    }
}
