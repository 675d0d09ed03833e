/*
 * Shows a two-column grid of Famous items with pull-to-refresh and paged load-more. initData asks
 * for the first page with DEFAULT, and a refresh asks for offset 0 with RELOAD. Scrolling to the
 * end asks for more with MORE, starting at the current list size. The presenter echoes the type
 * back in dataResponse or onError, which decide whether to replace or append items and which
 * indicator to stop.
 */
package britetec.com.xinghuo_daying.ui.assorted.famous.list;

import android.support.v7.widget.GridLayoutManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivityFamousBinding;
import britetec.com.xinghuo_daying.model.Famous;
import britetec.com.xinghuo_daying.ui.assorted.famous.adapter.FamousAdapter;
import britetec.com.xinghuo_daying.utils.SensorsUtils;
import britetec.com.xinghuo_daying.widget.CustomLoadMoreView;

public class FamousActivity extends BaseActivity<FamousPresenter, ActivityFamousBinding> implements FamousContract.View {

    private List<Famous> totalList;
    private FamousAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_famous;
    }

    @Override
    public void initView() {
        totalList = new ArrayList<>();
        // The adapter is handed totalList itself; the DEFAULT branch of dataResponse changes this
        // list and then only notifies the adapter.
        mAdapter = new FamousAdapter(R.layout.item_famous, totalList);
        mViewBinding.tlFamousTitle.setTitle("名师视频");
        mViewBinding.srlFamous.setColorSchemeResources(R.color.colorAccent);
        mViewBinding.rvFamous.setLayoutManager(new GridLayoutManager(mContext, 2));
        mViewBinding.rvFamous.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        initEvent();
    }

    private void initEvent() {
        //返回按钮的点击事件
        mViewBinding.tlFamousTitle.setExit(v -> {
            finish();
        });
        //刷新时的网络请求
        mViewBinding.srlFamous.setOnRefreshListener(() -> mPresenter.loadWorlds(mPresenter.RELOAD, 0));
        // A page is requested only while fewer items are held than the presenter's total. For
        // example, with a total of 25 and 20 items loaded, offset 20 is requested; once 25 are
        // loaded, paging is ended instead.
        mAdapter.setOnLoadMoreListener(() -> {
            //当前数据没有加载完，请求更多
            if (totalList.size() < mPresenter.total) {
                mPresenter.loadWorlds(mPresenter.MORE, totalList.size());
            } else {
                mAdapter.loadMoreComplete();
                mAdapter.loadMoreEnd();
            }
        }, mViewBinding.rvFamous);
    }

    @Override
    public void initData() {
        //首次进入的网络请求
        showLoadingDialog();
        mPresenter.loadWorlds(mPresenter.DEFAULT, 0);
    }

    private void showEmpty() {
        mAdapter.setEmptyView(R.layout.layout_empty);
    }

    @Override
    public void dataResponse(int type, List<Famous> list) {
        hindLoadingDialog();
        if (list.size() == 0) {
            showEmpty();
        }
        if (type == mPresenter.MORE) {
            if (list.size() == 0) {
                mAdapter.loadMoreComplete();
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.addData(list);
                mAdapter.loadMoreComplete();
            }
        } else if (type == mPresenter.RELOAD) {
            totalList.clear();
            totalList.addAll(list);
            mAdapter.setNewData(totalList);
            mViewBinding.srlFamous.setRefreshing(false);
        } else {
            totalList.clear();
            totalList.addAll(list);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(int type, String message) {
        hindLoadingDialog();
        showEmpty();
        if (type == mPresenter.RELOAD) {
            mViewBinding.srlFamous.setRefreshing(false);
        } else if (type == mPresenter.MORE) {
            mAdapter.loadMoreFail();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clean();
    }

    /**
     * Drops the references after super.onDestroy, so no later callback may touch totalList or
     * mAdapter.
     */
    private void clean() {
        totalList = null;
        mAdapter = null;
    }

    /**
     * Sends a "sectionClick" event through SensorsUtils with the section path as properties; a
     * JSONException from building them is only logged.
     */
    private void sensorsSection() {
        try {
            JSONObject properties = new JSONObject();
            properties.put("sectionName", "视频");
            properties.put("sectionFirstLevel", "首页");
            properties.put("sectionSecondLevel", "图书配套");
            properties.put("sectionThirdLevel", "名师视频");
            properties.put("sectionFourthLevel", "视频");
            SensorsUtils.sensorsTrack("sectionClick", properties);
        } catch (JSONException e) {
            Log.i("Sensors", "sensorsSection: ");
        }

    }

}
