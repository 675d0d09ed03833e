/*
 * Lists word categories with pull-to-refresh and opens the word list for a tapped category.
 * initData shows a loading dialog and asks the presenter. dataResponse replaces the rows and stops
 * the spinner, while onError shows the empty view and stops the spinner if it is running. A tap
 * sends an analytics event and routes to world_list with the row's id and name.
 */
package britetec.com.xinghuo_daying.ui.assorted.word.classify;

import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.support.BaseQuickAdapter;
import com.chad.library.adapter.base.support.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivityWordClassifyBinding;
import britetec.com.xinghuo_daying.model.WordClassify;
import britetec.com.xinghuo_daying.ui.assorted.word.adapter.WordClassifyAdapter;
import britetec.com.xinghuo_daying.utils.SensorsUtils;

public class WordClassifyActivity extends BaseActivity<WordClassifyPresenter, ActivityWordClassifyBinding> implements WordClassifyContract.View {

    private WordClassifyAdapter mAdapter;
    private List<WordClassify> totalList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_word_classify;
    }

    @Override
    public void initView() {
        mViewBinding.tlWcTitle.setTitle("常用词汇");
        totalList = new ArrayList<>();
        mAdapter = new WordClassifyAdapter(R.layout.item_world_list, totalList);
        mViewBinding.srlWcContent.setColorSchemeResources(R.color.colorAccent);
        mViewBinding.rvWcContent.setLayoutManager(new LinearLayoutManager(mContext));
        // bindToRecyclerView attaches the adapter and records the RecyclerView. setEmptyView with
        // a layout id in showEmpty inflates against that recorded view.
        mAdapter.bindToRecyclerView(mViewBinding.rvWcContent);
        initEvent();
    }

    private void initEvent() {
        this.mViewBinding.tlWcTitle.setExit(v -> finish());
        // A pull repeats the same load as initData but skips the loading dialog.
        this.mViewBinding.srlWcContent.setOnRefreshListener(() -> mPresenter.loadWorlds());
        this.mViewBinding.rvWcContent.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Row 0 is the entry the presenter prepends, so tapping it routes with an empty
                // id.
                sensorsSection(totalList.get(position).name);
                HashMap<String, Object> map = new HashMap<>();
                map.put("id", totalList.get(position).id);
                map.put("name", totalList.get(position).name);
                TRouter.go("world_list", map);
            }
        });
    }

    @Override
    public void initData() {
        showLoadingDialog();
        mPresenter.loadWorlds();
    }

    /**
     * totalList is left untouched, so rows from an earlier successful load stay in place.
     */
    @Override
    public void onError(int code, String message) {
        hindLoadingDialog();
        showEmpty();
        if (this.mViewBinding.srlWcContent.isRefreshing()) {
            this.mViewBinding.srlWcContent.setRefreshing(false);
        }
    }

    private void showEmpty() {
        mAdapter.setEmptyView(R.layout.layout_empty);
    }

    /**
     * Rows are replaced in place because the adapter holds this list object, so repeated pulls
     * never stack duplicates. setRefreshing(false) also runs after the first load, when no pull is
     * in progress.
     */
    @Override
    public void dataResponse(List<WordClassify> list) {
        hindLoadingDialog();
        totalList.clear();
        totalList.addAll(list);
        mAdapter.notifyDataSetChanged();
        mViewBinding.srlWcContent.setRefreshing(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clean();
    }

    private void clean() {
        totalList = null;
        mAdapter = null;
    }
    /**
     * 神策点击事件
     * @param name
     */
    private void sensorsSection(String name){
        // Sends sectionClick with the category name as both sectionName and the fourth level. A
        // JSONException only logs, and the event is dropped.
        try {
            JSONObject properties=new JSONObject();
            properties.put("sectionName",name);
            properties.put("sectionFirstLevel","首页");
            properties.put("sectionSecondLevel","图书配套");
            properties.put("sectionThirdLevel","常用词汇");
            properties.put("sectionFourthLevel",name);
            SensorsUtils.sensorsTrack("sectionClick",properties);
        } catch (JSONException e) {
            Log.i("Sensors", "sensorsSection: ");
        }
    }

}
