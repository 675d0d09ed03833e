/*
 * A drop-down popup that shows the given BjyyBeanYewu11 list as a one-column vertical grid. When a
 * row's ll112 area is tapped, the adapter highlights that row and the registered callback gets the
 * position and item through selectItem, and then the popup closes. Closing always leads to
 * onDismiss, which calls closeClick. So a tap delivers selectItem first and closeClick after it.
 * Without a callback, a tap only closes the popup and no row is highlighted.
 */
package britetec.com.xinghuo_daying2.ui.study2.shouye3;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu11;
import com.galdarix.cellarette.baselibrary.marqueelibrary.util.Util;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.List;

import britetec.com.xinghuo_daying2.R;

public class ScjPop1S1 extends PartShadowPopupView implements View.OnClickListener {

    private Context context;
    private ScjPop1S1.OnXiaoquCallBack onXiaoquCallBack;
    private ScjPop1S1Adapter1 sjsxAdapter;
    /**
     * The same list object is handed to the adapter, so index lookups here match the rows the
     * adapter draws and the enable flags it sets.
     */
    private List<BjyyBeanYewu11> mNavigationList;
    private RecyclerView recyclerView;

    public void setOnXiaoquCallBack(OnXiaoquCallBack onXiaoquCallBack) {
        this.onXiaoquCallBack = onXiaoquCallBack;
    }

    /**
     * The list is only stored here; it is bound to the RecyclerView in onCreate.
     */
    public ScjPop1S1(@NonNull Context context, List<BjyyBeanYewu11> list) {
        super(context);
        this.context = context;
        this.mNavigationList = list;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_scj1_s1;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 1,
                GridLayoutManager.VERTICAL, false));
        // The popup's list becomes the adapter's data, so setEnable changes flags on the very
        // items later passed to selectItem.
        sjsxAdapter = new ScjPop1S1Adapter1(R.layout.pop_scj1_s1_item1, mNavigationList);
        recyclerView.setAdapter(sjsxAdapter);
        // Fired by the ll112 child view that the adapter registers in convert; a tap anywhere else
        // on the row does nothing.
        sjsxAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                BjyyBeanYewu11 yewu = mNavigationList.get(position);
                if (onXiaoquCallBack != null) {
                    // The highlight is set before dismissal, so a popup built again with the same
                    // list shows this row in the selected colour.
                    sjsxAdapter.setEnable(position);

                    onXiaoquCallBack.selectItem(position, yewu);
                }
                dismiss();
            }
        });
    }

    @Override
    protected int getMaxHeight() {
        // Multiplying by 1.0 makes the cap the full window height; the cast drops any fraction.
        // The context must be an Activity, or the cast throws ClassCastException.
        return (int) (Util.getWindowHeight(((Activity) context)) * 1.0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismiss();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_close:
                break;
        }
    }


    public interface OnXiaoquCallBack {
        void closeClick();

        void selectItem(int position, BjyyBeanYewu11 onlyid);

    }

    /**
     * Runs for every kind of dismissal, including after a selection and from onDestroy.
     */
    @Override
    protected void onDismiss() {
        super.onDismiss();
        if (onXiaoquCallBack != null) {
            onXiaoquCallBack.closeClick();
        }

    }

}
