/*
 * Draggable adapter for comment image strings, where each string is either a remote URL or a local
 * file path. Each cell loads the image into a SimpleDraweeView. The ImageView beside it is
 * registered as a child click target and shown only for local images.
 */
package britetec.com.xinghuo_daying.ui.community.comment.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.support.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.support.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import britetec.com.xinghuo_daying.R;

/**
 * 拖拽
 */
public class CommentImageListAdapter extends BaseItemDraggableAdapter<String, BaseViewHolder> {


    public CommentImageListAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.addOnClickListener(R.id.iv_comment_images);
        ImageView imageView = helper.getView(R.id.iv_comment_images);
        SimpleDraweeView sdvCommentImages = helper.getView(R.id.sdv_comment_images);
        if (item.contains("http")){
            sdvCommentImages.setImageURI(item);
            imageView.setVisibility(View.GONE);
        }else {
            sdvCommentImages.setImageURI("file://" + item);
            imageView.setVisibility(View.VISIBLE);

        }
    }
}
