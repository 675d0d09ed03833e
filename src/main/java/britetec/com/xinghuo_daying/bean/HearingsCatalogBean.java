package britetec.com.xinghuo_daying.bean;

/**
 * One entry of the hearing special catalog: its id, its name and whether a report of it exists.
 */
public class HearingsCatalogBean {
    private String id;
    private String name;
    private String hasReport;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHasReport() {
        return hasReport;
    }
}
