package britetec.com.xinghuo_daying.widget.WheelView.adapter;

/**
 * Adapter for wheel items.
 */
public interface WheelAdapter<T> {

    /**
     *
     * @return the items count
     */
    int getItemsCount();

    /**
     * Gets a wheel item by index.
     *
     * @param index the item index
     * @return the wheel item text or null
     */
    T getItem(int index);

    /**
     * 获取item的索引
     * @return
     */
    int indexOf(T o);
}
