/*
 * Holds one book row at the top of the three-level picker: its title, tri-state check value,
 * expansion flag and modules. img, key and priKey stay null until their setters run. getItemType
 * returns TYPE_PARENT, so MultiLevelAdapter11 renders it as the top level.
 */
package britetec.com.xinghuo_daying2.ui.kaoyannew2.a.news1;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A book (module group) of the study-plan picker. isModuleChecked_1_2_3: 1 none checked, 2 some,
 * 3 all; expanded says whether its modules are shown.
 */
public class ParentItem11 implements MultiItemEntity {
    private String title;
    private String img;
    private String key;
    private String priKey;
    private int isModuleChecked_1_2_3;
    private boolean expanded;
    private List<ChildItem11> childList;

    /**
     * The module list is stored as passed, so the caller and this item share it.
     */
    public ParentItem11(String title, int isModuleChecked_1_2_3, boolean expanded, List<ChildItem11> childList) {
        this.title = title;
        this.isModuleChecked_1_2_3 = isModuleChecked_1_2_3;
        this.expanded = expanded;
        this.childList = childList;
    }

    @Override
    public int getItemType() {
        return MultiLevelAdapter11.TYPE_PARENT;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getPriKey() {
        return priKey;
    }

    public void setPriKey(String priKey) {
        this.priKey = priKey;
    }

    public int getIsModuleChecked_1_2_3() {
        return isModuleChecked_1_2_3;
    }

    public void setIsModuleChecked_1_2_3(int isModuleChecked_1_2_3) {
        // The value is only stored; deriving 1, 2 or 3 from the modules' own values is left to the
        // caller. For example, modules at 3 and 1 make 2.
        this.isModuleChecked_1_2_3 = isModuleChecked_1_2_3;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public List<ChildItem11> getChildList() {
        return childList;
    }
}
