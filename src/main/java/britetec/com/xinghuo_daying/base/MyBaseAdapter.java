package britetec.com.xinghuo_daying.base;

import android.widget.BaseAdapter;

/**
 * List adapter whose subclasses give only the row count and the row views: items are not looked
 * up through the adapter, and a row's id is its position.
 */
public abstract class MyBaseAdapter extends BaseAdapter {
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
