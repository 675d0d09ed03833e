/*
 * Callback giving a FlowTagLayout and its list of selected positions.
 */
package britetec.com.xinghuo_daying.widget;

import java.util.List;

public interface OnTagSelectListener{
    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
