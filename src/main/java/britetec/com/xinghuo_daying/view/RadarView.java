package britetec.com.xinghuo_daying.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The ability radar of the older home and report screens: the radar of
 * {@link britetec.com.xinghuo_daying.widget.RadarView}, drawn growing in: setPart(n) shows the values
 * at 1/n of their size, so a count from 10 down to 1 grows the shape to full size.
 */
public class RadarView extends britetec.com.xinghuo_daying.widget.RadarView {

    public RadarView(Context context) {
        super(context);
    }

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPart(int part) {
        scale = 1f / Math.max(1, part);
    }
}
