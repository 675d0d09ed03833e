/*
 * Pages through a list of translation exercises passed in the launching intent. For the current
 * position, a top WebView shows the exercise page. A two-page ViewPager, tracked by a circle
 * indicator, holds WebViewFragments for the sample and the analysis. The previous and next buttons
 * move the position within the list. setData then refreshes the counter and the top page, and
 * reloads both fragments once their web views exist.
 */
package britetec.com.xinghuo_daying.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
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
import britetec.com.xinghuo_daying.entity.Translate;
import britetec.com.xinghuo_daying.ui.assorted.translation.detail.WebViewFragment;
import britetec.com.xinghuo_daying.widget.CircleIndicator;

public class TranslateActivity extends BaseActivity {

    /**
     * Index into translateList of the exercise shown. onClick keeps it between 0 and subjectTotal
     * - 1.
     */
    private int position = 0;
    private int subjectTotal = 0;
    private List<Translate> translateList;
    private WebViewFragment fragmentSample;
    private WebViewFragment fragmentAnalysis;
    private SlidingUpPanelLayout slidingUpPanelLayout;
    private MyPagerAdapter myPagerAdapter;
    private WebView wvSubject;
    private TextView tvPre;
    private TextView tvNext;
    private TextView tvPosition;
    private TextView tvName;
    private ViewPager viewPager;
    private CircleIndicator vpIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translate);
        slidingUpPanelLayout = (SlidingUpPanelLayout) findViewById(R.id.slidingUpPanelLayout);
        wvSubject = (WebView) findViewById(R.id.wvSubject);
        tvPosition = (TextView) findViewById(R.id.tvPosition);
        tvPre = (TextView) findViewById(R.id.tvPre);
        tvNext = (TextView) findViewById(R.id.tvNext);
        tvName = (TextView) findViewById(R.id.tvName);

        Intent intent = getIntent();
        translateList = (List<Translate>) intent.getSerializableExtra("translateList");
        position = intent.getIntExtra("position", 0);
        // The list extra is dereferenced at once, and its size bounds the next button.
        subjectTotal = translateList.size();

        // The fragments start with the URLs of the opening position, which covers the first
        // setData call made before their web views exist.
        fragmentSample = WebViewFragment.newInstance(translateList.get(position).getTestUrl());
        fragmentAnalysis = WebViewFragment.newInstance(translateList.get(position).getAnalysisUrl());

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        vpIndicator = (CircleIndicator) findViewById(R.id.vpIndicator);

        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(myPagerAdapter);
        vpIndicator.setViewPager(viewPager);

        setData(position);

        tvPre.setText("<上一篇");
        tvNext.setText("下一篇>");
    }

    private void setWebViewSubject(String url) {
        wvSubject.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        WebChromeClient client = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        };
        VdsAgent.setWebChromeClient(wvSubject, client);
        wvSubject.loadUrl(url);
    }

    @Override
    protected void onStart() {
        super.onStart();
        setHeadTitle("翻译");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This activity handles both buttons itself in onClick.
        tvPre.setOnClickListener(this);
        tvNext.setOnClickListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The label follows the page: 0 is the sample, any other page is the analysis.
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
        // Reports the click to the GrowingIO agent before handling it.
        VdsAgent.onClick(this, v);
        if (v == tvPre) {
            // At either end a toast is shown and position is left unchanged. With 5 items, for
            // example, next at position 4 only shows the toast.
            if (position == 0) {
                UiUtil.showShortToast(this, "没有上一篇了");
            } else {
                position--;
                setData(position);
            }
        }
        if (v == tvNext) {
            if (position == subjectTotal - 1) {
                UiUtil.showShortToast(this, "没有下一篇了");
            } else {
                position++;
                setData(position);
            }
        }
    }

    private void setData(int position) {
        // Shown 1-based, so position 0 of 5 reads 1/5.
        tvPosition.setText((position + 1) + "/" + translateList.size());
        setWebViewSubject(translateList.get(position).getViewUrl());
        // getWebView is null until a fragment's view is created, so both web views must exist
        // before either is reloaded. Until then the fragments keep the URLs they were created
        // with.
        if (fragmentSample.getWebView() != null && fragmentAnalysis.getWebView() != null) {
            fragmentSample.getWebView().loadUrl(translateList.get(position).getTestUrl());
            fragmentAnalysis.getWebView().loadUrl(translateList.get(position).getAnalysisUrl());
        }
    }

    private class MyPagerAdapter extends FragmentStatePagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the held instances. FragmentStatePagerAdapter calls this only when it has no
            // saved fragment for the page.
            return position == 0 ? fragmentSample : fragmentAnalysis;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The fragment actually attached may be a restored instance rather than the one built
            // in onCreate. The fields are pointed at it so that setData reloads the views on
            // screen.
            WebViewFragment fragment = (WebViewFragment) super.instantiateItem(container, position);
            if (position == 0) {
                fragmentSample = fragment;
            } else {
                fragmentAnalysis = fragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Fixed at two pages: sample and analysis.
            return 2;
        }
    }

}
