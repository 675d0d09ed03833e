package com.example.appxhkjappdemo.pf;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

/** The skin demo of views made at run time: a text added in code to the empty page. */
public class SkinDynamicActivity1 extends SkinBaseActivity1 {

    @Override protected int layoutId() {
        return com.example.appxhkjappdemo.R.layout.skin_activity_custom_view;
    }

    @Override protected void initCreate(Bundle savedInstanceState) {
        TextView text = new TextView(this);
        text.setText("动态添加的控件");
        ((ViewGroup) findViewById(android.R.id.content)).addView(text);
    }
}
