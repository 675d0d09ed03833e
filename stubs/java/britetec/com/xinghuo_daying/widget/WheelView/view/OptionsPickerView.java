// Stand-in for the view part of the app's local copy of Android-PickerView (widget/WheelView: its listener, adapter
// and utils pieces are in the tree, the view classes are not): only the members the app calls.
package britetec.com.xinghuo_daying.widget.WheelView.view;

import android.app.AlertDialog;
import android.content.Context;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The linked options picker (province, city, area wheels), shown here as a list dialog of the first wheel's items:
 * picking a row reports its position to the select listener (the other wheels report their selected option, 0 by
 * default), then the picker closes.
 */
public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final Context context;
    private final List<T> items = new ArrayList<>();
    private String title;
    private int option2;
    private int option3;
    private OnOptionsSelectListener selectListener;

    public OptionsPickerView(Context context) {
        this.context = context;
    }

    /** The first wheel's items; with linkage each item carries the lists of the wheels after it. */
    public void setPicker(ArrayList<T> options1Items, boolean linkage) {
        items.clear();
        if (options1Items != null) items.addAll(options1Items);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        this.option2 = option2;
        this.option3 = option3;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.selectListener = listener;
    }

    public void show() {
        CharSequence[] texts = new CharSequence[items.size()];
        for (int i = 0; i < items.size(); i++) {
            texts[i] = textOf(items.get(i));
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(texts, (d, which) -> {
                    if (selectListener != null) selectListener.onOptionsSelect(which, option2, option3);
                })
                .show();
    }

    /** An item's getPickerViewText(), as the wheel shows it, else its toString(). */
    private static String textOf(Object item) {
        try {
            Method text = item.getClass().getMethod("getPickerViewText");
            return String.valueOf(text.invoke(item));
        } catch (ReflectiveOperationException e) {
            return String.valueOf(item);
        }
    }
}
