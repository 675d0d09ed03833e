/*
 * Shows the user's practice history as a paged list that can be refreshed. initView asks the
 * presenter for offset 0, and each page arrives in loadListSuccess, which stores it and lets
 * bindData either replace the list and adapter or append to them, depending on isLoadmore. Tapping
 * an unfinished row opens the practice screen for its question type. Tapping a finished listening
 * or reading row fetches a report, which loadReportSuccess opens using the type saved at tap time.
 * Errors stop the refresh spinner and end load-more.
 */
package britetec.com.xinghuo_daying.ui.sp_history;

import android.databinding.ObservableBoolean;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.support.BaseQuickAdapter;
import com.chad.library.adapter.base.support.listener.OnItemClickListener;

import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivitySphistoryBinding;
import britetec.com.xinghuo_daying.model.SPHistoryItem;
import britetec.com.xinghuo_daying.model.SPHistoryResponse;
import britetec.com.xinghuo_daying.model.SpSubmitResponse;
import britetec.com.xinghuo_daying.ui.sp_history.adapter.SPHistoryAdapter;
import britetec.com.xinghuo_daying.utils.Ext;
import britetec.com.xinghuo_daying.widget.CustomLoadMoreView;

public class SPHistoryActivity extends BaseActivity<SPHistoryPresenter, ActivitySphistoryBinding>
        implements SPHistoryContract.View {


    /**
     * Set true by the load-more listener and false by pull-to-refresh; bindData reads it to choose
     * between appending and replacing.
     */
    private boolean isLoadmore = false;
    private SPHistoryAdapter mAdapter;
    private SPHistoryResponse response;
    private List<SPHistoryItem> itemList;
    /**
     * Written when a finished listening or reading row is tapped and read later in
     * loadReportSuccess, so the report screen gets the type of the last row tapped.
     */
    private String type;
    /**
     * Bound into the layout at the end of initView; bindData flips it to show or hide the empty
     * view.
     */
    private ObservableBoolean showEmptyView = new ObservableBoolean(false);


    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        mViewBinding.tlSpHistory.setTitle("练习记录");
        mViewBinding.tlSpHistory.setExit(v -> finish());
        mViewBinding.rvSpHistoryList.setLayoutManager(new LinearLayoutManager(mContext));
        mViewBinding.srvHistory.setColorSchemeResources(R.color.colorAccent);
        initEvent();
        mPresenter.getHistory(0);
        mViewBinding.setShowEmpty(showEmptyView);

    }

    private void initEvent() {
        mViewBinding.srvHistory.setOnRefreshListener(() -> {
            isLoadmore = false;
            mPresenter.getHistory(0);
        });
        mViewBinding.rvSpHistoryList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // itemList is the list handed to the current adapter, so the tapped position
                // indexes the same record.
                SPHistoryItem item = itemList.get(position);
                // question type: 1 listening, 2 reading, 3 and 4 writing / translation
                if (item.getIsFinish() == 0) {//未完成
                    // Any question type other than 1 to 4 leads nowhere.
                    switch (item.getQuestionType()) {
                        case 1:
                            TRouter.go("hearing_special",
                                    Ext.EXT.append("id", item.getStructureId()).append("isFin", false).put("qId", item.getQuestionId()));
                            break;
                        case 2:
                            TRouter.go("reading_special",
                                    Ext.EXT.append("isFin",false).append("id", item.getStructureId()).put("qId", item.getQuestionId()));
                            break;
                        case 3:
                        case 4:
                            TRouter.go("special_write_trans", Ext.EXT.append("id", item.getStructureId())
                                    .append("isFin", false).put("qId", item.getQuestionId()));

                    }

                } else {//已完成

                    switch (item.getQuestionType()) {
                        case 1:
                        case 2:
                            // The report id comes from the record's reportInfo. For a reading row,
                            // type becomes "2" and is read when the report arrives.
                            mPresenter.getReport(item.getReportInfo().getId(), "1");
                            type = item.getQuestionType()+"";
                            break;
                        case 3:
                        case 4:
                            // Finished writing and translation rows open the same screen as
                            // unfinished ones, with a qType extra added.
                            TRouter.go("special_write_trans", Ext.EXT.append("id", item.getStructureId())
                                    .append("isFin", false).append("qType",item.getQuestionType()).put("qId", item.getQuestionId()));
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void loadListSuccess(SPHistoryResponse result) {
        this.response = result;
        bindData();
    }

    @Override
    public void loadReportSuccess(SpSubmitResponse result) {
            TRouter.go("special_report", Ext.EXT.create().append("type",type).put("response", result));
    }

    /**
     * On a refresh the empty state follows the new page alone. On load-more it stays hidden while
     * earlier items are shown, even if the new page is empty.
     */
    private void bindData() {

        // Decided from the latest page, or on load-more from the items already shown.
        if (response.getData().size() > 0 || (isLoadmore && !itemList.isEmpty())) {
            showEmptyView.set(false);
        } else {
            showEmptyView.set(true);
            getEmptyView();
        }
        if (isLoadmore) {
            itemList.addAll(response.getData());
            mAdapter.notifyDataSetChanged();
            mAdapter.loadMoreComplete();
            // With total 66 and pages of 20, the list grows to 40 and then 60 with load-more still
            // on, and ends once it reaches 66.
            if (response.getTotal() <= itemList.size()) {
                mAdapter.loadMoreEnd();
            }
        } else {
            // A new list and a new adapter replace the old ones, so items appended by earlier
            // load-more calls are dropped.
            itemList = response.getData();
            mAdapter = new SPHistoryAdapter(R.layout.item_sphistory_list, itemList);
            mViewBinding.rvSpHistoryList.setAdapter(mAdapter);
            mViewBinding.srvHistory.setRefreshing(false);
            mAdapter.setEnableLoadMore(true);
            mAdapter.setLoadMoreView(new CustomLoadMoreView());
            // The offset sent is the number of items already shown: with 20 shown, the next
            // request asks from offset 20. The check reads the response field, which always holds
            // the latest page.
            mAdapter.setOnLoadMoreListener(() -> {
                        if (response.getTotal() > itemList.size()) {
                            isLoadmore = true;
                            mPresenter.getHistory(itemList.size());
                        } else {
                            mAdapter.loadMoreComplete();
                            mAdapter.loadMoreEnd();
                        }
                    }
                    , mViewBinding.rvSpHistoryList);
        }
    }

    /**
     * Sets the icon and title of the empty view each time the list is found empty.
     */
    private void getEmptyView() {
        mViewBinding.evSpHistory.setIcon(R.drawable.icon_empty_order);
        mViewBinding.evSpHistory.setTitle("暂无记录");
    }

    @Override
    public void onError(int code, String errorMessage) {
        mViewBinding.srvHistory.setRefreshing(false);
        // mAdapter stays null until the first page has loaded, so an early error only stops the
        // spinner.
        if (mAdapter != null) {
            mAdapter.loadMoreComplete();
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sphistory;
    }
}
