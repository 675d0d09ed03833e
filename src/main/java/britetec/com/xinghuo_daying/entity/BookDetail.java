package britetec.com.xinghuo_daying.entity;

/**
 * 图书详情
 */
public class BookDetail extends Product {

}
