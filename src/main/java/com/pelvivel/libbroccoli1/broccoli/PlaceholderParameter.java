/*
 * A plain holder whose fields are written only through its Builder; both stay null until set, and
 * Broccoli skips a parameter whose view is null.
 */
package com.pelvivel.libbroccoli1.broccoli;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * One placeholder: the view it covers and the drawable shown over it.
 */
public class PlaceholderParameter {

    private View view;
    private Drawable drawable;

    public View getView() {
        return view;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public static class Builder {
        /**
         * The builder writes into this one instance and build() returns it, so setter calls made
         * after build() still change the returned parameter.
         */
        private final PlaceholderParameter parameter = new PlaceholderParameter();

        public Builder setView(View view) {
            parameter.view = view;
            return this;
        }

        public Builder setDrawable(Drawable drawable) {
            parameter.drawable = drawable;
            return this;
        }

        public PlaceholderParameter build() {
            return parameter;
        }
    }
}
