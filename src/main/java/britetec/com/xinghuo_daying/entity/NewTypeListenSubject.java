package britetec.com.xinghuo_daying.entity;

public class NewTypeListenSubject {

    /**
     * tSubject: 标题
     * tUrl: 原音
     * tAnalysisUrl: 解析
     * tTextUrl: 文本
     */

    private String id;
    /**
     * Fields are private with no accessors, so only reflection can fill or read them.
     */
    private String tSubject;
    private String tUrl;
    private String tAnalysisUrl;
    private String tTextUrl;


}
