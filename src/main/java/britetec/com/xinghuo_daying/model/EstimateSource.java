/*
 * Serializable holder for a score summary: a title, totalScore, translate and writing values, plus
 * per-part lists of listen and read results.
 */
package britetec.com.xinghuo_daying.model;

import java.io.Serializable;
import java.util.List;

public class EstimateSource implements Serializable {
    /**
     * title : 听力
     * totalScore : 143分
     * listenList : [{"title":"A部分","all":"5","true":"5"},{"title":"B部分","all":"5","true":"5"},{"title":"C部分","all":"5","true":"5"}]
     * readList : [{"title":"A部分","all":"2","true":"2"},{"title":"B部分","all":"2","true":"2"},{"title":"C部分","all":"2","true":"2"}]
     * translate : 3
     * writing : 11
     */

    public String title;
    /**
     * Stored as a string, not a number, so any arithmetic on it must parse it first.
     */
    public String totalScore;
    public String translate;
    public String writing;
    public List<ListenListBean> listenList;
    public List<ReadListBean> readList;
}
