package britetec.com.xinghuo_daying2.ui.kaoyannew2.a.news1;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A catalog of a module in the study-plan picker; checked says whether it goes into the plan.
 */
public class GrandChildItem11 implements MultiItemEntity {
    private String name;
    private String key;
    private boolean checked;

    public GrandChildItem11(String name, boolean checked) {
        this.name = name;
        this.checked = checked;
    }

    @Override
    public int getItemType() {
        return MultiLevelAdapter11.TYPE_GRANDCHILD;
    }

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
