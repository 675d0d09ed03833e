/*
 * Shows collected or wrong-answer questions as tabs of list fragments in a ViewPager, chosen by
 * the type string extra from the launching intent. Type "1" gives four tabs and type "2" gives
 * two, and each tab gets a TopicCollectListFragment built from its 1-based position and the type.
 * initView must run before initData, because initData hands the adapter to the ViewPager and links
 * the TabLayout to it.
 */
package britetec.com.xinghuo_daying.activity2;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.adapter.TopicCollectViewPagerAdapter;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.fragment2.TopicCollectListFragment;

/**
 *  题目收藏
 */

public class TopicCollectActivity extends BaseActivity {

    private TabLayout tabs;
    private ViewPager vp_view;
    private List<String> mTitle = new ArrayList<>();
    private List<Fragment> mFragment = new ArrayList<>();
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_collect);
        // type is compared with equals in initData and onStart, so the launching intent must
        // supply it.
        type = getIntent().getStringExtra("type");
        initView();
        initData();
    }

    public void initData() {
        if(type.equals("1")) {
            mTitle.add("听力");
            mTitle.add("阅读");
            mTitle.add("翻译");
            mTitle.add("写作");
        }else if(type.equals("2")){
            mTitle.add("听力");
            mTitle.add("阅读");
        }

        // Any other type leaves mTitle empty, so no fragments or tabs are made; with type "2", the
        // fragments get positions 1 and 2.
        for (int i = 0; i < mTitle.size(); i++) {
            mFragment.add(TopicCollectListFragment.newInstance(i + 1,type));
        }
        TopicCollectViewPagerAdapter mAdapter = new TopicCollectViewPagerAdapter(getSupportFragmentManager(), mFragment, mTitle);
        vp_view.setAdapter(mAdapter);
        tabs.setupWithViewPager(vp_view);
        tabs.setTabsFromPagerAdapter(mAdapter);
    }

    public void initView() {
        tabs = (TabLayout) findViewById(R.id.tabs);
        vp_view = (ViewPager) findViewById(R.id.vp_view);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The header text follows the same type values as the tabs, and any other type leaves the
        // header unchanged.
        if(type.equals("1")){
            title.setText("题目收藏");
        }else if(type.equals("2")){
            title.setText("我的错题");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
