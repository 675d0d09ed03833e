/*
 * Lets the user pick how many words to learn per round, either 10, 30 or 50, and persists the
 * choice in MMKV under "Fx3PopupViewkey". The constructor's num string becomes the initial
 * selection: onCreate stores it, reads it back and highlights the matching button through
 * set_data2, which keeps txt1 in step with the highlighted view. Confirm reports txt1 through ons
 * and stores it again, while cancel calls onf; both then dismiss the popup.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelvivel.libutils.data.MmkvUtils;
import com.galdarix.cellarette.baselibrary.marqueelibrary.util.Util;
import com.lxj.xpopup.core.CenterPopupView;

import britetec.com.xinghuo_daying2.R;

//功能：切换每轮学习词数

public class Fx3PopupView extends CenterPopupView {

    private String txt;
    private TextView tvf1;
    private TextView tvf2;
    private TextView tvf3;
    private TextView tv_cancel;
    private TextView tv_confirm;
    private String num;//默认选中的词数
    //默认十个
    public int txt1 = 10;
    private Context context;
    public Onclick onclick;

    public interface Onclick {
        void ons(int num);   //确认

        void onf();        //关闭
    }

    /**
     * num must parse as an int in onCreate, so null or non-numeric text throws
     * NumberFormatException there.
     */
    public Fx3PopupView(Context context,Onclick onclick,String num) {
        super(context);
        this.context=context;
        this.onclick=onclick;
        this.num=num;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpop_item3;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvf1=findViewById(R.id.tvf1);
        tvf2=findViewById(R.id.tvf2);
        tvf3=findViewById(R.id.tvf3);

        tv_cancel=findViewById(R.id.tv_cancel);
        tv_confirm=findViewById(R.id.tv_confirm);

        tvf1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_data2(tvf1,10);
            }
        });
        tvf2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_data2(tvf2,30);
            }
        });
        tvf3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_data2(tvf3,50);
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onclick!=null)
                {onclick.onf();}
                dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onclick!=null)
                {onclick.ons(txt1);}
                // Saving after the callback keeps the stored value equal to what ons received; the
                // next popup still overwrites it with its own num in onCreate.
                MmkvUtils.getInstance().set_xiancheng("Fx3PopupViewkey",txt1);
                dismiss();
            }
        });
        //默认选中之前的
        MmkvUtils.getInstance().set_xiancheng("Fx3PopupViewkey", Integer.parseInt(num));

        // A stored value other than -1, 10, 30 or 50 highlights no button and leaves txt1 at its
        // default of 10, which confirm would then report.
        if (MmkvUtils.getInstance().get_xiancheng_int("Fx3PopupViewkey")==-1
                ||MmkvUtils.getInstance().get_xiancheng_int("Fx3PopupViewkey")==10
        ) {
            set_data2(tvf1,10);
        }
        if (MmkvUtils.getInstance().get_xiancheng_int("Fx3PopupViewkey")==30) {
            set_data2(tvf2,30);
        }
        if (MmkvUtils.getInstance().get_xiancheng_int("Fx3PopupViewkey")==50) {
            set_data2(tvf3,50);
        }
    }

    /**
     * 选中按钮并记录对应词数
     * @param tv_txt1
     */
    public void set_data2(TextView tv_txt1,int txt1) {
        //先全部重置为未选中
        set_data1(tvf1,false);
        set_data1(tvf2,false);
        set_data1(tvf3,false);

        // Resetting all three first keeps exactly one button highlighted, even when the same one
        // is tapped again.
        set_data1(tv_txt1,true);

        this.txt1=txt1;
    }

    /**
     * 按钮状态处理
     * @param tv_txt1
     * @param hasClick
     */
    public void set_data1(TextView tv_txt1,boolean hasClick)
    {if(hasClick)
    {
        // Selected style is white text on bg_tiku802; calling set_data1 with false restores the
        // bg_tiku801 style.
        tv_txt1.setTextColor(ContextCompat.getColor(context, R.color.skin_color_FFFFFF));
        tv_txt1.setBackgroundResource(R.drawable.bg_tiku802);
    }
    else {
        tv_txt1.setTextColor(ContextCompat.getColor(context, R.color.skin_color_FF222222));
        tv_txt1.setBackgroundResource(R.drawable.bg_tiku801);
    }
    }

    public Onclick getOnclick() {
        return onclick;
    }
    public void setOnclick(Onclick onclick) {
        this.onclick = onclick;
    }

    @Override
    protected int getMaxHeight() {
        // The cast requires the context to be an Activity; the 1.0 factor allows the full window
        // height.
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
