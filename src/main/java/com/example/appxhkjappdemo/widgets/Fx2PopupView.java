/*
 * Implements a centred dialog that shows one word category, with its icon, name, word count,
 * learner count and introduction, taken from a bean passed through setData. One button reports ons
 * and closes the dialog; another reports onf and leaves it open; an icon only closes it. The
 * bean's own type decides whether the ons button is enabled. The constructor's type argument
 * decides whether the onf button is shown at all. The data must be set before the popup is
 * created, because it is read only in onCreate.
 */
package com.example.appxhkjappdemo.widgets;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.appxhkjappdemo.R;
import com.example.libxhnet.newapi.ibean.FqjdcBean1b1;
import com.galdarix.cellarette.baselibrary.marqueelibrary.util.Util;
import com.hd.http.util.TextUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class Fx2PopupView extends CenterPopupView {
    private Context context;
    private TextView tv_content, cs_tv6, cs_tv5, cs_tv3, cs_tv2, cs_tv1;
    private ImageView iv1, cs_iv2;
    private String txt;
    /**
     * Public, and also replaceable through setOnclick; the click handlers check for null before
     * each call.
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

    private FqjdcBean1b1 data;
    /**
     * When the two-argument constructor is used, this stays null; onCreate uses it to choose
     * cs_tv6's visibility.
     */
    private String type;

    public Fx2PopupView(Context context, Onclick onclick, String type) {
        super(context);
        this.context = context;
        this.onclick = onclick;
        this.type = type;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpop_item2;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        iv1 = (ImageView) findViewById(R.id.iv1);
        cs_tv1 = (TextView) findViewById(R.id.cs_tv1);
        cs_tv2 = (TextView) findViewById(R.id.cs_tv2);
        cs_tv3 = (TextView) findViewById(R.id.cs_tv3);
        tv_content = (TextView) findViewById(R.id.tv_content);
        cs_tv5 = findViewById(R.id.cs_tv5);
        cs_tv6 = findViewById(R.id.cs_tv6);
        cs_iv2 = findViewById(R.id.cs_iv2);
        // Views are filled only here, so calling setData after the popup has been created does not
        // refresh them. With no data, the views keep whatever the layout defines.
        if (data != null) {
            Glide.with(context).load(data.getWordIcon()).into(iv1);
            cs_tv1.setText(data.getWordClassifyName());
            cs_tv2.setText(data.getWordNumber() + "词");
            cs_tv3.setText(data.getBaseNumber() + "人在学");
            // Enabled only when the bean's type is the string "1"; a disabled view does not fire
            // the click listener set below.
            cs_tv5.setEnabled("1".equals(data.getType()));

            tv_content.setText(data.getWordIntroduction());
        }
        cs_iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });
        // Reports ons before dismissing, so the host sees the choice while the popup is still
        // attached.
        cs_tv5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onclick != null) {
                    onclick.ons();
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });
        // Reports onf but does not dismiss; the host must close the popup itself if needed.
        cs_tv6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onclick != null) {
                    onclick.onf();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });

        // The secondary button is shown only when no type string was given, as tested by that
        // library's isEmpty.
        if (TextUtils.isEmpty(type)) {
            cs_tv6.setVisibility(View.VISIBLE);
        } else {
            cs_tv6.setVisibility(View.GONE);
        }
    }

    public interface Onclick {
        public void ons();

        public void onf();
    }

    public Onclick getOnclick() {
        return onclick;
    }

    public void setOnclick(Onclick onclick) {
        this.onclick = onclick;
    }


    /**
     * Returns this so it can be chained before the popup is shown.
     */
    public Fx2PopupView setData(FqjdcBean1b1 data) {
        this.data = data;
        return this;
    }

    @Override
    protected int getMaxHeight() {
        // Both size limits use the full window, and both cast the context to Activity, which must
        // hold for the constructor's context.
        return (int) (Util.getWindowHeight((Activity) context) * 1.0f);
    }

    @Override
    protected int getMaxWidth() {
        return (int) (Util.getWindowWidth((Activity) context) * 1.0f);
    }


}
