/*
 * Public-field holder for a title string, fourteen further string fields and one int, zf; it
 * carries no behavior.
 */
package britetec.com.xinghuo_daying.model;

public class Estimate {
    public String title;
    public String fx_fy;
    public String fx_xz;
    public String tl_2_n;
    public String yd_3_n;
    public String yd_2_f;
    public String yd_3_f;
    /**
     * The only numeric field; it reads as 0 when never set.
     */
    public int zf;
    public String tl_3_n;
    public String tl_3_f;
    public String tl_2_f;
    public String yd_1_n;
    public String tl_1_f;
    public String yd_2_n;
    public String yd_1_f;
    public String tl_1_n;
}
