package britetec.com.xinghuo_daying.GiftPacks.event;

/**
 * Posted by the evaluation rows to their screen: "Jump" (with the report id) opens a report,
 * "close" ends the report screen and "share" shares it.
 */
public class ReportEvent {
    private String msg;
    private String reportId;

    public ReportEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }
}
