// Stand-in for the ezy banner view library (ezy.ui.view.BannerView), not served by any registry: only the members this app calls.
package ezy.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/** A plain banner: one page per item, made by the view factory; start() turns the pages every few seconds. */
public class BannerView<Item> extends FrameLayout {

    /** Makes the page view of one item. */
    public interface ViewFactory<Item> {
        View create(Item data, int position, ViewGroup parent);
    }

    private static final long INTERVAL_MS = 3000;

    private final ViewPager mPager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<Item> mDataList = new ArrayList<>();
    private ViewFactory<Item> mFactory;
    private boolean mRunning;

    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            if (!mRunning || mDataList.size() < 2) return;
            mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mDataList.size(), true);
            mHandler.postDelayed(this, INTERVAL_MS);
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mFactory == null ? 0 : mDataList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = mFactory.create(mDataList.get(position), position, container);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        });
    }

    public void setViewFactory(ViewFactory<Item> factory) {
        mFactory = factory;
        mPager.getAdapter().notifyDataSetChanged();
    }

    public void setDataList(List<Item> list) {
        mDataList.clear();
        if (list != null) mDataList.addAll(list);
        mPager.getAdapter().notifyDataSetChanged();
    }

    /** Starts turning the pages. */
    public void start() {
        mRunning = true;
        mHandler.removeCallbacks(mTurn);
        mHandler.postDelayed(mTurn, INTERVAL_MS);
    }

    /** With a wrap_content height the banner is as tall as its tallest page. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = 0;
            for (int i = 0; i < mPager.getChildCount(); i++) {
                View page = mPager.getChildAt(i);
                page.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, page.getMeasuredHeight());
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDetachedFromWindow() {
        mRunning = false;
        mHandler.removeCallbacks(mTurn);
        super.onDetachedFromWindow();
    }
}
