/*
 * Pager adapter for the gift-pack banner carousel. Each page is a Fresco SimpleDraweeView that
 * loads the banner image, and tapping it sends a Sensors banner event, then routes by the banner's
 * jump type. The activity fills it through setData and drives page changes itself; this adapter
 * only creates and removes page views.
 */
package britetec.com.xinghuo_daying.ui.giftpack.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.model.Banner;
import britetec.com.xinghuo_daying.ui.book.detail.ProductDetailActivity;
import britetec.com.xinghuo_daying.utils.Ext;
import britetec.com.xinghuo_daying.utils.SensorsUtils;

/**
 * des:大礼包轮播图的adapter
 */
public class GiftBannerAdapter extends PagerAdapter {

    /**
     * Replaced wholesale by setData; getCount treats null as zero pages.
     */
    private List<Banner> mData = new ArrayList<>();
    private Context mContext;

    public GiftBannerAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<Banner> data) {
        // Keeps the caller's list reference and refreshes the pager.
        mData = data;
        notifyDataSetChanged();
    }

    @Override public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override public Object instantiateItem(ViewGroup container, final int position) {
        final Banner banner = mData.get(position);
        // While loading, the placeholder is centered inside the view; the loaded image is
        // center-cropped to fill it.
        GenericDraweeHierarchy hier = new GenericDraweeHierarchyBuilder(mContext.getResources())
                .setPlaceholderImage(R.drawable.sample_footer_loading, ScalingUtils.ScaleType.CENTER_INSIDE)
                .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .build();

        ViewPager.LayoutParams params = new ViewPager.LayoutParams();
        params.width = ViewPager.LayoutParams.MATCH_PARENT;
        params.height = ViewPager.LayoutParams.MATCH_PARENT;
        SimpleDraweeView imageView = new SimpleDraweeView(mContext);
        imageView.setLayoutParams(params);
        imageView.setHierarchy(hier);
        // If setting the image or listener throws, the trace is printed and the page is still
        // added, just without a working tap.
        try {
            imageView.setImageURI(mData.get(position).getImg());
            imageView.setOnClickListener(v -> {

                //神策统计 Banner点击
                SensorsUtils.sensorsTrackBanner(mData.get(position),"过级大礼包");

                // Tracking and the jump type read mData at click time, while destinations use the
                // banner captured when the page was created; a jump type outside 1 to 6 does
                // nothing.
                switch (mData.get(position).getJumpType()) {
                    case 1://跳转WebView
                        // Type 1 does not pass a URL; it passes "contentId," followed by the
                        // banner id as the url extra.
                        TRouter.go("progress_web_view", Ext.EXT.create().append("title", banner.getTitle())
                                .put("url", "contentId," + banner.getId()));
                        break;

                    case 2://WebView
                        TRouter.go("progress_web_view", Ext.EXT.create().append("title", banner.getTitle())
                                .put("url", banner.getUrl()));
                        break;
                    case 3://帖子详情
                        TRouter.go("invitation_detail", Ext.EXT.create().append("position", 0)
                                .put("id", banner.getContentId()));
                        break;
                    case 4://新闻
                        TRouter.go("news_detail", Ext.EXT.create().append("position", 0)
                                .put("id", banner.getContentId()));
                        break;
                    case 5://商品
                        // The route name is the product detail activity's simple class name, not a
                        // string key.
                        TRouter.go(ProductDetailActivity.class.getSimpleName(), Ext.EXT.create().put("productId", banner.getContentId()));
                        break;
                    case 6://视频跳转至详情页
                        TRouter.go("netclass_detail",
                                Ext.EXT.create().append("itemClickable", true).append("isLocalPlay", false).put("ncId", banner.getContentId()));
                        break;
                    default:
                        break;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returning the view itself is what makes isViewFromObject's identity test work.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast holds because SimpleDraweeView is an ImageView subclass.
        container.removeView((ImageView) object);
    }

    @Override public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
