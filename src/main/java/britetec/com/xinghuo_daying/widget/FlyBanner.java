/*
 * Combines a full-size ViewPager with a CircleIndicator pinned bottom-centre, and drives the
 * automatic page turns with a main-thread Handler. setImagesUrl copies the list, installs a fresh
 * adapter, relinks the indicator and restarts the timer. The adapter creates one Glide-loaded
 * ImageView per banner. The autoplay runnable turns the page and reposts itself. It is posted only
 * from restart while attached and removed on detach, so it runs only while the banner is attached.
 */
package britetec.com.xinghuo_daying.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.model.Banner;

/**
 * The earlier version's image banner: one page per banner (its img, the place-holder picture while it
 * loads), dots for the current page, and a page turn every few seconds while it is on screen. The
 * click listener hears the tapped page's index.
 */
public class FlyBanner extends RelativeLayout {
    /**
     * Milliseconds between page turns.
     */
    private static final long INTERVAL = 4000;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final ViewPager viewPager;
    private final CircleIndicator indicator;
    private final List<Banner> banners = new ArrayList<>();
    /**
     * Bound to the main looper, so the runnable changes the pager on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnItemClickListener onItemClickListener;
    private int placeHolderRes;

    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            // With 3 banners the pages go 0, 1, 2, 0. With zero or one banner no turn happens, but
            // the runnable still reposts itself.
            if (banners.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % banners.size(), true);
            }
            handler.postDelayed(this, INTERVAL);
        }
    };

    public FlyBanner(Context context) {
        this(context, null);
    }

    public FlyBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new CircleIndicator(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        params.bottomMargin = (int) (8 * context.getResources().getDisplayMetrics().density);
        addView(indicator, params);
    }

    public void setImagesUrl(List<Banner> list) {
        banners.clear();
        if (list != null) {
            banners.addAll(list);
        }
        // Each call builds a new adapter over the shared banners list, and the indicator is
        // relinked so it reads the new page count.
        viewPager.setAdapter(new BannerAdapter());
        indicator.setViewPager(viewPager);
        // Dots are hidden when there is one banner or none.
        indicator.setVisibility(banners.size() > 1 ? VISIBLE : GONE);
        restart();
    }

    public void setPlaceHolderImage(int placeHolderRes) {
        this.placeHolderRes = placeHolderRes;
        if (viewPager.getAdapter() != null) {
            // Because getItemPosition returns POSITION_NONE, this notify makes the pager rebuild
            // every page with the new placeholder.
            viewPager.getAdapter().notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private void restart() {
        // Removing first means repeated restart calls leave at most one pending post.
        handler.removeCallbacks(autoPlay);
        if (isAttachedToWindow()) {
            handler.postDelayed(autoPlay, INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restart();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer so no page turns are posted while off screen; onAttachedToWindow posts
        // it again.
        handler.removeCallbacks(autoPlay);
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return banners.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Marks every existing page as stale, so notifyDataSetChanged destroys and recreates
            // them all.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (placeHolderRes != 0) {
                // The load is tied to this ImageView. The placeholder is used only when a non-zero
                // resource was set.
                Glide.with(imageView).load(banners.get(position).getImg()).placeholder(placeHolderRes).into(imageView);
            } else {
                Glide.with(imageView).load(banners.get(position).getImg()).into(imageView);
            }
            // The lambda captures this page's position, so the listener gets the index in the
            // banners list. The listener field is read at click time, so a listener set later
            // still applies.
            imageView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the ImageView that instantiateItem added and returned as this page's object.
            container.removeView((View) object);
        }
    }
}
