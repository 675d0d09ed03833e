package britetec.com.xinghuo_daying2.xiaobaiban.adapter;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.example.libxhnet.oldapi.bean.CatalogBean;

/**
 * A catalogue of the course trees (type 0): the top row of a two-level tree, or the middle row
 * under a Level2Item in a three-level one; its Level1Item children are the catalogue's resources.
 * emptyFlag marks a catalogue without resources.
 */
public class Level0Item extends AbstractExpandableItem<Level1Item> implements MultiItemEntity {
    public CatalogBean data;
    public boolean emptyFlag;

    public Level0Item(CatalogBean data) {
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
        return 0;
    }

    @Override
    public int getLevel() {
        return 1;
    }
}
