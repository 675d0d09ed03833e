/*
 * On end, clears every listener of the animation set so nothing else fires from it, then takes the
 * view off its parent. A view that is not in a ViewGroup is left as it is.
 */
package com.example.libxhutils.widgets.like;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Takes a like image off its layout once its animation has ended.
 */
public class AnimationEndListener extends AnimatorListenerAdapter {

	private final View target;
	private final AnimatorSet animatorSet;

	public AnimationEndListener(View target, AnimatorSet animatorSet) {
		this.target = target;
		this.animatorSet = animatorSet;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		animatorSet.removeAllListeners();
		if (target.getParent() instanceof ViewGroup) {
			((ViewGroup) target.getParent()).removeView(target);
		}
	}
}
