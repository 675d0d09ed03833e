package britetec.com.xinghuo_daying.GiftPacks.bean;

/**
 * The paper behind a scanned code: id, name, section, and its period (1: one submission only)
 * with the period's text.
 */
public class QrcodeInfoBean {
    private String id;
    private String name;
    private String section;
    private int period;
    private String periodStr;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSection() {
        return section;
    }

    public int getPeriod() {
        return period;
    }

    public String getPeriodStr() {
        return periodStr;
    }
}
