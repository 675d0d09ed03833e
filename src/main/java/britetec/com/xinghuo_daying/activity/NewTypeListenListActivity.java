/*
 * Shows one listening paper as three swipeable tabs, each a LongDialogFragment built from paperId
 * and a section code picked by the app's level type. The chapter list comes from one of two
 * sources. When opened with from equal to "cache", it is read from the local database by paper
 * name. Otherwise it is requested over HTTP and stored in onRequestSuccess. After a network load,
 * the activity checks external storage for each chapter's audio file, and if any is missing it
 * collects the chapters' URLs.
 */
package britetec.com.xinghuo_daying.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.britetec.baselibrary.utils.UiUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.entity.ListenQuestion;
import britetec.com.xinghuo_daying.entity.NewTypeListenChapter;
import britetec.com.xinghuo_daying.entity.NewTypeListenChapterTitle;
import britetec.com.xinghuo_daying.fragment.LongDialogFragment;
import britetec.com.xinghuo_daying.http.NewTypeListenChapterListHttp;
import britetec.com.xinghuo_daying.utils.ORMLiteDaoNewTypeUtils;

public class NewTypeListenListActivity extends BaseActivity {

    private TabLayout tablayout;
    private ViewPager viewpager;
    private RelativeLayout rl_cache_hint;
    /**
     * getTabView uses this array for level "01" and tabTitles_cet6 for level "02". Any other level
     * leaves the tab layout's own text. Both arrays hold exactly the three titles that getCount
     * needs.
     */
    String[] tabTitles = {"短篇新闻", "长对话", "短文理解"};
    String[] tabTitles_cet6 = {"长对话", "短文理解", "讲座/讲话"};
    private NewTypeListenListAdapter adapter;
    /**
     * Read by the adapter when it builds a fragment. On the cache path it is replaced with the
     * stored record's id.
     */
    public String paperId;
    public String paperName;
    private List<NewTypeListenChapter> newTypeListenChapterList = null;
    private NewTypeListenChapterListHttp newTypeListenChapterListHttp = null;
    private boolean isRequestComplete = false;
    private ORMLiteDaoNewTypeUtils utils = new ORMLiteDaoNewTypeUtils(this);
    /**
     * True only when the paper folder exists and every chapter's first-question mp3 is in it. It
     * is evaluated only after a non-empty network result.
     */
    private boolean isDownload = false;
    private ArrayList<String> urlList = null;

    private AlertDialog progressDialog;
    private String from;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_type_listen_list);
        Intent intent = getIntent();
        paperId = intent.getStringExtra("paperId");
        paperName = intent.getStringExtra("paperName");
        from = intent.getStringExtra("from");//从缓存进入该页面

        tablayout = (TabLayout) findViewById(R.id.tablayout);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        rl_cache_hint = (RelativeLayout) findViewById(R.id.rl_cache_hint);

        adapter = new NewTypeListenListAdapter(getSupportFragmentManager());
        viewpager.setAdapter(adapter);

        tablayout.setupWithViewPager(viewpager);
        tablayout.setSelectedTabIndicatorColor(Color.rgb(23, 200, 206));

        // The custom views must be set after setupWithViewPager, because that call rebuilds the
        // tabs from the adapter's three pages and would discard views set earlier.
        for (int i = 0; i < tablayout.getTabCount(); i++) {
            TabLayout.Tab tab = tablayout.getTabAt(i);
            tab.setCustomView(getTabView(i));
        }

        showProgress(true);
        // The cache path needs at least one stored record for paperName. With an empty result,
        // get(0) throws before the progress indicator is hidden.
        if ("cache".equals(from)) {
            newTypeListenChapterList =
                    utils.qryWsld(paperName).get(0).getNtlcList();
            paperId = utils.qryWsld(paperName).get(0).getId();
            adapter.notifyDataSetChanged();
            showProgress(false);
        } else {
            //RequestNewTypeListenChapterList
            newTypeListenChapterListHttp =
                    new NewTypeListenChapterListHttp(this, this);
            // The result is handled in onRequestSuccess, and only request code 0 is acted on
            // there.
            newTypeListenChapterListHttp.requestChapterList(null, paperId);
        }
    }

    @Override public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        if (requestCode == 0) {
            //判断是否存在
            newTypeListenChapterList =
                    newTypeListenChapterListHttp.getNewTypeListenChapterList();
            // FragmentPagerAdapter reuses fragments it has already created, so this call does not
            // rebuild pages that were built with the earlier data.
            adapter.notifyDataSetChanged();
            isRequestComplete = true;
            // For a null or empty list, isDownload keeps its previous value, which starts as
            // false. getUrlList then runs and leaves urlList empty.
            if (newTypeListenChapterList != null
                    && newTypeListenChapterList.size() > 0) {
                isDownload = isDownload();
            }

            if (!isDownload) {
                getUrlList();
            }
        }
    }

    /**
     * Replaces urlList with each chapter's gettUrl value in chapter order, so index i in urlList
     * matches chapter i.
     */
    private void getUrlList() {
        urlList = new ArrayList<String>();
        if (newTypeListenChapterList != null
                && newTypeListenChapterList.size() > 0) {

            for (int i = 0; i < newTypeListenChapterList.size(); i++) {
                urlList.add(i, newTypeListenChapterList.get(i).gettUrl());
            }
        }
    }

    /**
     * Slashes are removed from paperName and written back to the field, so "A/B" becomes "AB" both
     * in the path and in any later header title. Each chapter must have at least one question,
     * because the file name is the id of its first question. The check stops and returns false at
     * the first missing file.
     */
    private boolean isDownload() {

        if (paperName != null && paperName.contains("/")) {
            paperName = paperName.replace("/", "");
        }

        File file = new File(Environment.getExternalStorageDirectory()
                + "/spark_new_listen/" + paperName);

        if (file.exists()) {
            for (int i = 0; i < newTypeListenChapterList.size(); i++) {
                File musicFile = new File(Environment.getExternalStorageDirectory()
                        + "/spark_new_listen/" + paperName + "/"
                        + newTypeListenChapterList.get(i).getTmList().get(0).getId()
                        + ".mp3");

                if (!musicFile.exists()) {
                    Log.i("json", "文件不存在.....i = " + i);
                    return false;
                }
            }
            return true;
        } else {
            Log.i("json", "文件夹不存在.....");
            return false;
        }
    }

    /**
     * Returns the live list, not a copy. It stays null until the cache read or the network result
     * arrives.
     */
    public List<NewTypeListenChapter> getNewTypeListenChapterList() {
        return newTypeListenChapterList;
    }

    @Override protected void onStart() {
        super.onStart();
        setHeadTitle(paperName);
        rightText.setOnClickListener(this);
        if (isDownload) {

        }
        rightText.setOnClickListener(this);

    }

    /**
     * Maps the page position to a section code. Levels "01" and unknown give "01", "02" and "03".
     * Level "02" gives "02", "03" and "04". For example, level "02" at position 1 gets "03".
     */
    class NewTypeListenListAdapter extends FragmentPagerAdapter {

        public NewTypeListenListAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override public Fragment getItem(int position) {
            if (position == 0) {
                if (TextUtils.equals("01",
                        AppHolder.getInstance().getLevelType())) {
                    return LongDialogFragment.newInstance(paperId, "01");
                } else if (TextUtils.equals("02",
                        AppHolder.getInstance().getLevelType())) {
                    return LongDialogFragment.newInstance(paperId, "02");
                } else {
                    return LongDialogFragment.newInstance(paperId, "01");
                }
            } else if (position == 1) {
                if (TextUtils.equals("01",
                        AppHolder.getInstance().getLevelType())) {
                    return LongDialogFragment.newInstance(paperId, "02");
                } else if (TextUtils.equals("02",
                        AppHolder.getInstance().getLevelType())) {
                    return LongDialogFragment.newInstance(paperId, "03");
                } else {
                    return LongDialogFragment.newInstance(paperId, "02");
                }
            } else {
                if (TextUtils.equals("01",
                        AppHolder.getInstance().getLevelType())) {
                    return LongDialogFragment.newInstance(paperId, "03");
                } else if (TextUtils.equals("02",
                        AppHolder.getInstance().getLevelType())) {
                    return LongDialogFragment.newInstance(paperId, "04");
                } else {
                    return LongDialogFragment.newInstance(paperId, "03");
                }
            }
        }

        /**
         * Fixed at three, to match the three titles in each tab title array.
         */
        @Override public int getCount() {
            return 3;
        }
    }

    /**
     * Only the first tab's view starts in the selected state, matching the ViewPager's initial
     * page 0.
     */
    public View getTabView(int position) {
        View view = LayoutInflater.from(this)
                .inflate(R.layout.tab_item_my_wrong_notebook, null);
        if (position == 0) { view.setSelected(true); }
        TextView tv = (TextView) view.findViewById(R.id.textview);

        if (TextUtils.equals("01", AppHolder.getInstance().getLevelType())) {
            tv.setText(tabTitles[position]);
        } else if (TextUtils.equals("02",
                AppHolder.getInstance().getLevelType())) {
            tv.setText(tabTitles_cet6[position]);
        }

        return view;
    }

    @Override protected void notifyNoNetwork() {
    }

    /**
     * Message 1001 dismisses any progress dialog, shows a toast and changes the right-side header
     * text. Message 1111 only dismisses the dialog and shows a failure toast.
     */
    private Handler cancelProgressHandler = new Handler() {
        @Override public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1001:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    UiUtil.showShortToast(NewTypeListenListActivity.this, "下载完成");
                    setRightText("音频管理");
                    break;

                case 1111:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    UiUtil.showShortToast(NewTypeListenListActivity.this,
                            "下载失败,请重试");
                    break;
            }
        }
    };
}
