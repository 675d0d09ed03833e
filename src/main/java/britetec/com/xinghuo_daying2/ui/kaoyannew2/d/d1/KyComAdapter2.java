/*
 * Binds resource entries to fg_ky_item11 rows, showing a name, an optional duration, a completion
 * label coloured by state and an icon chosen by catalog type. The llmn1 row container is
 * registered for child clicks, which KyFragmentDemo12 handles.
 */
package britetec.com.xinghuo_daying2.ui.kaoyannew2.d.d1;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.oldapi.bean.ZiyuanBean1Item1;

import britetec.com.xinghuo_daying2.R;

public class KyComAdapter2 extends BaseQuickAdapter<ZiyuanBean1Item1, BaseViewHolder> {


    public KyComAdapter2(){
        super(R.layout.fg_ky_item11);
    }
    /**
     * Stored and returned through getName2 and setName2 only; convert never reads it.
     */
    private String name2;

    public String getName2() {
        return name2;
    }

    public void setName2(String name2) {
        this.name2 = name2;
    }

    @Override
    protected void convert(BaseViewHolder helper, ZiyuanBean1Item1 bean) {

        View itemView = helper.itemView;

        LinearLayout llmn1=itemView.findViewById(R.id.llmn1);
        ImageView iv1351=itemView.findViewById(R.id.iv1351);
        TextView tv1=itemView.findViewById(R.id.tv1);
        TextView tv2=itemView.findViewById(R.id.tv2);
        TextView tv3=itemView.findViewById(R.id.tv3);

        tv1.setText(bean.getResourceName());
        // A null or empty duration hides tv2. Otherwise tv2 is made visible again, which matters
        // when a recycled row was hidden for an earlier item.
        if (!TextUtils.isEmpty(bean.getDuration())){
            tv2.setVisibility(View.VISIBLE);
            tv2.setText(bean.getDuration());
        }else{
            tv2.setVisibility(View.GONE);
        }

        tv3.setText(bean.getCompleteStateName());
        // The label text comes from the bean's state name; only "99" turns it green, and every
        // other state is blue.
        if (bean.getCompleteState().equals("99")){
            tv3.setTextColor(Color.parseColor("#FF00C34E"));
        }else{
            tv3.setTextColor(Color.parseColor("#FF0066FF"));
        }

        // The checks are independent, and at most one matches a given value. Types "10", "2", "7"
        // and "11" share icon_kya30, and a type outside these nine leaves the ImageView untouched.
        if(bean.getCatalogType().equals("6")){
            iv1351.setImageResource(R.mipmap.icon_kya28);
        }
        if(bean.getCatalogType().equals("4")){
            iv1351.setImageResource(R.mipmap.icon_kya29);
        }
        if(bean.getCatalogType().equals("10")){
            iv1351.setImageResource(R.mipmap.icon_kya30);
        }
        if(bean.getCatalogType().equals("2")){
            iv1351.setImageResource(R.mipmap.icon_kya30);
        }
        if(bean.getCatalogType().equals("5")){
            iv1351.setImageResource(R.mipmap.icon_kya31);
        }
        if(bean.getCatalogType().equals("7")){
            iv1351.setImageResource(R.mipmap.icon_kya30);
        }
        if(bean.getCatalogType().equals("8")){
            iv1351.setImageResource(R.mipmap.icon_kya32);
        }
        if(bean.getCatalogType().equals("9")){
            iv1351.setImageResource(R.mipmap.icon_kya33);
        }
        if(bean.getCatalogType().equals("11")){
            iv1351.setImageResource(R.mipmap.icon_kya30);
        }

        helper.addOnClickListener(R.id.llmn1);


    }
}
