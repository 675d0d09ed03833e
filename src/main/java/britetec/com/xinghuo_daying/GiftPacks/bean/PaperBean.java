package britetec.com.xinghuo_daying.GiftPacks.bean;

/**
 * The paper an evaluation was made on: its name and the content of its code.
 */
public class PaperBean {
    private String name;
    private String qrcodeContent;

    public String getName() {
        return name;
    }

    public String getQrcodeContent() {
        return qrcodeContent;
    }
}
