/*
 * Event object wrapping one string message given at construction.
 */
package britetec.com.xinghuo_daying.ui.giftpack.event;

public class ViewPagerEvent {
    private String msg;

    public ViewPagerEvent(String msg){
        this.msg = msg;
    }
}
