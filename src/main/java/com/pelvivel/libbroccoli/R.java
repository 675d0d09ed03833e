package com.pelvivel.libbroccoli;

public final class R {

    private R() {
    }

    public static final class color {
        public static final int colorPrimary = 2131099849;
        public static final int colorPrimaryDark = 2131099851;
        public static final int colorAccent = 2131099800;

        private color() {
        }
    }

    public static final class drawable {
        public static final int drawable_dingding = 2131231394;

        public static final int ic_samlss_head_photo = 2131231771;

        public static final int button_shape = 2131231256;


        private drawable() {
        }
    }

    public static final class id {
        public static final int iv_head_photo = 2131429019;
        public static final int root = 2131430946;
        public static final int iv_shopping_cart = 2131429108;
        public static final int recyclerview = 2131430679;
        public static final int layout_details = 2131429786;
        public static final int tv_title = 2131432220;


        public static final int tv_events_number = 2131431794;

        public static final int tv_fans = 2131431801;

        public static final int tv_events = 2131431793;

        public static final int tv_fans_number = 2131431802;

        public static final int tv_description = 2131431764;

        public static final int iv_logo = 2131429042;

        public static final int tv_follow = 2131431810;

        public static final int tv_location = 2131431897;
        public static final int iv_location = 2131429041;

        public static final int iv_head = 2131429018;
        public static final int iv_arrow_right = 2131428961;
        public static final int iv_calendar = 2131428976;
        public static final int iv_retry = 2131429095;
        public static final int iv_clock = 2131428983;
        public static final int iv_image = 2131429025;
        public static final int tv_shangban = 2131432110;
        public static final int tv_xiaban = 2131432299;
        public static final int v_timeline = 2131432664;
        public static final int tv_station = 2131432148;
        public static final int v_shangban = 2131432663;
        public static final int v_xiaban = 2131432667;
        public static final int tv_daka = 2131431745;
        public static final int tv_daka_des = 2131431746;
        public static final int tv_collect_time = 2131431718;
        public static final int tv_time = 2131432195;
        public static final int tv_view_time = 2131432272;
        public static final int tv_day_des = 2131431753;
        public static final int view_line = 2131432712;
        public static final int layout_timeline = 2131429793;
        public static final int tv_price = 2131432007;
        public static final int tv_name = 2131431931;


        public static final int tv_organizer_name = 2131431963;
        public static final int tv_organizer_description = 2131431962;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_layout_sample = 2131624151;
        public static final int activity_recyclerview_sample = 2131624326;
        public static final int recyclerview_sample_item = 2131625626;

        public static final int activity_main_broccoli = 2131624196;

        public static final int activity_dingding = 2131624077;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131755115;

        public static final int photo_1 = 2131755739;

        public static final int photo_3 = 2131755741;

        public static final int photo_4 = 2131755742;

        public static final int photo_5 = 2131755743;

        public static final int photo_2 = 2131755740;

        public static final int icon_shopping_cart = 2131755575;
        public static final int icon_clock = 2131755224;

        public static final int icon_head = 2131755300;

        public static final int icon_layout_pic = 2131755333;

        public static final int icon_location = 2131755357;

        public static final int icon_logo= 2131755359;
        public static final int icon_retry = 2131755551;

        public static final int icon_calendar= 2131755215;

        public static final int icon_arrow_right = 2131755183;

        public static final int icon_events = 2131755282;

        public static final int icon_fans = 2131755293;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 2132017244;

        private string() {
        }
    }

    public static final class style {
        public static final int AppTheme = 2132082704;

        private style() {
        }
    }
}
