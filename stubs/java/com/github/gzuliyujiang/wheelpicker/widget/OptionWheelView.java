// Stand-in for AndroidPicker WheelPicker (com.github.gzuliyujiang.wheelpicker), not served by any registry: only the members this app calls.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelview.contract.TextProvider;

import java.util.ArrayList;
import java.util.List;

/** A wheel of options, drawn by the platform NumberPicker; an option shows its text as the library's wheel shows it. */
public class OptionWheelView extends NumberPicker {
    private final List<Object> data = new ArrayList<>();

    public OptionWheelView(Context context) {
        super(context);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
    }

    public List<?> getData() {
        return data;
    }

    public Object getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    void setData(List<?> list) {
        data.clear();
        if (list != null) data.addAll(list);
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, data.size() - 1));
        if (!data.isEmpty()) {
            String[] names = new String[data.size()];
            for (int i = 0; i < names.length; i++) names[i] = formatItem(data.get(i));
            setDisplayedValues(names);
        }
        setValue(0);
    }

    /** An item's text: a TextProvider's own, else its toString() ("" for none). */
    private static String formatItem(Object item) {
        return item == null ? "" : item instanceof TextProvider ? ((TextProvider) item).provideText() : item.toString();
    }
}
