/*
 * Shows the exams and caption listening sets cached on the device for the current section, one tab
 * each, and lets the user select and delete them. Selecting a tab stores its index and asks the
 * presenter to load it. The presenter answers through exam or caption with the live Realm results
 * and a matching list of rows in the same order, so a row index also indexes the results. The
 * header button toggles edit mode: while it is on, taps flip row selection and the counter is
 * recomputed; while it is off, a tap opens the detail screen.
 */
package britetec.com.xinghuo_daying.ui.mine.cache;

import android.databinding.ObservableBoolean;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.support.BaseQuickAdapter;
import com.chad.library.adapter.base.support.listener.OnItemClickListener;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivityCacheBinding;
import britetec.com.xinghuo_daying.model.CaptionList;
import britetec.com.xinghuo_daying.model.Exam;
import britetec.com.xinghuo_daying.ui.mine.cache.adapter.CacheAdapter;
import britetec.com.xinghuo_daying.utils.Ext;
import britetec.com.xinghuo_daying.utils.ToastUtil;

/**
 * 缓存
 */
public class CacheActivity extends BaseActivity<CachePresenter, ActivityCacheBinding> implements CacheContract.View {

    /**
     * Tab order fixes the meaning of tabPosition: 0 is the exam cache and 1 the caption cache.
     */
    private String[] tabs = {"全真考场", "字幕听力"};
    private CacheAdapter mAdapter;
    /**
     * Live query results behind the current rows; adapter row i maps to element i here, which
     * delete and the click handler rely on.
     */
    private RealmResults<CaptionList> mCaptions;
    private RealmResults<Exam> mExams;
    private int tabPosition = 0;
    /**
     * Bound to the layout; edit holds edit mode and all mirrors whether every row is selected.
     */
    private ObservableBoolean edit = new ObservableBoolean(false);
    private ObservableBoolean all = new ObservableBoolean(false);


    @Override
    public int getLayoutId() {
        return R.layout.activity_cache;
    }

    @Override
    public void initView() {
        mViewBinding.header.setTitle("试卷缓存");
        mViewBinding.header.setExit(v -> onBackPressed());
        mViewBinding.header.setRightText("编辑");
        mViewBinding.header.setRightClick(v -> edit());
        mAdapter = new CacheAdapter(this);
        mViewBinding.rvCache.setHasFixedSize(true);
        mViewBinding.rvCache.setLayoutManager(new LinearLayoutManager(this));
        mViewBinding.rvCache.setAdapter(mAdapter);
        mViewBinding.setEdit(edit);
        mViewBinding.setAll(all);


        // The listener is registered before the tabs are added because adding the first tab to an
        // empty TabLayout selects it, and that selection is what loads tab 0 the first time.
        initEvent();
        initTabTitle();
    }

    private void initEvent() {
        mViewBinding.tlCache.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabPosition = tab.getPosition();
                initData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Removing first keeps the same listener from being registered twice if this runs again.
        mViewBinding.rvCache.removeOnItemTouchListener(mClickListener);
        mViewBinding.rvCache.addOnItemTouchListener(mClickListener);
    }

    private void initTabTitle() {
        mViewBinding.tlCache.removeAllTabs();
        for (String t : tabs) {
            mViewBinding.tlCache.addTab(mViewBinding.tlCache.newTab().setText(t));
        }
    }

    /**
     * Reloads the current tab and always leaves edit mode. A failure while loading is printed
     * and the list is emptied, so no rows of the other tab remain.
     */
    @Override
    public void initData() {
        try {
            mPresenter.loadCache(tabPosition);
            edit.set(false);
            mAdapter.setEdit(edit);
            mViewBinding.header.setRightText("编辑");
        } catch (Exception e) {
            e.printStackTrace();
            mAdapter.setNewData(new ArrayList<>());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onError(int errorType, String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void caption(RealmResults<CaptionList> captions, List<CacheItem> items) {
        mCaptions = captions;
        mAdapter.setNewData(items);
    }

    @Override
    public void delete(int position) {
        // Called by the presenter inside its delete loop, just before the matching result is
        // deleted, so rows and results stay aligned.
        mAdapter.remove(position);
    }

    @Override
    public void exam(RealmResults<Exam> exams, List<CacheItem> items) {
        mExams = exams;
        mAdapter.setNewData(items);
    }

    /**
     * Header button handler: flips edit mode and pushes it to the adapter. On entering edit mode
     * it also refreshes the selection counter.
     */
    private void edit() {
        edit.set(!edit.get());
        mAdapter.setEdit(edit);
        if (edit.get()) {
            isAllSelected();
            mViewBinding.header.setRightText("取消");
        } else {
            mViewBinding.header.setRightText("编辑");
        }
    }

    /**
     * Counts the selected rows and sets all only when at least one row exists and none is
     * unselected. For 3 rows with 2 selected, num is 2, all is false and the label reads 已选择2个. An
     * empty list gives all false.
     */
    private void isAllSelected() {
        int num = 0;
        boolean isAll = true;
        for (CacheItem cacheItem : mAdapter.getData()) {
            if (!cacheItem.isSelected()) {
                isAll = false;
            } else {
                num++;
            }
        }
        isAll = (num != 0) && isAll;
        all.set(isAll);
        mViewBinding.tvDeleteCache.setText("已选择" + num + "个");
    }

    /**
     * Select-all button: if every row is already selected it clears them all, otherwise it selects
     * them all, then recounts.
     */
    public void allSelected(View view) {
        for (CacheItem cacheItem : mAdapter.getData()) {
            cacheItem.setSelected(!all.get());
        }
        isAllSelected();
    }

    /**
     * Passes the whole row list; the presenter deletes only the selected rows from the results of
     * the tab in view.
     */
    public void delete(View view) {
        if (tabPosition == 1) {
            mPresenter.deleteCaption(mCaptions, mAdapter.getData());
        }
        if (tabPosition == 0) {
            mPresenter.deleteExam(mExams, mAdapter.getData());
        }
    }


    private OnItemClickListener mClickListener = new OnItemClickListener() {
        @Override
        public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            // In edit mode a tap only toggles selection and never navigates.
            if (edit.get()) {
                CacheItem item = mAdapter.getData().get(position);
                item.setSelected(!item.isSelected());
                isAllSelected();
                return;
            }
            if (tabPosition == 1) {
                if (mCaptions != null) {
                    // Builds detached CaptionList objects carrying only id and name, and passes
                    // the full list with the tapped position, so the detail screen gets every set
                    // of the section and knows which one to start from.
                    List<CaptionList> copy = new ArrayList<>();
                    for (CaptionList captionList : mCaptions) {
                        CaptionList l = new CaptionList();
                        l.realmSet$id(captionList.realmGet$id());
                        l.realmSet$name(captionList.realmGet$name());
                        copy.add(l);
                    }
                    TRouter.go("caption_detail", Ext.EXT.create().append("caption", copy).put("position", position));
                }
            }
            if (tabPosition == 0) {
                if (mExams != null) {
                    // The exam id comes from the row, which has the same index as its entry in
                    // mExams.
                    String id = mAdapter.getData().get(position).getId();
                    TRouter.go("exam_detail", Ext.EXT.create().put("id", id));
                }
            }
        }
    };
}
