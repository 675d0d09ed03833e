/*
 * Shows one locally stored exam paper and lets the user pick a section to start. initData opens
 * the default Realm, takes the first Exam whose id equals paperId, and binds its name and local
 * image; onDestroy closes that Realm. Section taps set type and toggle the chooser panel. The
 * start tap routes with the paper id: writing and translation both go to "exam_write", with type 0
 * and 1 respectively, listening goes to "exam_listen" and reading to "exam_read".
 */
package britetec.com.xinghuo_daying.ui.assorted.exam;

import android.view.View;

import com.prinoro.apt.Extra;

import io.realm.Realm;

import java.util.HashMap;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.DataBindingActivity;
import britetec.com.xinghuo_daying.databinding.ActivityExamDetailBinding;
import britetec.com.xinghuo_daying.model.Exam;
import britetec.com.xinghuo_daying.utils.RealmOperationHelper;

public class ExamDetailActivity extends DataBindingActivity<ActivityExamDetailBinding> {


    @Extra("id")
    public String paperId;
    private Exam mExam;
    private Realm mRealm;
    /**
     * Selected section: 0 writing, 1 listening, 2 reading, 3 translation. It starts at 0, so
     * pressing start before choosing opens writing.
     */
    private int type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_detail;
    }

    @Override
    public void initView() {
        mViewBinding.tlExamDetail.setExit(view -> finish());
        mViewBinding.tlExamDetail.setTitle("我的电子试卷");
        initEvent();
    }

    private void initEvent() {
        // Refreshes the option highlights to match the current type before the panel is toggled
        // open.
        mViewBinding.setChoose(view -> {
            initOptionSelected();
            setEmpty();
        });
        // Tapping the empty area only toggles the panel, which closes it when it is open.
        mViewBinding.setEmpty(view -> setEmpty());
        mViewBinding.setWriter(view -> {
            type = 0;
            setEmpty();
            mViewBinding.tvExamRight.setText("写作");
        });
        mViewBinding.setListener(view -> {
            type = 1;
            setEmpty();
            mViewBinding.tvExamRight.setText("听力");

        });
        mViewBinding.setReader(view -> {
            type = 2;
            setEmpty();
            mViewBinding.tvExamRight.setText("阅读");

        });
        mViewBinding.setTranslation(view -> {
            type = 3;
            setEmpty();
            mViewBinding.tvExamRight.setText("翻译");

        });
        // Every route carries "id". The "type" parameter separates writing (0) from translation
        // (1) on the shared "exam_write" route, and listening and reading always send 0.
        mViewBinding.setStart(view -> {
            HashMap<String, Object> params = new HashMap<>();
            params.put("id", paperId);
            switch (type) {
                case 0:
                    params.put("type", 0);
                    TRouter.go("exam_write", params);
                    break;
                case 1:
                    params.put("type", 0);
                    TRouter.go("exam_listen", params);
                    break;
                case 2:
                    params.put("type", 0);
                    TRouter.go("exam_read", params);
                    break;
                case 3:
                    params.put("type", 1);
                    TRouter.go("exam_write", params);
                    break;
            }
        });
    }

    private void initOptionSelected() {
        mViewBinding.tvListen.setSelected(type == 1);
        mViewBinding.tvRead.setSelected(type == 2);
        mViewBinding.tvTranslate.setSelected(type == 3);
        mViewBinding.tvWrite.setSelected(type == 0);
    }

    /**
     * Toggles the panel: GONE becomes VISIBLE, and any other state becomes GONE. The right label
     * is then selected exactly when the panel ends up visible, so opening it selects the label and
     * closing it clears the selection.
     */
    private void setEmpty() {
        mViewBinding.rlChooseSubject.setVisibility(mViewBinding.rlChooseSubject.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
        mViewBinding.tvExamRight.setSelected(mViewBinding.rlChooseSubject.getVisibility() == View.VISIBLE);
    }

    @Override
    public void initData() {
        mRealm = Realm.getDefaultInstance();
        // get(0) requires at least one stored Exam with this id; an empty query result throws.
        mExam = RealmOperationHelper.getInstance(mRealm).queryByFieldAll(Exam.class, "id", paperId).get(0);
        fillData();
    }

    private void fillData() {
        mViewBinding.setName(mExam.realmGet$name());
        mViewBinding.sdvExamDetail.setImageURI("file://" + mExam.realmGet$img());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where initData never opened the Realm. Clearing the field
        // prevents reuse after close.
        if (mRealm != null) {
            mRealm.close();
            mRealm = null;
        }
    }
}
