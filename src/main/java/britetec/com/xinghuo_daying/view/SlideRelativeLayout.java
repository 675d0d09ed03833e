package britetec.com.xinghuo_daying.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * Routes touch-down events to the first or second child depending on the first child's height.
 */
public class SlideRelativeLayout extends RelativeLayout {
	private float guideHeight = 0;
	private Context context;

	public SlideRelativeLayout(Context context) {
		super(context);
		this.context = context;
	}

	public SlideRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public SlideRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	private void initView() {

	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {

		// Recomputed on each intercepted event so it follows changes to the first child's layout;
		// for example, top 0 and bottom 300 gives 300.
		guideHeight = this.getChildAt(0).getBottom()-this.getChildAt(0).getTop();

		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				float x = event.getX();
				if (event.getY()>guideHeight) {
					// X is set to 0 before forwarding, so the child sees the touch at its left
					// edge. X is put back afterwards, so super and the normal dispatch get the
					// touch where it was.
					event.setLocation(0,event.getY());
					this.getChildAt(1).dispatchTouchEvent(event);
				} else {
					event.setLocation(0,event.getY());
					this.getChildAt(0).dispatchTouchEvent(event);
				}
				event.setLocation(x,event.getY());
				break;
		}
		// Whether to intercept is still decided by RelativeLayout's default handling.
		return super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// This view never takes touches itself.
		return false;
	}
}
