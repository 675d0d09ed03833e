/*
 * A RelativeLayout that never intercepts touches and, when a touch-down reaches its own
 * onTouchEvent, forwards it to its first or second child according to the touch's screen Y.
 */
package britetec.com.xinghuo_daying.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class RelativeLayoutScroll extends RelativeLayout{
	private float downY = 0;
	public RelativeLayoutScroll(Context context) {
		super(context);
	}

	public RelativeLayoutScroll(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RelativeLayoutScroll(Context context, AttributeSet attrs,
								int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// getRawY is in screen coordinates, so the split does not move with this layout's
				// position. At least two children are needed.
				downY = event.getRawY();
				// Touches below this screen height go to the second child
				if (downY>800) {
					this.getChildAt(1).dispatchTouchEvent(event);
				} else {
					this.getChildAt(0).dispatchTouchEvent(event);
				}
				break;
		}
		// Returning false leaves the down unconsumed, so later events of that gesture do not
		// arrive here. Only ACTION_DOWN is ever forwarded.
		return false;
	}
}
