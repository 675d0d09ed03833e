/*
 * Holds one child row of a two-level list for a multi-type list adapter. Its fields are the row's
 * title, action, catalog data, completion state and resource information, with strings left null
 * until set. getItemType returns a constant rather than a stored value. positionInGroup records
 * where the row sits inside its group, and the row's setters are the only thing that keeps it
 * current.
 */
package com.example.libxhnet.newapi.ibean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One sub-catalog row under a GroupItem2 of the plan list. States are strings: "0" 学习,
 * "98" 点击完成, "99" 已完成.
 */
public class ChildItem2 implements MultiItemEntity {

    private String title;
    private String action;
    private String catalogKey;
    private String catalogName;
    private String catalogType;
    private String catalogLevel;
    private String userCatalogKey;
    /**
     * Kept as a String, so code that checks the state must use equals rather than ==, and must
     * treat null as a row whose state has not been set.
     */
    private String completeState;
    private String completeStateName;
    private boolean haveResource;//是否包含资源
    /**
     * The count is text, so parse it before any arithmetic, and expect null when it was never set.
     */
    private String resourceCount;

    /** A row with its title and the name of its completion state, e.g. ("在线学词", "已完成"). */
    public ChildItem2(String title, String completeStateName) {
        // Every other field keeps its default: strings stay null and haveResource stays false.
        this.title = title;
        this.completeStateName = completeStateName;
    }

    public ChildItem2() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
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

    public String getCatalogType() {
        return catalogType;
    }

    public void setCatalogType(String catalogType) {
        this.catalogType = catalogType;
    }

    public String getCatalogLevel() {
        return catalogLevel;
    }

    public void setCatalogLevel(String catalogLevel) {
        this.catalogLevel = catalogLevel;
    }

    public String getUserCatalogKey() {
        return userCatalogKey;
    }

    public void setUserCatalogKey(String userCatalogKey) {
        this.userCatalogKey = userCatalogKey;
    }

    public String getCompleteState() {
        return completeState;
    }

    public void setCompleteState(String completeState) {
        this.completeState = completeState;
    }

    public String getCompleteStateName() {
        return completeStateName;
    }

    public void setCompleteStateName(String completeStateName) {
        this.completeStateName = completeStateName;
    }

    public String getResourceCount() {
        return resourceCount;
    }

    public void setResourceCount(String resourceCount) {
        this.resourceCount = resourceCount;
    }

    public boolean isHaveResource() {
        return haveResource;
    }

    /**
     * Reads the same field as isHaveResource, so both accessor names always agree.
     */
    public boolean getHaveResource() {
        return haveResource;
    }

    public void setHaveResource(boolean haveResource) {
        this.haveResource = haveResource;
    }

    /**
     * Child rows are type 1; their GroupItem2 is type 0.
     */
    @Override
    public int getItemType() {
        // The type is hard-coded, so every instance reports the same type whatever its fields
        // hold.
        return 1;
    }

    /**
     * Zero until setPositionInGroup runs, and nothing in this class updates it when rows move.
     */
    private int positionInGroup;

    public int getPositionInGroup() {
        return positionInGroup;
    }

    public void setPositionInGroup(int positionInGroup) {
        this.positionInGroup = positionInGroup;
    }
}
