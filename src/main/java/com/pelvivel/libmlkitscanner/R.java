package com.pelvivel.libmlkitscanner;

/**
 * Class containing all possible references to application resources.
 * The different resources or related kinds are organized into respective
 * subclasses.
 * All resources in this class have the corresponding unique ID assigned.
 */
public final class R {
    /**
     * Constructor, which is private.
     */
    private R() {
    }

    /**
     * Contains references to animations.
     */
    public static final class anim {
        public static final int activity_anmie_in = 2130771982;
        public static final int activity_anmie_out = 2130771983;
        public static final int anim_bottom_in = 2130771988;
        public static final int anim_bottom_out = 2130771989;
        public static final int mn_scan_activity_bottom_in = 2130772060;
        public static final int mn_scan_activity_bottom_out = 2130772061;

        /**
         * Constructor, which is private.
         */
        private anim() {
        }
    }

    /**
     * The arrays features in the array format.
     */
    public static final class array {
        public static final int spinarr_color_black = 2130903056;
        public static final int spinarr_color_white = 2130903057;
        public static final int spinarr_error_correction = 2130903058;
        public static final int spinarr_margin = 2130903059;

        /**
         * Constructor, which is private.
         */
        private array() {
        }
    }

    /**
     * Contains references to colors.
     */
    public static final class color {
        public static final int colorAccent = 2131099841;
        public static final int colorPrimary = 2131099897;
        public static final int colorPrimaryDark = 2131099899;
        public static final int mn_scan_viewfinder_laser = 2131100998;
        public static final int mn_scan_viewfinder_laser_result_point = 2131100999;
        public static final int mn_scan_viewfinder_laser_result_point_border = 2131101000;
        public static final int mn_scan_viewfinder_mask = 2131101001;

        /**
         * Constructor, which is private.
         */
        private color() {
        }
    }

    /**
     * Contains references to image references.
     */
    public static final class drawable {
        public static final int ic_launcher = 2131232248;
        public static final int ic_wx = 2131232524;
        public static final int icon_custom_back = 2131232561;
        public static final int icon_custom_light_close = 2131232562;
        public static final int icon_custom_light_open = 2131232563;
        public static final int icon_custom_my_card = 2131232564;
        public static final int icon_custom_photo = 2131232565;
        public static final int icon_custom_record = 2131232566;
        public static final int ml_flashlight_selector = 2131232965;
        public static final int mn_icon_scan_close = 2131232970;
        public static final int mn_icon_scan_default_result_point_arrow = 2131232971;
        public static final int mn_icon_scan_flash_light_off = 2131232972;
        public static final int mn_icon_scan_flash_light_on = 2131232973;
        public static final int mn_icon_scan_photo = 2131232974;
        public static final int mn_scan_icon_thumb = 2131232976;
        public static final int mn_scan_icon_zoom_in = 2131232977;
        public static final int mn_scan_icon_zoom_out = 2131232978;
        public static final int mn_scan_result_point_default = 2131232979;
        public static final int tmp = 2131234204;

        /**
         * Constructor, which is private.
         */
        private drawable() {
        }
    }

    /**
     * Contains references to id references.
     */
    public static final class id {
        public static final int action_menu_view = 2131427499;
        public static final int btn_close = 2131428105;
        public static final int btn_color_picker_bg = 2131428109;
        public static final int btn_color_picker_line = 2131428110;
        public static final int btn_color_picker_text = 2131428111;
        public static final int btn_color_statusbar_bg = 2131428112;
        public static final int btn_my_card = 2131428192;
        public static final int btn_photo = 2131428200;
        public static final int btn_saveiamge = 2131428212;
        public static final int btn_scan_custom = 2131428213;
        public static final int btn_scan_default = 2131428214;
        public static final int btn_scan_default0 = 2131428215;
        public static final int btn_scan_defaulttest = 2131428216;
        public static final int btn_scan_light = 2131428217;
        public static final int btn_scan_record = 2131428218;
        public static final int cb_beep = 2131428331;
        public static final int cb_custom_view = 2131428335;
        public static final int cb_fullscreen_scan = 2131428337;
        public static final int cb_light = 2131428340;
        public static final int cb_photo = 2131428351;
        public static final int cb_status_dark = 2131428352;
        public static final int cb_support_zoom = 2131428353;
        public static final int cb_vibrate = 2131428355;
        public static final int checkbox = 2131428388;
        public static final int checkbox2 = 2131428389;
        public static final int editText = 2131428858;
        public static final int et_gridline_height = 2131428936;
        public static final int et_gridline_num = 2131428937;
        public static final int et_hint_text = 2131428938;
        public static final int et_hint_text_size = 2131428939;
        public static final int fakeStatusBar = 2131429024;
        public static final int fakeStatusBar2 = 2131429025;
        public static final int fl_result_point_root = 2131429071;
        public static final int imageView = 2131429341;
        public static final int ivFlashlight = 2131429636;
        public static final int ivResult = 2131429643;
        public static final int iv_back = 2131429668;
        public static final int iv_photo = 2131429793;
        public static final int iv_point_arrow = 2131429805;
        public static final int iv_point_bg = 2131429806;
        public static final int iv_scan_light = 2131429845;
        public static final int iv_show_result = 2131429858;
        public static final int ll_custom_view = 2131430373;
        public static final int ll_scan_history = 2131430491;
        public static final int previewView = 2131431175;
        public static final int rb_scanline_grid = 2131431294;
        public static final int rb_scanline_line = 2131431295;
        public static final int result_point_view = 2131431373;
        public static final int rl_act_root = 2131431502;
        public static final int rl_default_menu = 2131431524;
        public static final int rl_result_root = 2131431585;
        public static final int rl_root = 2131431588;
        public static final int sbar_frameSize = 2131431880;
        public static final int sp_color_black = 2131432057;
        public static final int sp_color_white = 2131432058;
        public static final int sp_error_correction_level = 2131432059;
        public static final int sp_margin = 2131432060;
        public static final int tv111 = 2131432402;
        public static final int tv_cancle = 2131432713;
        public static final int tv_frameSize = 2131432890;
        public static final int tv_results = 2131433195;
        public static final int tv_scan_light = 2131433221;
        public static final int viewfinderView = 2131434158;

        /**
         * Constructor, which is private.
         */
        private id() {
        }
    }

    /**
     * Contains references to layouts.
     */
    public static final class layout {
        public static final int action_scan_menu = 2131623994;
        public static final int activity_custom_config = 2131624089;
        public static final int activity_main_mlkit = 2131624292;
        public static final int activity_main_mlkit2 = 2131624293;
        public static final int layout_custom_view = 2131625621;
        public static final int ml_camera_scan2 = 2131626013;
        public static final int mn_scan_action_menu = 2131626018;
        public static final int mn_scan_activity_scan_preview = 2131626019;
        public static final int mn_scan_activity_scan_previews = 2131626020;
        public static final int mn_scan_result_point_item_view = 2131626021;
        public static final int mn_scan_result_point_view = 2131626022;
        public static final int qrcode_scan_activity = 2131626231;

        /**
         * Constructor, which is private.
         */
        private layout() {
        }
    }

    /**
     * Contains references to mipmap references.
     */
    public static final class mipmap {
        public static final int ic_launcher = 2131820712;
        public static final int ic_launcher_round = 2131820714;

        /**
         * Constructor, which is private.
         */
        private mipmap() {
        }
    }

    /**
     * Contains references to audios.
     */
    public static final class raw {
        public static final int mn_scan_beep = 2132017183;
        public static final int zxl_beep = 2132017197;

        /**
         * Constructor, which is private.
         */
        private raw() {
        }
    }

    /**
     * Contains references to themes.
     */
    public static final class style {
        public static final int MNScanAnimation = 2132148603;
        public static final int MNScanCaptureTheme = 2132148604;

        /**
         * Constructor, which is private.
         */
        private style() {
        }
    }
}
