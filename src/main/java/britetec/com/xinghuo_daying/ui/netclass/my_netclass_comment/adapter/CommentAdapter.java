/*
 * Binds each CommentContent to a comment row: author name, time, text, vote count, avatar, and a
 * praise icon whose image depends on the comment status. Taps on the icon are reported through the
 * adapter's item-child click listener.
 */
package britetec.com.xinghuo_daying.ui.netclass.my_netclass_comment.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.support.BaseQuickAdapter;
import com.chad.library.adapter.base.support.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.model.CommentContent;

public class CommentAdapter extends BaseQuickAdapter<CommentContent,BaseViewHolder> {

    public CommentAdapter(@LayoutRes int layoutResId, @Nullable List<CommentContent> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentContent item) {

        TextView tv_name = helper.getView(R.id.tv_name_comment);
        TextView tv_time = helper.getView(R.id.tv_time_comment);
        TextView tv_content = helper.getView(R.id.tv_content_comment);
        TextView tv_zanNumber = helper.getView(R.id.tv_zanNumber);
        ImageView iv_zan = helper.getView(R.id.iv_zan);
        SimpleDraweeView iv_header = helper.getView(R.id.iv_header);

        helper.addOnClickListener(R.id.iv_zan);

        // Status 1 selects dianzan3x; every other value, including 0, selects zan3x.
        if (item.getCommentStatus() == 1) {
            iv_zan.setImageResource(R.drawable.dianzan3x);
        }else {
            iv_zan.setImageResource(R.drawable.zan3x);
        }
        tv_name.setText(item.getUserName());
        tv_time.setText(item.getCreateTime());
        tv_content.setText(item.getContent());
        // String.valueOf turns the count into text, so setText never reads a number as a string
        // resource id.
        tv_zanNumber.setText(String.valueOf(item.getVoteUp()));
        // The avatar URI is set only when the logo is neither null nor empty.
        if (!TextUtils.isEmpty(item.getUserLogo()))
            iv_header.setImageURI(item.getUserLogo());

    }
}
