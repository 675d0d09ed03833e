package britetec.com.xinghuo_daying.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/** A line of lyric text in which tapping an English word reports that word (to look it up). */
@SuppressLint("AppCompatCustomView")
public class WordView extends TextView {

    /** Told the word the user tapped. */
    public interface OnWordSelectListener {
        void onWordSelect(String word);
    }

    private OnWordSelectListener onWordSelectListener;

    public WordView(Context context) {
        super(context);
    }

    public WordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnWordSelectListener(OnWordSelectListener onWordSelectListener) {
        this.onWordSelectListener = onWordSelectListener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (onWordSelectListener == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            String word = wordAt(getOffsetForPosition(event.getX(), event.getY()));
            if (!word.isEmpty()) {
                onWordSelectListener.onWordSelect(word);
            }
        }
        return true;
    }

    private String wordAt(int offset) {
        CharSequence text = getText();
        if (offset < 0 || offset > text.length()) {
            return "";
        }
        int start = offset;
        while (start > 0 && isWordChar(text.charAt(start - 1))) {
            start--;
        }
        int end = offset;
        while (end < text.length() && isWordChar(text.charAt(end))) {
            end++;
        }
        return text.subSequence(start, end).toString();
    }

    private static boolean isWordChar(char c) {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || c == '\'' || c == '-';
    }
}
