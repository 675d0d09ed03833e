/*
 * Holds one module row of the three-level picker: its name, tri-state check value, expansion flag
 * and catalogs. Its key and type stay null until set. getItemType returns TYPE_CHILD, which is how
 * MultiLevelAdapter11 tells this level from the parent and grandchild rows.
 */
package britetec.com.xinghuo_daying2.ui.kaoyannew2.a.news1;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A module of a book in the study-plan picker. isModuleChecked_1_2_3: 1 none of its catalogs
 * checked, 2 some, 3 all; expanded says whether its catalogs are shown.
 */
public class ChildItem11 implements MultiItemEntity {
    private String moduleName;
    private String key;
    private String type;
    private int isModuleChecked_1_2_3;
    private boolean expanded;
    private List<GrandChildItem11> grandChildList;

    /**
     * The list passed in is kept itself, not copied, so changes the caller makes through it show
     * here.
     */
    public ChildItem11(String moduleName, int isModuleChecked_1_2_3, boolean expanded, List<GrandChildItem11> grandChildList) {
        this.moduleName = moduleName;
        this.isModuleChecked_1_2_3 = isModuleChecked_1_2_3;
        this.expanded = expanded;
        this.grandChildList = grandChildList;
    }

    @Override
    public int getItemType() {
        return MultiLevelAdapter11.TYPE_CHILD;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getIsModuleChecked_1_2_3() {
        return isModuleChecked_1_2_3;
    }

    /**
     * Nothing here keeps this value in step with the catalogs' checked flags, so the caller
     * recomputes it after toggling one.
     */
    public void setIsModuleChecked_1_2_3(int isModuleChecked_1_2_3) {
        this.isModuleChecked_1_2_3 = isModuleChecked_1_2_3;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public List<GrandChildItem11> getGrandChildList() {
        return grandChildList;
    }
}
