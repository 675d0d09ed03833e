/*
 * Lists the user's wrong words. Each onResume asks the presenter for the list again.
 * loadWrongWordSuccess caches it through SpUtil, switches between the list and the empty view,
 * shows the count and installs a new adapter. Tapping a row highlights it and plays that word's
 * pronunciation through a WordSounder, which is created in initData and released in onPause.
 * goReview hands the current list to the "word_show" route.
 */
package britetec.com.xinghuo_daying.ui.sp_wrong_word.list;

import android.databinding.ObservableBoolean;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.support.BaseQuickAdapter;
import com.chad.library.adapter.base.support.listener.OnItemClickListener;

import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivitySpwrongWordBinding;
import britetec.com.xinghuo_daying.model.SPWord;
import britetec.com.xinghuo_daying.ui.sp_words.adapter.SPWordListAdapter;
import britetec.com.xinghuo_daying.utils.Ext;
import britetec.com.xinghuo_daying.utils.SpUtil;
import britetec.com.xinghuo_daying.utils.WordSounder;
import britetec.com.xinghuo_daying.widget.RecyclerViewItemDecoration;

public class SPWrongWordActivity extends BaseActivity<SPWrongWordPresenter, ActivitySpwrongWordBinding> implements SPWrongWordContract.View {

    private List<SPWord> wordList;
    /**
     * Holds the row currently shaded gray, so the next tap can return it to white.
     */
    private View selectedView;

    private WordSounder sounder;
    private SPWordListAdapter mAdapter;
    private ObservableBoolean showEmptyView = new ObservableBoolean(false);

    @Override
    public void initView() {
        mViewBinding.setShowEmpty(showEmptyView);
        mViewBinding.rvWordList.setLayoutManager(new LinearLayoutManager(this));
        mViewBinding.rvWordList.addItemDecoration(new RecyclerViewItemDecoration.Builder(this)
                .color("#E1E1E1")
                .dashWidth(5).create());
        initEvent();
    }

    private void initEvent() {
        mViewBinding.tlSpWrongWord.setExit(view -> finish());
        mViewBinding.tlSpWrongWord.setTitle("错词本");
        mViewBinding.rvWordList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Both branches shade the tapped row and record it; the previous row is whitened
                // only when one exists.
                if (selectedView != null) {
                    selectedView.setBackgroundResource(R.color.white);
                    view.setBackgroundResource(R.color.bac_gray);
                    selectedView = view;
                } else {
                    view.setBackgroundResource(R.color.bac_gray);
                    selectedView = view;
                }
                // The position indexes wordList, the list most recently passed to
                // loadWrongWordSuccess.
                sounder.playUrl(wordList.get(position).getPronunciationUrl());
            }
        });
    }

    @Override
    public void initData() {
        sounder = new WordSounder();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches the list again on every resume, so coming back to this screen shows current
        // data.
        mPresenter.getWrongWordList();
    }

    @Override
    public void loadWrongWordSuccess(List<SPWord> wordList) {
        // Caches the fetched list locally before showing it.
        SpUtil.putLocalWrongWords(wordList);
        this.wordList = wordList;
        // A non-empty list enables review and hides the empty view; an empty one disables review
        // and sets up the empty view's icon and title.
        if (this.wordList.size() > 0) {
            mViewBinding.setCanReview(true);
            showEmptyView.set(false);
        } else {
            mViewBinding.setCanReview(false);
            showEmptyView.set(true);
            getEmptyView();
        }
        // For example, 12 words gives "共12个单词".
        mViewBinding.setTotalCount("共" + this.wordList.size() + "个单词");
        // A new adapter is made for each load instead of updating the old one.
        mAdapter = new SPWordListAdapter(R.layout.item_spword_list, this.wordList);
        mViewBinding.rvWordList.setAdapter(mAdapter);
    }

    public void goReview(View view) {
        // Passes the current list under "words" and fromWrong as true.
        TRouter.go("word_show", Ext.EXT.append("words", wordList).put("fromWrong", true));
    }

    @Override
    public void onError(int code, String msg) {

    }

    private void getEmptyView() {
        mViewBinding.evSpWrongWord.setIcon(R.drawable.ic_empty_sp_wrong_word);
        mViewBinding.evSpWrongWord.setTitle("暂无错词");
    }

    @Override
    protected void onPause() {
        super.onPause();
        sounder.release();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_spwrong_word;
    }

}
