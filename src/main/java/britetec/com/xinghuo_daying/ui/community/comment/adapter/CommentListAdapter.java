/*
 * Read-only list of comment image URIs bound through ItemCommentImagesBinding. Each row loads its
 * URI with DraweeUtils and hides the row's ImageView.
 */
package britetec.com.xinghuo_daying.ui.community.comment.adapter;

import android.net.Uri;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.support.BaseQuickAdapter;

import java.util.List;

import britetec.com.xinghuo_daying.databinding.ItemCommentImagesBinding;
import britetec.com.xinghuo_daying.utils.DataBindingViewHolder;
import britetec.com.xinghuo_daying.widget.imageselector.DraweeUtils;

public class CommentListAdapter extends BaseQuickAdapter<String, DataBindingViewHolder<ItemCommentImagesBinding>> {

    public CommentListAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(DataBindingViewHolder<ItemCommentImagesBinding> helper, String item) {
        DraweeUtils.newImage(Uri.parse(item), helper.getBinding().sdvCommentImages);
        // Rows are reused, so the ImageView is hidden on every bind rather than once.
        helper.getBinding().ivCommentImages.setVisibility(View.GONE);

    }

    @Override
    protected DataBindingViewHolder<ItemCommentImagesBinding> createBaseViewHolder(View view) {
        return new DataBindingViewHolder<>(view);
    }
}
