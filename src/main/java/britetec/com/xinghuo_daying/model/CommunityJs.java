package britetec.com.xinghuo_daying.model;

/**
 * description: 跟社区js交互传递数据帮助类
 */

public class CommunityJs {
    // 评论：PRAISE，回复：REPLY
    public String type;
    // 用户ID
    public String content;
}
