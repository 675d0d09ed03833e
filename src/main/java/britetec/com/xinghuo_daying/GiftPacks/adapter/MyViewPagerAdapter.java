/*
 * Pages through a list of banner images, building one Fresco SimpleDraweeView per page in
 * instantiateItem and removing it in destroyItem. Each page loads the banner's alias as its image
 * URI. On click, the banner's jump type code chooses the target screen, and the banner's value,
 * url or name is passed as extras. setData swaps in a new list, and because getItemPosition
 * returns POSITION_NONE, every existing page is destroyed and rebuilt on the next refresh.
 */
package britetec.com.xinghuo_daying.GiftPacks.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.GiftPacks.bean.BannersBean;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.activity.BookDetail2Activity;
import britetec.com.xinghuo_daying.activity.CommunityNewsDetailActivity;
import britetec.com.xinghuo_daying.activity.CommunityTiziDetailActivity;
import britetec.com.xinghuo_daying.activity.ProgressWebViewActivity;
import britetec.com.xinghuo_daying.activity2.NewCourseDetailActivity;

public class MyViewPagerAdapter extends PagerAdapter {

    private List<BannersBean> mData = new ArrayList<>();
    /**
     * Used for resources, for creating page views and for starting activities, so it must stay
     * usable while pages exist.
     */
    private Context mContext;

    public MyViewPagerAdapter(Context context) {
        mContext = context;

    }

    public void setData(List<BannersBean> data) {
        // Null is accepted; getCount then reports zero pages.
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are rebuilt whenever the data changes so they match the current list.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The page object is the view itself, so an identity comparison is enough.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        // Final so the click listener keeps this page's banner even after setData swaps the list.
        final BannersBean bannerItem = mData.get(position);

        // A new hierarchy per page: the placeholder is centered inside while loading, and the
        // loaded image is center-cropped to fill the page.
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(mContext.getResources())
                .setPlaceholderImage(R.drawable.sample_footer_loading, ScalingUtils.ScaleType.CENTER_INSIDE)
                .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .build();
        ViewPager.LayoutParams params = new ViewPager.LayoutParams();
        params.width = ViewPager.LayoutParams.MATCH_PARENT;
        params.height = ViewPager.LayoutParams.MATCH_PARENT;


        SimpleDraweeView mImageView = new SimpleDraweeView(mContext);
        mImageView.setLayoutParams(params);
        mImageView.setHierarchy(hierarchy);
        // If setImageURI or setting the listener throws, the trace is printed and the page is
        // still added, without click handling.
        try {
            mImageView.setImageURI(mData.get(position).getAlias());
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    //根据点击的banner类型,决定跳转页面
                    Intent intent = new Intent();
                    // Codes are matched as exact strings, e.g. "02" but not "2"; an unlisted code
                    // returns without starting anything.
                    switch (bannerItem.getJumpType()) {
                        case "02":  //网页
                            intent.setClass(mContext, ProgressWebViewActivity.class);
                            intent.putExtra("url", bannerItem.getUrl());
                            intent.putExtra("title", bannerItem.getName());
                            // Only the web page case sets from, to 9999.
                            intent.putExtra("from", 9999);
                            break;
                        case "01":  //纯文本
                            // Plain-text banners reuse the web view screen but pass the banner's
                            // value as content instead of a url.
                            intent.setClass(mContext, ProgressWebViewActivity.class);
                            intent.putExtra("content", bannerItem.getValue());
                            intent.putExtra("title", bannerItem.getName());
                            break;
                        case "11":  //新闻
                            intent.setClass(mContext, CommunityNewsDetailActivity.class);
                            intent.putExtra("id", bannerItem.getValue());
                            break;
                        case "12":  //题籽
                            intent.setClass(mContext, CommunityTiziDetailActivity.class);
                            intent.putExtra("cpId", bannerItem.getValue());
                            break;
                        case "13":  //书籍
                            intent.setClass(mContext, BookDetail2Activity.class);
                            intent.putExtra("bookId", bannerItem.getValue());
                            break;
                        case "14":  //课程
                            intent.setClass(mContext, NewCourseDetailActivity.class);
                            intent.putExtra("courseId", bannerItem.getValue());
                            // Course banners pass ncState "-1" along with the id taken from value.
                            intent.putExtra("ncState", "-1");
                            break;
                        default:
                            // Return rather than break, so the startActivity call below is
                            // skipped.
                            return;
                    }
                    mContext.startActivity(intent);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        container.addView(mImageView);
        return mImageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast holds because SimpleDraweeView is an ImageView subclass.
        container.removeView((ImageView) object);
    }
}
