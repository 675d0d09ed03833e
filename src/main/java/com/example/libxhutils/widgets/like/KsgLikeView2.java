/*
 * Each addFavor call picks one registered image resource, adds a new image view at the bottom
 * center, and animates it along a curve from a random point on the bottom edge to the top right
 * corner. Resources accumulate through the addLikeImage methods, which all funnel into one list;
 * addFavor needs at least one. Each image runs an enter animation and a curve animation together
 * in one AnimatorSet, whose end listener is given the view and the set. Durations come from
 * attributes, defaulting to 1500 and 4500 ms.
 */
package com.example.libxhutils.widgets.like;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.example.libxhutils.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class KsgLikeView2 extends AnimationLayout {
	//进场动画时长
	private int mEnterDuration;
	//曲线动画时长
	private int mCurveDuration;
	//好评图片
	private final List<Integer> mLikeRes;

	public KsgLikeView2(Context context) {
		this(context, null);
	}

	public KsgLikeView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		initTypedArray(attrs);
		mLikeRes = new ArrayList<>();
	}

	private void initTypedArray(AttributeSet attrs) {
		TypedArray typedArray= getContext().obtainStyledAttributes(attrs, R.styleable.KsgLikeView);
		mEnterDuration = typedArray.getInteger(R.styleable.KsgLikeView_ksg_enter_duration, 1500);
		mCurveDuration = typedArray.getInteger(R.styleable.KsgLikeView_ksg_curve_duration, 4500);
		typedArray.recycle();
	}

	@Override
	public void addLikeImage(int resId) {
		addLikeImages(resId);
	}

	@Override
	public void addLikeImages(Integer... resId) {
		addLikeImages(Arrays.asList(resId));
	}

	@Override
	public void addLikeImages(List<Integer> resId) {
		mLikeRes.addAll(resId);
	}

	@Override
	public void addFavor(double likeNum) {
		// An empty list leaves nothing to index below, so it is rejected first.
		if (mLikeRes.isEmpty()) throw new NullPointerException("Missing resource file\uff01");

		// The number is reduced modulo the list size and truncated: with three resources, 7.9 % 3
		// = 1.9 gives index 1.
		int resId = Math.abs(mLikeRes.get((int) (likeNum % mLikeRes.size())));
		FrameLayout.LayoutParams layoutParams = createLayoutParams(resId);

		AppCompatImageView favorIv = new AppCompatImageView(getContext());
		favorIv.setImageResource(resId);

		start(favorIv, layoutParams);
	}

	private FrameLayout.LayoutParams createLayoutParams(int resId) {
		getPictureInfo(resId);
		// mPicWidth and mPicHeight are read right after getPictureInfo(resId), so the size used is
		// whatever those inherited fields hold after that call.
		return new FrameLayout.LayoutParams((int) mPicWidth, (int) mPicHeight, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
	}

	private void start(View favorIv, FrameLayout.LayoutParams params) {
		AnimatorSet enterAnimatorSet = generateEnterAnimation(favorIv);
		ValueAnimator curveAnimator = generateCurveAnimation(favorIv);

		AnimatorSet animatorSet = new AnimatorSet();
		// Both run at once, so the set ends after the longer duration, 4500 ms with the defaults.
		animatorSet.playTogether(curveAnimator, enterAnimatorSet);
		animatorSet.addListener(new AnimationEndListener(favorIv, animatorSet));
		animatorSet.start();

		super.addView(favorIv, params);
	}

	private AnimatorSet generateEnterAnimation(View view) {
		AnimatorSet animatorSet = new AnimatorSet();
		// Alpha stays at 1 across every keyframe, so the enter set keeps the view opaque for
		// mEnterDuration.
		ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, ALPHA, 1f, 1f, 1f, 1f,1F);
		animatorSet.playTogether(alphaAnimator);
		animatorSet.setInterpolator(new LinearInterpolator());
		return animatorSet.setDuration(mEnterDuration);
	}

	private ValueAnimator generateCurveAnimation(View view) {
		// The x of the start is random in [0, mViewWidth), so each curve begins at a different
		// point on the bottom edge.
		PointF start = new PointF(mRandom.nextInt(mViewWidth), mViewHeight);
		PointF end = new PointF(mViewWidth, 0);
		PointF control1 = getTogglePoint(1);
		PointF control2 = getTogglePoint(2);
		// The two control points go to mEvaluatorRecord.getCurrentPath, whose evaluator yields the
		// positions between start and end.
		ValueAnimator valueAnimator = ValueAnimator.ofObject(mEvaluatorRecord.getCurrentPath(control1, control2), start, end);
		valueAnimator.addUpdateListener(new CurveUpdateLister(view));
		valueAnimator.setInterpolator(new LinearInterpolator());
		return valueAnimator.setDuration(mCurveDuration);
	}

	/**
	 * Both control points take x from [0, mViewWidth - mPicWidth); scale 1 puts y at the bottom
	 * edge and scale 2 at half height, e.g. 800 and 400 for an 800 pixel tall view.
	 */
	private PointF getTogglePoint(int scale) {
		PointF pointF = new PointF();
		pointF.x = mRandom.nextInt((int) (mViewWidth - mPicWidth));
		pointF.y = mViewHeight / scale;
		return pointF;
	}
}
