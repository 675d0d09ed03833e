/*
 * Holds a title string and an integer number, both public and unchecked.
 */
package britetec.com.xinghuo_daying.model;

public class NetWorkDetail {
    public String title;
    public int number;
}
