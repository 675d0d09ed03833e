package britetec.com.xinghuo_daying.base;

import java.util.List;

/**
 * A page of a list reply: the items of this page (data) and how many there are in all (total), so
 * a screen can tell whether to load more.
 */
public class BaseModel<T> {
    public int total;
    public List<T> data;

    public List<T> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }
}
