package com.pelvivel.libutils;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int istouch1 = 2130969740;

        private attr() {
        }
    }

    public static final class color {
        public static final int color1376F6 = 2131099819;
        public static final int color333333 = 2131099822;
        public static final int color666666 = 2131099832;
        public static final int colorFFFFFF = 2131099885;

        private color() {
        }
    }

    public static final class drawable {
        public static final int bg_network = 2131231262;
        public static final int bg_pop_white1 = 2131231284;
        public static final int bg_shortcut_permission_tip = 2131231408;
        public static final int default_unknow_image = 2131231856;
        public static final int shape_toast_background = 2131234084;

        private drawable() {
        }
    }

    public static final class layout {
        public static final int dialog_shortcut_permission_tip = 2131624887;
        public static final int layout_progress_dialog = 2131625780;
        public static final int layout_toast_network = 2131625847;

        private layout() {
        }
    }

    public static final class id {
        public static final int btn_cancel = 2131428102;
        public static final int btn_confirm = 2131428116;
        public static final int message = 2131430790;
        public static final int spinnerImageView = 2131432076;
        public static final int statusbarutil_fake_status_bar_view = 2131432133;
        public static final int statusbarutil_translucent_view = 2131432134;
        public static final int tv_content_tip = 2131432773;
        public static final int tv_title = 2131433389;

        private id() {
        }
    }

    public static final class mipmap {
        public static final int im_bang = 2131821881;
        public static final int progress_dialog = 2131821951;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_namelibutils = 2132082863;
        public static final int language_auto = 2132083407;
        public static final int language_cn = 2132083408;
        public static final int language_en = 2132083409;
        public static final int language_select = 2132083410;
        public static final int language_traditional = 2132083411;
        public static final int user_select_language = 2132084152;

        private string() {
        }
    }

    public static final class styleable {
        public static final int[] LxBlurView = new int[] {2130969740};
        public static final int LxBlurView_istouch1 = 0;

        private styleable() {
        }
    }
}
