/*
 * Holds a category's display name and id.
 */
package britetec.com.xinghuo_daying.model;

/**
 * 类描述： 分类
 */

public class WordClassify{

    public String name;
    public String id;
}
