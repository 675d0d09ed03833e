package britetec.com.xinghuo_daying2;

/**
 * View ids that the adapters and item views look up, under the names of the layouts' ids; each
 * value is the matching R.id.
 */
public final class ViewIds {

    private ViewIds() {
    }

    public static final int tvName2 = R.id.tvName2;
    public static final int tvName3 = R.id.tvName3;
    public static final int view1 = R.id.view1;
    public static final int tvTry = R.id.tvTry;
    public static final int imgTry = R.id.imgTry;

    public static final int tvPrice = R.id.tvPrice;
    public static final int tvNum = R.id.tvNum;
    public static final int tvOriPrice = R.id.tvOriPrice;

    public static final int llky12789 = R.id.llky12789;
    public static final int ll_ky187 = R.id.ll_ky187;
    public static final int tvky1986 = R.id.tvky1986;
    public static final int pb_circle1112 = R.id.pb_circle1112;
    public static final int tv_total11 = R.id.tv_total11;

    public static final int rl1974 = R.id.rl1974;
    public static final int iv_arrow = R.id.iv_arrow;
    public static final int tv_group_title = R.id.tv_group_title;
    public static final int cb_child2 = R.id.cb_child2;
    public static final int iv1971 = R.id.iv1971;
    public static final int recycler_viewky123 = R.id.recycler_viewky123;

    public static final int tvx1 = R.id.tvx1;
    public static final int tvx2 = R.id.tvx2;
    public static final int ivx1 = R.id.ivx1;
    public static final int view131 = R.id.view131;
    public static final int ll7612 = R.id.ll7612;
}
