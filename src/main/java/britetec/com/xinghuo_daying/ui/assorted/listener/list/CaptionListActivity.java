/*
 * Shows the caption listening list for the paper chosen in SpUtil and updates its rows from
 * download events. initView builds the adapter over totalList, and every later load clears and
 * refills that same list. initData shows a loading dialog and asks the presenter for captions;
 * dataResponse or onError closes the dialog. Tapping a row logs an analytics event and routes to
 * the detail screen. The activity is registered on the default EventBus from onCreate to
 * onDestroy, and events posted there drive the adapter's progress, completion, failure and reload
 * states.
 */
package britetec.com.xinghuo_daying.ui.assorted.listener.list;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.wlf.filedownloader.FileDownloader;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivityCaptionListBinding;
import britetec.com.xinghuo_daying.model.CaptionList;
import britetec.com.xinghuo_daying.model.DownLoadEvent;
import britetec.com.xinghuo_daying.ui.assorted.listener.adapter.CaptionListAdapter;
import britetec.com.xinghuo_daying.utils.SensorsUtils;
import britetec.com.xinghuo_daying.utils.SpUtil;
import britetec.com.xinghuo_daying.utils.ToastUtil;
import britetec.com.xinghuo_daying.widget.RecyclerViewItemDecoration;

/**
 * @archName: MVP
 * @layer: View
 *
 * */

public class CaptionListActivity extends BaseActivity<CaptionListPresenter, ActivityCaptionListBinding> implements CaptionListContract.View {


    private CaptionListAdapter mAdapter;
    /**
     * Created once in initView and passed to the adapter, so it must be refilled in place rather
     * than replaced, or the adapter would keep drawing the old list.
     */
    private List<CaptionList> totalList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_caption_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        // A section code of 1 gives the CET-4 title; any other value gives CET-6.
        mViewBinding.tlClTitle.setTitle(SpUtil.getSectionCode() == 1 ? "CET-4 字幕听力" : "CET-6 字幕听力");
        mViewBinding.tlClTitle.setRightText("下载管理");
        totalList = new ArrayList<>();
        mAdapter = new CaptionListAdapter(R.layout.item_caption_list, totalList);
        mViewBinding.rvCaptionList.setLayoutManager(new LinearLayoutManager(mContext));
        mViewBinding.rvCaptionList.addItemDecoration(new RecyclerViewItemDecoration.Builder(mContext)
                .color("#E1E1E1").dashWidth(5).create());
        mAdapter.bindToRecyclerView(mViewBinding.rvCaptionList);
        initEvent();
    }

    private void initEvent() {
        mViewBinding.tlClTitle.setExit(view -> CaptionListActivity.this.finish());
        mViewBinding.tlClTitle.setRightClick(view -> TRouter.go("caption_manage"));
        // The detail route gets the whole current list plus the tapped index, not only the tapped
        // item.
        mAdapter.setListener(position -> {
            sensorsSection(totalList.get(position).realmGet$name());
            HashMap<String, Object> map = new HashMap<>();
            map.put("caption", totalList);
            map.put("position", position);
            TRouter.go("caption_detail", map);
        });
    }

    /**
     * Sends a sectionClick event whose path has three fixed levels and ends with the caption name;
     * if the JSON cannot be built, the event is skipped and only a log line is written.
     */
    private void sensorsSection(String name) {
        try {
            JSONObject object = new JSONObject();
            object.put("sectionName", name);
            object.put("sectionFirstLevel", "首页");
            object.put("sectionSecondLevel", "图书配套");
            object.put("sectionThirdLevel", "字幕听力");
            object.put("sectionFourthLevel", name);
            SensorsUtils.sensorsTrack("sectionClick", object);
        } catch (JSONException e) {
            Log.i("Sensors", "sensorsSection: ");
        }
    }

    @Override
    public void initData() {
        showLoadingDialog();
        mPresenter.loadCaptionData(SpUtil.getSelectPaper().paperId);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void dataResponse(List<CaptionList> data) {
        hindLoadingDialog();
        // An empty result adds the empty view but still falls through to clear and notify, so rows
        // from an earlier load are removed.
        if (data.size() == 0) {
            showEmpty();
        }
        totalList.clear();
        totalList.addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int code, String errorMsg) {
        hindLoadingDialog();
        showEmpty();
    }

    private void showEmpty() {
        mAdapter.setEmptyView(R.layout.layout_empty);
    }

    /**
     * Runs on the main thread because every branch touches the adapter or shows a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDownloadEvent(DownLoadEvent downLoadEvent) {
        if (downLoadEvent.type == 0) {
            mAdapter.downLoading(downLoadEvent.progress);
        } else if (downLoadEvent.type == 1) {
            mAdapter.downLoadCompleted();
        } else if (downLoadEvent.type == 2) {
            mAdapter.downFailed();
            ToastUtil.show(downLoadEvent.msg);
        } else if (downLoadEvent.type == 99) {
            initData();
            mAdapter.notifyDelete();
        } else if (downLoadEvent.type == 88) {
            FileDownloader.start(mAdapter.getFileIrl());
        } else {
            mAdapter.downLoadLyric();
        }
    }
}
