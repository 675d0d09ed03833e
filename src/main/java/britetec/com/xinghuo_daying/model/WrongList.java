/*
 * Groups WrongChild entries under an expandable parent row: getItemType and getLevel both return
 * 0, making it the top level, while WrongChild reports type 1. Nothing here copies structureList
 * into the base class's sub-items.
 */
package britetec.com.xinghuo_daying.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 描述:  错题查询一级目录
 */
public class WrongList extends AbstractExpandableItem<WrongChild> implements MultiItemEntity {
    public String id;
    public String num;
    public String name;
    public List<WrongChild> structureList;

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
