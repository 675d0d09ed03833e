/*
 * Shows the images it is given in a full-screen ViewPager, starting at the tapped index, with a
 * "current/total" counter that the page listener keeps up to date.
 */
package britetec.com.xinghuo_daying.ui.community.comment.detail;

import android.support.v4.view.ViewPager;
import android.view.WindowManager;

import com.prinoro.apt.Extra;

import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.DataBindingActivity;
import britetec.com.xinghuo_daying.databinding.ActivityCommentPictureBinding;
import britetec.com.xinghuo_daying.ui.community.comment.adapter.PictureListAdapter;

public class CommentPictureActivity extends DataBindingActivity<ActivityCommentPictureBinding> {

    @Extra("images")
    public List<String> mImages;

    @Extra("position")
    public int mPosition;

    @Override
    public int getLayoutId() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_comment_picture;
    }

    @Override
    public void initView() {
        mViewBinding.vpCommentPicture.setAdapter(new PictureListAdapter(mImages, this));
        mViewBinding.vpCommentPicture.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The counter is 1-based. For example, position 2 of 5 images reads "3/5".
                mViewBinding.tvCommentPicture.setText((position + 1) + "/" + mImages.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The listener is registered first so this jump updates the counter. Position 0 causes no
        // page change, so the counter is also set directly here.
        mViewBinding.tvCommentPicture.setText((mPosition + 1) + "/" + mImages.size());
        // The second argument requests a smooth scroll to the tapped image.
        mViewBinding.vpCommentPicture.setCurrentItem(mPosition, true);
    }

    @Override
    public void initData() {
    }
}
