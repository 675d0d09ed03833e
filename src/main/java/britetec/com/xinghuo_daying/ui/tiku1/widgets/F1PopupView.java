/*
 * Shows a centred popup with caller-supplied text and an icon that closes it, sized to at most the
 * full window of the hosting activity.
 */
package britetec.com.xinghuo_daying.ui.tiku1.widgets;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdarix.cellarette.baselibrary.marqueelibrary.util.Util;
import com.lxj.xpopup.core.CenterPopupView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import britetec.com.xinghuo_daying.R;

public class F1PopupView extends CenterPopupView {
    private ImageView closeIcon;
    private TextView contentText;
    private Context context;
    private String txt;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The text is only held here; it reaches the view in onCreate, once the layout has been built.
     */
    public F1PopupView(Context context, String txt) {
        super(context);
        this.context = context;
        this.txt = txt;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        closeIcon = (ImageView)findViewById(2131428911);
        contentText = (TextView)findViewById(2131431521);
        // Closing dismisses first, then reports the click to the analytics helper.
        closeIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        contentText.setText(txt);
    }


    @Override
    protected int getMaxHeight() {
        // The context must be an Activity, or the cast throws ClassCastException; multiplying by 1
        // keeps the full window height.
        return (int) ((int) Util.getWindowHeight((Activity) context) * 1);
    }

    @Override
    protected int getMaxWidth() {
        return (int) ((int) Util.getWindowWidth((Activity) context) * 1);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.view_share_popup6;
    }
}
