package britetec.com.xinghuo_daying.ui.mine.cache;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

/**
 * One row of the cache screen: the cached exam's or caption's name, id and file size, and whether
 * the row is selected for deletion (bound, so the row redraws when it changes).
 */
public class CacheItem extends BaseObservable {

    private String name;
    private String id;
    private String size;
    private boolean selected;

    public CacheItem(String name, String id, String size) {
        this.name = name;
        this.id = id;
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getSize() {
        return size;
    }

    @Bindable
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        // data binding id of selected
        notifyPropertyChanged(208);
    }
}
