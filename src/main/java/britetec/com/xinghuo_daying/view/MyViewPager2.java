package britetec.com.xinghuo_daying.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The hearing exercise's question pager: a {@link MyViewPager} (it records where a press started).
 */
public class MyViewPager2 extends MyViewPager {

    public MyViewPager2(Context context) {
        super(context);
    }

    public MyViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
