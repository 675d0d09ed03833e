package britetec.com.xinghuo_daying.qiaojidanci.widgets;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;

import java.util.List;

import britetec.com.xinghuo_daying.R;

/**
 * Single-choice list. setEnable enables the item at one position and disables all the others, and
 * convert colors each name blue when its item is enabled and dark otherwise.
 */
public class CommonAdapter3 extends BaseQuickAdapter<BjyyBeanYewu3, BaseViewHolder> {
    public CommonAdapter3(int layoutResId, List<BjyyBeanYewu3> data) {
        super(layoutResId, data);
    }
    /**
     * Any position outside 0..size-1, such as -1, disables every item. For example, with three
     * items, setEnable(1) leaves only item 1 enabled.
     */
    public void setEnable(int position){
        for (int i = 0; i < getData().size(); i++) {
            if(i==position){
                getData().get(i).setEnable(true);
            }else{
                getData().get(i).setEnable(false);
            }
        }
        // A full refresh is needed because both the newly enabled row and the previously enabled
        // row change color.
        notifyDataSetChanged();
    }
    @Override
    protected void convert(BaseViewHolder helper, BjyyBeanYewu3 item) {
        TextView tv1=helper.itemView.findViewById(R.id.tv181);
        ImageView iv1 = helper.itemView.findViewById(R.id.iv445);
        tv1.setText(item.getName());
        if(!item.isEnable()){
            tv1.setTextColor(ContextCompat.getColor(mContext,R.color.color_FF222222));
        }else{
            tv1.setTextColor(ContextCompat.getColor(mContext,R.color.color_FF008AFF));
        }
    }
}
