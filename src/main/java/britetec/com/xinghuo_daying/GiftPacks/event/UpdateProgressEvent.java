/*
 * Wraps a message string for progress updates; the message has no accessor.
 */
package britetec.com.xinghuo_daying.GiftPacks.event;

/**
 * 更新进度的事件
 */
public class UpdateProgressEvent {
  private  String msg;
  public UpdateProgressEvent(String msg){
      this.msg=msg;
  }
}
