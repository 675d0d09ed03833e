/*
 * Wraps a message string for page-swipe events; the message has no accessor.
 */
package britetec.com.xinghuo_daying.GiftPacks.event;

/**
 * Viewpager滑动的事件
 */
public class ViewPagerEvent {

 private String msg;

    public ViewPagerEvent(String msg) {
        this.msg = msg;
    }
}
