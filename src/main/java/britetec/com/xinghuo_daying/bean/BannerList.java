package britetec.com.xinghuo_daying.bean;

/**
 * A banner of the home page data.
 */
public class BannerList {
}
