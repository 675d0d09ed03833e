package britetec.com.xinghuo_daying2.xiaobaiban.adapter;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.example.libxhnet.oldapi.bean.CatalogBean;

/**
 * The top catalogue of a three-level course tree (type 2), holding its sub-catalogues as
 * Level0Item children; emptyFlag marks one without sub-catalogues.
 */
public class Level2Item extends AbstractExpandableItem<Level0Item> implements MultiItemEntity {
    public CatalogBean data;
    public boolean emptyFlag;

    public Level2Item(CatalogBean data) {
        this.data = data;
    }

    public boolean isEmptyFlag() {
        return emptyFlag;
    }

    public void setEmptyFlag(boolean emptyFlag) {
        this.emptyFlag = emptyFlag;
    }

    @Override
    public int getItemType() {
        return 2;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
