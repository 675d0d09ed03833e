package britetec.com.xinghuo_daying.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A date picker dialog for the profile's dates: it opens on the given date ("yyyy-MM-dd"; today when
 * none) and hands the chosen date, in the same form, to the listener.
 */
public class DateTimePickDialogUtil {

    public interface OnDialogClick {
        void OnDialogClick(String dateTime);
    }

    private final Activity activity;
    private final String initDateTime;
    private OnDialogClick onDialogClick;

    public DateTimePickDialogUtil(Activity activity, String initDateTime) {
        this.activity = activity;
        this.initDateTime = initDateTime;
    }

    public void setOnDialogClick(OnDialogClick onDialogClick) {
        this.onDialogClick = onDialogClick;
    }

    public DatePickerDialog dateTimePicKDialog() {
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        if (!TextUtils.isEmpty(initDateTime)) {
            try {
                calendar.setTime(format.parse(initDateTime));
            } catch (ParseException ignored) {
                // An unreadable date opens the picker on today.
            }
        }
        DatePickerDialog dialog = new DatePickerDialog(activity, (view, year, month, dayOfMonth) -> {
            Calendar chosen = Calendar.getInstance();
            chosen.set(year, month, dayOfMonth);
            if (onDialogClick != null) {
                onDialogClick.OnDialogClick(format.format(chosen.getTime()));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
        return dialog;
    }
}
