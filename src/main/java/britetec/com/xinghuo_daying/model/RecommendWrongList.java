/*
 * Group row of the expandable wrong-question list. It reports item type 0 and level 0, and it
 * holds children both through the expandable base class and in its own questionList field.
 */
package britetec.com.xinghuo_daying.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class RecommendWrongList extends AbstractExpandableItem<RecommendWrongChild> implements MultiItemEntity {

    public String id;
    public String name;
    public List<RecommendWrongChild> questionList;

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
