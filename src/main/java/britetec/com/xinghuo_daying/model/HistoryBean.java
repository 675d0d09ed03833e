/*
 * Plain record pairing a seconds count with a text of option details.
 */
package britetec.com.xinghuo_daying.model;

public class HistoryBean {

    public int seconds;
    public String optionDetails;
}
