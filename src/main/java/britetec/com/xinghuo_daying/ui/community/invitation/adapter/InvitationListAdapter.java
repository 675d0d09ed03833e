/*
 * Binds a draggable list of Invitation posts, showing up to three thumbnails, the like state, and
 * like and comment counts capped as "99+".
 */
package britetec.com.xinghuo_daying.ui.community.invitation.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.support.BaseItemDraggableAdapter;

import java.util.List;

import britetec.com.xinghuo_daying.databinding.ItemInvitationListBinding;
import britetec.com.xinghuo_daying.model.Invitation;
import britetec.com.xinghuo_daying.utils.DataBindingViewHolder;
import britetec.com.xinghuo_daying.utils.ImageUrlUtils;

/**
 * 帖子列表adapter
 */
public class InvitationListAdapter extends BaseItemDraggableAdapter<Invitation, DataBindingViewHolder> {

    public InvitationListAdapter(@LayoutRes int layoutResId, @Nullable List<Invitation> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(DataBindingViewHolder helper, Invitation item) {
        ItemInvitationListBinding binding = (ItemInvitationListBinding) helper.getBinding();
        // Only the first three URLs are used. Missing slots turn INVISIBLE rather than GONE, so
        // the row keeps its layout.
        List<String> images = ImageUrlUtils.formatImage(item.imgList);
        binding.ivInvitationIcon1.setVisibility(images.size() > 0 ? View.VISIBLE : View.INVISIBLE);
        binding.ivInvitationIcon2.setVisibility(images.size() > 1 ? View.VISIBLE : View.INVISIBLE);
        binding.ivInvitationIcon3.setVisibility(images.size() > 2 ? View.VISIBLE : View.INVISIBLE);
        // Images are set only for visible slots, so a hidden slot may still hold a recycled image
        // that is never shown.
        if (images.size() > 0)
            binding.ivInvitationIcon1.setImageURI(images.get(0));
        if (images.size() > 1)
            binding.ivInvitationIcon2.setImageURI(images.get(1));
        if (images.size() > 2)
            binding.ivInvitationIcon3.setImageURI(images.get(2));
        // Comparing from the literal side keeps a null isLike from throwing.
        binding.ivInvitationLike.setSelected("1".equals(item.isLike));
        binding.setInvitation(item);
        // Example: a likeNum of 99 shows "99", while 100 shows "99+".
        binding.setLikes(item.likeNum <= 99 ? item.likeNum + "" : "99+");
        binding.setComments(item.commentNum <= 99 ? item.commentNum + "" : "99+");
    }
}
