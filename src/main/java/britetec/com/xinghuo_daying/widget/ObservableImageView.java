package britetec.com.xinghuo_daying.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The image view of the password screens that the binding also holds as a variable.
 */
public class ObservableImageView extends ImageView {

    public ObservableImageView(Context context) {
        super(context);
    }

    public ObservableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
