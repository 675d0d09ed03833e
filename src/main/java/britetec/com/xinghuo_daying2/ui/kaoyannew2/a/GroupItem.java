/*
 * Holds a first-level row of an expandable two-level list: its title, whether it is completed,
 * whether it is expanded, and its child list. A new group always starts collapsed. getItemType
 * returns 0 for every group, so a multi-type adapter treats all groups as view type 0.
 */
package britetec.com.xinghuo_daying2.ui.kaoyannew2.a;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class GroupItem implements MultiItemEntity {

    private String groupTitle; //一级目录标题
    private boolean isExpanded; //是否展开
    private boolean isCompleted; //是否完成
    private List<ChildItem> childList; //二级目录列表

    /**
     * childList is stored as the reference that was passed in. Changes the caller makes to that
     * list show through getChildList.
     */
    public GroupItem(String groupTitle, boolean isCompleted, List<ChildItem> childList) {
        this.groupTitle = groupTitle;
        this.isCompleted = isCompleted;
        this.childList = childList;
        this.isExpanded = false; //默认不展开
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    /**
     * Only changes the flag. Any adapter showing this group must be told to add or remove the
     * child rows itself.
     */
    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public boolean isCompleted() {
        return isCompleted;
    }

    public void setCompleted(boolean completed) {
        isCompleted = completed;
    }

    public List<ChildItem> getChildList() {
        return childList;
    }

    public void setChildList(List<ChildItem> childList) {
        this.childList = childList;
    }

    /**
     * A constant 0 for every instance, so children need a different type value for the adapter to
     * tell them apart.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
