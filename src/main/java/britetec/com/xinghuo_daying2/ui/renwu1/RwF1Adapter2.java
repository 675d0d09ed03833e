/*
 * Binds CateBeanList1 task entries to rows. Each row shows a title, an optional submit-time line
 * and an optional correct-rate line, plus an icon picked from the task-type string. The two
 * optional lines are shown or hidden per item, and their text is cleared when hidden. Clicks and
 * long-clicks on the row container go to the host through the adapter's child listeners.
 */
package britetec.com.xinghuo_daying2.ui.renwu1;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.oldapi.bean.CateBeanList1;

import britetec.com.xinghuo_daying2.R;

public class RwF1Adapter2 extends BaseQuickAdapter<CateBeanList1, BaseViewHolder> {//Generic parameter 1:adapter bean类型

    public RwF1Adapter2() {
        super(R.layout.fragment_rw_c2_item1);//Item布局（一般会写成super(布局id, 数据源)）
    }

    /**
     * Stored and returned through its getter and setter; convert does not read it.
     */
    private String name2;

    public String getName2() {
        return name2;
    }

    public void setName2(String name2) {
        this.name2 = name2;
    }

    @Override
    protected void convert(BaseViewHolder helper, CateBeanList1 item) {
        View allName = helper.itemView;//获取整个item的view
        RelativeLayout ll11232 = (RelativeLayout) allName.findViewById(R.id.ll11232);//具体到对应模块布局的id和类型
        RelativeLayout rl2673 = (RelativeLayout) allName.findViewById(R.id.rl2673);//具体到对应模块布局的id和类型
        RelativeLayout rl2167389 = (RelativeLayout) allName.findViewById(R.id.rl2167389);//具体到对应模块布局的id和类型
        ImageView iv1351 = (ImageView) allName.findViewById(R.id.iv1351);//具体到对应模块布局的id和类型
        TextView tv1 = (TextView) allName.findViewById(R.id.tv1);//具体到对应模块布局的id和类型
        TextView tv2 = (TextView) allName.findViewById(R.id.tv2);//具体到对应模块布局的id和类型
        TextView tv22 = (TextView) allName.findViewById(R.id.tv22);//具体到对应模块布局的id和类型
        TextView tv3 = (TextView) allName.findViewById(R.id.tv3);//具体到对应模块布局的id和类型

        tv1.setText(item.getTitle());

        // TextUtils.isEmpty treats both null and "" as empty. In that case the whole rl2673 line
        // is hidden and tv2 is cleared, so a reused row view does not keep another item's time.
        if (!TextUtils.isEmpty(item.getSubmitTime())) {
            rl2673.setVisibility(View.VISIBLE);
            tv2.setText(item.getSubmitTime());
        } else {
            rl2673.setVisibility(View.GONE);
            tv2.setText("");
        }

        // Same rule for the correct rate: an empty or null value hides rl2167389 and clears tv22.
        if (!TextUtils.isEmpty(item.getCorrectRate())) {
            rl2167389.setVisibility(View.VISIBLE);
            tv22.setText(item.getCorrectRate());
        } else {
            rl2167389.setVisibility(View.GONE);
            tv22.setText("");
        }

        // The task type is compared as a string. "4", "2" and "3" each select one icon; for any
        // other value, or null, no image is set here.
        if ("4".equals(item.getTaskType())) {
            iv1351.setImageResource(R.mipmap.icon_kya30);
        } else if ("2".equals(item.getTaskType())) {
            iv1351.setImageResource(R.mipmap.icon_kya29);
        } else if ("3".equals(item.getTaskType())) {
            iv1351.setImageResource(R.mipmap.icon_ba5);
        }

        // Both registrations target ll11232, so one container serves tap and long-press, each with
        // the row position.
        helper.addOnClickListener(R.id.ll11232);//同类型的单击事件id
        helper.addOnLongClickListener(R.id.ll11232);//同类型的长按事件id
    }
}
