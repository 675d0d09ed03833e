package britetec.com.xinghuo_daying.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * One row of the news detail list: type 0 is the head row (data: the NewsDetail), type 1 a comment row (data:
 * the Comment). The row type is the adapter's item type.
 */
public class NewsDetailType<T> implements MultiItemEntity, Serializable {
    public int type;
    public T data;

    public NewsDetailType(int type) {
        this.type = type;
    }

    public NewsDetailType(int type, T data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
