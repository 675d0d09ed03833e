/*
 * Holds return shipping details: a logistics code and a logistics company name. Each has a getter
 * and a setter, and neither value is checked.
 */
package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

public class ReturnEntity implements Serializable {
    private String logisticsCode;
    private String logisticsCompany;

    public String getLogisticsCode() {
        return logisticsCode;
    }

    public void setLogisticsCode(String logisticsCode) {
        this.logisticsCode = logisticsCode;
    }

    public String getLogisticsCompany() {
        return logisticsCompany;
    }

    public void setLogisticsCompany(String logisticsCompany) {
        this.logisticsCompany = logisticsCompany;
    }

}
