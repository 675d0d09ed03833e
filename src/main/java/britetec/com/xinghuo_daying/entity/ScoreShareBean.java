/*
 * Public mutable fields with no methods; each int defaults to 0 until assigned, and title to null.
 */
package britetec.com.xinghuo_daying.entity;

public class ScoreShareBean {
    public String title;
    public int yd_1_f;
    public int yd_1_n;
    public int yd_2_f;//阅读题型2分数
    public int yd_2_n;
    public int yd_3_f;
    public int yd_3_n;
    public int tl_1_f;
    public int tl_1_n;
    public int tl_2_f;
    public int tl_2_n;
    public int tl_3_f;
    public int tl_3_n;
    public int fx_xz;
    public int fx_fy;
    public int zf;
}
