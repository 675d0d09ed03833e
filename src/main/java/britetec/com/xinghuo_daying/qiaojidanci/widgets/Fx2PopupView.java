/*
 * Centered dialog with a close icon (cs_iv2) and two action buttons that report to an Onclick
 * listener. cs_tv5 calls ons and then dismisses, while cs_tv6 calls onf and leaves the dialog
 * open. The dialog's maximum size is the full window, measured from the constructor's context,
 * which must therefore be an Activity.
 */
package britetec.com.xinghuo_daying.qiaojidanci.widgets;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdarix.cellarette.baselibrary.marqueelibrary.util.Util;
import com.lxj.xpopup.core.CenterPopupView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import britetec.com.xinghuo_daying.R;

public class Fx2PopupView extends CenterPopupView {
    private Context context;
    private String txt;
    private ImageView iv1,cs_iv2;
    private TextView tv_content,cs_tv1,cs_tv2,cs_tv3,cs_tv5,cs_tv6;
    /**
     * The click handlers read this field when a tap happens, so a listener set later with
     * setOnclick takes effect on the next tap.
     */
    public Onclick onclick;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public Fx2PopupView(Context context, Onclick onclick) {
        super(context);
        this.context = context;
        this.onclick = onclick;
    }
    @Override
    protected void onCreate() {
        super.onCreate();
        iv1 =(ImageView) findViewById(R.id.iv445);
        cs_tv1 =(TextView) findViewById(R.id.cs_tv1);
        cs_tv2 =(TextView) findViewById(R.id.cs_tv2);
        cs_tv3 =(TextView) findViewById(R.id.cs_tv3);
        tv_content =(TextView) findViewById(com.ads.demo.R.id.tv_content);
        cs_tv5 =(TextView) findViewById(R.id.cs_tv5);
        cs_tv6 =(TextView) findViewById(R.id.cs_tv6);
        cs_iv2 =(ImageView) findViewById(R.id.cs_iv2);
        cs_iv2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        cs_tv5.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onclick!=null){
                    onclick.ons();
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        cs_tv6.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onclick!=null){
                    // Unlike cs_tv5, this button does not dismiss, so the listener must close the
                    // dialog itself if that is wanted.
                    onclick.onf();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public Onclick getOnclick() {
        return onclick;
    }

    public void setOnclick(Onclick onclick) {
        this.onclick = onclick;
    }

    @Override
    protected int getMaxHeight() {
        // Throws ClassCastException if the context is not an Activity, and the same holds for
        // getMaxWidth.
        return (int)( Util.getWindowHeight((Activity) context)*1.0);
    }
    @Override
    protected int getMaxWidth() {
        return (int)( Util.getWindowWidth((Activity) context)*1.0);
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.xpop_item2;
    }

    /**
     * ons is called by cs_tv5 just before the dialog closes, and onf is called by cs_tv6 while the
     * dialog stays open.
     */
    public   interface Onclick {
        void ons();
        void onf();
    }
}
