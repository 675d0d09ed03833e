/*
 * Event object carrying a numbered action type, a message and, optionally, a list position.
 */
package britetec.com.xinghuo_daying.model;

/**
 * description: 传递事件
 */

public class CommunityEvent {
    /**
     * 0 = 刷新点赞
     * 1 = 展开回复
     * 2 = 展开大图
     * 3 = 更新评论数
     * 4 = 更新点赞数
     */
    public int type;
    public String msg;
    public int position;
    public String state;

    /**
     * position stays 0 here, and neither constructor sets state.
     */
    public CommunityEvent(int type, String msg) {
        this.type = type;
        this.msg = msg;
    }

    public CommunityEvent(int type, String msg, int position) {
        this.position = position;
        this.type = type;
        this.msg = msg;
    }
}
