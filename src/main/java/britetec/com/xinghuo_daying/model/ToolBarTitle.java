/*
 * Holds a toolbar's title and optional right-hand text; the one-argument constructor leaves right
 * null, so callers must check before showing it.
 */
package britetec.com.xinghuo_daying.model;

public class ToolBarTitle {
    public ToolBarTitle(String title) {
        this.title = title;
    }


    public String getRight() {
        return right;
    }

    public ToolBarTitle(String title, String right) {
        this.title = title;
        this.right = right;
    }

    private String right;

    public String getTitle() {
        return title;
    }

    private String title;
}
