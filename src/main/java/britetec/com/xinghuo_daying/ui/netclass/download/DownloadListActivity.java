/*
 * Hosts a two-page tabbed pager of finished and in-progress downloads, with a header button that
 * toggles an edit mode and a bottom bar for select-all and delete. The pager adapter creates
 * DownloadedFragment and DownloadingFragment and stores them in fields. The header, bottom bar and
 * tab listener then reach straight into each fragment's public edit flag, adapter and selection
 * map. The position field decides which fragment every action targets. Switching tabs or pausing
 * resets edit mode, and an intent flag can open the second tab on resume.
 */
package britetec.com.xinghuo_daying.ui.netclass.download;

import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.DataBindingActivity;
import britetec.com.xinghuo_daying.databinding.ActivityDownloadListBinding;

public class DownloadListActivity extends DataBindingActivity<ActivityDownloadListBinding> implements TabLayout.OnTabSelectedListener{

    /**
     * Set by the pager adapter when it creates or restores each page, and null until then.
     */
    private DownloadedFragment downloadedFragment;
    private DownloadingFragment downloadingFragment;
    private DownListAdapter adapter;
    /**
     * Indexed by page position, so its length must match the adapter's getCount of 2.
     */
    String[] tabTitles = new String[]{"已下载", "正在下载"};
    private int position = 0;//记录当前下载课程类型请求  已下载：0  正在下载：1
    /**
     * Read from the intent and consumed once in onResume, so later resumes do not force the second
     * tab again.
     */
    public boolean SelectDownloading;
    public static boolean isDownLoadOnNoWifi;
    /**
     * Mirrors the last select-all action: true after "全选" marked every row, false after "取消全选"
     * cleared them.
     */
    public boolean isAllSelected = false;
    public String ncName;
    @Override
    public int getLayoutId() {
        return R.layout.activity_download_list;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // DownloadedFragment reads the same "ncName" extra from this activity's intent to filter
        // its list.
        ncName = getIntent().getStringExtra("ncName");
        mViewBinding.rlHeaedr.setTitle("下载管理");
        mViewBinding.rlHeaedr.setRightText("编辑");
        SelectDownloading = getIntent().getBooleanExtra("SelectDownloading", false);
        adapter = new DownListAdapter(getSupportFragmentManager());
        mViewBinding.downloadListPage.setAdapter(adapter);
        // setupWithViewPager builds one tab per adapter page, so the custom views below can only
        // be attached after this call.
        mViewBinding.tablayout.setupWithViewPager(mViewBinding.downloadListPage);
        mViewBinding.tablayout.setOnTabSelectedListener(this);
        mViewBinding.tablayout.setSelectedTabIndicatorColor(Color.rgb(80, 190, 193));
        // Runs twice, once per page, replacing each default tab with the layout from getTabView.
        for (int i = 0; i < mViewBinding.tablayout.getTabCount(); i++) {
            TabLayout.Tab tab = mViewBinding.tablayout.getTabAt(i);
            tab.setCustomView(getTabView(i));
        }
        initEvent();

    }

    private void initEvent() {
        mViewBinding.rlHeaedr.setExit(v -> {
            finish();
        });
        // The label before the click gives the direction: "编辑" means entering edit mode, anything
        // else means leaving it.
        mViewBinding.rlHeaedr.setRightClick(v -> {
            String text = mViewBinding.rlHeaedr.tvRight.getText().toString();
            if ("编辑".equals(text)) {
                mViewBinding.rlHeaedr.setRightText("取消");
                mViewBinding.tvAllselected.setText("全选");
                mViewBinding.llDownload.setVisibility(View.VISIBLE);
            } else {
                mViewBinding.rlHeaedr.setRightText("编辑");
                mViewBinding.llDownload.setVisibility(View.GONE);
            }
            // Edit 1 makes the fragment's getView show checkboxes and 0 hides them. The adapter's
            // init() runs both ways, so entering or leaving edit mode starts with every row
            // unselected.
            if (position == 0) {
                if ("编辑".equals(text)) {
                    downloadedFragment.edit = 1;
                } else {
                    downloadedFragment.edit = 0;
                }
                downloadedFragment.videoListViewAdapter.init();
                downloadedFragment.videoListViewAdapter.notifyDataSetChanged();
            } else {
                if ("编辑".equals(text)) {
                    downloadingFragment.edit = 1;
                } else {
                    downloadingFragment.edit = 0;
                }
                downloadingFragment.downloadAdapter.init();
                downloadingFragment.downloadAdapter.notifyDataSetChanged();
            }
        });
        // Each fragment's deleteFile acts on the rows marked true in its own adapter's isSelected
        // map.
        mViewBinding.setDelete(v -> {
            if (position == 0) {
                downloadedFragment.deleteFile();
            } else {
                downloadingFragment.deleteFile();
            }
        });
        // The button label doubles as its state. For example, with 3 finished items "全选" puts keys
        // 0, 1 and 2 to true and the label turns to "取消全选". The loop variable position shadows the
        // field: the field picks the fragment and the local one is a row index.
        mViewBinding.setAllSelect(v -> {
            String allSelectText = mViewBinding.tvAllselected.getText().toString();
            if (position == 0) {
                if ("全选".equals(allSelectText)) {
                    mViewBinding.tvAllselected.setText("取消全选");
                    for (int position = 0; position < downloadedFragment.downloadedList.size(); position++) {
                        downloadedFragment.videoListViewAdapter.isSelected.put(position, true);
                    }
                    downloadedFragment.videoListViewAdapter.notifyDataSetChanged();
                    isAllSelected = true;
                } else {
                    mViewBinding.tvAllselected.setText("全选");
                    for (int position = 0; position < downloadedFragment.downloadedList.size(); position++) {
                        downloadedFragment.videoListViewAdapter.isSelected.put(position, false);
                    }
                    downloadedFragment.videoListViewAdapter.notifyDataSetChanged();
                    isAllSelected = false;
                }
            } else {
                if ("全选".equals(allSelectText)) {
                    mViewBinding.tvAllselected.setText("取消全选");
                    for (int position = 0; position < downloadingFragment.downloadingInfos.size(); position++) {
                        downloadingFragment.downloadAdapter.isSelected.put(position, true);
                    }
                    downloadingFragment.downloadAdapter.notifyDataSetChanged();
                    isAllSelected = true;
                } else {
                    mViewBinding.tvAllselected.setText("全选");
                    for (int position = 0; position < downloadingFragment.downloadingInfos.size(); position++) {
                        downloadingFragment.downloadAdapter.isSelected.put(position, false);
                    }
                    downloadingFragment.downloadAdapter.notifyDataSetChanged();
                    isAllSelected = false;
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen drops both pages out of edit mode and clears their selections. Both
        // fields must be set by now; the ViewPager's default off-screen limit of one keeps both
        // pages of this two-page pager created.
        mViewBinding.rlHeaedr.setRightText("编辑");
        mViewBinding.llDownload.setVisibility(View.GONE);
        downloadedFragment.edit = 0;
        downloadedFragment.videoListViewAdapter.init();
        downloadedFragment.videoListViewAdapter.notifyDataSetChanged();
        downloadingFragment.edit = 0;
        downloadingFragment.downloadAdapter.init();
        downloadingFragment.downloadAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Selecting the tab and setting the pager item both move the view to the in-progress page.
        if (SelectDownloading) {
            mViewBinding.tablayout.getTabAt(1).select();
            mViewBinding.downloadListPage.setCurrentItem(1);
            SelectDownloading = false;
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        //ViewPage联动TabLayout
        mViewBinding.downloadListPage.setCurrentItem(tab.getPosition());
        // The new position is stored before the reset, so later header and bottom-bar clicks
        // target the page now shown.
        position = tab.getPosition();
        mViewBinding.rlHeaedr.setRightText("编辑");
        mViewBinding.llDownload.setVisibility(View.GONE);
        // Selecting the in-progress page sends the finished page out of edit mode and reloads its
        // list, which also rebuilds its selection map. Selecting the finished page clears edit
        // mode and selection on the in-progress page.
        if (position == 1) {
            if (downloadingFragment != null) {
                downloadedFragment.edit = 0;
                downloadedFragment.getDownloadInfos(new ArrayList<>());
            }
        } else {
            if (downloadingFragment != null) {
                downloadingFragment.edit = 0;
                downloadingFragment.downloadAdapter.init();
                downloadingFragment.downloadAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * The first tab's view starts selected to match the pager's initial page 0.
     */
    public View getTabView(int position) {

        View v = LayoutInflater.from(this).inflate(R.layout.book_divide_tab_item, null);
        if (position == 0) {
            v.setSelected(true);
        }

        TextView textview = (TextView) v.findViewById(R.id.textview);
        textview.setText(tabTitles[position]);
        return v;
    }

    /**
     * FragmentPagerAdapter keeps its pages in the FragmentManager. When they are restored there,
     * getItem is not called again for them.
     */
    class DownListAdapter extends FragmentPagerAdapter {

        public DownListAdapter(FragmentManager manager) {
            super(manager);

        }

        @Override
        public int getItemPosition(Object object) {

            return super.getItemPosition(object);
        }

        /**
         * The two fields are assigned here and in instantiateItem. The activity reaches its pages
         * through them.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super returns the fragment already held by the FragmentManager when there is one, so
            // assigning here keeps the fields on the attached instances even when getItem was
            // skipped.
            Object fragment = super.instantiateItem(container, position);
            if (position == 0) {
                downloadedFragment = (DownloadedFragment) fragment;
            } else {
                downloadingFragment = (DownloadingFragment) fragment;
            }
            return fragment;
        }

        @Override
        public android.support.v4.app.Fragment getItem(int position) {
            android.support.v4.app.Fragment fragment;
            // Only 0 and 1 arrive because getCount is 2. Page 0 is the finished list and page 1
            // the in-progress list.
            if (position == 0) {
                fragment = downloadedFragment = new DownloadedFragment();
            } else {
                fragment = downloadingFragment = new DownloadingFragment();
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
