/*
 * Declares the sliding-menu operations an activity provides: setting the view behind its content,
 * showing or toggling content and menus, and reaching the SlidingMenu itself.
 */
package britetec.com.xinghuo_daying.widget.slidingview.app;

import android.view.View;
import android.view.ViewGroup;

import britetec.com.xinghuo_daying.widget.slidingview.SlidingMenu;

public interface SlidingActivityBase {

    /**
     * Takes an int id, while the later overloads take an already built View, optionally with
     * layout parameters.
     */
    public void setBehindContentView(int id);

    public void showContent();

    public void showMenu();

    public void showSecondaryMenu();

	public SlidingMenu getSlidingMenu();

	public void toggle();

    public void setBehindContentView(View view, ViewGroup.LayoutParams layoutParams);

    public void setBehindContentView(View view);

    public void setSlidingActionBarEnabled(boolean b);
}
