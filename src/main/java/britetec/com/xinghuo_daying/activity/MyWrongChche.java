package britetec.com.xinghuo_daying.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.fragment.MusicCacheFragment;

/**
 * 试卷缓存 (the mine tab's paper-cache entry passes the title; it hosts
 * MusicCacheFragment, which reports to it how many rows are checked): one page
 * per kind of downloaded listening, and a bar to check all rows of the page shown or delete them.
 */
public class MyWrongChche extends BaseActivity {
    /** The pages: MusicCacheFragment's tab numbers and their titles. */
    private static final int[] POSITIONS = {0, 22, 1};
    private static final String[] TITLES = {"真题试听", "新题型听力", "字幕听力"};

    private TabLayout tlWrongChche;
    private ViewPager vpWrongChche;
    private LinearLayout llWrongChcheDelete;
    private TextView tvWrongChcheAll, tvWrongChcheDelete;
    private MusicCacheFragment[] fragments = new MusicCacheFragment[POSITIONS.length];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wrong_chche);
        tlWrongChche = (TabLayout) findViewById(R.id.tlWrongChche);
        vpWrongChche = (ViewPager) findViewById(R.id.vpWrongChche);
        llWrongChcheDelete = (LinearLayout) findViewById(R.id.llWrongChcheDelete);
        tvWrongChcheAll = (TextView) findViewById(R.id.tvWrongChcheAll);
        tvWrongChcheDelete = (TextView) findViewById(R.id.tvWrongChcheDelete);
        for (int i = 0; i < POSITIONS.length; i++) {
            fragments[i] = MusicCacheFragment.newInstance(POSITIONS[i]);
        }
        vpWrongChche.setAdapter(new CachePagerAdapter(getSupportFragmentManager()));
        tlWrongChche.setupWithViewPager(vpWrongChche);
        vpWrongChche.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // another page: its own rows are checked or not, the bar starts hidden
                llWrongChcheDelete.setVisibility(View.GONE);
            }
        });
        tvWrongChcheAll.setOnClickListener(this);
        tvWrongChcheDelete.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        setHeadTitle(getIntent().getStringExtra("title"));
    }

    /** The number of rows checked on the page shown. */
    public void setNumber(int number) {
        tvWrongChcheDelete.setText(number > 0 ? "删除(" + number + ")" : "删除");
    }

    /** A row was checked: the select-all and delete bar appears. */
    public void allselectchuxiuan() {
        llWrongChcheDelete.setVisibility(View.VISIBLE);
    }

    private MusicCacheFragment current() {
        return fragments[vpWrongChche.getCurrentItem()];
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        super.onClick(view);
        if (view == tvWrongChcheAll) {
            current().setCheck(true);
        }
        if (view == tvWrongChcheDelete) {
            current().deleteData();
            setNumber(0);
            llWrongChcheDelete.setVisibility(View.GONE);
        }
    }

    private class CachePagerAdapter extends FragmentPagerAdapter {

        CachePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }
    }
}
