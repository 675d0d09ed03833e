/*
 * Shows a centred popup with one text view, which displays the string given to the constructor,
 * and an icon that closes it. The text is stored at construction and applied in onCreate, once the
 * layout's views exist. The popup may grow to the full size of the window.
 */
package britetec.com.xinghuo_daying2.ui.tiku1.widgets;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdarix.cellarette.baselibrary.marqueelibrary.util.Util;
import com.lxj.xpopup.core.CenterPopupView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import britetec.com.xinghuo_daying2.R;

public class F1PopupView extends CenterPopupView {
    private ImageView closeIcon;
    private TextView contentText;
    private Context context;
    private String txt;

    public F1PopupView(Context context,String txt) {
        super(context);
        this.context = context;
        this.txt = txt;
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.view_share_popup6;
    }
    @Override
    protected void onCreate() {
        super.onCreate();
        closeIcon = findViewById(R.id.iv1);
        contentText = findViewById(R.id.tv1);
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        contentText.setText(txt);

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    protected int getMaxHeight() {
        // Multiplying by 1.0 keeps the full window height as the limit. The cast means the context
        // passed in must be an Activity, or the call throws ClassCastException.
        return (int) (Util.getWindowHeight((Activity) context) * 1.0);
    }
    @Override
    protected int getMaxWidth() {
        return (int) (Util.getWindowWidth((Activity) context) * 1.0);
    }
}
