/*
 * Shows an agreement line made of two parts: a checkbox-style image that toggles and persists its
 * state, and a text of a fixed prefix followed by each agreement name as a separate tappable link.
 * Tapping a name reports its CommonData through OnClick. Tapping the image flips isChecked, stores
 * it under the common "xyAgree" key through MmkvUtils and swaps the image.
 */
package britetec.com.xinghuo_daying.widegt;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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
import com.pelvivel.libutils.data.MmkvUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

import britetec.com.xinghuo_daying.R;

public class LessonXy extends RelativeLayout {
    public ImageView img_xy;
    public TextView tv_xy;
    /**
     * Public, and written both by setChecked and by the image tap; only the tap persists the
     * value.
     */
    public boolean isChecked = false;
    private Context context;
    private OnClick onClick;





    public LessonXy(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(LayoutInflater.from(context).inflate(R.layout.layout_lesson_xy,this));
    }

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    public LessonXy(Context context) {
        this(context,null);

    }

    public LessonXy(Context context, AttributeSet attrs) {
        this(context, attrs,0);

    }

    private void initView(View v){
        img_xy = v.findViewById(R.id.img_xy);
        tv_xy = v.findViewById(R.id.tv_xy);
        // Persists the new state as the text "true" or "false", so a reader of "xyAgree" gets a
        // string, not a boolean.
        img_xy.setOnClickListener(view -> {
            isChecked = !isChecked;
            MmkvUtils.getInstance().set_common("xyAgree",isChecked+"");
            if (isChecked) {
                img_xy.setImageResource(R.drawable.ic_cg_level_pass);
            }else {
                img_xy.setImageResource(R.drawable.agree_normal);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    /**
     * Updates the state and the image without saving to MmkvUtils, so it suits restoring a stored
     * value; a null Boolean throws when unboxed.
     */
    public void setChecked(Boolean isChecked)
    {
        this.isChecked = isChecked;
        if (isChecked) {
            img_xy.setImageResource(R.drawable.ic_cg_level_pass);
        }else {
            img_xy.setImageResource(R.drawable.agree_normal);
        }
    }

    /**
     * Works in two passes. The first appends every name and writes its character range back onto
     * the CommonData object; the second attaches a click span and a blue color span to each range.
     * With the seven-character prefix and names of lengths 4 and 5, the ranges are 7 to 11 and 11
     * to 16. An empty list leaves only the prefix.
     */
    public void setData(ArrayList<CommonData> commonData){
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("我已阅读并同意");
        for (CommonData data : commonData) {
            int start = spannableStringBuilder.length();
            spannableStringBuilder.append(data.getName());
            int end = spannableStringBuilder.length();
            data.setStart(start);
            data.setEnd(end);
        }
        for (CommonData data : commonData) {
            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    if (onClick != null) {
                        onClick.onClick(data);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            },data.getStart(),data.getEnd(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#008AFF")),data.getStart(),data.getEnd(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        tv_xy.setText(spannableStringBuilder);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan
        // objects.
        tv_xy.setMovementMethod(LinkMovementMethod.getInstance());
    }


    public interface OnClick {
        public void onClick(CommonData data);
    }
}
