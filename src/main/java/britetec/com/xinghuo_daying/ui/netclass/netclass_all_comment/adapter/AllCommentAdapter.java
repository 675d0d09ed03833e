/*
 * Binds each CommentContent in the list to one row of the all-comments list through
 * BaseQuickAdapter, which calls convert once per visible row with a recycled view holder. Each row
 * shows the commenter name, time, text, vote count and avatar, and picks one of two icons from the
 * item's comment status. Taps on that icon are registered as a child click on the adapter, so the
 * owning screen handles them.
 */
package britetec.com.xinghuo_daying.ui.netclass.netclass_all_comment.adapter;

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

/**
 * 全部评论页面的adapter
 */
public class AllCommentAdapter extends BaseQuickAdapter<CommentContent, BaseViewHolder> {

    /**
     * The row layout and the initial list go straight to BaseQuickAdapter, and the annotation
     * allows a null list.
     */
    public AllCommentAdapter(@LayoutRes int layoutResId, @Nullable List<CommentContent> data) {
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
        // Status 1 selects the dianzan3x drawable. Any other value, 0 included, falls back to
        // zan3x, so a recycled row never keeps the previous row's icon.
        if (item.getCommentStatus()==1) {
            iv_zan.setImageResource(R.drawable.dianzan3x);
        } else {
            iv_zan.setImageResource(R.drawable.zan3x);
        }
        tv_name.setText(item.getUserName());
        tv_time.setText(item.getCreateTime());
        tv_content.setText(item.getContent());
        // The count is converted with String.valueOf so that setText receives text rather than a
        // number.
        tv_zanNumber.setText(String.valueOf(item.getVoteUp()));
        // A null or empty logo clears the avatar view.
        if (!TextUtils.isEmpty(item.getUserLogo())) {
            iv_header.setImageURI(item.getUserLogo());
        } else {
            iv_header.setImageURI((String) null);
        }
    }
}
