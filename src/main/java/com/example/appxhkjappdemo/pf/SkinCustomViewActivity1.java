/*
 * Supplies the custom-view skin layout to SkinBaseActivity1 through layoutId; initCreate adds no
 * setup of its own.
 */
package com.example.appxhkjappdemo.pf;

import android.os.Bundle;

public class SkinCustomViewActivity1 extends SkinBaseActivity1 {

    @Override protected int layoutId() {
        return com.example.appxhkjappdemo.R.layout.skin_activity_custom_view;
    }

    @Override protected void initCreate(Bundle savedInstanceState) {

    }
}
