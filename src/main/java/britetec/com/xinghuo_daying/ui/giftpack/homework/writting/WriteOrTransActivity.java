/*
 * Shows a translation or writing item chosen by questionType, loads its details through the
 * presenter, and lets the user pick a difficulty. One click listener handles the difficulty labels
 * and the look controls, and after every click it sends the current difficulty to the server. Once
 * the server answers, a refresh event goes out on EventBus. The fields isShow, status and shouqi
 * carry the click state between calls and are rebound to the layout after each click.
 */
package britetec.com.xinghuo_daying.ui.giftpack.homework.writting;

import android.databinding.ObservableBoolean;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.prinoro.apt.Extra;

import org.greenrobot.eventbus.EventBus;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivityWriteortransBinding;
import britetec.com.xinghuo_daying.model.SpecialDetail;
import britetec.com.xinghuo_daying.model.giftpacks.GpWriteTransRequest;

/**
 * 写作和翻译Activity
 */

public class WriteOrTransActivity extends BaseActivity<WriteOrTransPresenter, ActivityWriteortransBinding> implements WriteOrTransContract.View {
    @Extra("trainingId")
    public String trainingId;
    @Extra("structureId")
    public String structureId;
    @Extra("paperId")
    public String paperId;
    @Extra("questionType")
    public String questionType;
    /**
     * Bound to the layout after each click; isShow decides which value the look control sets next.
     */
    private ObservableBoolean shouqi = new ObservableBoolean(false);
    private ObservableBoolean status = new ObservableBoolean(false);
    public SpecialDetail detail;
    /**
     * True means the next click on the look control sets shouqi to true.
     */
    private Boolean isShow = false;


    @Override
    public void initView() {
        // Type 3 is titled as translation and type 4 as writing; other values keep the header's
        // default title.
        switch (questionType) {
            case "3":
                mViewBinding.header.setTitle("翻译");
                break;
            case "4":
                mViewBinding.header.setTitle("写作");
                break;
            default:
                break;
        }
        mViewBinding.header.setExit(view -> finish());
        InitEvent();

    }

    @Override
    public void initData() {
        mPresenter.ShowDetail(trainingId, questionType);
    }

    @Override
    public void onShowDetail(SpecialDetail detail) {
        this.detail = detail;
        mViewBinding.setDetail(detail);
        // A stored level of 1, 2 or 3 preselects its label and sets isShow, so the first look
        // click then sets shouqi; status is bound only when a level is present.
        if (!TextUtils.isEmpty(detail.getDifficultyLevel())) {
            switch (detail.getDifficultyLevel()) {
                case "1":
                    status.set(true);
                    isShow = true;
                    mViewBinding.tvWriteortransEasy.setSelected(true);
                    break;
                case "2":
                    status.set(true);
                    isShow = true;
                    mViewBinding.tvWriteortransOrdinary.setSelected(true);
                    break;
                case "3":
                    status.set(true);
                    isShow = true;
                    mViewBinding.tvWriteortransHard.setSelected(true);
                    break;
                default:
                    break;
            }
            mViewBinding.setStatus(status);
        }
    }

    @Override
    public void onError(int status, String msg) {
        Log.e("ssss", msg);
    }


    /**
     * 参考译文点击事件处理
     */
    public void InitEvent() {
        mViewBinding.setChangeLevel(view -> {
            // Clicks before the details arrive are ignored, since postDifficult reads the level
            // from detail.
            if (detail == null) {
                return;
            }
            switch (view.getId()) {
                case R.id.rl_writeortans_look:
                    // Toggles with isShow: starting with no stored level, the first click sets
                    // shouqi false and isShow true, and the second sets shouqi true.
                    if (isShow) {
                        shouqi.set(true);
                        isShow = false;
                    } else {
                        shouqi.set(false);
                        isShow = true;
                    }
                    break;
                case R.id.rl_look_translate_shouQi:
                    shouqi.set(false);
                    isShow = true;
                    break;
                // Each level sets its value on detail and selects its own label while clearing the
                // other two, so only one label stays selected.
                case R.id.tv_writeortrans_easy:
                    status.set(true);
                    isShow = true;
                    detail.setDifficultyLevel("1");
                    mViewBinding.tvWriteortransEasy.setSelected(true);
                    mViewBinding.tvWriteortransOrdinary.setSelected(false);
                    mViewBinding.tvWriteortransHard.setSelected(false);
                    break;
                case R.id.tv_writeortrans_ordinary:
                    status.set(true);
                    isShow = true;
                    detail.setDifficultyLevel("2");
                    mViewBinding.tvWriteortransOrdinary.setSelected(true);
                    mViewBinding.tvWriteortransEasy.setSelected(false);
                    mViewBinding.tvWriteortransHard.setSelected(false);
                    break;
                case R.id.tv_writeortrans_hard:
                    status.set(true);
                    isShow = true;
                    detail.setDifficultyLevel("3");
                    mViewBinding.tvWriteortransHard.setSelected(true);
                    mViewBinding.tvWriteortransEasy.setSelected(false);
                    mViewBinding.tvWriteortransOrdinary.setSelected(false);
                    break;
                default:
                    break;
            }
            // Runs for every click that gets past the null check, including the look controls, and
            // sends whatever level detail holds.
            postDifficult();
            mViewBinding.setStatus(status);
            mViewBinding.setShouqi(shouqi);
        });
    }

    private void postDifficult() {
        GpWriteTransRequest request = new GpWriteTransRequest();
        request.setPaperId(paperId);
        request.setPaperStructureId(structureId);
        request.setContentType(questionType);
        GpWriteTransRequest.QuestionBean bean = new GpWriteTransRequest.QuestionBean();
        // The level comes from detail, which the click handler updated just before.
        bean.setDifficultyLevel(detail.getDifficultyLevel());
        bean.setId(trainingId);
        request.setQuestion(bean);
        mPresenter.Report(request);
        // "refresh" is posted from OnReport, once the server has replied.
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_writeortrans;
    }

    @Override
    public void OnReport() {
        EventBus.getDefault().post("refresh");
    }
}
