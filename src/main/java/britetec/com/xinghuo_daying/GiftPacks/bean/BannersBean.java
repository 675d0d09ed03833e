package britetec.com.xinghuo_daying.GiftPacks.bean;

/**
 * One banner of the gift-pack home: its picture (alias), what a tap opens (jumpType: "01" text,
 * "02" web page, "11" news, "12" topic, "13" book, "14" course), the page's url, its name and the
 * value passed to the opened screen (text or target id).
 */
public class BannersBean {
    private String alias;
    private String jumpType;
    private String url;
    private String name;
    private String value;

    public String getAlias() {
        return alias;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
