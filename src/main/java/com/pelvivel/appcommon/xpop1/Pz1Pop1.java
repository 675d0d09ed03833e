/*
 * Shows a drop-down, single-choice list anchored to a RelativeLayout, built on XPopup's
 * PartShadowPopupView. A launcher instance's set_show creates a fresh Pz1Pop1 over the given
 * BjyyBeanYewu3 list, with a callback that records the chosen index in the launcher's currentPos2.
 * The shown instance fills a one-column RecyclerView through Pz1Pop1Adapter1. Tapping a row's
 * ll112 makes that item the only enabled one, reports it through selectItem and dismisses; every
 * dismissal then ends in closeClick. Enable flags live on the list items, so they carry over when
 * the same list is shown again.
 */
package com.pelvivel.appcommon.xpop1;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.pelvivel.appcommon.R;
import com.galdarix.cellarette.baselibrary.marqueelibrary.util.Util;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class Pz1Pop1 extends PartShadowPopupView implements View.OnClickListener {
    private RecyclerView recyclerView;
    private Pz1Pop1Adapter1 sjsxAdapter;

    private List<BjyyBeanYewu3> mNavigationList;

    private Context context;

    /**
     * -1 means nothing has been chosen yet; only the selectItem callback set up in set_show
     * changes it.
     */
    private int currentPos2 = -1;

    private OnXiaoquCallBack onXiaoquCallBack;
    /**
     * Last popup shown by this launcher; it is used only to block a second show.
     */
    private BasePopupView popupView1;
    public void set_show(Context context2, List<BjyyBeanYewu3> mNavigationList2, RelativeLayout view) {
        if (popupView1 != null && popupView1.isShow()) {
            return;
        }

        // Re-marks the last chosen item before showing. The list passed in must still have that
        // index, or get throws IndexOutOfBoundsException. The flags of the other items are left as
        // they are.
        if (currentPos2 != -1)
            mNavigationList2.get(currentPos2).setEnable(true);

        // A fresh popup is built on every call; between calls this launcher keeps only currentPos2
        // and popupView1.
        Pz1Pop1 smartListPop = new Pz1Pop1(context2, mNavigationList2);
        smartListPop.setOnXiaoquCallBack(new Pz1Pop1.OnXiaoquCallBack() {
            @Override
            public void selectItem(int pos, BjyyBeanYewu3 bean) {
                currentPos2 = pos;

            }

            @Override
            public void closeClick() {

            }
        });

        // No shadow, a transparent shadow colour and no automatic soft input; atView anchors the
        // partial-shadow popup to the given view.
        popupView1 = new XPopup.Builder(context2).setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {
                        super.onShow(popupView);

                    }
                })
                .isViewMode(true)//是否使用隐式显示模式构建弹窗实例
                .dismissOnBackPressed(true)//是否在按下返回键的时候关闭弹窗，默认为true，可设为false代表点击返回键无效
                .isRequestFocus(false)//是否让弹窗的焦点不可用，默认可用。适用于显示在输入法上面或者想要屏幕后面的内容具有交互性。
                .isClickThrough(false)
                //点击是否能穿透弹窗，默认不能穿透。穿透后弹窗和点击区域的View同时可点击，仅在hasShadowBg为false时有效。
                .dismissOnTouchOutside(true)//是否在点击窗口外关闭窗口
                .hasShadowBg(false)//是否有阴影背景，默认有博阴影。如果无阴影，建议dismissOnTouchOutside一定为true。
                .shadowBgColor(ContextCompat.getColor(context2, R.color.transparent))//设置阴影的颜色，默认是dialog_shadow_color
                .autoOpenSoftInput(false)
                .atView(view)
                .asCustom(smartListPop)
                .show();
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_bo1;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismiss();
    }

    public void setOnXiaoquCallBack(Pz1Pop1.OnXiaoquCallBack onXiaoquCallBack) {
        this.onXiaoquCallBack = onXiaoquCallBack;
    }

    /**
     * 确定高度
     */
    @Override
    protected int getMaxHeight() {
        // Caps the height at the full window height; a non-Activity context makes the cast throw.
        return Util.getWindowHeight((Activity) context) * 1;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.recyclerView);
        // A span count of 1 makes the grid a single-column vertical list.
        GridLayoutManager linearLayoutManager1 = new GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager1);
        sjsxAdapter = new Pz1Pop1Adapter1(R.layout.pop_bo1_item1, mNavigationList);
        recyclerView.setAdapter(sjsxAdapter);
        sjsxAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


            }
        });
        // Receives taps on ll112, which the adapter registers in convert; the onItemClick handler
        // above does nothing.
        sjsxAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                BjyyBeanYewu3 bean = mNavigationList.get(position);
                //单选
                if (onXiaoquCallBack != null) {
                    // Example: tapping position 2 in a list of four enables item 2, disables items
                    // 0, 1 and 3, and then reports (2, item 2). Without a callback the flags stay
                    // unchanged and the list just closes.
                    sjsxAdapter.setEnable(position);
                    onXiaoquCallBack.selectItem(position, bean);
                }
                dismiss();
            }
        });


    }


    @Override
    public void onClick(View v) {
        // Only tv_close closes the popup, but every click, whatever its id, is still reported to
        // tracking.
        int i = v.getId();
        if (i == R.id.tv_close) {
            dismiss();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public interface OnXiaoquCallBack {
        void selectItem(int pos, BjyyBeanYewu3 entity);

        void closeClick();
    }


    public Pz1Pop1(Context context, List<BjyyBeanYewu3> mNavigationList) {
        super(context);
        this.context = context;
        // onCreate and the child click handler both read this list, so it has to be set before the
        // popup is created.
        this.mNavigationList = mNavigationList;
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Runs on every dismissal, so after a row tap closeClick follows selectItem; the back key,
        // an outside touch or tv_close give closeClick alone.
        if (onXiaoquCallBack != null) {
            onXiaoquCallBack.closeClick();
        }
    }
}
