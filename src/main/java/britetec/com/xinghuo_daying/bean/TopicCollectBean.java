package britetec.com.xinghuo_daying.bean;

/**
 * A collected or wrong-answered exercise in the collection list.
 */
public class TopicCollectBean {
    private String id;
    private String title;
    private String content;
    private String from;
    private String time;
    private String readingType;
    private int collectNum;
    private int wrongNum;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getFrom() {
        return from;
    }

    public String getTime() {
        return time;
    }

    public String getReadingType() {
        return readingType;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public int getWrongNum() {
        return wrongNum;
    }
}
