/*
 * Shows a consent row with a toggle image and a TextView that lists agreement names as blue,
 * clickable, non-underlined links after a fixed lead-in. Tapping the image flips isChecked, stores
 * it in MMKV under "xyAgree" as the string "true" or "false" and swaps the icon; setChecked
 * changes only the field and the icon. setData writes each item's character range back into its
 * CommonData, which the second loop uses for the spans, and link taps go to the OnClick callback.
 */
package com.pelvivel.appcommon.widgets;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.libxhnet.oldapi.bean.CommonData;
import com.pelvivel.appcommon.R;
import com.pelvivel.libutils.data.MmkvUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

public class LessonXy extends RelativeLayout {
    private Context context;
    public TextView tv_xy;
    public ImageView img_xy;
    public boolean isChecked = false;

    private OnClick onClick;

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    public LessonXy(Context context) {
        this(context, null);
    }

    public LessonXy(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LessonXy(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // Passing this as the root attaches the layout to this view, so the returned view is this
        // layout and the findViewById calls search its children.
        initView(LayoutInflater.from(context).inflate(R.layout.layout_lesson_xy, LessonXy.this));
    }


    private void initView(View v) {
        img_xy = v.findViewById(R.id.img_xy);
        tv_xy = v.findViewById(R.id.tv_xy);
        img_xy.setOnClickListener(v1 -> {
            isChecked = !isChecked;
            // Stored as text through string concatenation, so readers must compare against "true"
            // and "false".
            MmkvUtils.getInstance().set_common("xyAgree", isChecked + "");
            if (isChecked) {
                img_xy.setImageResource(R.mipmap.ic_detail_agree);
            } else {
                img_xy.setImageResource(R.mipmap.ic_detail_no_agree);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v1);
        });
    }

    /**
     * Does not write to MMKV, so the stored value can differ from what is shown until the image is
     * tapped. A null Boolean throws on unboxing.
     */
    public void setChecked(Boolean checked) {
        isChecked = checked;
        if (isChecked) {
            img_xy.setImageResource(R.mipmap.ic_detail_agree);
        } else {
            img_xy.setImageResource(R.mipmap.ic_detail_no_agree);
        }
    }


    public void setData(ArrayList<CommonData> arrayList) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("我已阅读并同意");
        for (CommonData data : arrayList) {
            // Names are appended with no separator. Example: the lead-in is 7 characters, so a
            // first name of 3 characters gets start 7 and end 10, and the next name starts at 10.
            int start = spannableStringBuilder.length();
            spannableStringBuilder.append(data.getName());
            int end = spannableStringBuilder.length();
            data.setStart(start);
            data.setEnd(end);
        }

        for (CommonData data : arrayList) {
            // Each span closes over its own CommonData, so a tap reports exactly the item whose
            // range was hit.
            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    if (onClick != null) {
                        onClick.onClick(data);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }

                @Override
                public void updateDrawState(TextPaint ds) { //去掉下划线
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            }, data.getStart(), data.getEnd(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#008AFF")), data.getStart(), data.getEnd(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }


        tv_xy.setText(spannableStringBuilder);


//设置可以监听事件，注意，一定要加上
        tv_xy.setMovementMethod(LinkMovementMethod.getInstance());
    }


    public interface OnClick {
        public void onClick(CommonData data);
    }
}
