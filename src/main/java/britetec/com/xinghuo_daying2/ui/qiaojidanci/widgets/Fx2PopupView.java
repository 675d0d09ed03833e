/*
 * Shows a centered popup describing one word category from the bean passed to setData: its icon,
 * name, word count, learner count and introduction. setData must be called before the popup is
 * created, because onCreate reads data right after binding its views. Taps go out through the
 * Onclick callback: ons for cs_tv5 and onf for cs_tv6, while cs_iv2 only closes the popup.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.libxhnet.newapi.ibean.FqjdcBean1b1;
import com.galdarix.cellarette.baselibrary.marqueelibrary.util.Util;
import com.hd.http.util.TextUtils;
import com.lxj.xpopup.core.CenterPopupView;

import britetec.com.xinghuo_daying2.R;

public class Fx2PopupView extends CenterPopupView {

    private String txt;
    private ImageView iv1;
    private FqjdcBean1b1 data;//数据
    private TextView cs_tv1;
    private TextView cs_tv2;
    private TextView cs_tv3;
    private TextView tv_content;//简介
    private ImageView cs_iv2;
    private TextView cs_tv5;
    private TextView cs_tv6;
    private Context context;
    public Onclick onclick;

    //为空时显示cs_tv6
    private String type;

    /**
     * Callback for the two action views. It may be null, since every call site checks it first.
     */
    public interface Onclick {
        void ons();

        void onf();
    }

    public Fx2PopupView(Context context, Onclick onclick) {
        super(context);
        this.context = context;
        this.onclick = onclick;
    }



    /**
     * Passing a non-empty type hides cs_tv6 in onCreate.
     */
    public Fx2PopupView(Context context,Onclick onclick,String type) {
        super(context);
        this.context=context;
        this.onclick=onclick;
        this.type=type;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpop_item2;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        iv1 = findViewById(R.id.iv1);
        cs_tv1 = findViewById(R.id.cs_tv1);
        cs_tv2 = findViewById(R.id.cs_tv2);
        cs_tv3 = findViewById(R.id.cs_tv3);
        tv_content = findViewById(R.id.tv_content);
        cs_tv5 = findViewById(R.id.cs_tv5);
        cs_tv6 = findViewById(R.id.cs_tv6);
        cs_iv2 = findViewById(R.id.cs_iv2);


        // Glide loads the icon asynchronously into iv1, so the image may appear after the text.
        Glide.with(context).load(data.getWordIcon()).into(iv1);
        cs_tv1.setText(data.getWordClassifyName());
        cs_tv2.setText(data.getWordNumber() + "词");
        cs_tv3.setText(data.getBaseNumber() + "人在学");
        // cs_tv5 is tappable only when the bean's type is exactly "1"; any other value disables
        // it.
        cs_tv5.setEnabled("1".equals(data.getType()));
        tv_content.setText(data.getWordIntroduction());

        cs_iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        cs_tv5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onclick != null) {
                    onclick.ons();
                }
                // Unlike cs_tv6, cs_tv5 closes the popup after notifying the callback.
                dismiss();
            }
        });
        cs_tv6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onclick != null) {
                    // The popup stays open after onf, so closing it is left to the callback or to
                    // cs_iv2.
                    onclick.onf();
                }
            }
        });

        // The two-argument constructor leaves type unset, which the field comment names as the
        // case that shows cs_tv6.
        if (TextUtils.isEmpty(type)) {
            cs_tv6.setVisibility(View.VISIBLE);
        }else {
            cs_tv6.setVisibility(View.GONE);
        }


    }

    public Onclick getOnclick() {
        return onclick;
    }

    public void setOnclick(Onclick onclick) {
        this.onclick = onclick;
    }

    public Fx2PopupView setData(FqjdcBean1b1 data) {
        this.data = data;
        return this;
    }

    @Override
    protected int getMaxHeight() {
        // The 1.0 factor lets the popup reach the full window height; the cast requires the
        // context to be an Activity.
        return (int) (Util.getWindowHeight((Activity) context) * 1.0);
    }

    @Override
    protected int getMaxWidth() {
        return (int) (Util.getWindowWidth((Activity) context) * 1.0);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

}
