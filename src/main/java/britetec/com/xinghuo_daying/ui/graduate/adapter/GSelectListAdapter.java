/*
 * Binds each book group to a row. The group name goes in the header, and one tappable text view
 * per book is built into the row's container. Each tap posts a string event over EventBus.
 */
package britetec.com.xinghuo_daying.ui.graduate.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.support.BaseQuickAdapter;
import com.chad.library.adapter.base.support.BaseViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.model.GBook;
import britetec.com.xinghuo_daying.model.GraduateSelect;

/**
 * 图书设置：每一行是一组图书（组名 + 该组的书），点一本书发出 "graduate,书的id"，由 GraduateSelectActivity 保存所选图书
 */
public class GSelectListAdapter extends BaseQuickAdapter<GraduateSelect, BaseViewHolder> {

    public GSelectListAdapter(@LayoutRes int layoutResId, @Nullable List<GraduateSelect> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GraduateSelect item) {
        helper.setText(R.id.tv_graduate_select_name, item.name);
        LinearLayout books = helper.getView(R.id.ll_graduate_select_books);
        // Rows are recycled, so views left from the previously bound group are cleared first;
        // without this, books would pile up as the list scrolls.
        books.removeAllViews();
        // A group with no book list keeps its name and shows an empty container.
        if (item.bookList == null) {
            return;
        }
        for (GBook book : item.bookList) {
            TextView bookView = new TextView(mContext);
            bookView.setText(book.name);
            bookView.setPadding(0, 20, 0, 20);
            // The event is the text "graduate," followed by the book id, so id 42 posts
            // "graduate,42".
            bookView.setOnClickListener(v -> EventBus.getDefault().post("graduate," + book.id));
            books.addView(bookView);
        }
    }
}
