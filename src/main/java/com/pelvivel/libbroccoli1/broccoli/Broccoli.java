package com.pelvivel.libbroccoli1.broccoli;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Placeholders shown on views while their content loads: each view added here shows its
 * placeholder drawable as its background until the placeholders are cleared or removed, and then
 * gets its own background back.
 */
public class Broccoli {

    private final Map<View, PlaceholderParameter> mPlaceholders = new LinkedHashMap<>();
    private final Map<View, Drawable> mOriginalBackgrounds = new HashMap<>();

    public Broccoli addPlaceholder(PlaceholderParameter parameter) {
        if (parameter != null && parameter.getView() != null) {
            mPlaceholders.put(parameter.getView(), parameter);
        }
        return this;
    }

    public Broccoli addPlaceholders(PlaceholderParameter... parameters) {
        if (parameters != null) {
            for (PlaceholderParameter parameter : parameters) {
                addPlaceholder(parameter);
            }
        }
        return this;
    }

    /**
     * Shows every placeholder added so far over its view.
     */
    public void show() {
        for (PlaceholderParameter parameter : mPlaceholders.values()) {
            View view = parameter.getView();
            if (!mOriginalBackgrounds.containsKey(view)) {
                mOriginalBackgrounds.put(view, view.getBackground());
            }
            view.setBackground(parameter.getDrawable());
        }
    }

    /**
     * Gives the views their own backgrounds back; the placeholders stay added and show again on the
     * next show().
     */
    public void clearAllPlaceholders() {
        for (Map.Entry<View, Drawable> entry : mOriginalBackgrounds.entrySet()) {
            entry.getKey().setBackground(entry.getValue());
        }
        mOriginalBackgrounds.clear();
    }

    /**
     * Gives the views their own backgrounds back and forgets the placeholders.
     */
    public void removeAllPlaceholders() {
        clearAllPlaceholders();
        mPlaceholders.clear();
    }
}
