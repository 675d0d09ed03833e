/*
 * Shows a small dialog listing four school-start options, for the given year and the three years
 * before it, each labelled with that year followed by a September suffix. All four options share
 * the one click listener passed in, so the caller decides what a tap means by looking at the
 * clicked view. Once attached, the window is resized and loses its default background.
 */
package britetec.com.xinghuo_daying.ui.mine.user;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import britetec.com.xinghuo_daying.R;

public class SchoolYearDialog extends Dialog {

    /**
     * Newest year offered; the labels count down from here.
     */
    private final int year;
    private final View.OnClickListener listener;

    public SchoolYearDialog(@NonNull Context context, int year, @NonNull View.OnClickListener listener) {
        super(context);
        this.listener = listener;
        this.year = year;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_school_year);

        TextView tvDate0 = findViewById(R.id.tv_school_date0);
        TextView tvDate1 = findViewById(R.id.tv_school_date1);
        TextView tvDate2 = findViewById(R.id.tv_school_date2);
        TextView tvDate3 = findViewById(R.id.tv_school_date3);

        tvDate0.setText(year+"年9月");
        // The expression is evaluated left to right, so the subtraction happens before string
        // concatenation; with year Y the four labels read Y, Y-1, Y-2 and Y-3.
        tvDate1.setText(year-1+"年9月");
        tvDate2.setText(year-2+"年9月");
        tvDate3.setText(year-3+"年9月");

        // The same listener is set on all four views; it receives the tapped TextView, whose id or
        // text tells the options apart.
        tvDate0.setOnClickListener(listener);
        tvDate1.setOnClickListener(listener);
        tvDate2.setOnClickListener(listener);
        tvDate3.setOnClickListener(listener);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Wrap the content width instead of using the dialog default, then drop the window
            // background so only the layout's own drawing shows.
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            window.setBackgroundDrawable(null);
        }
    }
}
