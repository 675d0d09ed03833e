package britetec.com.xinghuo_daying.widget.picker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

/**
 * A window at the bottom of the screen with three linked columns (e.g. province, city, county): turning a column
 * fills the next one with the chosen entry's children; 确定 reports the three positions and closes the window.
 */
public class CharacterPickerWindow extends PopupWindow {

    private final NumberPicker[] columns = new NumberPicker[3];
    private List<? extends Option> options = Collections.emptyList();
    private OnOptionChangedListener listener;

    public CharacterPickerWindow(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        TextView confirm = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        confirm.setPadding(padding, padding, padding, padding);
        confirm.setGravity(Gravity.END);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> {
            if (listener != null) {
                listener.onOptionChanged(columns[0].getValue(), columns[1].getValue(), columns[2].getValue());
            }
            dismiss();
        });
        root.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < columns.length; i++) {
            NumberPicker picker = new NumberPicker(context);
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            final int column = i;
            picker.setOnValueChangedListener((p, oldVal, newVal) -> fillFrom(column + 1));
            columns[i] = picker;
            row.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(row);

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setPicker(List<? extends Option> options) {
        this.options = options;
        fillFrom(0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        int[] positions = {option1, option2, option3};
        for (int i = 0; i < columns.length; i++) {
            if (positions[i] <= columns[i].getMaxValue()) {
                columns[i].setValue(positions[i]);
            }
            fillFrom(i + 1);
        }
    }

    public void setOnoptionsSelectListener(OnOptionChangedListener listener) {
        this.listener = listener;
    }

    /** Refills the columns from the given one on, from the entries chosen before it. */
    private void fillFrom(int column) {
        for (int i = column; i < columns.length; i++) {
            List<? extends Option> entries = options;
            for (int j = 0; j < i && entries != null && !entries.isEmpty(); j++) {
                int chosen = Math.min(columns[j].getValue(), entries.size() - 1);
                entries = entries.get(chosen).getList();
            }
            fill(columns[i], entries);
        }
    }

    private static void fill(NumberPicker picker, List<? extends Option> entries) {
        picker.setDisplayedValues(null);
        if (entries == null || entries.isEmpty()) {
            picker.setMinValue(0);
            picker.setMaxValue(0);
            picker.setDisplayedValues(new String[]{""});
            return;
        }
        String[] names = new String[entries.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = entries.get(i).getName();
        }
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(0);
    }
}
