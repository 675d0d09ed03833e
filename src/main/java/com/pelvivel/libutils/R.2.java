package com.pelvivel.libutils;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int istouch1=0x7f0403d5;
        private attr() {
        }
    }

    public static final class color {
        public static final int color1376F6=0x7f060082;
        public static final int color333333 = 0x7f060085;
        public static final int color666666 = 0x7f06008f;
        public static final int colorFFFFFF = 0x7f0600bd;

        private color() {
        }
    }

    public static final class drawable {
        public static final int bg_network = 0x7f0800de;
        public static final int bg_pop_white1 = 0x7f0800e8;
        public static final int bg_shortcut_permission_tip = 0x7f08013a;
        public static final int default_unknow_image = 0x7f080265;
        public static final int shape_toast_background = 0x7f080932;

        private drawable() {
        }
    }

    public static final class id {
        public static final int btn_cancel=0x7f0b01cb;
        public static final int btn_confirm=0x7f0b01d8;
        public static final int message=0x7f0b0b32;
        public static final int spinnerImageView=0x7f0b0f34;
        public static final int statusbarutil_fake_status_bar_view=0x7f0b0f6a;
        public static final int statusbarutil_translucent_view=0x7f0b0f6b;
        public static final int tv_content_tip=0x7f0b1132;
        public static final int tv_title= 0x7f0b131c;
        private id() {
        }
    }

    public static final class layout {
        public static final int dialog_shortcut_permission_tip=0x7f0e02d0;
        public static final int layout_progress_dialog=0x7f0e0537;
        public static final int layout_toast_network =0x7f0e0573;
        private layout() {
        }
    }

    public static final class  mipmap{
        public static final int im_bang=0x7f1002b1;
        public static final int progress_dialog = 0x7f1002e2;

        private  mipmap(){

        }
    }
    public static final class string {
        public static final int app_namelibutils = 0x7f14005f;
        public static final int language_auto = 0x7f140229;
        public static final int language_cn = 0x7f14022a;
        public static final int language_en = 0x7f14022b;
        public static final int language_select = 0x7f14022c;
        public static final int language_traditional = 0x7f14022d;
        public static final int user_select_language = 0x7f14057b;
        private string() {
        }
    }

    public static final class styleable {

        public static final int[]  LxBlurView = { 0x7f0403d5 };
        public static final int LxBlurView_istouch1=0;

        private styleable() {
        }
    }

}
