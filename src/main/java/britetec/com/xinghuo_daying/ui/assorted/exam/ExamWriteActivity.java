/*
 * Shows a writing or translation question from an exam stored in Realm, together with its
 * reference answer and its analysis. initData loads the Exam by paperId and walks its structure
 * tree, and each question of the matching type is passed to fillData. fillData loads the question
 * HTML into the title WebView and puts two WebViewFragments into a ViewPager. The eye icon hides
 * or shows the web views in both fragments together, and for writing a button switches to the
 * listening exam for the same paper.
 */
package britetec.com.xinghuo_daying.ui.assorted.exam;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.prinoro.apt.Extra;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.DataBindingActivity;
import britetec.com.xinghuo_daying.databinding.ActivityExamWriteBinding;
import britetec.com.xinghuo_daying.model.Exam;
import britetec.com.xinghuo_daying.model.ExamQuestion;
import britetec.com.xinghuo_daying.model.ExamStructure;
import britetec.com.xinghuo_daying.ui.assorted.translation.adapter.DetailPagerAdapter;
import britetec.com.xinghuo_daying.ui.assorted.translation.detail.WebViewFragment;
import britetec.com.xinghuo_daying.utils.RealmOperationHelper;

public class ExamWriteActivity extends DataBindingActivity<ActivityExamWriteBinding> {
    @Extra("id")
    public String paperId;
    /**
     * 0 selects writing and any other value selects translation; it picks the title, whether the
     * listen button shows, and the question type code matched in formatData.
     */
    @Extra("type")
    public int type;
    private Exam mExam;
    private List<Fragment> mFragments;
    private WebViewFragment fragmentSample, fragmentAnalysis;
    /**
     * Tracks whether both fragments' web views are shown; it starts true and flips on each tap of
     * the eye icon.
     */
    private boolean isShow = true;

    @Override
    public void initView() {
        mViewBinding.tlExamWrite.setExit(v -> ExamWriteActivity.this.finish());
        mViewBinding.tlExamWrite.setTitle(type==0?"写作":"翻译");
        // The button that opens the listening exam appears only for writing.
        mViewBinding.tvStartTing.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        initWebView();
        initEvent();
    }

    private void initEvent() {
        mViewBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page 0 is the reference fragment and page 1 the analysis, in the order fillData
                // adds them.
                mViewBinding.tvName.setText(i == 0 ? "参考范文" : "解析");
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        mViewBinding.tvStartTing.setOnClickListener(v -> {
            HashMap<String, Object> params = new HashMap<>();
            params.put("id", paperId);
            params.put("type", 0);
            // Opens the listening exam for the same paper with type 0, then finishes this screen
            // so Back does not return to it.
            TRouter.go("exam_listen", params);
            finish();
        });

        // Both fragments get the same visibility, so the reference and analysis pages stay in
        // step.
        mViewBinding.ivYan.setOnClickListener(v -> {
            if (isShow) {
                isShow = false;
                fragmentSample.showWebView(false);
                fragmentAnalysis.showWebView(false);
            } else {
                isShow = true;
                fragmentSample.showWebView(true);
                fragmentAnalysis.showWebView(true);
            }
            mViewBinding.ivYan.setSelected(!mViewBinding.ivYan.isSelected());
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_write;
    }


    public void initWebView() {
        WebSettings webSettings = mViewBinding.webViewTitle.getSettings();
        // Setting a plain WebViewClient makes links load inside this WebView instead of leaving
        // it.
        webSettings.setJavaScriptEnabled(true);
        mViewBinding.webViewTitle.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        Realm realm = Realm.getDefaultInstance();
        try {
            // Takes the first Exam whose id equals paperId; get(0) throws if none matches, and the
            // finally block closes the Realm instance either way.
            mExam = RealmOperationHelper.getInstance(realm).queryByFieldAll(Exam.class, "id", paperId).get(0);
            // The structure tree is walked before the finally block closes the Realm.
            formatData(mExam.realmGet$structureList());
        } finally {
            realm.close();
        }
    }

    private void fillData(ExamQuestion question) {
        // The null encoding means the HTML is passed as plain text, not base64, and the charset
        // comes from the MIME type.
        mViewBinding.webViewTitle.loadData(question.realmGet$content(), "text/html; charset=UTF-8", null);
        fragmentSample = WebViewFragment.newInstance(question.realmGet$reference());
        fragmentAnalysis = WebViewFragment.newInstance(question.realmGet$analysis());

        mFragments = new ArrayList<>();
        mFragments.add(fragmentSample);
        mFragments.add(fragmentAnalysis);

        // The order of mFragments sets the page order that onPageSelected relies on.
        mViewBinding.viewPager.setAdapter(new DetailPagerAdapter(getSupportFragmentManager(), mFragments));
        mViewBinding.vpIndicator.setViewPager(mViewBinding.viewPager);
    }

    /**
     * Recursive depth-first walk: a node whose isLeaf is "0" is searched through its children, and
     * any other node is treated as a leaf and its questionList is scanned. Each match calls
     * fillData, so when several questions match, the last one found is what stays on screen.
     */
    public void formatData(List<ExamStructure> list) {
        for (ExamStructure e : list) {
            if (e.realmGet$isLeaf().equals("0")) {
                formatData(e.realmGet$children());
            } else {
                for (ExamQuestion question : e.realmGet$questionList()) {
                    // Example: type 0 matches question type "4", and type 1 matches "3".
                    if (question.realmGet$type().equals(type == 0 ? "4" : "3")) {
                        fillData(question);
                    }
                }
            }
        }
    }
}
