/*
 * Binds each Reply to an ItemReplyBinding row: the reply object, the avatar, a floor label and
 * content with emoticon codes shown as inline images. It uses the library's convert hook plus a
 * holder factory that yields a DataBindingViewHolder.
 */
package britetec.com.xinghuo_daying.ui.community.comment.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.view.View;

import com.chad.library.adapter.base.support.BaseQuickAdapter;

import java.util.List;

import britetec.com.xinghuo_daying.databinding.ItemReplyBinding;
import britetec.com.xinghuo_daying.model.Reply;
import britetec.com.xinghuo_daying.utils.DataBindingViewHolder;
import britetec.com.xinghuo_daying.utils.ExpressionUtil;

public class ReplyListAdapter extends BaseQuickAdapter<Reply, DataBindingViewHolder<ItemReplyBinding>> {

    public ReplyListAdapter(@LayoutRes int layoutResId, @Nullable List<Reply> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(DataBindingViewHolder<ItemReplyBinding> helper, Reply item) {
        helper.getBinding().setReply(item);
        helper.getBinding().sdvReplyIcon.setImageURI(item.headerImg);
        // The floor number is the adapter position plus one, so the row at position 2 reads "3楼".
        helper.getBinding().setIndex((helper.getAdapterPosition()+1) +"楼");
        // ExpressionUtil turns the text into a SpannableString with images sized by getImgSize.
        // The result is bound as content instead of the raw text.
        SpannableString spannableString = ExpressionUtil.str2emoj(mContext, item.content, ExpressionUtil.getImgSize(mContext));
        helper.getBinding().setContent(spannableString);
    }

    @Override
    protected DataBindingViewHolder<ItemReplyBinding> createBaseViewHolder(View view) {
        return new DataBindingViewHolder<ItemReplyBinding>(view);
    }
}
