/*
 * Serializable summary row for a listening set, with counts and rate kept as strings exactly as
 * received.
 */
package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

public class ListenListBean implements Serializable {

    public String rightNum;
    public String num;
    public String rightRate;
    public String name;
}
