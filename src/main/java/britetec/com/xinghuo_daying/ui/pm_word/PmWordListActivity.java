/*
 * Lists the words of the word group passed as "Entity" and lets the user start learning them.
 * initView reads the entity and sets up the adapter. initData asks the presenter for the words by
 * the entity's id. The callback stores the WordListEntity and shows its words. The learn button
 * then opens PmWordDetailActivity with the stored entity, but only once it holds at least one
 * word.
 */
package britetec.com.xinghuo_daying.ui.pm_word;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.support.BaseQuickAdapter;
import com.chad.library.adapter.base.support.BaseViewHolder;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivityPmWordList2Binding;
import britetec.com.xinghuo_daying.model.PmWordBookEntity;
import britetec.com.xinghuo_daying.model.WordEntity;
import britetec.com.xinghuo_daying.model.WordListEntity;
import britetec.com.xinghuo_daying.ui.pm_word.word_detail.PmWordDetailActivity;
import britetec.com.xinghuo_daying.utils.ToastUtil;

public class PmWordListActivity extends BaseActivity<PmWordListPresenter,ActivityPmWordList2Binding>implements PmWordListConstract.View {

    /**
     * Set in initView and read in initData, so initView must run first.
     */
    private PmWordBookEntity pmWordBookEntity;
    private BaseQuickAdapter<WordEntity,BaseViewHolder>adapter;
    /**
     * Null until the fetch returns; the learn handler checks it before opening the detail screen.
     */
    private WordListEntity wordListEntity;

    @Override
    public void initView() {
        pmWordBookEntity = getIntent().getParcelableExtra("Entity");
        mViewBinding.title.setTitle(pmWordBookEntity.getName());
        mViewBinding.title.setExit(v -> PmWordListActivity.this.finish());
        adapter=new BaseQuickAdapter<WordEntity, BaseViewHolder>(R.layout.item_pm_word_second) {
            @Override
            protected void convert(BaseViewHolder helper, WordEntity item) {
                TextView textView = helper.getView(R.id.tv_title);
                // Removes any compound drawables from the reused row layout's title, so only the
                // word name shows.
                textView.setCompoundDrawables(null,null,null,null);
                helper.setText(R.id.tv_title,item.getName());
            }
        };
        mViewBinding.rlvWordList.setLayoutManager(new LinearLayoutManager(this));
        mViewBinding.rlvWordList.setAdapter(adapter);
    }
    @Override
    public void initData() {
        mPresenter.getWordsList(pmWordBookEntity.getId());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pm_word_list2;
    }

    /**
     * Handles clicks by view id; only tv_learn has an action, and any other id shows a toast.
     */
    @Instrumented
    public void onClick(View view) {
        // Passes the click to the VdsAgent instrumentation before handling it.
        VdsAgent.onClick(this, view);
        switch (view.getId()){
            case R.id.tv_learn:
                // Both a finished fetch and a non-empty word list are required; a tap before
                // loading, or with zero words, does nothing.
                if (wordListEntity!=null&&wordListEntity.getWords().size()>0){
                    Intent intent = new Intent(this, PmWordDetailActivity.class);
                    intent.putExtra("Entity",wordListEntity);
                    startActivity(intent);
                }
                break;
                default:
                    ToastUtil.show("onClick中未添加点击事件");
        }
    }

    @Override
    public void onError(int code, String errMsg) {
        ToastUtil.show(errMsg);
    }

    @Override
    public void getWordsList(WordListEntity data) {
        this.wordListEntity=data;
        // The stored entity and the shown rows come from the same result, so the learn button
        // sends exactly the words listed.
        adapter.setNewData(data.getWords());
    }
}
