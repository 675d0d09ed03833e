/*
 * Child row of an expandable wrong-question list. It reports item type 1, so a multi-type adapter
 * can tell it apart from the group row.
 */
package britetec.com.xinghuo_daying.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class RecommendWrongChild implements MultiItemEntity {

    public String id;
    public String structureId;
    public String name;
    public String wrongRate;
    public String examId;
    public int index;

    @Override
    public int getItemType() {
        return 1;
    }
}
