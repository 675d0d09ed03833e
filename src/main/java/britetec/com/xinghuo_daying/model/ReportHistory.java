/*
 * Entry in a report history list, pairing a record id with a paper name.
 */
package britetec.com.xinghuo_daying.model;

public class ReportHistory {

    public String id;
    public String paperName;
}
