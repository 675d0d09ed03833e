/*
 * Shows one writing task from a list passed in the intent: the task page in wvSubject and, in a
 * two-page ViewPager, a sample essay and its analysis. Previous and next move the position index
 * within the list, and setData reloads the counter, the task page and both fragment pages for that
 * index. The two fragments are built once from the starting entry, and the adapter always returns
 * those same instances. The page label switches between sample and analysis as the pager changes
 * pages.
 */
package britetec.com.xinghuo_daying.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.britetec.baselibrary.utils.UiUtil;

import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.entity.Write;
import britetec.com.xinghuo_daying.ui.assorted.translation.detail.WebViewFragment;
import britetec.com.xinghuo_daying.widget.CircleIndicator;

/**
 * 写作
 */
public class WriteActivity extends BaseActivity {

    private SlidingUpPanelLayout slidingUpPanelLayout;
    private TextView tvPosition;
    private WebView wvSubject;
    private TextView tvPre;
    private TextView tvNext;
    private List<Write> writeList;
    /**
     * Index into writeList of the task shown; subjectTotal is the list size, taken once in
     * onCreate and used as the upper bound for next.
     */
    private int position = 0;
    private int subjectTotal = 0;
    private WebViewFragment fragmentSample;
    private WebViewFragment fragmentAnalysis;
    private TextView tvName;
    private ViewPager viewPager;
    private CircleIndicator vpIndicator;
    private MyPagerAdapter myPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write);

        //find
        slidingUpPanelLayout = (SlidingUpPanelLayout) findViewById(R.id.slidingUpPanelLayout);//滑动面板布局
        tvPosition = (TextView) findViewById(R.id.tvPosition);
        wvSubject = (WebView) findViewById(R.id.wvSubject);
        tvPre = (TextView) findViewById(R.id.tvPre);
        tvNext = (TextView) findViewById(R.id.tvNext);
        tvName = (TextView) findViewById(R.id.tvName);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        vpIndicator = (CircleIndicator) findViewById(R.id.vpIndicator);

        //value
        Intent intent = getIntent();
        writeList = (List<Write>) intent.getSerializableExtra("writeList");
        position = intent.getIntExtra("position", 0);
        subjectTotal = writeList.size();

        // The fragments start with the URLs of the entry at the starting index; later entries
        // reach them only through setData loading into their WebViews.
        fragmentSample = WebViewFragment.newInstance(writeList.get(position).getTestUrl());
        fragmentAnalysis = WebViewFragment.newInstance(writeList.get(position).getAnalysisUrl());

        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(myPagerAdapter);
        vpIndicator.setViewPager(viewPager);

        //set
        setData(position);
        tvPre.setText("<上一篇");
        tvNext.setText("下一篇>");
    }

    /**
     * Called on every setData, so both clients are set again before each load; links then open
     * inside wvSubject.
     */
    private void setWebViewSubject(String url) {
        wvSubject.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        //通过GrowingIO代理设置WebChromeClient
        VdsAgent.setWebChromeClient(wvSubject, new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });

        wvSubject.loadUrl(url);
    }

    @Override
    protected void onStart() {
        super.onStart();
        setHeadTitle("写作");
    }

    @Override
    protected void onResume() {
        super.onResume();
        tvPre.setOnClickListener(this);
        tvNext.setOnClickListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 is the sample essay; any other page, here only page 1, is the analysis.
                if (position == 0) {
                    tvName.setText("参考范文");
                } else {
                    tvName.setText("解析");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);

        if (v == tvPre) {
            if (this.position == 0) {
                UiUtil.showShortToast(this, "没有上一篇了");
            } else {
                position--;
                setData(position);
            }
        }

        if (v == tvNext) {
            // With 25 tasks, next stops at index 24 and shows a toast instead.
            if (this.position == subjectTotal - 1) {
                UiUtil.showShortToast(this, "没有下一篇了");
            } else {
                position++;
                setData(position);
            }
        }
    }

    private void setData(int position) {
        // Index 0 of a 25-entry list shows "1/25".
        tvPosition.setText((position + 1) + "/" + writeList.size());
        setWebViewSubject(writeList.get(position).getViewUrl());
        // If either fragment has no WebView yet, only the counter and task page change, and the
        // fragments keep whatever URLs they currently hold.
        if (null != fragmentSample.getWebView() && null != fragmentAnalysis.getWebView()) {
            fragmentSample.getWebView().loadUrl(writeList.get(position).getTestUrl());
            fragmentAnalysis.getWebView().loadUrl(writeList.get(position).getAnalysisUrl());
        }

    }

    /**
     * Serves the two prebuilt fragments: index 0 is the sample, any other index the analysis, and
     * the count is fixed at 2.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return position == 0 ? fragmentSample : fragmentAnalysis;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
