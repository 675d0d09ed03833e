package britetec.com.xinghuo_daying.widget;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

/**
 * A list that is itself one row of a multi-type list (type 2: the evaluation report's answer details),
 * its entries shown by a nested list inside that row.
 */
public class MultiTypeList<T> extends ArrayList<T> implements MultiItemEntity {

    @Override
    public int getItemType() {
        return 2;
    }
}
