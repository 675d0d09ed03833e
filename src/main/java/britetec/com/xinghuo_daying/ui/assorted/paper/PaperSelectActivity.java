/*
 * Shows the paper catalog as a three-column grid of catalog headers and papers, and lets the user
 * pick one paper. The presenter refills the list through paperResponse each time the screen
 * resumes. A child click sends the chosen paper's id to selectPaper. On success, putSuccess posts
 * "select" on EventBus and closes the screen.
 */
package britetec.com.xinghuo_daying.ui.assorted.paper;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.support.BaseQuickAdapter;
import com.chad.library.adapter.base.support.listener.OnItemChildClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivityPaperSelectBinding;
import britetec.com.xinghuo_daying.model.PaperType;
import britetec.com.xinghuo_daying.ui.assorted.adapter.PaperSelectAdapter;

public class PaperSelectActivity extends BaseActivity<PaperSelectPresenter, ActivityPaperSelectBinding> implements PaperSelectContract.View{
    private PaperSelectAdapter mAdapter;
    /**
     * Same list instance handed to the adapter in initView, so paperResponse refills it in place
     * instead of replacing it.
     */
    private List<PaperType> totalList;

    @Override
    public void onError(int request, String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void initView() {
        mViewBinding.tlPsTitle.setTitle("设置试卷");
        totalList = new ArrayList<>();
        mViewBinding.rvPsContent.setLayoutManager(new GridLayoutManager(mContext, 3));
        mAdapter = new PaperSelectAdapter(R.layout.item_paper_select, R.layout.heard_paper_select, totalList);
        mViewBinding.rvPsContent.setAdapter(mAdapter);
        initEvent();
    }

    private void initEvent() {
        mViewBinding.tlPsTitle.setExit(view -> finish());
        mViewBinding.rvPsContent.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Each entry carries its catalog's whole paperList plus the index of its own
                // paper, so the id is looked up through both. The position counts header rows too,
                // which matches the layout of totalList.
                mPresenter.selectPaper(totalList.get(position).t.paperList.get(totalList.get(position).t.index).id);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initData fetches the catalog again every time the screen
        // returns to the foreground.
        mPresenter.loadPapers();
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_paper_select;
    }

    @Override
    public void paperResponse(List<PaperType> _totalList) {
        totalList.clear();
        totalList.addAll(_totalList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void putSuccess() {
        EventBus.getDefault().post("select");
        finish();
    }
}
