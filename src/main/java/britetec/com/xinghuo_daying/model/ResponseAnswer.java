/*
 * Response holding a single report id, readable only.
 */
package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

public class ResponseAnswer implements Serializable {
    private String reportId;

    public String getReportId() {
        return reportId;
    }

}
