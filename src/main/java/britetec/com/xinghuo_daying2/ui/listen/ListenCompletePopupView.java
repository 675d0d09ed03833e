/*
 * A completion popup that shows a title, a subtitle and a next-step button label passed in by the
 * caller, plus a second button for listening. After the layout inflates, onCreate fills in the
 * texts and wires both buttons to the OnCallBack. The callback field is read at click time, so one
 * set later through setOnCallBack still takes effect. Each click is reported to click analytics
 * whether or not a callback is set.
 */
package britetec.com.xinghuo_daying2.ui.listen;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import britetec.com.xinghuo_daying2.R;

/**
 * 听课完成PopupView
 */
public class ListenCompletePopupView extends BasePopupView {

    private String title;
    private String secTitle;
    private String strNext;

    private TextView tvTitle, tvSecTitle;
    private Button btnNext, btnListen;

    /**
     * With this constructor the three texts stay null, so the views show no caller-supplied text.
     */
    public ListenCompletePopupView(Context context) {
        super(context);
    }

    public OnCallBack onCallBack;

    public ListenCompletePopupView(Context context, String title, String secTitle, String strNext, OnCallBack onCallBack) {
        super(context);
        this.title = title;
        this.secTitle = secTitle;
        this.strNext = strNext;
        this.onCallBack = onCallBack;
    }

    @Override
    protected int getInnerLayoutId() {
        return R.layout.layout_popupview_listen_complete;
    }

    @Override
    protected void onCreate() {
        super.onCreate();



        tvTitle = findViewById(R.id.title);
        tvSecTitle = findViewById(R.id.secTitle);
        btnNext = findViewById(R.id.btnNext);
        btnListen = findViewById(R.id.btnListen);

        tvTitle.setText(title);
        tvSecTitle.setText(secTitle);
        btnNext.setText(strNext);

        // goNext receives the same string shown on the button, which lets the callback tell which
        // next step was offered.
        btnNext.setOnClickListener(v -> {
            if (onCallBack == null) {

                SensorsDataAutoTrackHelper.trackViewOnClick(v);


                return;
            } else {
                onCallBack.goNext(strNext);

                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });

        // The listen button carries no data; the callback only learns that it was pressed.
        btnListen.setOnClickListener(v -> {
            if (onCallBack == null) {

                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            } else {
                onCallBack.listen();

                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });
    }

    public void setOnCallBack(OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }

    public interface OnCallBack {
        void goNext(String strNext);

        void listen();
    }

}
