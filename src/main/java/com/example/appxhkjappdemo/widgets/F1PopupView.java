/*
 * Centered popup that shows the text given at construction in tv1 and closes when iv1 is tapped.
 */
package com.example.appxhkjappdemo.widgets;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.appxhkjappdemo.R;
import com.galdarix.cellarette.baselibrary.marqueelibrary.util.Util;
import com.lxj.xpopup.core.CenterPopupView;

public class F1PopupView extends CenterPopupView implements View.OnClickListener {

    private ImageView iv1;
    private TextView tv1;

    private Context context;
    private String txt;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * context must be an Activity, since getMaxHeight and getMaxWidth cast it to one.
     */
    public F1PopupView(@NonNull Context context, String txt) {
        super(context);
        this.context = context;
        this.txt = txt;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.view_share_popup6;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        iv1 = (ImageView) findViewById(R.id.iv1);
        tv1=(TextView) findViewById(R.id.tv1);
        iv1.setOnClickListener(this);
        tv1.setText(txt);

    }

    @Override
    protected int getMaxHeight() {
        // Height and width limits are the full window size, so the popup may grow to cover the
        // whole window.
        return Util.getWindowHeight((Activity) context) * 1;
    }

    @Override
    protected int getMaxWidth() {
        return Util.getWindowWidth((Activity) context) * 1;
    }

    @Override
    public void onClick(View v) {
        // Only iv1 is given this listener; any other id falls to the empty default branch.
        switch (v.getId()) {

            case R.id.iv1: {
                dismiss();
            }
            break;

            default:
        }
    }
}
