/*
 * A writing exam entry made of three urls, testUrl, viewUrl and analysisUrl, with getters only;
 * each is null when absent.
 */
package britetec.com.xinghuo_daying.entity;

import java.io.Serializable;

public class RealExamWrite implements Serializable {
    private String analysisUrl;
    private String testUrl;
    private String viewUrl;

    public String getAnalysisUrl() {
        return analysisUrl;
    }

    public String getTestUrl() {
        return testUrl;
    }

    public String getViewUrl() {
        return viewUrl;
    }

}
