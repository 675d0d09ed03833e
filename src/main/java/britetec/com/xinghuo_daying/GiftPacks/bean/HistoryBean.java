/*
 * Public-field pair of an option-details string and a count of seconds.
 */
package britetec.com.xinghuo_daying.GiftPacks.bean;

public class HistoryBean {
    public String optionDetails;
    public int seconds;
}
