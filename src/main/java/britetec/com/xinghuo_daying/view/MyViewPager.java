package britetec.com.xinghuo_daying.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The same pager as {@link britetec.com.xinghuo_daying.widget.MyViewPager} (it records where the current press
 * started), under the name some screens import.
 */
public class MyViewPager extends britetec.com.xinghuo_daying.widget.MyViewPager {

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
