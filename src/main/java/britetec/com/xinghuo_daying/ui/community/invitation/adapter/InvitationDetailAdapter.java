/*
 * Drives a post detail screen that mixes two row kinds: type 0 shows the post itself (an
 * InvitationDetail) with a follow button and an HTML body in a WebView, and type 1 shows a Comment
 * with its praise count, emoji text and an image grid. Praise and follow clicks are not handled
 * here but passed to the OnChildClickListener given through setListener. The host then calls
 * itemPraise or attentionSuccess to flip the local state and redraw one row. Content and image
 * taps navigate through TRouter routes, and links in the post body reach JsInterface through the
 * "spark" JavaScript bridge. setListener must be called before any click or bridge jump can
 * happen.
 */
package britetec.com.xinghuo_daying.ui.community.invitation.adapter;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.prinoro.aspect.SingleClick;
import com.chad.library.adapter.base.support.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.support.BaseQuickAdapter;
import com.chad.library.adapter.base.support.listener.OnItemClickListener;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.databinding.ItemInvitationBinding;
import britetec.com.xinghuo_daying.databinding.ItemNewsdetailCommentsBinding;
import britetec.com.xinghuo_daying.model.Comment;
import britetec.com.xinghuo_daying.model.CommunityJs;
import britetec.com.xinghuo_daying.model.InvitationDetail;
import britetec.com.xinghuo_daying.model.InvitationType;
import britetec.com.xinghuo_daying.ui.community.comment.adapter.CommentListAdapter;
import britetec.com.xinghuo_daying.utils.DataBindingViewHolder;
import britetec.com.xinghuo_daying.utils.ExpressionUtil;
import britetec.com.xinghuo_daying.utils.GsonUtils;
import britetec.com.xinghuo_daying.utils.ImageUrlUtils;
import britetec.com.xinghuo_daying.utils.WebContentFormat;

/**
 * 帖子详情adapter
 */
public class InvitationDetailAdapter extends BaseMultiItemQuickAdapter<InvitationType, DataBindingViewHolder> {

    /**
     * When this is 2, convert leaves the post row (type 0) unbound; nothing else here reads it.
     */
    public int state;

    public void setListener(OnChildClickListener listener) {
        this.listener = listener;
    }

    private OnChildClickListener listener;

    /**
     * Type 0 maps to the post layout and type 1 to the comment layout, and each item's type
     * decides which branch of convert binds it.
     */
    public InvitationDetailAdapter(List<InvitationType> list) {
        super(list);
        addItemType(0, R.layout.item_invitation);
        addItemType(1, R.layout.item_newsdetail_comments);
    }

    //点赞
    public void itemPraise(int position) {
        // Toggles the praise on the comment at position. Example: isPraise "0" with praiseNum "98"
        // becomes "99" and "1", and at "99" the count text becomes "+99". Removing a praise lowers
        // the count but never below "0".
        Comment comment = (Comment) mData.get(position).data;
        int praiseNum = Integer.parseInt(comment.praiseNum);
        String isPraise = comment.isPraise;
        if (isPraise.equals("1")) {
            if (praiseNum > 0) {
                praiseNum--;
                comment.praiseNum = praiseNum + "";
            } else {
                comment.praiseNum = "0";
            }
        } else {
            if (praiseNum < 99) {
                praiseNum++;
                comment.praiseNum = praiseNum + "";
            } else {
                comment.praiseNum = "+99";
            }
        }
        // The flag is flipped only after the count is adjusted, because the branch above reads the
        // old value.
        comment.isPraise = isPraise.equals("1") ? "0" : "1";
        notifyItemChanged(position);
    }

    public void attentionSuccess() {
        // The post is taken to sit at index 0. Its follow flag toggles between 1 and 0, and only
        // that row is redrawn.
        InvitationDetail detail = (InvitationDetail) mData.get(0).data;
        detail.isAttention = detail.isAttention == 1 ? 0 : 1;
        notifyItemChanged(0);
    }

    @Override
    protected void convert(DataBindingViewHolder holder, InvitationType item) {
        switch (holder.getItemViewType()) {
            case 0:
                ItemInvitationBinding binding = (ItemInvitationBinding) holder.getBinding();
                // With no post data yet, or with state 2, the row keeps whatever it last showed.
                if (item.data == null || state == 2) {
                    break;
                }
                InvitationDetail invitationDetail = (InvitationDetail) item.data;
                // The follow flag is captured as a string at bind time, so the click passes the
                // value from the last bind, which attentionSuccess refreshes.
                binding.setAttention(v -> toAttention(v, "" + invitationDetail.isAttention, invitationDetail.id));
                binding.setInvitation(invitationDetail);
                binding.tvNdAttention.setSelected(invitationDetail.isAttention == 1);
                binding.tvNdAttention.setText(invitationDetail.isAttention == 1 ? "已关注" : "+关注");
                binding.wvNdContent.setWebViewClient(new WebViewClient());
                binding.wvNdContent.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                binding.wvNdContent.getSettings().setDomStorageEnabled(true);
                binding.wvNdContent.getSettings().setJavaScriptEnabled(true);
                // The bridge and JavaScript are set up before loadData, so page scripts can call
                // spark.contentJump as soon as the body runs.
                binding.wvNdContent.addJavascriptInterface(new JsInterface(), "spark");
                binding.wvNdContent.loadData(WebContentFormat.format(invitationDetail.content), "text/html; charset=UTF-8", null);
                break;
            case 1:
                ItemNewsdetailCommentsBinding binding1 = (ItemNewsdetailCommentsBinding) holder.getBinding();
                if (item.data == null) {
                    break;
                }
                Comment comment = (Comment) item.data;
                binding1.setComment(comment);
                // The displayed text is built from the comment content, with emoji codes turned
                // into images at the size from getImgSize.
                binding1.setContent(ExpressionUtil.str2emoj(mContext, comment.content, ExpressionUtil.getImgSize(mContext)));
                binding1.sdvCommentIcon.setImageURI(comment.headerImg);
                binding1.ivCommentFavorNum.setSelected(comment.isPraise.equals("1"));
                binding1.setIsShow(true);
                // The position is read when the click happens, not at bind time, so it matches the
                // row index that itemPraise expects even after rows shift.
                binding1.setPraise(v -> listener.onPraiseClick(holder.getAdapterPosition(), comment.id, comment.isPraise));
                binding1.setContentClick(v -> {
                    HashMap<String, Object> data = new HashMap<>();
                    data.put("detail", comment);
                    data.put("position", holder.getAdapterPosition());
                    TRouter.go("comment_detail", data);
                });
                // imgs is a comma-separated string, and a null or empty value hides the grid.
                if (comment.imgs != null && !comment.imgs.equals("")) {
                    binding1.rvNdComment.setVisibility(View.VISIBLE);
                    binding1.rvNdComment.setLayoutManager(new GridLayoutManager(mContext, 3));
                    binding1.rvNdComment.setNestedScrollingEnabled(false);
                    binding1.rvNdComment.setAdapter(new CommentListAdapter(R.layout.item_comment_images, Arrays.asList(comment.imgs.split(","))));
                    // A recycled holder may still carry the touch listener from an earlier
                    // comment. It is kept in the view tag and removed here so one tap does not
                    // open several image routes.
                    Object oldImagesListener = binding1.rvNdComment.getTag();
                    if (oldImagesListener instanceof RecyclerView.OnItemTouchListener) {
                        binding1.rvNdComment.removeOnItemTouchListener((RecyclerView.OnItemTouchListener) oldImagesListener);
                    }
                    com.chad.library.adapter.base.support.listener.OnItemClickListener imagesListener = new com.chad.library.adapter.base.support.listener.OnItemClickListener() {
                        @Override
                        public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                            HashMap<String, Object> data = new HashMap<>();
                            // The grid position indexes the same image list that formatImage
                            // builds from imgs, so the viewer opens on the tapped picture.
                            data.put("images", ImageUrlUtils.formatImage(comment.imgs));
                            data.put("position", position);
                            TRouter.go("comment_picture", data);
                        }
                    };
                    binding1.rvNdComment.addOnItemTouchListener(imagesListener);
                    binding1.rvNdComment.setTag(imagesListener);
                } else {
                    binding1.rvNdComment.setVisibility(View.GONE);
                }
                break;
        }
    }

    @SingleClick
    private void toAttention(View view, String state, String id) {
        listener.onAttentionClick(state, id);
    }

    //处理json跳转
    private class JsInterface {
        @JavascriptInterface
        public void contentJump(String jsonString) {
            // Called from page script with a JSON string. Type "1" opens content as a URI with
            // ACTION_VIEW, "2" hands it to onJump, and "3" opens news_detail with content as the
            // id. Any other type does nothing.
            CommunityJs js = GsonUtils.getGson().fromJson(jsonString, CommunityJs.class);
            HashMap<String, Object> map = new HashMap<>();
            map.put("id", js.content);
            switch (js.type) {
                case "1":
                    Uri uri = Uri.parse(js.content);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // With component and selector cleared, the system picks a browsable handler
                    // for the URI rather than an explicit target.
                    intent.setComponent(null);
                    intent.setSelector(null);
                    mContext.startActivity(intent);
                    break;
                case "2":
                    listener.onJump(js.content);
                    break;
                case "3":
                    // Unlike comment_detail, which passes a real row index, this route gets -1 as
                    // its position.
                    map.put("position", -1);
                    TRouter.go("news_detail", map);
                    break;
                case "4":
                    break;
                case "5":
                    break;
            }
        }
    }

    /**
     * onPraiseClick gets the row position, the comment id and the current isPraise flag.
     * onAttentionClick gets the current follow flag and the post id, and onJump gets the content
     * of a type "2" bridge call.
     */
    public interface OnChildClickListener {
        void onPraiseClick(int position, String id, String isLike);

        void onAttentionClick(String state, String id);

        void onJump(String js);
    }
}
