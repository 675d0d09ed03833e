package britetec.com.xinghuo_daying2.ui.kaoyannew2.a;

/**
 * Second-level entry of a GroupItem: its title and whether it is completed.
 */
public class ChildItem {

    private String childTitle; //二级目录标题
    private boolean isCompleted; //是否完成

    public ChildItem(String childTitle, boolean isCompleted) {
        this.childTitle = childTitle;
        this.isCompleted = isCompleted;
    }

    public String getChildTitle() {
        return childTitle;
    }

    public boolean isCompleted() {
        return isCompleted;
    }
}
