/*
 * Empty marker interface that declares no methods for views to implement.
 */
package britetec.com.xinghuo_daying.GiftPacks.base;

public interface BaseView {
}
