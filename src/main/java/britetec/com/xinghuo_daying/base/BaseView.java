/*
 * Callback contract through which a view receives an error code and message.
 */
package britetec.com.xinghuo_daying.base;

public interface BaseView {
  public   void onError(int code, String msg);
}
