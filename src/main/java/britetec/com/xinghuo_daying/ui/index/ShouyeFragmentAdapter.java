/*
 * Binds BjyyBeanYewu3 items to rows of activity_shouyef_footer_item for a BaseQuickAdapter list.
 * Each row shows a name label, a Lottie animation loaded from the item's img URL, and a dot image.
 * The item's enable flag sets the label color and whether the animation plays. Clicks on the
 * img_res view go to the adapter's child-click listener.
 */
package britetec.com.xinghuo_daying.ui.index;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;

import britetec.com.xinghuo_daying.R;

public class ShouyeFragmentAdapter extends BaseQuickAdapter<BjyyBeanYewu3, BaseViewHolder> {

    public ShouyeFragmentAdapter() {
        super(R.layout.activity_shouyef_footer_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, BjyyBeanYewu3 item) {
        TextView tv_content_item = helper.itemView.findViewById(R.id.tv_content1);
        ImageView tv_hongdian = helper.itemView.findViewById(R.id.tv_hongdian1);
        LottieAnimationView animation_view = helper.itemView.findViewById(R.id.animation_view);

        // An empty or null name hides the label, so the row takes up no space for it. The text is
        // still set either way.
        if (TextUtils.isEmpty(item.getName())) {
            tv_content_item.setVisibility(View.GONE);
        } else {
            tv_content_item.setVisibility(View.VISIBLE);
        }
        tv_content_item.setText(item.getName());
        // A duration of zero or less means no animation is loaded yet. Once one is loaded, later
        // binds of this row keep it unless item.getImg() differs from the URL last loaded here.
        if (animation_view.getDuration() <= 0
                || !TextUtils.equals((String) animation_view.getTag(R.id.animation_view), item.getImg())) {
            // The URL is stored as a tag before loading, so the next bind of this recycled view
            // can compare against it.
            animation_view.setTag(R.id.animation_view, item.getImg());
            animation_view.setAnimationFromUrl(item.getImg());
        }
        // Enabled rows use the color_008AFF color and play the animation.
        if (item.isEnable()) {
            tv_content_item.setTextColor(ContextCompat.getColor(mContext, R.color.color_008AFF));
            animation_view.playAnimation();
        } else {
            // Disabled rows use the color_FF222222 color and stop the animation. Progress is reset
            // to 0 so the view shows the first frame, not wherever the animation stopped.
            tv_content_item.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF222222));
            animation_view.cancelAnimation();
            animation_view.setProgress(0);
        }

        // The dot image shows only when item.isShow() is true.
        if (item.isShow()) {
            tv_hongdian.setVisibility(View.VISIBLE);
        } else {
            tv_hongdian.setVisibility(View.GONE);
        }
        // The listener is registered again on every bind, which is how BaseQuickAdapter passes
        // img_res clicks to the child-click callback.
        helper.addOnClickListener(R.id.img_res);
    }
}
