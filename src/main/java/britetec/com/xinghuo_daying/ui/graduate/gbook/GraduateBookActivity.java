/*
 * Shows one graduate book and its catalogue. initView builds the title bar, the change button and
 * an inline adapter over the catalogs list. initData asks GraduateBookPresenter for the book by
 * bookId, and the answer arrives in bookDetail, which fills the header and refills catalogs in
 * place before notifying the adapter. A lesson tap routes to famous_detail with that lesson
 * attached, and load errors are shown as a toast.
 */
package britetec.com.xinghuo_daying.ui.graduate.gbook;

import android.support.v7.widget.LinearLayoutManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.support.BaseQuickAdapter;
import com.chad.library.adapter.base.support.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivityGraduateBookBinding;
import britetec.com.xinghuo_daying.model.Famous;
import britetec.com.xinghuo_daying.model.GBookCatalog;
import britetec.com.xinghuo_daying.model.GBookDetail;
import britetec.com.xinghuo_daying.utils.Ext;

/**
 * One graduate book: its cover and name, then its catalogue (each chapter with its lessons). A
 * lesson opens its detail page; "change" goes to the book selection.
 */
public class GraduateBookActivity extends BaseActivity<GraduateBookPresenter, ActivityGraduateBookBinding>
        implements GraduateBookContract.View {

    /** Set by TRouter.bind from the "bookId" extra. */
    public String bookId;

    /**
     * Shared with mAdapter, which was built around this same instance. bookDetail clears and
     * refills it rather than replacing it, so the adapter keeps seeing the current data.
     */
    private List<GBookCatalog> catalogs;
    private BaseQuickAdapter<GBookCatalog, BaseViewHolder> mAdapter;

    @Override
    public void initView() {
        mViewBinding.tlGbTitle.setTitle("图书");
        mViewBinding.tlGbTitle.setExit(v -> finish());
        mViewBinding.setChange(v -> TRouter.go("graduate_select"));
        catalogs = new ArrayList<>();
        // A chapter row shows its name and one line per lesson, in the row layout of the book list.
        mAdapter = new BaseQuickAdapter<GBookCatalog, BaseViewHolder>(R.layout.item_graduate_book, catalogs) {
            @Override
            protected void convert(BaseViewHolder helper, GBookCatalog item) {
                helper.setText(R.id.tv_graduate_select_name, item.name);
                LinearLayout lessons = helper.getView(R.id.ll_graduate_select_books);
                // Rows are recycled, so lessons from the chapter bound before are removed first.
                lessons.removeAllViews();
                if (item.networkList == null) {
                    return;
                }
                for (Famous famous : item.networkList) {
                    TextView lessonView = new TextView(mContext);
                    lessonView.setText(famous.name);
                    lessonView.setPadding(0, 20, 0, 20);
                    // The lesson's Famous object goes along under the key "famous". Each lambda
                    // captures its own loop variable, so every view opens its own lesson.
                    lessonView.setOnClickListener(v -> TRouter.go("famous_detail", Ext.EXT.create().put("famous", famous)));
                    lessons.addView(lessonView);
                }
            }
        };
        mViewBinding.rvGbList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(mViewBinding.rvGbList);
    }

    @Override
    public void initData() {
        // The answer comes back through bookDetail, or through onError if the request fails.
        mPresenter.loadBookDetail(bookId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_graduate_book;
    }

    @Override
    public void bookDetail(GBookDetail detail) {
        // The header is filled only when the book part is present; the catalogue below is
        // refreshed either way.
        if (detail.book != null) {
            mViewBinding.setTitle(detail.book.name);
            mViewBinding.tvTitleBook.setText(detail.book.editor);
            mViewBinding.sdvGbImg.setImageURI(detail.book.bookCover);
        }
        catalogs.clear();
        // Without a catalogue the list stays empty, so chapters from an earlier answer never
        // linger.
        if (detail.bookCatalog != null) {
            catalogs.addAll(detail.bookCatalog);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int code, String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
