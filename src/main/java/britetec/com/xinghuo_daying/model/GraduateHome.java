/*
 * Plain holder of four public strings and an int status, with no behavior.
 */
package britetec.com.xinghuo_daying.model;

public class GraduateHome {

    public String aphorisms;
    public String countdown;
    public String date;
    public int status;
    public String userBookId;
}
