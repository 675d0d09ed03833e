package com.example.libxhbase;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a list of items: convertView builds a row, convert binds an item to it.
 * Optional extra rows: a header before the items and a footer after them (headerView/footerView),
 * and an empty row shown instead of the items while the list is empty (emptyView).
 * Load-more: while more is true the footer row stands at the end (even without footer), and each
 * time it binds loadMore(holder) is called so the subclass can fetch the next page.
 * mContext is the context of the RecyclerView's rows, set when the first row is built.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_EMPTY = 3;

    protected Context mContext;

    private final List<T> data = new ArrayList<>();
    private boolean header;
    protected boolean footer;
    private boolean empty;
    private boolean more;

    public BaseAdapter() {
        this(false, false, false);
    }

    public BaseAdapter(boolean header) {
        this(header, false, false);
    }

    public BaseAdapter(boolean header, boolean footer) {
        this(header, footer, false);
    }

    public BaseAdapter(boolean header, boolean footer, boolean empty) {
        this(header, footer, empty, false);
    }

    /**
     * more: whether load-more starts switched on (see setMore).
     */
    public BaseAdapter(boolean header, boolean footer, boolean empty, boolean more) {
        this.header = header;
        this.footer = footer;
        this.empty = empty;
        this.more = more;
    }

    public abstract View convertView(Context context, ViewGroup parent);

    public abstract void convert(ViewHolder holder, T item);

    public View headerView(Context context, ViewGroup parent) {
        return new View(context);
    }

    public View footerView(Context context, ViewGroup parent) {
        return new View(context);
    }

    /**
     * Binds the header row; by default nothing.
     */
    public void header(ViewHolder holder) {
    }

    /**
     * Binds the footer row; by default nothing.
     */
    public void footer(ViewHolder holder) {
    }

    /**
     * Called each time the footer row binds while more is true; by default nothing.
     */
    public void loadMore(ViewHolder holder) {
    }

    /**
     * Binds the empty row (shown when empty is set and there is no data); by default nothing.
     */
    public void empty(ViewHolder holder) {
    }

    /**
     * By default a centred emptyText(), under emptyImageRes() when it has one.
     */
    public View emptyView(Context context, ViewGroup parent) {
        TextView textView = new TextView(context);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setText(emptyText());
        if (emptyImageRes() != 0) {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, emptyImageRes(), 0, 0);
        }
        return textView;
    }

    /**
     * The text of the default empty row.
     */
    public String emptyText() {
        return "暂无数据";
    }

    /**
     * The picture above the text of the default empty row; 0 for none.
     */
    public int emptyImageRes() {
        return 0;
    }

    public Context getMContext() {
        return mContext;
    }

    public boolean getHeader() {
        return header;
    }

    public boolean isHeader() {
        return header;
    }

    /**
     * Shows or hides the header row.
     */
    public void setHeader(boolean header) {
        this.header = header;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    /**
     * Replaces the items with a copy of the list; null empties it.
     */
    public void setData(List<T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends the items of the list; null adds nothing.
     */
    public void addData(List<T> list) {
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public boolean isMore() {
        return more;
    }

    /**
     * Switches load-more on or off: while on, the footer row is shown and its binding calls loadMore.
     */
    public void setMore(boolean more) {
        this.more = more;
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return empty;
    }

    /**
     * Whether the empty row is shown while the list has no items.
     */
    public void setEmpty(boolean empty) {
        this.empty = empty;
        notifyDataSetChanged();
    }

    /**
     * Removes all items.
     */
    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * Shows or hides the footer row.
     */
    public void setFooter(boolean footer) {
        this.footer = footer;
        notifyDataSetChanged();
    }

    /**
     * Removes the item shown at the given adapter position.
     */
    public void remove(int position) {
        data.remove(position - headerCount());
        notifyDataSetChanged();
    }

    /**
     * The number of items, without header, footer or empty row.
     */
    public int getDateCount() {
        return data.size();
    }

    private boolean showsEmpty() {
        return empty && data.isEmpty();
    }

    private int headerCount() {
        return header ? 1 : 0;
    }

    private boolean showsFooter() {
        return footer || more;
    }

    @Override
    public int getItemCount() {
        int body = showsEmpty() ? 1 : data.size();
        return headerCount() + body + (showsFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (header && position == 0) {
            return TYPE_HEADER;
        }
        if (showsFooter() && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return showsEmpty() ? TYPE_EMPTY : TYPE_ITEM;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view;
        switch (viewType) {
            case TYPE_HEADER:
                view = headerView(mContext, parent);
                break;
            case TYPE_FOOTER:
                view = footerView(mContext, parent);
                break;
            case TYPE_EMPTY:
                view = emptyView(mContext, parent);
                break;
            default:
                view = convertView(mContext, parent);
                break;
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_ITEM) {
            convert(holder, data.get(position - headerCount()));
        } else if (viewType == TYPE_EMPTY) {
            empty(holder);
        } else if (viewType == TYPE_HEADER) {
            header(holder);
        } else if (viewType == TYPE_FOOTER) {
            footer(holder);
            if (more) {
                loadMore(holder);
            }
        }
    }
}
