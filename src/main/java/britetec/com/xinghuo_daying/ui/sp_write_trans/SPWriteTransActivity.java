/*
 * Shows a list of questions as pages of a ViewPager, one SPWriteTransItemFragment per question,
 * and lets the user open a catalog, collect or uncollect a question, and report an error. initData
 * asks the presenter for the questions of structure id; the presenter answers through
 * loadListSuccess, which copies the list, and initFragments builds the pages and picks the start
 * page. From then on the page listener keeps currentItem, the index label, the name, the title and
 * collectState in step with the visible page. collectState is bound to the toolbar, so each change
 * to it shows there.
 */
package britetec.com.xinghuo_daying.ui.sp_write_trans;

import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.support.v4.view.ViewPager;

import com.prinoro.apt.Extra;
import com.prinoro.aspect.Login;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivitySpwriteTransBinding;
import britetec.com.xinghuo_daying.model.PostErrorRequest;
import britetec.com.xinghuo_daying.model.SPPostCollect;
import britetec.com.xinghuo_daying.model.SPQuestions;
import britetec.com.xinghuo_daying.ui.sp_write_trans.adapter.SPWriteTransPagerAdapter;
import britetec.com.xinghuo_daying.ui.sp_write_trans.fragment.SPWriteTransItemFragment;
import britetec.com.xinghuo_daying.ui.special.list.SPQuestionListActivity;
import britetec.com.xinghuo_daying.ui.special.main.SpecialActivity;
import britetec.com.xinghuo_daying.utils.SensorsUtils;
import britetec.com.xinghuo_daying.utils.ToastUtil;
import britetec.com.xinghuo_daying.widget.CustomToast;
import britetec.com.xinghuo_daying.widget.PostErrorDialog;

public class SPWriteTransActivity extends BaseActivity<SPWriteTransPresenter, ActivitySpwriteTransBinding> implements SPWriteTransContract.View {

    /**
     * Structure id, passed to getQuestions and sent as the structure id of a collect request.
     */
    @Extra("id")
    public String id;
    public String title;
    /**
     * When set, the page whose question id equals it is opened first, instead of the first
     * unfinished one.
     */
    @Extra("qId")
    public String qId;
    /**
     * When true, a catalog result of 999 closes this screen.
     */
    @Extra("isFin")
    public boolean isFin;
    /**
     * Null means the type comes from SpecialActivity.special; 3 selects the translation case.
     */
    @Extra("qType")
    public Integer qType;
    private SPWriteTransPagerAdapter mAdapter;
    private ArrayList<SPQuestions> questionsList;
    private List<SPWriteTransItemFragment> fragmentList;
    /**
     * Bound to the toolbar in initView, so set() updates the collect icon; it mirrors the visible
     * fragment's own collect flag.
     */
    private ObservableBoolean collectState = new ObservableBoolean(false);
    /**
     * Stays true until initFragments finds a start page; if it is still true there, the catalog
     * opens at once.
     */
    private boolean allDone = true;
    /**
     * Index of the visible page; -1 until initFragments picks the start page.
     */
    private int currentItem = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_spwrite_trans;
    }

    @Override
    public void initView() {
        mViewBinding.tlSpWriteTrans.ivCatalog.setImageResource(R.drawable.ic_catalog);
        mViewBinding.setSpName(getTitleStr());
        title = getTitleStr();
        mViewBinding.tlSpWriteTrans.setCollectState(collectState);
        initEvent();
    }

    /**
     * A qType of 3 gives "翻译" and any other non-null qType gives "写作"; with no qType the result is
     * the selected special's name, or the empty string when no special is selected.
     */
    private String getTitleStr() {
        if (qType != null) {
            return qType == 3 ? "翻译" : "写作";
        }
        if (SpecialActivity.special != null) {
            return SpecialActivity.special.getName();
        }
        return "";
    }

    private void toCatalog() {
        SensorsUtils.sensorsLearn(getTitleStr(), "目录");
        startActivityForResult(new Intent(mContext, SPQuestionListActivity.class)
                .putExtra("list", questionsList), 20);
    }

    private void initEvent() {
        mViewBinding.tlSpWriteTrans.setExit(v -> finish());
        mViewBinding.tlSpWriteTrans.setCatalog(v -> toCatalog());
        mViewBinding.tlSpWriteTrans.setMoreMenu(v -> postCollect());
        mViewBinding.tlSpWriteTrans.setCorrectError(v -> postError());
        mViewBinding.vpWriteTrans.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentItem = position;
                // The label is one-based, e.g. position 2 of 5 pages gives "3/5".
                mViewBinding.setIndex((position + 1) + "/" + fragmentList.size());
                mViewBinding.setSpName(questionsList.get(position).getName());
                title = fragmentList.get(position).getName();
                // Restores the saved flag of the newly shown page, which postCollect wrote back to
                // its fragment.
                collectState.set(fragmentList.get(position).getCollectState());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initData() {
        mPresenter.getQuestions(id);
    }

    @Override
    public void loadListSuccess(List<SPQuestions> questionsList) {
        // Keeps its own ArrayList so it can be put into the catalog Intent and updated by goNext.
        this.questionsList = new ArrayList<>();
        this.questionsList.addAll(questionsList);
        initFragments();
    }

    private void initFragments() {
        fragmentList = new ArrayList<>();
        // Example with qId null and finish flags 1,0,0: index 1 becomes the start page and allDone
        // turns false; with flags 1,1 nothing qualifies, currentItem falls back to 0 and the
        // catalog opens.
        for (int i = 0; i < questionsList.size(); i++) {
            fragmentList.add(new SPWriteTransItemFragment(questionsList.get(i).getId()));
            // With a qId only the matching question counts, so a qId that matches nothing leaves
            // allDone true.
            if (qId != null) {
                if (questionsList.get(i).getId().equals(qId)) {
                    allDone = false;
                    currentItem = i;
                }
            } else if (questionsList.get(i).getIsFinish() == 0 && currentItem == -1) {
                allDone = false;
                currentItem = i;
            }
        }
        if (currentItem == -1) {
            currentItem = 0;
        }
        if (allDone) toCatalog();
        // Starts at "1/"; moving to a later start page below updates the label through
        // onPageSelected.
        mViewBinding.setIndex("1/" + fragmentList.size());
        mAdapter = new SPWriteTransPagerAdapter(getSupportFragmentManager(), fragmentList);
        mViewBinding.vpWriteTrans.setAdapter(mAdapter);
        if (currentItem != -1 && currentItem < questionsList.size()) {
            mViewBinding.vpWriteTrans.setCurrentItem(currentItem);
            mViewBinding.setSpName(questionsList.get(currentItem).getName());
            title = fragmentList.get(currentItem).getName();
        }
    }

    public void setCollected(String id) {
        // Only changes the bar when id is the visible question's; questionsList must be loaded and
        // currentItem valid.
        if (id.equals(questionsList.get(currentItem).getId())) {
            collectState.set(true);
        }
    }

    public boolean getIsWrite() {
        // False only for type 3, taken from qType or, without it, from the selected special's
        // content type, which must then exist.
        return qType != null ? qType != 3 : !SpecialActivity.special.getContentType().equals("3");
    }

    @Override
    public void onError(int returnCode, String msg) {

    }

    @Login
    private void postCollect() {
        // Reads the pager's own index rather than currentItem.
        int index = mViewBinding.vpWriteTrans.getCurrentItem();
        if (fragmentList == null || fragmentList.size() == 0) return;
        if (fragmentList.get(index).getCollectState()) {
            // The content type is qType as text, or the selected special's when qType is null.
            mPresenter.deleteCollect(qType == null ? SpecialActivity.special.getContentType() : qType.toString(), fragmentList.get(index).getQuestionId());
            // The bar and the toast change at once, without waiting for the request's result.
            collectState.set(false);
            CustomToast.shortShow("取消收藏", R.drawable.ic_collect_whit);
        } else {
            SPPostCollect model = new SPPostCollect();
            model.setContentType(qType == null ? SpecialActivity.special.getContentType() : qType.toString());
            model.setStructureId(id);
            model.setQuestionId(fragmentList.get(index).getQuestionId());
            mPresenter.postCollect(model);
            collectState.set(true);
            CustomToast.shortShow("已收藏", R.drawable.ic_collected_whit);
        }
        // Stores the new state on the fragment so onPageSelected can restore it later.
        fragmentList.get(index).setCollectState(collectState.get());
    }

    private void postError() {
        PostErrorDialog dialog = new PostErrorDialog(mContext);
        dialog.setYesOnclickListener("确定", content -> {
            // An empty selection keeps the dialog open and asks the user to choose an error type.
            if (content.length() == 0) {
                ToastUtil.show("请选择错误类型");
            } else {
                postError(content);
                dialog.dismiss();
            }
        });
        dialog.setNoOnclickListener("取消", dialog::dismiss);
        dialog.show();
    }

    @Login
    private void postError(String content) {
        if (fragmentList == null || fragmentList.size() == 0) return;
        PostErrorRequest request = new PostErrorRequest();
        request.setContent(content);
        request.setPaperId(SpecialActivity.special.getId());
        request.setType("4");
        // Nothing is sent while the visible fragment has no detail; the detail's id becomes the
        // request's question id.
        if (fragmentList.get(currentItem).getDetail() == null) return;
        mPresenter.postError(request, fragmentList.get(currentItem).getDetail().getId());
        ToastUtil.show("纠错成功");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CODE_LOAD_DETAIL/CODE_LOAD_REPORT: jump to the position picked in the catalog; 999: item
        // finished
        switch (resultCode) {
            case SPQuestionListActivity.CODE_LOAD_DETAIL:
            case SPQuestionListActivity.CODE_LOAD_REPORT:
                if (data != null) {
                    int position = data.getIntExtra("position", 0);
                    mViewBinding.vpWriteTrans.setCurrentItem(position);
                }
                break;
            case 999:
                // Closes only when started with isFin true.
                if (isFin) finish();
                break;
        }

    }

    public void goNext() {
        int currentIndex = mViewBinding.vpWriteTrans.getCurrentItem();
        // Marks the question finished in the list that is handed to the catalog.
        questionsList.get(currentIndex).setIsFinish(1);
        // E.g. with 3 questions, index 2 is the last, so the catalog opens instead of paging on.
        if (currentIndex >= questionsList.size() - 1) {
            toCatalog();
        } else {
            mViewBinding.vpWriteTrans.setCurrentItem(currentIndex + 1);
            title = questionsList.get(currentIndex + 1).getName();
        }
    }
}
