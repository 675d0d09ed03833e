/*
 * Implements a centred dialog for picking one of three values, 10, 30 or 50, shown as selectable
 * chips. A chip tap only moves the highlight and updates txt1. Confirm passes txt1 to the ons
 * callback and persists it in MMKV under "Fx3PopupViewkey"; cancel reports onf. Either button then
 * dismisses. On creation, a non-empty num from the constructor is written to that same key first,
 * and the stored value then decides which chip starts highlighted.
 */
package com.example.appxhkjappdemo.widgets;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.appxhkjappdemo.R;
import com.pelvivel.libutils.data.MmkvUtils;
import com.galdarix.cellarette.baselibrary.marqueelibrary.util.Util;
import com.lxj.xpopup.core.CenterPopupView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class Fx3PopupView extends CenterPopupView {
    private Context context;
    private TextView tvf1, tvf2, tvf3, tv_cancel, tv_confirm;
    private String txt;
    /**
     * Current selection, kept in step with the highlighted chip by set_data2; starts at 10 and is
     * the value confirm reports.
     */
    public int txt1 = 10;
    /**
     * Optional numeric string that seeds the stored selection when the popup opens.
     */
    private String num;
    public Onclick onclick;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public Fx3PopupView(Context context, Onclick onclick, String num) {
        super(context);
        this.context = context;
        this.onclick = onclick;
        this.num = num;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpop_item3;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvf1 = (TextView) findViewById(R.id.tvf1);
        tvf2 = (TextView) findViewById(R.id.tvf2);
        tvf3 = (TextView) findViewById(R.id.tvf3);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        tvf1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting a chip does not persist anything; only confirm writes the value.
                set_data2(tvf1, 10);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });
        tvf2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_data2(tvf2, 30);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });
        tvf3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_data2(tvf3, 50);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });

        // Cancel leaves the stored value untouched and reports no number.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onclick != null) {
                    onclick.onf();
                }

                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });
        // The callback receives txt1 before it is stored, then the popup closes.
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onclick != null) {
                    onclick.ons(txt1);
                }
                MmkvUtils.getInstance().set_xiancheng("Fx3PopupViewkey", txt1);

                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });


        // The passed value replaces the stored one even if the user later cancels. A non-numeric
        // string makes parseInt throw.
        if (!TextUtils.isEmpty(num)) {
            MmkvUtils.getInstance().set_xiancheng("Fx3PopupViewkey", Integer.parseInt(num));
        }

        // Maps the stored value to a chip: -1 or 10 highlights the first, 30 the second and 50 the
        // third. Any other value highlights nothing and leaves txt1 at 10.
        if (MmkvUtils.getInstance().get_xiancheng_int("Fx3PopupViewkey") == -1 ||
                MmkvUtils.getInstance().get_xiancheng_int("Fx3PopupViewkey") == 10) {
            set_data2(tvf1, 10);
        }
        if (MmkvUtils.getInstance().get_xiancheng_int("Fx3PopupViewkey") == 30) {
            set_data2(tvf2, 30);
        }
        if (MmkvUtils.getInstance().get_xiancheng_int("Fx3PopupViewkey") == 50) {
            set_data2(tvf3, 50);
        }
    }

    /**
     * Clears all three chips before highlighting the given one, so exactly one stays selected when
     * tvf01 is one of them. It also records progress as the new selection.
     */
    public void set_data2(TextView tvf01, int progress) {
        set_data1(tvf1, false);
        set_data1(tvf2, false);
        set_data1(tvf3, false);

        set_data1(tvf01, true);
        txt1 = progress;

    }

    /**
     * Selected chips get white text on bg_tiku802; unselected ones get dark text on bg_tiku801.
     */
    public void set_data1(TextView tvf01, boolean bol) {
        if (bol) {
            tvf01.setTextColor(ContextCompat.getColor(context, R.color.skin_color_FFFFFF));
            tvf01.setBackgroundResource(R.drawable.bg_tiku802);

        } else {
            tvf01.setTextColor(ContextCompat.getColor(context, R.color.skin_color_FF222222));
            tvf01.setBackgroundResource(R.drawable.bg_tiku801);

        }

    }

    public interface Onclick {
        public void ons(int num);

        public void onf();
    }

    public Onclick getOnclick() {
        return onclick;
    }

    public void setOnclick(Onclick onclick) {
        this.onclick = onclick;
    }


    @Override
    protected int getMaxHeight() {
        // Both limits use the full window, and both cast the context to Activity, so the
        // constructor's context must be one.
        return (int) (Util.getWindowHeight((Activity) context) * 1.0f);
    }

    @Override
    protected int getMaxWidth() {
        return (int) (Util.getWindowWidth((Activity) context) * 1.0f);
    }


}
