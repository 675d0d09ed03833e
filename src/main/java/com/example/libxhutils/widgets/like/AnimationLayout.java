package com.example.libxhutils.widgets.like;

import android.animation.TypeEvaluator;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Random;

/**
 * Base of the like views: knows its own size (for the paths the images fly along) and the size of
 * the image being added; subclasses decide how each image moves.
 */
public abstract class AnimationLayout extends FrameLayout implements IAnimationLayout {

	protected final Random mRandom = new Random();
	protected final EvaluatorRecord mEvaluatorRecord = new EvaluatorRecord();
	protected int mViewWidth;
	protected int mViewHeight;
	protected float mPicWidth;
	protected float mPicHeight;

	public AnimationLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		mViewWidth = w;
		mViewHeight = h;
	}

	/**
	 * Reads the pixel size of the image into mPicWidth/mPicHeight without decoding it.
	 */
	protected void getPictureInfo(int resId) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(getResources(), resId, options);
		mPicWidth = options.outWidth;
		mPicHeight = options.outHeight;
	}

	/**
	 * Gives the cubic Bezier path through two control points.
	 */
	protected static class EvaluatorRecord {

		public TypeEvaluator<PointF> getCurrentPath(PointF control1, PointF control2) {
			return new CurveEvaluator(control1, control2);
		}
	}

	private static class CurveEvaluator implements TypeEvaluator<PointF> {

		private final PointF control1;
		private final PointF control2;

		CurveEvaluator(PointF control1, PointF control2) {
			this.control1 = control1;
			this.control2 = control2;
		}

		@Override
		public PointF evaluate(float t, PointF start, PointF end) {
			float u = 1 - t;
			PointF p = new PointF();
			p.x = u * u * u * start.x + 3 * u * u * t * control1.x + 3 * u * t * t * control2.x + t * t * t * end.x;
			p.y = u * u * u * start.y + 3 * u * u * t * control1.y + 3 * u * t * t * control2.y + t * t * t * end.y;
			return p;
		}
	}
}
