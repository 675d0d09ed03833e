/*
 * Shows the word books fetched through the presenter. Tapping a book opens PmWordUnitActivity and
 * passes that book's children as a parcelable array list under "Entity". initData starts the
 * fetch, and the result callback both stores the list and hands it to the adapter, so the click
 * handler indexes the same list the rows show.
 */
package britetec.com.xinghuo_daying.ui.pm_word;

import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivityPmWordBooksBinding;
import britetec.com.xinghuo_daying.model.PmWordBookEntity;
import britetec.com.xinghuo_daying.ui.pm_word.adapter.PmWordBooksAdapter;
import britetec.com.xinghuo_daying.utils.ToastUtil;

public class PmWordBooksActivity extends BaseActivity<PmWordBooksPresenter, ActivityPmWordBooksBinding> implements PmWordBooksConstract.View {

    private PmWordBooksAdapter adapter;
    /**
     * Null until the fetch returns, so a row tap before then has no list behind it; after that it
     * is the exact list given to the adapter.
     */
    private List<PmWordBookEntity>pmWordBookEntities;


    @Override
    public void initView() {
        mViewBinding.title.setTitle("考研词表");
        mViewBinding.title.setExit(v -> PmWordBooksActivity.this.finish());
        mViewBinding.rlvBooks.setLayoutManager(new LinearLayoutManager(this));
        adapter=new PmWordBooksAdapter(R.layout.item_pm_word_books);
        mViewBinding.rlvBooks.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Intent intent=new Intent(PmWordBooksActivity.this,PmWordUnitActivity.class);
            // The cast requires the children list to be an ArrayList of Parcelable items, because
            // putParcelableArrayListExtra accepts only ArrayList.
            intent.putParcelableArrayListExtra("Entity",((ArrayList<? extends Parcelable>) pmWordBookEntities.get(position).getPmWordBookEntities()));
            startActivity(intent);
        });
    }

    @Override
    public void initData() {
        mPresenter.getWordCatalogs();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pm_word_books;
    }

    @Override
    public void onError(int code, String errMsg) {
        // A failure only shows a toast; any list already shown stays on screen.
        ToastUtil.show(errMsg);
    }

    @Override
    public void getWordCatalogs(List<PmWordBookEntity> data) {
        this.pmWordBookEntities=data;
        adapter.setNewData(data);
    }
}
