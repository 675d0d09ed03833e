/*
 * Row of a sectioned comment list: either a header with a title or an item holding one Comment.
 */
package britetec.com.xinghuo_daying.model;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 分组列表中的评论条目，可以是分组头或一条评论
 */
public class CommentType extends SectionEntity<Comment> {
    public CommentType(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public CommentType(Comment t) {
        super(t);
    }
}
