package com.example.libxhutils.widgets.like;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;

/**
 * Moves a like image to each point of its curve, fading it out as it goes.
 */
public class CurveUpdateLister implements ValueAnimator.AnimatorUpdateListener {

	private final View target;

	public CurveUpdateLister(View target) {
		this.target = target;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		PointF point = (PointF) animation.getAnimatedValue();
		target.setX(point.x);
		target.setY(point.y);
		target.setAlpha(1 - animation.getAnimatedFraction());
	}
}
