/*
 * Contract for a layout that collects image resources and shows one, chosen by a number, per
 * addFavor call.
 */
package com.example.libxhutils.widgets.like;

import java.util.List;

public interface IAnimationLayout {

	void addLikeImage(int resId);

	void addLikeImages(Integer... resId);

	void addLikeImages(List<Integer> resId);

	/**
	 * 数字用来区分不同的点赞图片，例如 addFavor(Math.abs(Math.random()));
	 * @param likeNum
	 */
	void addFavor(double likeNum);


}
