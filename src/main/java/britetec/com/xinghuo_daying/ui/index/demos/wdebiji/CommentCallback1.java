/*
 * Lets CommentAdapter1 report which row action (index 1–3) happened and at which position.
 */
package britetec.com.xinghuo_daying.ui.index.demos.wdebiji;

/**
 * 像ListView中一样，若有多个事件需调用，则写成接口，在调用的地方回调即可
 */
public interface CommentCallback1 {
    void onGet(int index,int position);
}
