/*
 * Confirmation step of learning-card activation. It shows the code and description passed in by
 * LearningCardActivity. On the confirm tap it sends the code plus the stored address to
 * LearningCardComPresenter. A successful reply shows a toast, routes to the main page and posts
 * "giftShow" on the EventBus, while a failure only shows its message.
 */
package britetec.com.xinghuo_daying.ui.giftpack.homework.learningcard;

import com.prinoro.apt.Extra;

import org.greenrobot.eventbus.EventBus;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivityLearningcardConfirmBinding;
import britetec.com.xinghuo_daying.model.giftpacks.ActivateCode;
import britetec.com.xinghuo_daying.utils.SensorsUtils;
import britetec.com.xinghuo_daying.utils.SpUtil;
import britetec.com.xinghuo_daying.utils.ToastUtil;

/***
 * @类 名: LearningCardComActivity
 * @说 明: 学习卡详情展示页面
 */
public class LearningCardComActivity extends BaseActivity<LearningCardComPresenter, ActivityLearningcardConfirmBinding>
        implements LearnCardComContract.View {
    /**
     * These fields are filled from the route extras under these keys, which match what
     * LearningCardActivity sends.
     */
    @Extra("section")
    public String section;
    @Extra("description")
    public String description;
    @Extra("cardcode")
    public String code;
    public String address;

    @Override
    public void initView() {
        mViewBinding.tlcom.setTitle("大礼包激活");
        mViewBinding.tlcom.setExit(v -> finish());
        initEvent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_learningcard_confirm;
    }

    public void initEvent() {
        mViewBinding.setActivateClick(v -> {
            SensorsUtils.sensorsFunction("确认激活", "学习卡激活");
            // A new request object is built on each tap, taking the address from SpUtil at that
            // moment.
            ActivateCode activateCode = new ActivateCode();
            activateCode.setAddress(SpUtil.getAddress());
            activateCode.setCode(code);
            mPresenter.Activate(activateCode);
        });
    }

    @Override
    public void initData() {
        mViewBinding.tvLearncardComCode.setText(code);
        // Sections "1" and "2" both show the description as the level text; any other value leaves
        // it unset.
        switch (section) {
            case "1":
                mViewBinding.tvLearncardComLevel.setText(description);
                break;
            case "2":
                mViewBinding.tvLearncardComLevel.setText(description);
                break;
        }

    }

    @Override
    public void isActivate(Boolean b) {
        // The presenter only ever calls this with true, because failures go to onError instead; a
        // false value does nothing here.
        if (b) {
            ToastUtil.show(description + "激活成功");
            TRouter.go("main");
            // The String event reaches every EventBus subscriber for String and is posted after
            // routing to the main page.
            EventBus.getDefault().post("giftShow");
        }
    }


    @Override
    public void onError(int code, String msg) {
        ToastUtil.show(msg);
    }
}
