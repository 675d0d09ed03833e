package britetec.com.xinghuo_daying.ui.giftpack.event;

/**
 * Posted by the report rows to their screen: "close" ends the report, "share" shares it.
 */
public class ReportEvent {
    private String msg;

    public ReportEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
