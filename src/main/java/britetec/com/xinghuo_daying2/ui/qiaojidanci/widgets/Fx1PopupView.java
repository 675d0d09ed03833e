/*
 * Part-shadow popup holding a wheel of BjyyBeanYewu3 options, which reports the chosen option
 * through OnXiaoquCallBack. onCreate preselects the option whose id equals wordClassifyKey, and
 * the wheel listener keeps currentpos and beanYewu1 in step with the wheel. Confirm passes that
 * pair to selectItem and then dismisses, while cancel only dismisses. Every dismissal ends in
 * closeClick when a callback is set, so after a confirm the owner sees selectItem followed by
 * closeClick.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionSelectedListener;
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.galdarix.cellarette.baselibrary.marqueelibrary.util.Util;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

import britetec.com.xinghuo_daying2.R;

public class Fx1PopupView extends PartShadowPopupView implements View.OnClickListener {

    /**
     * Optional; both calls into it are skipped while it is null.
     */
    private OnXiaoquCallBack onXiaoquCallBack;
    private TextView confirmText,cancelText;
    private OptionWheelLayout wheelLayout1;
    private BjyyBeanYewu3 beanYewu1;
    private List<BjyyBeanYewu3> mNavigationList;
    private Context context;
    /**
     * Index of the option shown on the wheel; beanYewu1 is the option at that index.
     */
    private int currentpos;
    private String wordClassifyKey;


    /**
     * The list must be non-empty, because onCreate reads the option at currentpos, which is 0 when
     * no id matches. context must be an Activity for the cast in getMaxHeight.
     */
    public Fx1PopupView(Context context, List<BjyyBeanYewu3> mNavigationList, String wordClassifyKey) {
        super(context);
        this.context = context;
        this.mNavigationList = mNavigationList;
        this.wordClassifyKey = wordClassifyKey;
    }

    public void setOnXiaoquCallBack(OnXiaoquCallBack onXiaoquCallBack) {

        this.onXiaoquCallBack = onXiaoquCallBack;
    }

    @Override
    protected int getImplLayoutId() {

        return R.layout.view_sjsx_popup21;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        cancelText = findViewById(R.id.fxtv1);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        confirmText = findViewById(R.id.fxtv2);
        confirmText.setSelected(true);
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onXiaoquCallBack!=null)onXiaoquCallBack.selectItem(currentpos, beanYewu1);
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        wheelLayout1 = findViewById(R.id.fxwheelview1);
        wheelLayout1.setOnOptionSelectedListener(new OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int index, Object item) {
                currentpos = index;
                beanYewu1 = (BjyyBeanYewu3) item;
            }
        });
        // Falls back to the first option when no id equals wordClassifyKey. For example, with ids
        // a, b, c and key b, the loop stops at 1.
        currentpos = 0;
        for (int i = 0; i < mNavigationList.size(); i++) {
            if(mNavigationList.get(i).getId().equals(wordClassifyKey)){
                currentpos = i;
                break;
            }
        }

        wheelLayout1.setData(mNavigationList);
        wheelLayout1.setDefaultPosition(currentpos);
        // Seeds the selection so that confirming without moving the wheel still reports the
        // preselected option.
        beanYewu1 = mNavigationList.get(currentpos);
    }


    @Override
    protected int getMaxHeight() {

        // Uses the full window height of the hosting Activity.
        return (int) (Util.getWindowHeight((Activity) context) * 1.0);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        dismiss();
    }

    /**
     * Dismisses for the view with id tv_close; clicks on any other view are only tracked.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_close) {
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * Runs after both the confirm and the cancel path, so closeClick is the single signal that the
     * popup has closed.
     */
    @Override
    protected void onDismiss() {
        super.onDismiss();
        if(onXiaoquCallBack!=null)onXiaoquCallBack.closeClick();

    }


    /**
     * Contract for the popup's owner: on confirm, selectItem receives the wheel index and its
     * option, and closeClick runs on every dismissal.
     */
    public interface OnXiaoquCallBack {
        void selectItem(int pos, BjyyBeanYewu3 selected);

        void closeClick();
    }

}
