// Stand-in for the Android-PickerView library (com.bigkoo.pickerview), not served by any registry: only the members this app calls.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

/** Builds an options picker; the look settings (colours, sizes, spacing) are accepted and kept. */
public class OptionsPickerBuilder {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private String cancelText = "取消";
    private String submitText = "确定";
    private int contentTextSize;
    private int titleSize;
    private boolean cancelable = true;
    private int dividerColor;
    private int textColorOut;
    private int textColorCenter;
    private int submitColor;
    private int cancelColor;
    private int titleBgColor;
    private int bgColor;
    private boolean centerLabel;
    private float lineSpacingMultiplier;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setCancelText(String text) { this.cancelText = text; return this; }
    public OptionsPickerBuilder setSubmitText(String text) { this.submitText = text; return this; }
    public OptionsPickerBuilder setContentTextSize(int size) { this.contentTextSize = size; return this; }
    public OptionsPickerBuilder setTitleSize(int size) { this.titleSize = size; return this; }
    public OptionsPickerBuilder setOutSideCancelable(boolean cancelable) { this.cancelable = cancelable; return this; }
    public OptionsPickerBuilder setDividerColor(int color) { this.dividerColor = color; return this; }
    public OptionsPickerBuilder setTextColorOut(int color) { this.textColorOut = color; return this; }
    public OptionsPickerBuilder setTextColorCenter(int color) { this.textColorCenter = color; return this; }
    public OptionsPickerBuilder setSubmitColor(int color) { this.submitColor = color; return this; }
    public OptionsPickerBuilder setCancelColor(int color) { this.cancelColor = color; return this; }
    public OptionsPickerBuilder setTitleBgColor(int color) { this.titleBgColor = color; return this; }
    public OptionsPickerBuilder setBgColor(int color) { this.bgColor = color; return this; }
    public OptionsPickerBuilder isCenterLabel(boolean centerLabel) { this.centerLabel = centerLabel; return this; }
    public OptionsPickerBuilder setLineSpacingMultiplier(float multiplier) { this.lineSpacingMultiplier = multiplier; return this; }

    /**
     * Only the context, listener and cancel text reach the picker. The submit text, colours, text
     * sizes, outside-cancel flag, centre label and line spacing are stored but never read, whereas
     * the library applies them to the picker it builds.
     */
    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(context, listener, cancelText);
    }
}
