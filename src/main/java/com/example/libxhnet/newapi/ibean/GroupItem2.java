/*
 * Models one expandable group entry for a multi-type list adapter through the MultiItemEntity
 * interface of the imported adapter library. It holds a title, completion and expansion flags and
 * a list of ChildItem2 children, plus catalog values and a list of sub catalogs. getItemType
 * returns 0 for every instance, so all groups map to the same view type. Expansion is a plain flag
 * that callers flip with setExpanded, and nothing here changes childList when it does. The catalog
 * fields are filled only through setters, since no constructor takes them.
 */
package com.example.libxhnet.newapi.ibean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.example.libxhnet.oldapi.bean.BookItem2Fragment2Bean2Item2;

import java.util.List;

public class GroupItem2 implements MultiItemEntity{

    private String groupTitle;
    /**
     * isCompleted and isExpanded are independent booleans; the string completeState is stored
     * separately and is never derived from or kept in step with isCompleted.
     */
    private boolean isCompleted;
    private boolean isExpanded;
    private List<ChildItem2> childList;

    private String catalogKey;
    private String catalogName;
    private String supportType;
    private String catalogLevel;
    private String planDay;
    private String completeState;
    /**
     * Stays 0 until setPositionInGroup is called.
     */
    private int positionInGroup;
    private String groupContent;
    private String completeStateName;
    private List<BookItem2Fragment2Bean2Item2> subCatalogs;

    /**
     * Leaves every field at its default: null references, false flags and position 0.
     */
    public GroupItem2() {
    }

    /**
     * Starts collapsed; gives the same result as the four-argument form called with isExpanded
     * false.
     */
    public GroupItem2(String title, boolean isCompleted, List<ChildItem2> childList) {
        this.groupTitle = title;
        this.isCompleted = isCompleted;
        this.childList = childList;
        this.isExpanded = false;
    }

    public GroupItem2(String title, boolean isCompleted, List<ChildItem2> childList, boolean isExpanded) {
        this.groupTitle = title;
        this.isCompleted = isCompleted;
        this.childList = childList;
        this.isExpanded = isExpanded;
    }

    public String getCompleteStateName() {
        return completeStateName;
    }

    public void setCompleteStateName(String completeStateName) {
        this.completeStateName = completeStateName;
    }

    public String getGroupContent() {
        return groupContent;
    }

    public void setGroupContent(String groupContent) {
        this.groupContent = groupContent;
    }

    public String getCatalogKey() {
        return catalogKey;
    }

    public void setCatalogKey(String catalogKey) {
        this.catalogKey = catalogKey;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public String getSupportType() {
        return supportType;
    }

    public void setSupportType(String supportType) {
        this.supportType = supportType;
    }

    public String getCatalogLevel() {
        return catalogLevel;
    }

    public void setCatalogLevel(String catalogLevel) {
        this.catalogLevel = catalogLevel;
    }

    public String getPlanDay() {
        return planDay;
    }

    public void setPlanDay(String planDay) {
        this.planDay = planDay;
    }

    public String getCompleteState() {
        return completeState;
    }

    public void setCompleteState(String completeState) {
        this.completeState = completeState;
    }

    public List<BookItem2Fragment2Bean2Item2> getSubCatalogs() {
        return subCatalogs;
    }

    /**
     * Stores the list into subCatalogs exactly as setSubCatalogs does, so both methods write the
     * same field.
     */
    public void BookItem2Fragment2Bean2Item2(List<BookItem2Fragment2Bean2Item2> subCatalogs) {
        this.subCatalogs = subCatalogs;
    }

    public void setSubCatalogs(List<BookItem2Fragment2Bean2Item2> subCatalogs) {
        this.subCatalogs = subCatalogs;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public int getPositionInGroup() {
        return positionInGroup;
    }

    public void setPositionInGroup(int positionInGroup) {
        this.positionInGroup = positionInGroup;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public boolean isCompleted() {
        return isCompleted;
    }

    public void setCompleted(boolean completed) {
        isCompleted = completed;
    }

    public List<ChildItem2> getChildList() {
        return childList;
    }

    public void setChildList(List<ChildItem2> childList) {
        this.childList = childList;
    }

    /**
     * Returns the constant 0 whatever the instance's expansion or completion state, so the adapter
     * picks one view type for every group.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
