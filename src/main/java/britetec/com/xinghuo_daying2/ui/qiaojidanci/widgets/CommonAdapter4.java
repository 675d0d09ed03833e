/*
 * Binds WordBean items into rows of adapter_zhihu_comment10 for CommentPopup6, showing the word
 * and showing a marker only on words whose relation key equals studyKey.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.newapi.ibean.WordBean;

import britetec.com.xinghuo_daying2.R;

public class CommonAdapter4 extends BaseQuickAdapter<WordBean, BaseViewHolder> {
    /**
     * Compared against each word's relation key; CommentPopup6 passes its dancikey here.
     */
    private String studyKey;

    public CommonAdapter4(String studyKey){
        super(R.layout.adapter_zhihu_comment10);
        this.studyKey = studyKey;
    }

    @Override
    protected void convert(BaseViewHolder helper, WordBean item) {
        RelativeLayout rl1 = helper.itemView.findViewById(R.id.rl1);
        TextView tv1 = helper.itemView.findViewById(R.id.tv1);
        TextView tv11 = helper.itemView.findViewById(R.id.tv11);
        TextView tv2 = helper.itemView.findViewById(R.id.tv2);
        ImageView iv1 = helper.itemView.findViewById(R.id.iv1);

        tv1.setText(item.getWord());
        iv1.setVisibility(View.VISIBLE);
        if (item.getClassifyCatalogRelationKey().equals(studyKey)){
            tv11.setVisibility(View.VISIBLE);
        }else {
            tv11.setVisibility(View.GONE);
        }
        // Registering rl1 is what lets CommentPopup6's item-child click listener open the detail
        // screen for the tapped word.
        helper.addOnClickListener(R.id.rl1);

    }
}
