package britetec.com.xinghuo_daying.bean;

/**
 * A group of a word list with the user's mastery.
 */
public class WordGroupListBean {
    private String id;
    private String name;
    private String correcctRate;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCorrecctRate() {
        return correcctRate;
    }
}
