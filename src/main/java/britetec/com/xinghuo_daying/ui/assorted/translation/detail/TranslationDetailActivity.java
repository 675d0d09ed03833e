/*
 * Shows one translation or writing task at a time from a list passed in through intent extras. The
 * prompt goes in a WebView on the page, and a two-page pager holds the item's reference text and
 * its analysis. The previous and next buttons move the shared position field through the list and
 * call setData to reload the views. Swiping the pager only switches the heading between the two
 * pages.
 */
package britetec.com.xinghuo_daying.ui.assorted.translation.detail;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;

import com.prinoro.apt.Extra;
import com.growingio.android.sdk.agent.VdsAgent;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.DataBindingActivity;
import britetec.com.xinghuo_daying.databinding.ActivityTranslationDetailBinding;
import britetec.com.xinghuo_daying.model.Translation;
import britetec.com.xinghuo_daying.ui.assorted.translation.adapter.DetailPagerAdapter;
import britetec.com.xinghuo_daying.utils.ToastUtil;
import britetec.com.xinghuo_daying.utils.WebContentFormat;

public class TranslationDetailActivity extends DataBindingActivity<ActivityTranslationDetailBinding> {

    /**
     * Index into totalList of the item on screen. initEvent's handlers change it and keep it
     * within 0..size-1.
     */
    @Extra("position")
    public int position;

    @Extra("total")
    public ArrayList<Translation> totalList;

    /**
     * Chooses the toolbar title: 1 selects the writing title and any other value selects the
     * translation title.
     */
    @Extra("type")
    public int type;

    private WebViewFragment fragmentSample;

    private WebViewFragment fragmentAnalysis;

    private DetailPagerAdapter mAdapter;

    private List<Fragment> mFragments;

    /**
     * totalList's size, taken once in initView and used as the upper bound for the next button.
     */
    private int subjectTotal;



    @Override
    public int getLayoutId() {
        return R.layout.activity_translation_detail;
    }

    @Override
    public void initView() {
        mViewBinding.tlTranslationDetail.setExit(view -> finish());
        mViewBinding.tlTranslationDetail.setTitle(type == 1 ? "写作" : "翻译");

        subjectTotal = totalList.size();

        // The fragments get the starting item's reference and analysis through their arguments and
        // load them once their own views exist. Their WebViews are not yet created when setData
        // first runs below.
        fragmentSample = WebViewFragment.newInstance(totalList.get(position).reference);
        fragmentAnalysis = WebViewFragment.newInstance(totalList.get(position).analysis);

        mFragments = new ArrayList<>();
        mFragments.add(fragmentSample);
        mFragments.add(fragmentAnalysis);

        mAdapter = new DetailPagerAdapter(getSupportFragmentManager(), mFragments);
        mViewBinding.viewPager.setAdapter(mAdapter);

        mViewBinding.vpIndicator.setViewPager(mViewBinding.viewPager);

        mViewBinding.tvPre.setText("<上一篇");
        mViewBinding.tvNext.setText("下一篇>");

        setData(position);

        initEvent();
    }


    @Override
    public void initData() {

    }

    private void initEvent() {
        mViewBinding.tvPre.setOnClickListener(v -> {
            // At the first item the button only shows a toast, so position never drops below zero.
            if(position == 0){
                ToastUtil.show("没有上一篇了");
            } else {
                position --;
                setData(position);
            }
        });

        mViewBinding.tvNext.setOnClickListener(v -> {
            // At the last item the button likewise only shows a toast, so position never passes
            // size-1.
            if(position == subjectTotal - 1){
                ToastUtil.show("没有下一篇了");
            } else {
                position ++;
                setData(position);
            }
        });

        mViewBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 is the reference text and page 1 the analysis, matching the order the
                // fragments were added to mFragments.
                mViewBinding.tvName.setText(position == 0 ? "参考范文" : "解析");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    /**
     * The parameter shadows the field, and callers pass the field. The counter is one-based: index
     * 4 of 12 items shows 5/12.
     */
    private void setData(int position) {
        mViewBinding.tvPosition.setText((position+1) + "/" + totalList.size());
        setWebViewSubject(WebContentFormat.format(totalList.get(position).content));

        // The pages are refreshed only once both fragments have created their WebViews. Before
        // that, each page shows the content from its fragment's arguments.
        if(fragmentSample.getWebView() != null && fragmentAnalysis.getWebView() != null){
            WebView sampleWebView = fragmentSample.getWebView();
            String sampleContent = WebContentFormat.format(totalList.get(position).reference);
            sampleWebView.loadData(sampleContent, "text/html; charset=UTF-8", null);
            // VdsAgent.loadData is also called when isRightClass matches WebView.loadData's
            // signature. The same pattern follows each loadData in these files.
            if (VdsAgent.isRightClass("android/webkit/WebView", "loadData",
                    "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V", "android/webkit/WebView")) {
                VdsAgent.loadData((View) sampleWebView, sampleContent, "text/html; charset=UTF-8", null);
            }
            WebView analysisWebView = fragmentAnalysis.getWebView();
            String analysisContent = WebContentFormat.format(totalList.get(position).analysis);
            analysisWebView.loadData(analysisContent, "text/html; charset=UTF-8", null);
            if (VdsAgent.isRightClass("android/webkit/WebView", "loadData",
                    "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V", "android/webkit/WebView")) {
                VdsAgent.loadData((View) analysisWebView, analysisContent, "text/html; charset=UTF-8", null);
            }
        }
    }

    /**
     * Loads the formatted prompt HTML into the WebView that sits outside the pager.
     */
    private void setWebViewSubject(String content) {
        WebView wvSubject = mViewBinding.wvSubject;
        wvSubject.loadData(content, "text/html; charset=UTF-8", null);
        if (VdsAgent.isRightClass("android/webkit/WebView", "loadData",
                "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V", "android/webkit/WebView")) {
            VdsAgent.loadData((View) wvSubject, content, "text/html; charset=UTF-8", null);
        }
    }

}
