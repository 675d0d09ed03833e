/*
 * Shows a swipeable carousel: a CustomViewPager of pages, a row of dot indicators and a timer that
 * moves to the next page on its own. The constructors read styled attributes. init then inflates
 * one of four layouts based on the effect and outside-bottom flags, swaps the ViewPager's private
 * scroller so page changes use a fixed duration, and places the indicator row. setPages builds an
 * MZPagerAdapter that, when looping, reports 500 times the real page count and starts in the
 * middle, and the page listener maps each position back to a data index with modulo. A Handler
 * runnable advances one page every mDelayedTime ms; touch down pauses it, touch release restarts
 * it and detaching from the window removes it.
 */
package com.pelvivel.appcommon.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import androidx.annotation.DrawableRes;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import com.galdarix.cellarette.baselibrary.R;
import com.galdarix.cellarette.baselibrary.bannerviewquan.CustomViewPager;
import com.galdarix.cellarette.baselibrary.bannerviewquan.holder.LXHolderCreator;
import com.galdarix.cellarette.baselibrary.bannerviewquan.holder.LXViewHolder;
import com.galdarix.cellarette.baselibrary.bannerviewquan.transformer.CoverModeTransformer;
import com.galdarix.cellarette.baselibrary.bannerviewquan.transformer.ScaleYTransformer;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * T is the type of one page's data item, passed unchanged to the holder created by
 * LXHolderCreator.
 */
@SuppressWarnings("unchecked")
public class LXBannerView2<T> extends RelativeLayout {
	private static final String TAG = "LXBannerView2";

	public enum IndicatorAlign {
		LEFT,
		CENTER,
		RIGHT
	}
	/**
	 * 自定义viewpager切换速度
	 */
	private ViewPagerScroller mViewPagerScroller;

	/**
	 * viewpager是否可以自动轮播
	 */
	private boolean mIsAutoPlay = true;
	/**
	 * 页面点击监听
	 */
	private BannerPageClickListener mBannerPageClickListener;

	/**
	 * ViewPager
	 */
	private CustomViewPager mViewPager;
	/**
	 * ViewPagerAdapter
	 */
	private MZPagerAdapter mAdapter;
	/**
	 * 页面集合
	 */
	private List<T> mDatas;
	/**
	 * 当前位置
	 */
	private int mCurrentItem = 0;
	/**
	 * 轮播停顿时间
	 */
	private Handler mHandler = new Handler();
	/**
	 * Milliseconds between automatic page changes, and also the wait before the first change after
	 * start().
	 */
	private int mDelayedTime = 3000;

	private OnPageChangeListener mOnPageChangeListener;

	/**
	 * 是否打开MZ效果
	 */
	private boolean mIsOpenMZEffect = true;

	/**
	 * 是否将指示器放置到外面
	 */
	private boolean mIsOutSideBottom = true;

	/**
	 * 是否循环播放
	 */
	private boolean mIsCanLoop = true;

	/**
	 * 指示器集合
	 */
	private ArrayList<ImageView> mIndicators = new ArrayList<>();

	/**
	 * 指示器容器
	 */
	private LinearLayout mIndicatorContainer;

	/**
	 * 指示器资源文件
	 */
	private int[] mIndicatorRes = new int[]{R.drawable.indicator_normal, R.drawable.indicator_selected};

	/**
	 * MZBannerViewd对齐方式
	 */
	private int mIndicatorAlign = IndicatorAlign.CENTER.ordinal();

	/**
	 * Left and right padding only reach the dots, as per-image padding in initIndicator, and only
	 * for LEFT or RIGHT alignment; top and bottom become container margins in setIndicatorAlign.
	 */
	private int mIndicatorPaddingLeft = 0;

	private int mIndicatorPaddingRight = 0;

	private int mIndicatorPaddingTop = 0;

	private int mIndicatorPaddingBottom = 0;

	/**
	 * MZ效果特殊处理
	 */
	private int mMZModePadding = 0;
	/**
	 * Chooses CoverModeTransformer when true and ScaleYTransformer when false; it is read only
	 * when the MZ effect is on.
	 */
	private boolean mIsMiddlePageCover = true;

	public LXBannerView2(Context context) {
		super(context);
		// Without attrs the field initializers stay in force, so mIsOutSideBottom is true here,
		// while a missing XML attribute makes it false in readAttrs.
		init();
	}

	public LXBannerView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Attributes must be read before init, because init picks the layout from mIsOpenMZEffect
		// and mIsOutSideBottom and places the indicators from the padding fields.
		readAttrs(context, attrs);
		init();
	}

	public LXBannerView2(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		readAttrs(context, attrs);
		init();
	}

	public LXBannerView2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		readAttrs(context, attrs);
		init();
	}

	private void readAttrs(Context context, AttributeSet attrs) {
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LXBannerView);
		mIsOpenMZEffect = ta.getBoolean(R.styleable.LXBannerView_open_mz_mode, true);
		mIsOutSideBottom = ta.getBoolean(R.styleable.LXBannerView_outside_bottom, false);
		mIsMiddlePageCover = ta.getBoolean(R.styleable.LXBannerView_middle_page_cover, true);
		mIsCanLoop = ta.getBoolean(R.styleable.LXBannerView_canLoop, true);
		// Stored as an ordinal; sureIndicatorPosition indexes IndicatorAlign.values() with it, so
		// only 0, 1 or 2 are valid.
		mIndicatorAlign = ta.getInt(R.styleable.LXBannerView_indicatorAlign, IndicatorAlign.CENTER.ordinal());
		mIndicatorPaddingLeft = ta.getDimensionPixelSize(R.styleable.LXBannerView_indicatorPaddingLeft, 0);
		mIndicatorPaddingRight = ta.getDimensionPixelSize(R.styleable.LXBannerView_indicatorPaddingRight, 0);
		mIndicatorPaddingTop = ta.getDimensionPixelSize(R.styleable.LXBannerView_indicatorPaddingTop, 0);
		mIndicatorPaddingBottom = ta.getDimensionPixelSize(R.styleable.LXBannerView_indicatorPaddingBottom, 0);
		ta.recycle();
	}

	private void init() {
		// onInterceptTouchEvent compares move distances against this slop, so it is set before any
		// touch can arrive.
		mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		View v;
		if (mIsOpenMZEffect) {
			v = LayoutInflater.from(getContext()).inflate(mIsOutSideBottom ? R.layout.mz_banner_effect_layout2 : R.layout.mz_banner_effect_layout, this, true);
		} else {
			v = LayoutInflater.from(getContext()).inflate(mIsOutSideBottom ? com.pelvivel.appcommon.R.layout.mz_banner_normal_layout3 : R.layout.mz_banner_normal_layout, this, true);
		}
		// Every one of the four layouts must provide both of these ids, because later code uses
		// both views without null checks.
		mIndicatorContainer = v.findViewById(R.id.banner_indicator_container);
		mViewPager = v.findViewById(R.id.mzbanner_vp);
		mViewPager.setOffscreenPageLimit(1);
		mViewPager.setScroll(true);
		// 30dp in pixels, added to the first or last dot in initIndicator while the MZ effect is
		// on.
		mMZModePadding = dpToPx(30);
		initViewPagerScroll();
		sureIndicatorPosition();
	}

	//设置viewpager 的滚动事件
	private void initViewPagerScroll() {
		try {
			// Replaces the ViewPager's private mScroller so that every smooth scroll goes through
			// ViewPagerScroller.startScroll. If the field lookup fails, the error is only printed
			// and mViewPagerScroller stays null, so setDuration and setUseDefaultDuration do
			// nothing and getDuration returns 0.
			Field mScroller = ViewPager.class.getDeclaredField("mScroller");
			mScroller.setAccessible(true);
			mViewPagerScroller = new ViewPagerScroller(mViewPager.getContext());
			mScroller.set(mViewPager, mViewPagerScroller);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 按下时暂停轮播，抬起或取消时恢复轮播
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (!mIsCanLoop) {
			return super.dispatchTouchEvent(ev);
		}
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Shares mStartX and mStartY with onInterceptTouchEvent, which also records them
				// on ACTION_DOWN.
				mStartX = ev.getX();
				mStartY = ev.getY();
				pause();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_OUTSIDE:
				// start() sets mIsAutoPlay back to true, so any touch release restarts auto-play,
				// even after code called pause().
				start();
				break;
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 屏幕宽度width
	 *
	 * @param context context
	 * @return int
	 */
	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * 当存在recyclerview/listview等可重复使用的滑动view时，上下滑动，左右滑动混淆处理
	 */
	private float mStartX, mStartY;
	private int mTouchSlop;

	/**
	 * 横向滑动时禁止父类拦截事件，纵向滑动时交给父类处理
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!mIsCanLoop) {
			return super.onInterceptTouchEvent(ev);
		}
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mStartX = ev.getX();
				mStartY = ev.getY();
				//禁止父类拦截事件
				getParent().requestDisallowInterceptTouchEvent(true);
				break;
			case MotionEvent.ACTION_MOVE:
				float endX = ev.getX();
				float endY = ev.getY();
				float distanceX = Math.abs(endX - mStartX);
				float distanceY = Math.abs(endY - mStartY);
				// Example with a slop of 8 px: a move of 5 px across and 20 px down counts as
				// vertical, so the parent may intercept it and this view declines. A move of 20 px
				// across and 5 px down keeps the parent blocked.
				if (distanceY > mTouchSlop && distanceY > distanceX) {
					//纵向滑动，允许父类拦截事件
					getParent().requestDisallowInterceptTouchEvent(false);
					return false;
				}
				if (distanceX > mTouchSlop && distanceX > distanceY) {
					// 横向滑动，禁止父类拦截事件
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				break;
			case MotionEvent.ACTION_UP:
				//允许父类拦截事件
				getParent().requestDisallowInterceptTouchEvent(false);
				break;
			case MotionEvent.ACTION_CANCEL:
				//允许父类拦截事件
				getParent().requestDisallowInterceptTouchEvent(false);

				break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	/**
	 * 开始轮播
	 */
	public void start() {
		// Needs an adapter, so it works only after setPages. pause() runs first so that a second
		// start() does not put a second runnable in the chain and double the rate.
		if (mAdapter != null && mIsCanLoop) {
			pause();
			mIsAutoPlay = true;
			mHandler.postDelayed(mLoopRunnable, mDelayedTime);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Detaching removes the runnable but leaves mIsAutoPlay set, so a view that was playing
		// resumes when attached again, and a paused one does not.
		if (mIsAutoPlay) {
			start();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		mHandler.removeCallbacks(mLoopRunnable);
		super.onDetachedFromWindow();
	}

	private final Runnable mLoopRunnable = new Runnable() {
		@Override
		public void run() {
			//如果可以自动播放，就更新当前item的位置，否则不更新
			if (mIsAutoPlay && mAdapter != null && mAdapter.getCount() > 0) {
				// Reads the pager's own position so that a manual swipe made since the last tick
				// is respected.
				mCurrentItem = mViewPager.getCurrentItem();
				mCurrentItem++;
				// Example with 4 pages in loop mode: the count is 2000, so from 1999 the next
				// index 2000 wraps to 0, and the jump happens without animation.
				if (mCurrentItem >= mAdapter.getCount()) {
					mCurrentItem = 0;
					mViewPager.setCurrentItem(mCurrentItem, false);
				} else {
					mViewPager.setCurrentItem(mCurrentItem);
				}
			}
			// Reposts on every tick, even when auto-play is off or there are no pages. Only
			// pause() or detaching from the window, through removeCallbacks, ends the chain.
			mHandler.postDelayed(this, mDelayedTime);
		}
	};

	/**
	 * 暂停轮播
	 */
	public void pause() {
		// Clearing the flag also makes run() and onAttachedToWindow skip any page change until
		// start() is called.
		mIsAutoPlay = false;
		mHandler.removeCallbacks(mLoopRunnable);
	}

	/**
	 * 设置是否可以轮播，这个必须在setPages之前调用才有效
	 * 传递false的话，轮播和自动播放都会关闭
	 */
	public void setCanLoop(boolean canLoop) {
		// The touch handlers read mIsCanLoop on every event, so they change at once; the adapter
		// keeps the value it was given in setPages.
		mIsCanLoop = canLoop;
		if (!mIsCanLoop) {
			pause();
		}
	}

	/**
	 * 设置自动播放间隔时间
	 */
	public void setDelayedTime(int delayTime) {
		// Takes effect from the next post; a runnable that is already queued keeps its old delay.
		mDelayedTime = delayTime;
	}

	/**
	 * 添加onPageChangeListener
	 *
	 * @param onPageChangeListener onPageChangeListener
	 */
	public void addPageChangeListener(OnPageChangeListener onPageChangeListener) {
		// Holds only one listener and replaces any earlier one. Positions passed to it are data
		// indices, not pager positions.
		this.mOnPageChangeListener = onPageChangeListener;
	}

	/**
	 * 设置MZBannerViewd的页面点击事件
	 *
	 * @param listener BannerPageClickListener
	 */
	public void setBannerPageClickListener(BannerPageClickListener listener) {
		// The listener is handed to the adapter only inside setPages, so it must be set before
		// that call to take effect.
		this.mBannerPageClickListener = listener;
	}


	/**
	 * 设置指示器是否可见
	 */
	public void setIndicatorVisible(boolean visible) {
		mIndicatorContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * 为MZIndicator设置padding
	 *
	 * @param l l
	 * @param t t
	 * @param r r
	 * @param b b
	 */
	public void setIndicatorPadding(int l, int t, int r, int b) {
		mIndicatorPaddingLeft = l;
		mIndicatorPaddingTop = t;
		mIndicatorPaddingRight = r;
		mIndicatorPaddingBottom = b;
		// Top and bottom margins apply at once; left and right padding reach the dots only when
		// initIndicator runs again in setPages.
		sureIndicatorPosition();
	}

	/**
	 * 获取ViewPager
	 *
	 * @return vp
	 */
	public ViewPager getViewPager() {
		return mViewPager;
	}


	/**
	 * 设置指示器图片资源
	 *
	 * @param normalIndicatorRes   未选中图片资源Id
	 * @param selectedIndicatorRes 选中图片资源Id
	 */
	public void setIndicatorRes(@DrawableRes int normalIndicatorRes, @DrawableRes int selectedIndicatorRes) {
		// Dots already shown change on the next page selection, since onPageSelected reads this
		// array each time.
		mIndicatorRes[0] = normalIndicatorRes;
		mIndicatorRes[1] = selectedIndicatorRes;
	}

	/**
	 * 设置页面实体类
	 *
	 * @param datas         数据集合
	 * @param holderCreator 展示效果创建器
	 */
	public void setPages(List<T> datas, LXHolderCreator holderCreator) {
		// A null list or creator is ignored, and the current pages stay as they are.
		if (datas == null || holderCreator == null) return;
		this.mDatas = datas;
		// Stops auto-play and does not restart it; onAttachedToWindow will not restart it either,
		// so the caller must call start().
		pause();
		// Once turned off here, the effect flag is never set back, so a later setPages with three
		// or more pages still runs without it.
		if (mDatas.size() < 3) {
			//页面少于3个时关闭MZ效果
			mIsOpenMZEffect = false;
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mViewPager.getLayoutParams();
			params.setMargins(0, 0, 0, 0);
			mViewPager.setLayoutParams(params);
			mViewPager.setClipChildren(true);
			this.setClipChildren(true);
		}
		setOpenMZEffect();
		// Must follow the check above, because the dot padding depends on mIsOpenMZEffect. One dot
		// is made per data item.
		initIndicator();
		// The adapter copies the list, so later edits to datas show only after another setPages.
		mAdapter = new MZPagerAdapter(mDatas, holderCreator, mIsCanLoop);
		mAdapter.setUpViewViewPager(mViewPager);
		mAdapter.setPageClickListener(mBannerPageClickListener);
		// Also removes any listener a caller added directly through getViewPager().
		mViewPager.clearOnPageChangeListeners();
		mViewPager.addOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				if (mOnPageChangeListener != null && mIndicators.size() > 0) {
					// Example with 4 dots: pager position 1001 is reported as 1001 % 4 = 1.
					mOnPageChangeListener.onPageScrolled(position % mIndicators.size(), positionOffset, positionOffsetPixels);
				}
			}

			@Override
			public void onPageSelected(int position) {
				// Keeps the pager position, not the data index; initIndicator later reduces it
				// with modulo.
				mCurrentItem = position;
				if (mIndicators.size() > 0) {
					int realPosition = mCurrentItem % mIndicators.size();
					for (int i = 0; i < mIndicators.size(); i++) {
						ImageView imageView = mIndicators.get(i);
						imageView.setImageResource(i == realPosition ? mIndicatorRes[1] : mIndicatorRes[0]);
					}
					if (mOnPageChangeListener != null) {
						mOnPageChangeListener.onPageSelected(realPosition);
					}
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				if (mOnPageChangeListener != null) {
					mOnPageChangeListener.onPageScrollStateChanged(state);
				}
			}
		});
	}

	/**
	 * 获取当前位置
	 *
	 * @return cur
	 */
	public int getCurrent() {
		// Returns the pager position, which in loop mode can reach 500 times the page count;
		// setCurrent expects the same kind of position.
		return mViewPager.getCurrentItem();
	}

	/**
	 * 设置当前位置
	 *
	 * @param current current
	 */
	public void setCurrent(int current) {
		mViewPager.setCurrentItem(current);
	}

	/**
	 * 设置指示器对齐方式
	 */
	public void setIndicatorAlign(IndicatorAlign align) {
		this.mIndicatorAlign = align.ordinal();
		LayoutParams lp = (LayoutParams) mIndicatorContainer.getLayoutParams();
		// Clears all three horizontal rules first so that an earlier alignment does not combine
		// with the new one.
		lp.addRule(ALIGN_PARENT_LEFT, 0);
		lp.addRule(ALIGN_PARENT_RIGHT, 0);
		lp.addRule(CENTER_HORIZONTAL, 0);
		if (align == IndicatorAlign.LEFT) {
			lp.addRule(ALIGN_PARENT_LEFT);
		} else if (align == IndicatorAlign.RIGHT) {
			lp.addRule(ALIGN_PARENT_RIGHT);
		} else {
			lp.addRule(CENTER_HORIZONTAL);
		}
		lp.setMargins(0, mIndicatorPaddingTop, 0, mIndicatorPaddingBottom);
		mIndicatorContainer.setLayoutParams(lp);
	}

	/**
	 * 初始化Indicator
	 */
	private void initIndicator() {
		mIndicatorContainer.removeAllViews();
		mIndicators.clear();
		// 没有数据的时候直接跳过设置过程
		if (mDatas == null) return;
		for (int i = 0; i < mDatas.size(); i++) {
			ImageView mImageView = new ImageView(getContext());
			int leftPadding = 0, rightPadding = 0;
			// LEFT and RIGHT give each dot 6 px on both sides plus the user padding, while CENTER
			// gives 2 px. Example for LEFT with a left padding of 10 and the effect on: the first
			// dot gets 10 + mMZModePadding + 6 on the left and the other dots get 16, and every
			// dot gets 6 on the right.
			int padding = 6;
			if (mIndicatorAlign == IndicatorAlign.LEFT.ordinal()) {
				leftPadding = mIndicatorPaddingLeft;
				if (i == 0 && mIsOpenMZEffect) {
					leftPadding += mMZModePadding;
				}
			} else if (mIndicatorAlign == IndicatorAlign.RIGHT.ordinal()) {
				rightPadding = mIndicatorPaddingRight;
				if (i == mDatas.size() - 1 && mIsOpenMZEffect) {
					rightPadding += mMZModePadding;
				}
			} else {
				leftPadding = 2;
				rightPadding = 2;
				padding = 0;
			}
			mImageView.setPadding(leftPadding + padding, 0, rightPadding + padding, 0);
			// When mDatas is empty the loop body never runs, so the modulo cannot divide by zero.
			mImageView.setImageResource(i == mCurrentItem % mDatas.size() ? mIndicatorRes[1] : mIndicatorRes[0]);
			mIndicators.add(mImageView);
			mIndicatorContainer.addView(mImageView);
		}
	}

	/**
	 * 打开MZ效果
	 */
	private void setOpenMZEffect() {
		if (mIsOpenMZEffect) {
			if (mIsMiddlePageCover) {
				// The first argument asks ViewPager to draw pages in reverse order, which
				// CoverModeTransformer gets and ScaleYTransformer does not.
				mViewPager.setPageTransformer(true, new CoverModeTransformer(mViewPager));
			} else {
				mViewPager.setPageTransformer(false, new ScaleYTransformer());
			}

		}
	}

	/**
	 * 确定指示器的位置和状态
	 */
	private void sureIndicatorPosition() {
		setIndicatorAlign(IndicatorAlign.values()[mIndicatorAlign]);
	}

	/**
	 * 页面适配器
	 */
	public static class MZPagerAdapter<T> extends PagerAdapter {
		/**
		 * The looping page count is the real count times this factor, for example 4 pages give
		 * 2000 positions.
		 */
		private final int mLooperCountFactor = 500;
		private List<T> mDatas;
		private LXHolderCreator mMZHolderCreator;
		private BannerPageClickListener mPageClickListener;
		private boolean canLoop;
		private ViewPager mViewPager;

		public MZPagerAdapter(List<T> datas, LXHolderCreator holderCreator, boolean canLoop) {
			// A private copy, so changes to the caller's list cannot change the page count under
			// the ViewPager.
			this.mDatas = new ArrayList<>(datas);
			this.mMZHolderCreator = holderCreator;
			this.canLoop = canLoop;
		}

		public void setUpViewViewPager(ViewPager viewPager) {
			mViewPager = viewPager;
			mViewPager.setAdapter(this);
			mViewPager.setCurrentItem(canLoop ? getStartSelectItem() : 0);
		}

		private int getStartSelectItem() {
			// Example: 3 pages give 3 * 500 / 2 = 750, which is divisible by 3, so the pager
			// starts at data index 0 with 750 positions to the left for swiping back.
			int currentItem = getRealCount() * mLooperCountFactor / 2;
			if (getRealCount() == 0) return 0;
			while (currentItem % getRealCount() != 0) currentItem++;
			return currentItem;
		}

		@Override
		public int getCount() {
			// Zero pages give a count of 0 in both modes.
			return canLoop ? getRealCount() * mLooperCountFactor : getRealCount();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			final int viewPosition = position % getRealCount();
			// A new holder and view are made for each position; destroyItem only removes the view,
			// and nothing reuses it.
			LXViewHolder viewHolder = mMZHolderCreator.createViewHolder();
			T data = mDatas.get(viewPosition);
			View root = viewHolder.createView(container.getContext());
			viewHolder.onBind(container.getContext(), viewPosition, data);
			root.setOnClickListener(v -> {
				if (mPageClickListener != null) {
					// Reports the data index, not the pager position.
					mPageClickListener.onPageClick(v, viewPosition);
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			});
			container.addView(root);
			return root;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		/**
		 * RealCount
		 *
		 * @return realCount
		 */
		private int getRealCount() {
			return mDatas == null ? 0 : mDatas.size();
		}

		public void setPageClickListener(BannerPageClickListener listener) {
			this.mPageClickListener = listener;
		}
	}

	/**
	 * 页面点击监听器
	 */
	public interface BannerPageClickListener {
		/**
		 * 事件
		 *
		 * @param view 视图
		 * @param position 下标
		 */
		void onPageClick(View view, int position);
	}

	/**
	 * 自定义ViewPager切换时间
	 */
	public static class ViewPagerScroller extends Scroller {
		/**
		 * Default page-change time in ms, used for every scroll unless mIsUseDefaultDuration is
		 * set.
		 */
		private int mDuration = 800;
		private boolean mIsUseDefaultDuration = false;

		public ViewPagerScroller(Context context) {
			super(context);
		}

		/**
		 * ViewPagerScroller
		 *
		 * @param context context
		 * @param interpolator interpolator
		 */
		public ViewPagerScroller(Context context, Interpolator interpolator) {
			super(context, interpolator);
		}

		@Override
		public void startScroll(int startX, int startY, int dx, int dy, int duration) {
			// 不使用默认时间时，设置时间为mDuration的值
			super.startScroll(startX, startY, dx, dy, mIsUseDefaultDuration ? duration : mDuration);
		}

		/**
		 * setDuration
		 *
		 * @param time time
		 */
		public void setDuration(int time) {
			mDuration = time;
		}

		/**
		 * setUseDefaultDuration
		 *
		 * @param useDefaultDuration useDefaultDuration
		 */
		public void setUseDefaultDuration(boolean useDefaultDuration) {
			mIsUseDefaultDuration = useDefaultDuration;
		}

		/**
		 * mDuration
		 *
		 * @return mDuration
		 */
		public int getScrollDuration() {
			return mDuration;
		}
	}

	/**
	 * 获取指示器容器
	 *
	 * @return LinearLayout
	 */
	public LinearLayout getIndicatorContainer() {
		return mIndicatorContainer;
	}

	/**
	 * 设置切换动画持续时间
	 *
	 * @param duration duration
	 */
	public void setDuration(int duration) {
		// The scroller is null when the reflection in initViewPagerScroller failed.
		if (mViewPagerScroller != null) {
			mViewPagerScroller.setDuration(duration);
		}
	}

	/**
	 * 设置是否使用默认的动画持续时间
	 *
	 * @param useDefaultDuration true表示使用默认时间，false则使用设置的时间
	 */
	public void setUseDefaultDuration(boolean useDefaultDuration) {
		if (mViewPagerScroller != null) {
			mViewPagerScroller.setUseDefaultDuration(useDefaultDuration);
		}
	}

	/**
	 * 获取当前动画持续时间
	 *
	 * @return 持续时间，默认的是800
	 */
	public int getDuration() {
		if (mViewPagerScroller != null) {
			return mViewPagerScroller.getScrollDuration();
		}
		return 0;
	}

	public static int dpToPx(int dp) {
		// Uses the system display metrics, not this view's context. Example: 30dp at density 3.0
		// gives 90 px, and the cast drops any fraction.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
	}
}
