package britetec.com.xinghuo_daying.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * One row of the community post detail list: type 0 is the head row (data: the InvitationDetail), type 1 a comment row (data:
 * the Comment). The row type is the adapter's item type.
 */
public class InvitationType<T> implements MultiItemEntity, Serializable {
    public int type;
    public T data;

    public InvitationType(int type) {
        this.type = type;
    }

    public InvitationType(int type, T data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
