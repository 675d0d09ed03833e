/*
 * One plan text entry in a multi-type list, with a title, content and comment that can all be set.
 * It implements the list library's MultiItemEntity, so the adapter picks each row's layout from
 * getItemType. That value is fixed, so every instance shares one row type.
 */
package britetec.com.xinghuo_daying.model.giftpacks;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class PlanContentBean implements Serializable, MultiItemEntity {
    private String comment;
    private String content;
    private String title;

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getComment() {
        return comment;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /** The plan's text: LearningPlanAdapter's item type 0 (item_plan_content), the courses being 1. */
    @Override
    public int getItemType() {
        return 0;
    }
}
