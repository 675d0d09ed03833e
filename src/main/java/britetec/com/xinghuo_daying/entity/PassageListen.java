/*
 * A listening passage: an id, one audioUrl for the whole passage, and its TestListen questions in
 * testList, returned as the live ArrayList.
 */
package britetec.com.xinghuo_daying.entity;

import java.io.Serializable;

public class PassageListen implements Serializable {
    private String audioUrl;
    private String id;
    private java.util.ArrayList<TestListen> testList;

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getId() {
        return id;
    }

    public java.util.ArrayList<TestListen> getTestList() {
        return testList;
    }

}
