package britetec.com.xinghuo_daying.bean;

/**
 * A special-practice catalog entry.
 */
public class SpecialCatalogBean {
}
