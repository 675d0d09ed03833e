/*
 * Runs the reading section of an exam, either for answering (type 0 or 3) or for reviewing
 * analyses (other types), with one pager page per sub-question. Questions come either from the
 * stored Exam in Realm, walked recursively by formatData, or from the wrong-question book over the
 * network via formatQuestion. Both paths fill the lists questions, mTitles, mPosition and
 * mFragments before the pager adapter is set. Page changes tell the selected fragment whether the
 * user moved forward or back, and the submit bar appears only on the last page in answer mode.
 * Submitting builds a report request from mAnswer, posts it, and hands the response to the report
 * screen before closing.
 */
package britetec.com.xinghuo_daying.ui.assorted.exam;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.prinoro.apt.Extra;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.DataBindingActivity;
import britetec.com.xinghuo_daying.databinding.ActivityExamReadBinding;
import britetec.com.xinghuo_daying.model.Exam;
import britetec.com.xinghuo_daying.model.ExamQuestion;
import britetec.com.xinghuo_daying.model.ExamQuestionItem;
import britetec.com.xinghuo_daying.model.ExamReportRequest;
import britetec.com.xinghuo_daying.model.ExamReportRequestItem;
import britetec.com.xinghuo_daying.model.ExamReportRequestQuestion;
import britetec.com.xinghuo_daying.model.ExamReportResponse;
import britetec.com.xinghuo_daying.model.ExamStructure;
import britetec.com.xinghuo_daying.ui.assorted.translation.adapter.DetailPagerAdapter;
import britetec.com.xinghuo_daying.utils.RealmOperationHelper;
import britetec.com.xinghuo_daying.utils.ToastUtil;
import britetec.com.xinghuo_daying.widget.CustomAlertDialog;

public class ExamReadActivity extends DataBindingActivity<ActivityExamReadBinding> {

    /**
     * When the extra holds a comma, initData splits it: the part before the comma becomes cId and
     * the part after replaces paperId, so "c1,p9" gives cId "c1" and paperId "p9".
     */
    @Extra("id")
    public String paperId;//可为 "类目id,试卷id"

    @Extra("type")
    public int type;//0、3 为作答，其余为解析

    private DetailPagerAdapter mAdapter;

    private List<Fragment> mFragments;

    private Exam mExam;
    private Realm mRealm;
    private List<String> mTitles;//小标题
    private List<ExamQuestion> questions;//所有的阅读

    /**
     * Running 1-based sub-question number handed to each fragment. It is incremented before use,
     * and formatData also advances it past type "1" questions so numbering continues across them.
     */
    private int index = 0;//第几个题第几小题

    /**
     * Page index before the latest selection, compared with the new index to tell forward moves
     * from backward ones.
     */
    private int currentPosition;//当前位置

    private CustomAlertDialog alertDialogQuit;
    private CustomAlertDialog alertDialogSubmit;

    /**
     * Keyed by sub-question id, valued by the chosen option id; its size counts the answered items
     * at submit time.
     */
    public HashMap<String, String> mAnswer;//答案id
    public HashMap<String, String> mCaption;//标题id

    /**
     * Sub-question ids in page order, one per fragment, passed on to the report screen.
     */
    private List<String> mPosition;//索引
    /**
     * Category id used for the wrong-book request and as paperStructureId on submit; it comes from
     * the id extra or from a level "1", type "2" structure node.
     */
    private String cId;

    @Override
    public void initView() {
        // Leaving while answering asks for confirmation first, the same as onBackPressed.
        mViewBinding.tlExamRead.setExit(v -> {
            if (type == 0 || type == 3) {
                showQuitDialog();
            } else {
                finish();
            }
        });
        mViewBinding.tlExamRead.setTitle("阅读");
        initEvent();
    }

    private void initEvent() {
        mViewBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The submit bar shows only on the final page and only while answering.
                mViewBinding.llJiaojuan.setVisibility((i == mFragments.size() - 1 && (type == 0 || type == 3)) ? View.VISIBLE : View.GONE);
                //向后翻页刷新数据，向前翻页定位到最后
                if (!(type == 0 || type == 3)) {
                    // The cast must match the fragment class that formatData or formatQuestion
                    // built for this type. Forward moves call isChangeData, backward moves call
                    // isLast.
                    if (currentPosition < i) {
                        ((ExamAnalysisFragment) mFragments.get(i)).isChangeData();
                    } else ((ExamAnalysisFragment) mFragments.get(i)).isLast();
                } else {
                    if (currentPosition < i) {
                        ((RealExamReadChoiceFragment1) mFragments.get(i)).isChangeData();
                    } else ((RealExamReadChoiceFragment1) mFragments.get(i)).isLast();
                }
                // Updated after the comparison so the next selection is compared against this
                // page.
                currentPosition = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        mViewBinding.tvJiaojuan.setOnClickListener(v -> {
            showSubmitDialog();
        });
    }

    @Override
    public void initData() {
        questions = new ArrayList<>();
        mFragments = new ArrayList<>();
        mAnswer = new HashMap<>();
        mCaption = new HashMap<>();
        mTitles = new ArrayList<>();
        mPosition = new ArrayList<>();
        // Index 1 of the split is read, so text must follow the comma; "c1," splits into a single
        // element.
        if (paperId.contains(",")) {
            String[] split = paperId.split(",");
            List<String> strings = Arrays.asList(split);
            paperId = strings.get(1);
            cId = strings.get(0);
        }
        // Wrong-book types fetch asynchronously and build the pager in formatQuestion. Other types
        // read the exam synchronously from Realm and build the pager here.
        if (type == 3 || type == 4) {
            getWrongBookQuestion();
        } else {
            //从考试中拿
            mRealm = Realm.getDefaultInstance();
            // Takes the first Exam whose id matches, and get(0) throws on an empty result. The
            // Realm instance stays open until onDestroy.
            mExam = RealmOperationHelper.getInstance(mRealm).queryByFieldAll(Exam.class, "id", paperId).get(0);
            formatData(mExam.getStructureList(), false);
            mAdapter = new DetailPagerAdapter(getSupportFragmentManager(), mFragments);
            mViewBinding.viewPager.setAdapter(mAdapter);
            // Shows the first passage's title and content. It expects the exam to contain at least
            // one type "2" question, because fillData reads element 0.
            fillData(0, 0);
        }

    }

    private void getWrongBookQuestion() {
        showLoadingDialog();
        // On error the loading dialog is hidden and the error text is toasted. The pager then gets
        // no adapter.
        ApiFactory.getWrongBookQuestion(cId).subscribe(this::formatQuestion, e -> {
            hindLoadingDialog();
            ToastUtil.show(e.toString());
        });
    }

    public void formatQuestion(List<ExamQuestion> q) {
        hindLoadingDialog();
        String title = "";
        for (ExamQuestion dQuestion : q) {
            // The condition only skips assigning an equal value, so title always ends up as the
            // current question's name.
            if (!dQuestion.getName().equals(title)) title = dQuestion.getName();
            // Only type "2" questions are kept. Each one adds one title and one question, which
            // keeps mTitles and questions index-aligned.
            if (dQuestion.getType().equals("2")) {
                questions.add(dQuestion);
                mTitles.add(title);
                boolean first = true;
                for (ExamQuestionItem dQuestionItem : dQuestion.getQuestionItemList()) {
                    index++;
                    mPosition.add(dQuestionItem.getId());
                    // Type 3 gets answer fragments and type 4 gets analysis fragments.
                    // questions.size() - 1 is this question's index in questions, and the last
                    // flag is true only for the question's final item: items [a, b, c] give false,
                    // false, true.
                    mFragments.add(type == 3 ? RealExamReadChoiceFragment1.newInstance(dQuestionItem, index, first, questions.size() - 1, questions.size() - 1, dQuestion.getQuestionItemList().indexOf(dQuestionItem) == dQuestion.getQuestionItemList().size() - 1) : ExamAnalysisFragment.newInstance(dQuestionItem.getAnalysis(), index, first, questions.size() - 1, questions.size() - 1, dQuestion.getQuestionItemList().indexOf(dQuestionItem) == dQuestion.getQuestionItemList().size() - 1));
                    first = false;
                }
            }
        }
        mAdapter = new DetailPagerAdapter(getSupportFragmentManager(), mFragments);
        mViewBinding.viewPager.setAdapter(mAdapter);
        // Guarded because fillData reads element 0 of both lists.
        if (!questions.isEmpty()) fillData(0, 0);
    }

    public void formatData(List<ExamStructure> list, boolean isReading) {
        for (ExamStructure dExamStructure : list) {
            // Depth-first walk. Children are handled before the node's own cId check, so when
            // several level "1", type "2" nodes exist, the last one visited sets cId.
            if (dExamStructure.getIsLeaf().equals("0")) {//不是叶子节点，继续迭代
                formatData(dExamStructure.getChildren(), isReading);
                if (dExamStructure.getLevel().equals("1") && dExamStructure.getType().equals("2"))
                    cId = dExamStructure.getId();
            } else {
                for (ExamQuestion dQuestion : dExamStructure.getQuestionList()) {
                    if (dQuestion.getType().equals("1")) {
                        // Type "1" questions get no page but still use up numbers: a 5-item one
                        // moves index from 0 to 5, so the next reading item is numbered 6.
                        index = index + dQuestion.getQuestionItemList().size();
                    }
                    if (dQuestion.getType().equals("2")) {
                        mTitles.add(dExamStructure.getName());
                        questions.add(dQuestion);
                        boolean first = true;
                        for (ExamQuestionItem dQuestionItem : dQuestion.getQuestionItemList()) {
                            index++;
                            mPosition.add(dQuestionItem.getId());
                            // Built the same way as in formatQuestion, except that type 0 selects
                            // answer fragments and every other type selects analysis fragments.
                            mFragments.add(type == 0 ? RealExamReadChoiceFragment1.newInstance(dQuestionItem, index, first, questions.size() - 1, questions.size() - 1, dQuestion.getQuestionItemList().indexOf(dQuestionItem) == dQuestion.getQuestionItemList().size() - 1) : ExamAnalysisFragment.newInstance(dQuestionItem.getAnalysis(), index, first, questions.size() - 1, questions.size() - 1, dQuestion.getQuestionItemList().indexOf(dQuestionItem) == dQuestion.getQuestionItemList().size() - 1));
                            first = false;
                        }
                    }
                }

            }
        }
    }


    public void fillData(int part, int position) {
        // part indexes mTitles and position indexes questions. Each reading question adds one
        // entry to both lists, so equal values pick a matching title and passage.
        mViewBinding.sectionName.setText(mTitles.get(part));
        mViewBinding.sectionContent.loadData(questions.get(position).getContent(), "text/html; charset=UTF-8", null);
    }


    public void next() {
        // Moves one page forward, which fires onPageSelected as a forward move.
        mViewBinding.viewPager.setCurrentItem(currentPosition + 1);
    }

    @Override
    public void onBackPressed() {
        if (type == 0 || type == 3) {
            showQuitDialog();
        } else {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_read;
    }


    private void showQuitDialog() {
        // Built once and reused on later calls.
        if (alertDialogQuit == null) {
            alertDialogQuit = new CustomAlertDialog(this) {
                @Override
                public void onDialogConfirmClick() {
                    dismiss();
                }

                // The cancel button is labelled as quitting and closes the screen, while confirm
                // only dismisses so that answering continues.
                @Override
                public void onDialogCancelClick() {
                    dismiss();
                    finish();
                }
            };
            alertDialogQuit.setTitle("温馨提示");
            alertDialogQuit.setMessage("你确定要退出测试吗?");
            alertDialogQuit.setCancel("退出");
            alertDialogQuit.setConfirm("继续答题");
        }
        alertDialogQuit.show();
    }


    private void showSubmitDialog() {
        if (alertDialogSubmit == null) {
            alertDialogSubmit = new CustomAlertDialog(this) {
                @Override
                public void onDialogConfirmClick() {
                    dismiss();
                    // The request is built only after the user confirms.
                    formatSubmitRequest();
                }

                @Override
                public void onDialogCancelClick() {
                    dismiss();
                }
            };
            alertDialogSubmit.setTitle("温馨提示");
            alertDialogSubmit.setMessage("是否提交阅读部分试卷?");
            alertDialogSubmit.setCancel("取消");
            alertDialogSubmit.setConfirm("提交");
        }
        alertDialogSubmit.show();
    }

    private void formatSubmitRequest() {
        ExamReportRequest request = new ExamReportRequest();
        request.paperId = paperId;
        // For example, 12 sub-question pages with 9 entries in mAnswer give didNum "9", totalNum
        // "12" and notDoneNum "3".
        request.didNum = mAnswer.values().size() + "";
        request.paperType = "2";
        request.useTime = "0";
        request.totalNum = mFragments.size() + "";
        request.notDoneNum = (mFragments.size() - mAnswer.values().size()) + "";
        ArrayList<ExamReportRequestQuestion> questionList = new ArrayList<>();
        for (ExamQuestion dQuestion : questions) {
            ExamReportRequestQuestion dReportRequestQuestion = new ExamReportRequestQuestion();
            dReportRequestQuestion.id = dQuestion.getId();
            //类目id
            request.paperStructureId = cId;
            dReportRequestQuestion.structureId = dQuestion.getStructureId();
            dReportRequestQuestion.structureAlias = dQuestion.getStructureAlias();
            // isFinish stays 1 only if every item of this question has an entry in mAnswer; one
            // missing answer makes it 0.
            int isFinish = 1;
            ArrayList<ExamReportRequestItem> questionItemList = new ArrayList<>();
            for (ExamQuestionItem dQuestionItem : dQuestion.getQuestionItemList()) {
                ExamReportRequestItem dReportRequestItem = new ExamReportRequestItem();
                dReportRequestItem.id = dQuestionItem.getId();
                // Unanswered items are sent with a null userOptionId.
                dReportRequestItem.userOptionId = mAnswer.get(dQuestionItem.getId());
                questionItemList.add(dReportRequestItem);
                if (mAnswer.get(dQuestionItem.getId()) == null) isFinish = 0;
            }
            dReportRequestQuestion.isFinish = isFinish + "";
            dReportRequestQuestion.questionItemList = questionItemList;
            questionList.add(dReportRequestQuestion);
        }

        request.questionList = questionList;
        submit(request);
    }

    private void submit(ExamReportRequest request) {
        showLoadingDialog();
        // A failure only hides the loading dialog, and the screen stays open.
        ApiFactory.getExamReport(request).subscribe(this::dataResponse, e -> hindLoadingDialog());
    }

    private void dataResponse(ExamReportResponse reportResponse) {
        hindLoadingDialog();
        HashMap<String, Object> map = new HashMap<>();
        map.put("response", reportResponse);
        // For wrong-book attempts the id is recombined as "cId,paperId" and the report type is
        // "6". The report screen then reopens this screen in mode 4, whose initData splits the id
        // again. Other attempts use type "2".
        map.put("id", type == 3 ? cId + "," + paperId : paperId);
        map.put("type", type == 3 ? "6" : "2");
        map.put("position", mPosition);
        map.put("caption", mCaption);
        TRouter.go("exam_report", map);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the Realm path opens an instance; on the wrong-book path mRealm stays null.
        if (mRealm != null)
            mRealm.close();
    }
}
