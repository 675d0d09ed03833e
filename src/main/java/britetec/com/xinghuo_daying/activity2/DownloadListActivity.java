/*
 * Hosts a two-page download manager: a ViewPager with the downloaded fragment at position 0 and
 * the downloading fragment at position 1, linked to a TabLayout with custom tab views. The
 * header's right text toggles an edit mode that shows a bottom bar with select-all and delete
 * actions. Each action goes to the fragment that matches the current tab position, by writing its
 * edit flag, filling its adapter's selection map or calling its deleteFile. The pager adapter
 * records the live fragment instances in fields. Tab changes and onPause turn edit mode back off,
 * so the header label, bottom bar and fragments stay in step.
 */
package britetec.com.xinghuo_daying.activity2;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.umeng.socialize.utils.Log;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.video_player.DownloadedFragment;
import britetec.com.xinghuo_daying.video_player.DownloadingFragment;

/*
 * 下载列表
 */
public class DownloadListActivity extends BaseActivity implements TabLayout.OnTabSelectedListener{
    private static final String TAG = "DownloadListActivity";
    private TabLayout tablayout;
    /**
     * Titles are indexed by pager position, so index 0 is the downloaded page and index 1 the
     * downloading page; the array length must match getCount.
     */
    String[] tabTitles = {"已下载","正在下载"};
    private ViewPager downloadListPage;
    private DownloadedFragment downloadedFragment;
    private DownloadingFragment downloadingFragment;
    /**
     * Index of the current tab, updated only in onTabSelected; onClick uses it to pick which
     * fragment receives edit, delete and select-all actions.
     */
    private int position=0;
    public static boolean isDownLoadOnNoWifi=false;
    /**
     * Set from the launching intent; when true, the first onResume jumps to the downloading tab
     * and then clears it, so later resumes leave the user's tab alone.
     */
    public boolean SelectDownloading;
    private LinearLayout ll_download;
    private TextView tv_allselected,tv_delete;
    public String ncName;
    /**
     * Records whether the last select-all press selected or cleared every row on the current page.
     */
    public boolean isAllSelected=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_list);
        SelectDownloading=getIntent().getBooleanExtra("SelectDownloading",false);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        setHeadTitle("下载管理");
        setRightText("编辑");
        rightText.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (v==rightText){
            // The label is read before it is changed, so every later check in this branch compares
            // against the old label: "编辑" means edit mode is being entered (edit becomes 1), and
            // anything else means it is being left (edit becomes 0).
            String btnText = rightText.getText().toString();
            if ("编辑".equals(btnText)){
                rightText.setText("取消");
                // Entering edit mode always resets the select-all label, so the next press selects
                // everything.
                tv_allselected.setText("全选");
                ll_download.setVisibility(View.VISIBLE);
            }else{
                rightText.setText("编辑");
                ll_download.setVisibility(View.GONE);
            }
            if (position==0){
                if ("编辑".equals(btnText)){
                    downloadedFragment.edit=1;
                }else{
                    downloadedFragment.edit=0;
                }
                // The adapter's init runs after the edit flag is written and before the redraw, so
                // the rebuilt list reflects the new mode.
                downloadedFragment.videoListViewAdapter.init();
                downloadedFragment.videoListViewAdapter.notifyDataSetChanged();
            }else{
                if ("编辑".equals(btnText)){
                    downloadingFragment.edit=1;
                }else{
                    downloadingFragment.edit=0;
                }
                downloadingFragment.downloadAdapter.init();
                downloadingFragment.downloadAdapter.notifyDataSetChanged();
            }
        }
        // Deletion goes to the fragment of the current tab through its deleteFile.
        if (v==tv_delete){
            if (position==0){
                downloadedFragment.deleteFile();
            }else{
                downloadingFragment.deleteFile();
            }

        }
        if (v == tv_allselected){
            String text = tv_allselected.getText().toString();
            if (position==0){
                // Select-all writes one entry per row index into the adapter's isSelected map;
                // with three downloaded items, keys 0, 1 and 2 become true, and pressing again
                // (label now "取消全选") sets them back to false.
                if ("全选".equals(text)){
                    tv_allselected.setText("取消全选");
                    for (int i = 0;i<downloadedFragment.downloadedList.size();i++){
                        downloadedFragment.videoListViewAdapter.isSelected.put(i,true);
                        downloadedFragment.videoListViewAdapter.notifyDataSetChanged();
                    }
                    isAllSelected=true;
                }else{
                    tv_allselected.setText("全选");
                    for (int i = 0;i<downloadedFragment.downloadedList.size();i++){
                        downloadedFragment.videoListViewAdapter.isSelected.put(i,false);
                        downloadedFragment.videoListViewAdapter.notifyDataSetChanged();
                    }
                    isAllSelected=false;
                }
            }else{
                if ("全选".equals(text)){
                    tv_allselected.setText("取消全选");
                    for (int i = 0;i<downloadingFragment.downloadingInfos.size();i++){
                        downloadingFragment.downloadAdapter.isSelected.put(i,true);
                        downloadingFragment.downloadAdapter.notifyDataSetChanged();
                    }
                    isAllSelected=true;
                }else{
                    tv_allselected.setText("全选");
                    for (int i = 0;i<downloadingFragment.downloadingInfos.size();i++){
                        downloadingFragment.downloadAdapter.isSelected.put(i,false);
                        downloadingFragment.downloadAdapter.notifyDataSetChanged();
                    }
                    isAllSelected=false;
                }
            }
        }
    }

    public void initView(){
        tablayout = (TabLayout) findViewById(R.id.tablayout);
        ll_download = (LinearLayout) findViewById(R.id.ll_download);
        tv_allselected = (TextView) findViewById(R.id.tv_allselected);
        tv_delete = (TextView) findViewById(R.id.tv_delete);
        tv_allselected.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        downloadListPage = (ViewPager) findViewById(R.id.downloadListPage);
        // Once the adapter is set, the pager creates its fragments, and instantiateItem stores
        // them in the fields that onClick, onPause and onTabSelected read.
        DownListAdapter adapter=new DownListAdapter(getSupportFragmentManager());
        downloadListPage.setAdapter(adapter);
        tablayout.setupWithViewPager(downloadListPage);
        // onTabSelected moves the pager itself, so tab taps change pages through this class.
        tablayout.setOnTabSelectedListener(this);
        tablayout.setSelectedTabIndicatorColor(Color.rgb(80,190,193));
        // Each tab gets a custom view from getTabView, built from tabTitles by the tab's index.
        for (int i = 0; i < tablayout.getTabCount(); i++) {
            TabLayout.Tab tab = tablayout.getTabAt(i);
            tab.setCustomView(getTabView(i));
        }
    }

    @Override
    protected void onDestroy() {
        Log.e(TAG,"onDestroy()");
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e(TAG,"onPause()");
        // Leaving the screen always drops edit mode on both tabs, so the user comes back to a
        // plain list. This reaches both fragment fields, so both pages must already have been
        // instantiated by the pager.
        rightText.setText("编辑");
        ll_download.setVisibility(View.GONE);//界面跳转时，让编辑按钮消失,fragment里面的编辑消失
        downloadedFragment.edit=0;
        downloadedFragment.videoListViewAdapter.notifyDataSetChanged();
        downloadedFragment.videoListViewAdapter.init();
        downloadingFragment.edit=0;
        downloadingFragment.downloadAdapter.notifyDataSetChanged();
        downloadingFragment.downloadAdapter.init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (SelectDownloading){
            TabLayout.Tab tabAt = tablayout.getTabAt(1);
            tabAt.select();
            // Both the tab and the pager are moved to position 1; onTabSelected also records the
            // position that onClick uses.
            downloadListPage.setCurrentItem(1);
            SelectDownloading=false;
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        downloadListPage.setCurrentItem(tab.getPosition());
        position = tab.getPosition();
        // Switching tabs always leaves edit mode: the header label returns to "编辑", the bottom bar
        // hides, and the branch below clears the edit flag of the fragment for the tab being left.
        rightText.setText("编辑");
        ll_download.setVisibility(View.GONE);//切换标签时，让编辑按钮消失,fragment里面的编辑消失
        if (position==1){
            if (downloadingFragment!=null){
                downloadedFragment.edit=0;
                downloadedFragment.videoListViewAdapter.notifyDataSetChanged();
                downloadedFragment.videoListViewAdapter.init();
            }
        }else{
            if (downloadingFragment!=null){
                downloadingFragment.edit=0;
                downloadingFragment.downloadAdapter.notifyDataSetChanged();
                downloadingFragment.downloadAdapter.init();
            }
        }

        Log.i("Fragment",position+"---------");
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Pager adapter with exactly two pages that also keeps the activity's fragment fields pointed
     * at the instances the pager actually shows.
     */
    class DownListAdapter extends FragmentPagerAdapter{

        public DownListAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass may return a fragment already held by the FragmentManager, for
            // example after the activity is recreated, without calling getItem; storing the
            // returned item keeps the fields on the live instance rather than on a fresh one that
            // is never shown.
            Object item = super.instantiateItem(container, position);
            if (position==0){
                downloadedFragment = (DownloadedFragment) item;
            }else{
                downloadingFragment = (DownloadingFragment) item;
            }
            return item;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            if (position==0){
                // Called only when no fragment exists yet for this position; the new instance is
                // also kept in the matching field.
                downloadedFragment = new DownloadedFragment();
                fragment=downloadedFragment;
            }else{
                downloadingFragment = new DownloadingFragment();
                fragment=downloadingFragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }

    }

    public View getTabView(int position){
        // Inflated without a parent; only tab 0 starts in the selected state, matching the pager's
        // initial page.
        View v = LayoutInflater.from(this).inflate(R.layout.book_divide_tab_item,null);
        if (position==0){
            v.setSelected(true);
        }
        TextView tv = (TextView) v.findViewById(R.id.textview);
        tv.setText(tabTitles[position]);
        return v;
    }
}
