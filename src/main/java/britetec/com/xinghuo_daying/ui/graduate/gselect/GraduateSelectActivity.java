/*
 * Lets the user pick a graduate book. initData asks the presenter for the book list, and
 * booksResponse copies it into the list the adapter is bound to. A chosen book arrives as an
 * EventBus string and is handed to the presenter. When the presenter reports success, the id is
 * saved through SpUtil and the app routes to the "graduate_book" screen with it. The activity
 * stays registered with EventBus from onCreate until onDestroy, so it receives picks only while it
 * is alive.
 */
package britetec.com.xinghuo_daying.ui.graduate.gselect;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivityGraduateSelectBinding;
import britetec.com.xinghuo_daying.model.GraduateSelect;
import britetec.com.xinghuo_daying.ui.graduate.adapter.GSelectListAdapter;
import britetec.com.xinghuo_daying.utils.Ext;
import britetec.com.xinghuo_daying.utils.SpUtil;

public class GraduateSelectActivity extends BaseActivity<GraduateSelectPresenter, ActivityGraduateSelectBinding>
        implements GraduateSelectContract.View {

    /**
     * The same list instance is given to the adapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    private List<GraduateSelect> totalList;
    private GSelectListAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        mViewBinding.tlGsTitle.setTitle("图书设置");
        totalList = new ArrayList<>();
        mAdapter = new GSelectListAdapter(R.layout.item_graduate_book, totalList);
        mViewBinding.rvGsContent.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(mViewBinding.rvGsContent);
        initEvent();
    }

    private void initEvent() {
        mViewBinding.tlGsTitle.setExit(v -> finish());
    }

    @Override
    public void initData() {
        mPresenter.loadGraduateBooks();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_graduate_select;
    }

    @Override
    public void booksResponse(List<GraduateSelect> books) {
        totalList.clear();
        totalList.addAll(books);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void putSuccess(String bookId) {
        // Reading the stored book before saving decides whether this is a first pick. With no book
        // stored, the selection screen closes after routing; otherwise it stays open beneath the
        // book screen.
        String graduateBook = SpUtil.getGraduateBook();
        if (TextUtils.isEmpty(graduateBook)) {
            SpUtil.putGraduateBook(bookId);
            TRouter.go("graduate_book", Ext.EXT.create().put("bookId", bookId));
            finish();
        } else {
            SpUtil.putGraduateBook(bookId);
            TRouter.go("graduate_book", Ext.EXT.create().put("bookId", bookId));
        }
    }

    @Subscribe
    public void getEventMsg(String bookId) {
        // Only strings containing "graduate" count as picks. The id is the second comma-separated
        // field, so "graduate,42" sends "42".
        if (bookId.contains("graduate")) {
            String[] split = bookId.split(",");
            mPresenter.putSelectedBooks(split[1]);
        }
    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
