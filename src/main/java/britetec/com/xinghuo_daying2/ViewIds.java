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

    // question-bank (tiku) adapters
    public static final int chb_audio = R.id.chb_audio;
    public static final int cl = R.id.cl;
    public static final int ctl_audio = R.id.ctl_audio;
    public static final int edt114 = R.id.edt114;
    public static final int img_touch = R.id.img_touch;
    public static final int iv_level = R.id.iv_level;
    public static final int iv_right = R.id.iv_right;
    public static final int layout = R.id.layout;
    public static final int ll131 = R.id.ll131;
    public static final int nsv = R.id.nsv;
    public static final int seek_bar = R.id.seek_bar;
    public static final int tv_content = R.id.tv_content;
    public static final int tv_level = R.id.tv_level;
    public static final int tv_level_text = R.id.tv_level_text;
    public static final int tv_num = R.id.tv_num;
    public static final int tv_option = R.id.tv_option;
    public static final int tv_order = R.id.tv_order;
    public static final int tv_time = R.id.tv_time;
    public static final int tv_title = R.id.tv_title;
    public static final int view = R.id.view;
    public static final int vp_choice = R.id.vp_choice;

    public static final int rll1 = R.id.rll1;
    public static final int ivl1 = R.id.ivl1;
    public static final int tvl1 = R.id.tvl1;
    public static final int tv2 = R.id.tv2;
    public static final int viewl1 = R.id.viewl1;

    public static final int my1_page_0_item_0 = R.id.my1_page_0_item_0;
    public static final int my1_page_0_item_1 = R.id.my1_page_0_item_1;
    public static final int container_framelayout12423 = R.id.container_framelayout12423;
}
