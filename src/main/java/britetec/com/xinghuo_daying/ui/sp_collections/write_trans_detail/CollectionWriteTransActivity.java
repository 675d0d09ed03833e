/*
 * Shows the detail of a collected or wrongly answered question on a single page. initView reads
 * the extras and wires the toolbar, initData asks the presenter for the detail, and
 * loadDetailSuccess binds it. In collection mode, tapping the toolbar star sends an uncollect
 * request and closes the screen.
 */
package britetec.com.xinghuo_daying.ui.sp_collections.write_trans_detail;

import android.databinding.ObservableBoolean;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.prinoro.apt.Extra;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivityCollectionWriteTransBinding;
import britetec.com.xinghuo_daying.model.SpecialDetail;
import britetec.com.xinghuo_daying.ui.sp_collections.SPCollectionActivity;
import britetec.com.xinghuo_daying.widget.CustomToast;

public class CollectionWriteTransActivity extends BaseActivity<CollectionWriteTransPresenter, ActivityCollectionWriteTransBinding> implements CollectionWriteTransContract.View {

    @Extra("isCollection")
    public boolean isCollection;
    @Extra("id")
    public String id;                    //收藏的ID
    @Extra("type")
    public String type;                  //题目类型


    /**
     * Flipped by the showTranslation handler set on the binding, which observes it to show or hide
     * the translation.
     */
    private ObservableBoolean openState = new ObservableBoolean(false);
    private SpecialDetail detail;

    @Override
    public void initView() {
        id = getIntent().getStringExtra("id");
        isCollection = getIntent().getBooleanExtra("isCollection", false);
        type = getIntent().getStringExtra("type");
        mViewBinding.setOpenState(openState);
        mViewBinding.tlCollectionWT.setTitle(isCollection ? "题目收藏" : "我的错题");
        initEvent();
    }

    private void initEvent() {
        // The star button is added only in collection mode.
        if (isCollection) {
            mViewBinding.tlCollectionWT.setRightImg(getResources().getDrawable(R.drawable.collection_selected));
            mViewBinding.tlCollectionWT.setRightClick(v -> collectClick());
        }
        mViewBinding.tlCollectionWT.setExit(v -> finish());
        mViewBinding.setShowTranslation(v -> {
            openState.set(!openState.get());
        });
    }

    @Override
    public void initData() {
        mPresenter.loadDetail(isCollection, id, type);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_collection_write_trans;
    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void loadDetailSuccess(SpecialDetail specialDetail) {
        this.detail = specialDetail;
        mViewBinding.setDetail(this.detail);
        // haveAny tells the layout whether any analysis text exists; a null or empty analysis
        // gives false.
        if (TextUtils.isEmpty(detail.getAnalysis())) {
            mViewBinding.setHaveAny(false);
        } else {
            mViewBinding.setHaveAny(true);
        }
    }

    //========================收藏、取消收藏========================

    /**
     * 取消收藏
     */
    private void collectClick() {
        if (detail == null) {
            return;
        }
        // There is a single question here, so the detail's own id is sent. The star turns
        // unselected, the toast shows, and the screen always closes 500 ms later without waiting
        // for the request.
        mPresenter.deleteCollect(detail.getType(),detail.getId());
        setResult(SPCollectionActivity.FLAG_DELETE);
            mViewBinding.tlCollectionWT.setRightImg(getResources().getDrawable(R.drawable.collection_normal));
            CustomToast.shortShow("取消收藏", R.drawable.ic_collect_whit);
            new Handler().postDelayed(this::finish, 500);


    }
}
