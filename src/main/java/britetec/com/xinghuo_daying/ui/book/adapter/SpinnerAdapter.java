/*
 * Dropdown adapter that turns a list of BookType into centered text rows. Each tap reports the row
 * position and that type's id to a listener. Rows are built in code rather than inflated from a
 * layout, and the click is handled on each row view rather than through the list's own item-click
 * mechanism.
 */
package britetec.com.xinghuo_daying.ui.book.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

import britetec.com.xinghuo_daying.model.BookType;
import britetec.com.xinghuo_daying.utils.DeviceUtil;

public class SpinnerAdapter extends BaseAdapter {

    /**
     * Receives row taps; it must be set through setListener before any row is tapped, because the
     * row click lambda calls it with no null check.
     */
    private SpinnerItemClickListener listener;

    public void setListener(SpinnerItemClickListener listener) {
        this.listener = listener;
    }

    public interface SpinnerItemClickListener {
        void OnItemClick(int position, String id);
    }

    /**
     * The constructor keeps the caller's list itself, so changes the caller makes to that list
     * show up in the count and rows.
     */
    private final List<BookType> mTypes;

    public SpinnerAdapter(List<BookType> bookTypes) {
        mTypes = bookTypes;
    }

    @Override
    public int getCount() {
        return mTypes.size();
    }

    @Override
    public BookType getItem(int position) {
        return mTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new TextView is created on every call and convertView is ignored, so rows are never
        // recycled.
        Context context = parent.getContext();
        TextView textView = new TextView(context);
        textView.setLayoutParams(new AbsListView.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        int dp10 = (int) DeviceUtil.dp2px(context, 10);
        int dp20 = (int) DeviceUtil.dp2px(context, 20);
        textView.setPadding(dp20, dp10, dp20, dp10);
        textView.setGravity(Gravity.CENTER);
        textView.setText(mTypes.get(position).getName());

        // The lambda captures the position of this call and reads the id from mTypes when the tap
        // happens.
        textView.setOnClickListener(v -> listener.OnItemClick(position,mTypes.get(position).getId()));
        return textView;
    }
}
