package britetec.com.xinghuo_daying.GiftPacks.bean;

import java.util.List;

/**
 * What a scanned code gives: the paper (qrcodeInfo), its parts (catalogs) and, when the paper was
 * already answered, the id of its report.
 */
public class QuestionCatalogBean {
    private QrcodeInfoBean qrcodeInfo;
    private List<CatalogBean> catalogs;
    private String reportId;

    public QrcodeInfoBean getQrcodeInfo() {
        return qrcodeInfo;
    }

    public List<CatalogBean> getCatalogs() {
        return catalogs;
    }

    public String getReportId() {
        return reportId;
    }
}
