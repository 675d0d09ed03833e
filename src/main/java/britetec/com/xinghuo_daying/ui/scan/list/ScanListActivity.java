/*
 * Shows one list whose rows, title and click action depend on which route extra is set. With type,
 * a writing, translation or reading page comes from the presenter. With id, a gift paper catalog
 * comes from the presenter. With list, prepared short-writing items are shown, and with caption,
 * listening courses are converted into rows. Remote results reach loadWriteSuccess or
 * loadPaperSuccess, which store the page in baseModel and merge it into totalList through
 * bindData. Refresh reloads from offset 0, and load-more asks for the next offset while fewer rows
 * than the server total are held.
 */
package britetec.com.xinghuo_daying.ui.scan.list;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.prinoro.apt.Extra;
import com.chad.library.adapter.base.support.BaseQuickAdapter;
import com.chad.library.adapter.base.support.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.base.BaseModel;
import britetec.com.xinghuo_daying.databinding.ActivityScanListBinding;
import britetec.com.xinghuo_daying.model.CaptionList;
import britetec.com.xinghuo_daying.model.CaptionMusic;
import britetec.com.xinghuo_daying.model.ScanList;
import britetec.com.xinghuo_daying.ui.scan.adapter.ScanListAdapter;
import britetec.com.xinghuo_daying.utils.Ext;
import britetec.com.xinghuo_daying.widget.CustomLoadMoreView;
import britetec.com.xinghuo_daying.widget.RecyclerViewItemDecoration;

public class ScanListActivity extends BaseActivity<ScanListPresenter, ActivityScanListBinding> implements ScanListContract.View {
    /**
     * Each extra may be null; which ones are non-null decides the mode in getTitleStr, initEvent,
     * initData and loadData.
     */
    @Extra("list")
    public List<ScanList> scanListList;
    @Extra("type")
    public Integer type;
    @Extra("id")
    public String id;
    @Extra("caption")
    public List<CaptionList> captionLists;
    @Extra("qrCode")
    public String qrCode;
    /**
     * Holds the last page from the presenter, and stays null in list and caption modes, so
     * load-more ends there at once.
     */
    public BaseModel<ScanList> baseModel;
    private final String PAPER = "0";
    private ScanListAdapter mAdapter;
    /**
     * This is the same list instance the adapter holds; every mode writes rows here, and click
     * handlers read it by adapter position.
     */
    private List<ScanList> totalList;
    /**
     * Set true only for a load-more fetch; bindData then appends instead of replacing, and onError
     * marks load-more as failed.
     */
    private boolean isLoadMore = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_list;
    }

    @Override
    public void initView() {
        mViewBinding.tlScanList.setExit(view -> finish());
        mViewBinding.tlScanList.setTitle(getTitleStr());
        // Must be created before the adapter, which is handed this exact list.
        totalList = new ArrayList<>();
        mAdapter = new ScanListAdapter(R.layout.item_scan_list, totalList);
        mViewBinding.rvScanList.addItemDecoration(new RecyclerViewItemDecoration.Builder(mContext)
                .color("#E1E1E1").dashWidth(5).create());
        mViewBinding.rvScanList.setLayoutManager(new LinearLayoutManager(mContext));
        mViewBinding.rvScanList.setAdapter(mAdapter);
        mViewBinding.srlScanList.setColorSchemeResources(R.color.colorAccent);
        initEvent();
    }

    /**
     * When type is non-null it alone sets the title, so type 4 gives an empty title even if other
     * extras are set. Otherwise list, id and caption are checked in that order.
     */
    private String getTitleStr() {
        String title = "";
        if (type != null) {
            switch (type) {
                case 1:
                    title = "写作";
                    break;
                case 2:
                    title = "翻译";
                    break;
                case 3:
                    title = "阅读";
                    break;
            }
        } else if (scanListList != null) {
            title = "简写作";
        } else if (id != null) {
            title = "赠品列表";
        } else if (captionLists != null) {
            title = "字幕听力";
        }
        return title;
    }

    private void initEvent() {
        mAdapter.setEnableLoadMore(true);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Clearing the flag makes bindData replace the rows; in list and caption modes loadData
        // only stops the spinner.
        mViewBinding.srlScanList.setOnRefreshListener(() -> {
            isLoadMore = false;
            loadData();
        });
        // Fetches only while the server total exceeds the rows held. For example, total 25 with 20
        // rows loads offset 20, while 25 rows ends load-more.
        mAdapter.setOnLoadMoreListener(() -> {
            if (baseModel != null && totalList != null) {
                if (baseModel.getTotal() > totalList.size()) {
                    isLoadMore = true;
                    loadData();
                } else {
                    mAdapter.loadMoreComplete();
                    mAdapter.loadMoreEnd();
                }
            } else {
                mAdapter.loadMoreEnd();
            }
        }, mViewBinding.rvScanList);
        mViewBinding.rvScanList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks check list before type, in a different order from the title. Type mode
                // fetches the detail, which opens it later through loadDetailSuccess.
                if (scanListList != null) {
                    // 简写作
                    TRouter.go("scan_listener_detail", Ext.EXT.append("caption", getCaptionLists()).put("position", position));
                } else if (type != null) {
                    // 写作、翻译、阅读
                    mPresenter.loadWriteDetail(totalList.get(position).getId());
                } else if (id != null) {
                    // 赠品试卷
                    TRouter.go("scan_paper", Ext.EXT.create()
                            .append("id", totalList.get(position).getId())
                            .put("name", totalList.get(position).getName()));
                } else if (captionLists != null) {
                    // 字幕听力 课程点击详情
                    TRouter.go("caption_detail", Ext.EXT.create()
                            .append("position", position)
                            .put("caption", captionLists));
                }
            }
        });
    }

    // 简写作
    private List<CaptionList> getCaptionLists() {
        // Builds one entry per short-writing item, in the same order as the rows, so the click
        // position selects the matching audio. Only the hearing URL is copied.
        List<CaptionList> lists = new ArrayList<>();
        for (ScanList s : scanListList) {
            CaptionList c = new CaptionList();
            CaptionMusic music = new CaptionMusic();
            music.realmSet$audioUrl(s.getHearUrl());
            c.realmSet$captionListening(music);
            lists.add(c);
        }
        return lists;
    }

    @Override
    public void initData() {
        // Type and id modes fetch from the server. List and caption modes fill rows locally and
        // never set baseModel.
        if (type != null || id != null) {
            loadData();
        } else {
            if (scanListList != null) {
                totalList.addAll(scanListList);
                mAdapter.notifyDataSetChanged();
                mAdapter.setEnableLoadMore(true);
                mViewBinding.srlScanList.setEnabled(true);
            } else if (captionLists != null) {
                // Copies id, name, listening and video into each row so the adapter can show the
                // name and the row keeps the course media.
                for (CaptionList c : captionLists) {
                    ScanList s = new ScanList();
                    s.setId(c.realmGet$id());
                    s.setName(c.realmGet$name());
                    s.captionListening = c.realmGet$captionListening();
                    s.video = c.realmGet$video();
                    totalList.add(s);
                }
                mAdapter.notifyDataSetChanged();
                mAdapter.setEnableLoadMore(true);
                mViewBinding.srlScanList.setEnabled(true);
            }
        }
    }

    /**
     * A refresh requests offset 0, and an append requests offset totalList.size(); the presenter's
     * total stops requests past the end.
     */
    private void loadData() {
        if (type != null) {
            // 写作、翻译、阅读
            if (isLoadMore) {
                // When the rows already reach total, no request is sent and no callback follows.
                if (totalList.size() < mPresenter.total) {
                    mPresenter.loadWriteTrans(type, totalList.size(), qrCode);
                }
            } else {
                mPresenter.loadWriteTrans(type, 0, qrCode);
            }
        } else if (id != null) {
            // 试卷赠品
            if (isLoadMore) {
                if (totalList.size() < mPresenter.total) {
                    mPresenter.loadpaperCatalog(id, totalList.size());
                }
            } else {
                mPresenter.loadpaperCatalog(id, 0);
            }
        } else {
            // Neither remote mode applies, so a refresh only stops the spinner.
            mViewBinding.srlScanList.setRefreshing(false);
        }
    }

    @Override
    public void onError(int code, String msg) {
        // Every error stops the refresh spinner; only a failed append also puts the load-more
        // footer into its failed state.
        mViewBinding.srlScanList.setRefreshing(false);
        if (isLoadMore) {
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void loadWriteSuccess(BaseModel<ScanList> result) {
        this.baseModel = result;
        bindData();
    }

    @Override
    public void loadPaperSuccess(BaseModel<ScanList> result) {
        this.baseModel = result;
        bindData();
    }

    @Override
    public void loadDetailSuccess(ScanList result) {
        // Opens the web view screen, passing the detail's title and its content as the url.
        TRouter.go("progress_web_view", Ext.EXT.append("title", result.getTitle())
                .put("url", result.getContent()));
    }

    /**
     * An append adds the page and ends load-more when the row count equals total, e.g. 20 plus 5
     * rows with total 25. A refresh clears the list and refills it.
     */
    private void bindData() {
        mViewBinding.srlScanList.setRefreshing(false);
        if (isLoadMore) {
            totalList.addAll(baseModel.getData());
            mAdapter.notifyDataSetChanged();
            mAdapter.loadMoreComplete();
            if (totalList.size() == mPresenter.total) {
                mAdapter.loadMoreEnd();
            }
        } else {
            totalList.clear();
            totalList.addAll(baseModel.getData());
            // setNewData gets the same list instance the adapter already holds.
            mAdapter.setNewData(totalList);
        }
    }
}
