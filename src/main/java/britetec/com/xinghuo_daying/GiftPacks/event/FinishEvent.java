/*
 * Carries one message string for a finished-state event, read back through getMsg.
 */
package britetec.com.xinghuo_daying.GiftPacks.event;

/*
*
* 已完成的事件
* */
public class FinishEvent {
   private String msg;
   public FinishEvent(String msg){
       this.msg=msg;
   }

    public String getMsg() {
        return msg;
    }
}
