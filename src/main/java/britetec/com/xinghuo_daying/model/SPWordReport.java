/*
 * Collects a word test result for one catalog: the catalog id, its parent catalog ids as one
 * string, and right, wrong and total counts as strings. It has only setters, so it is built to be
 * sent rather than read.
 */
package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

public class SPWordReport implements Serializable {
    private String catalogId;
    private String parentCatalogIds;
    private String rightNum;
    private String totalNum;
    private String wrongNum;

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public void setParentCatalogIds(String parentCatalogIds) {
        this.parentCatalogIds = parentCatalogIds;
    }

    public void setRightNum(String rightNum) {
        this.rightNum = rightNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public void setWrongNum(String wrongNum) {
        this.wrongNum = wrongNum;
    }

}
