package com.pelvivel.libbase;

public final class R {

    private R() {
    }

    public static final class anim {

        public static final int activity_alpha_in = 2130771980;
        public static final int activity_alpha_out = 2130771981;
        public static final int popupwin_nearperson_exit = 2130772075;
        public static final int popupwin_nearperson_show = 2130772076;

        public static final int shouquan_dialog_enter = 2130772095;
        public static final int shouquan_dialog_exit = 2130772096;

        private anim() {
        }
    }

    public static final class animator {

        public static final int item_animator = 2130837513;

        private animator() {
        }
    }

    public static final class attr {

        public static final int SwipeBackLayoutStyle = 2130968578;
        public static final int allMonthSixLine = 2130968661;
        public static final int allowed_swipe_directions = 2130968663;
        public static final int animationDuration = 2130968673;
        public static final int animation_duration = 2130968675;
        public static final int auto_start = 2130968700;
        public static final int back_icon = 2130968704;
        public static final int border_color = 2130968786;
        public static final int border_overlay = 2130968787;
        public static final int border_width = 2130968788;
        public static final int calendarBackground = 2130968873;
        public static final int calendarHeight = 2130968874;

        public static final int cpv_innerBackgroundColor = 2130969208;
        public static final int cpv_innerPadding = 2130969209;
        public static final int cpv_innerProgressColor = 2130969210;
        public static final int cpv_outerColor = 2130969211;
        public static final int cpv_outerSize = 2130969212;
        public static final int cpv_progressNormalColor = 2130969213;
        public static final int cpv_progressNormalSize = 2130969214;
        public static final int cpv_progressReachColor = 2130969215;
        public static final int cpv_progressReachSize = 2130969216;
        public static final int cpv_progressStartArc = 2130969217;
        public static final int cpv_progressStyle = 2130969218;
        public static final int cpv_progressTextColor = 2130969219;
        public static final int cpv_progressTextOffset = 2130969220;
        public static final int cpv_progressTextPrefix = 2130969221;
        public static final int cpv_progressTextSize = 2130969222;
        public static final int cpv_progressTextSkewX = 2130969223;
        public static final int cpv_progressTextSuffix = 2130969224;
        public static final int cpv_progressTextVisible = 2130969225;
        public static final int cpv_radius = 2130969226;
        public static final int cpv_reachCapRound = 2130969227;

        public static final int defaultCalendar = 2130969299;
        public static final int defaultCheckedBackground = 2130969300;
        public static final int defaultCheckedHoliday = 2130969301;
        public static final int defaultCheckedHolidayTextColor = 2130969302;
        public static final int defaultCheckedLunarTextColor = 2130969303;
        public static final int defaultCheckedPoint = 2130969304;
        public static final int defaultCheckedSolarTextColor = 2130969305;
        public static final int defaultCheckedWorkday = 2130969306;
        public static final int defaultCheckedWorkdayTextColor = 2130969307;
        public static final int defaultUnCheckedHoliday = 2130969318;
        public static final int defaultUnCheckedHolidayTextColor = 2130969319;
        public static final int defaultUnCheckedLunarTextColor = 2130969320;
        public static final int defaultUnCheckedPoint = 2130969321;
        public static final int defaultUnCheckedSolarTextColor = 2130969322;
        public static final int defaultUnCheckedWorkday = 2130969323;
        public static final int defaultUnCheckedWorkdayTextColor = 2130969324;
        public static final int disable_hw_acceleration = 2130969339;
        public static final int disabledAlphaColor = 2130969340;
        public static final int disabledColor = 2130969341;
        public static final int disabledString = 2130969342;

        public static final int edge_flag = 2130969393;
        public static final int edge_size = 2130969394;
        public static final int errornet_layout = 2130969450;
        public static final int firstDayOfWeek = 2130969494;

        public static final int holidayText = 2130969647;
        public static final int holidayWorkdayDistance = 2130969648;
        public static final int holidayWorkdayLocation = 2130969649;
        public static final int holidayWorkdayTextBold = 2130969650;
        public static final int holidayWorkdayTextSize = 2130969651;
        public static final int home_icon = 2130969654;
        public static final int icon_padding = 2130969672;

        public static final int indicator_circle_radius = 2130969708;
        public static final int indicator_current_color = 2130969709;
        public static final int indicator_current_size = 2130969710;
        public static final int indicator_current_style = 2130969711;
        public static final int indicator_height = 2130969712;
        public static final int indicator_interval = 2130969713;
        public static final int indicator_item_color = 2130969714;
        public static final int indicator_normal_color = 2130969715;
        public static final int indicator_padding = 2130969716;
        public static final int indicator_position = 2130969717;
        public static final int indicator_select_color = 2130969718;
        public static final int indicator_select_height = 2130969719;
        public static final int indicator_style_drawer = 2130969720;
        public static final int indicator_visible = 2130969721;
        public static final int indicator_width = 2130969722;
        public static final int is_touch = 2130969739;
        public static final int lastNextMonthClickEnable = 2130969816;
        public static final int lastNextMothAlphaColor = 2130969817;
        public static final int loading_layout = 2130969946;
        public static final int loading_layout_img_an = 2130969947;
        public static final int lunarDistance = 2130969972;
        public static final int lunarTextBold = 2130969973;
        public static final int lunarTextSize = 2130969974;

        public static final int mv_backgroundColor = 2130970183;
        public static final int mv_cornerRadius = 2130970184;
        public static final int mv_isRadiusHalfHeight = 2130970185;
        public static final int mv_isWidthHeightEqual = 2130970186;
        public static final int mv_strokeColor = 2130970187;
        public static final int mv_strokeWidth = 2130970188;

        public static final int ngv_gridSpacing = 2130970199;
        public static final int ngv_maxSize = 2130970200;
        public static final int ngv_mode = 2130970201;
        public static final int ngv_singleImageRatio = 2130970202;
        public static final int ngv_singleImageSize = 2130970203;
        public static final int nodata_layout = 2130970204;
        public static final int numberBackgroundAlphaColor = 2130970208;
        public static final int numberBackgroundTextColor = 2130970209;
        public static final int numberBackgroundTextSize = 2130970210;

        public static final int pointDistance = 2130970317;
        public static final int pointLocation = 2130970319;
        public static final int pointSize = 2130970321;

        public static final int pointgravity = 2130970324;
        public static final int pointvisbile = 2130970328;

        public static final int riv_border_color = 2130970420;
        public static final int riv_border_width = 2130970421;
        public static final int riv_corner_radius = 2130970422;
        public static final int riv_is_circle = 2130970423;
        public static final int riv_pressed_border_color = 2130970424;
        public static final int riv_pressed_border_width = 2130970425;
        public static final int riv_pressed_mask_color = 2130970426;
        public static final int riv_pressed_mode_enabled = 2130970427;

        public static final int scale_factor = 2130970480;
        public static final int scroll_time = 2130970496;
        public static final int shadow_bottom = 2130970532;
        public static final int shadow_left = 2130970533;
        public static final int shadow_right = 2130970534;
        public static final int showHoliday = 2130970565;
        public static final int showLunar = 2130970566;
        public static final int showNumberBackground = 2130970568;
        public static final int siv_border_color = 2130970605;
        public static final int siv_border_width = 2130970606;
        public static final int siv_pressed_alpha = 2130970607;
        public static final int siv_pressed_color = 2130970608;
        public static final int siv_radius = 2130970609;
        public static final int siv_shape_type = 2130970610;
        public static final int skin_background = 2130970614;
        public static final int skin_font_color = 2130970615;
        public static final int skin_font_size = 2130970616;
        public static final int skin_ignore = 2130970617;
        public static final int skin_text = 2130970618;
        public static final int solarTextBold = 2130970647;
        public static final int solarTextSize = 2130970648;
        public static final int stack_riv_border_color = 2130970734;
        public static final int stack_riv_border_width = 2130970735;
        public static final int stack_riv_corner_radius = 2130970736;
        public static final int stack_riv_corner_radius_bottom_left = 2130970737;
        public static final int stack_riv_corner_radius_bottom_right = 2130970738;
        public static final int stack_riv_corner_radius_top_left = 2130970739;
        public static final int stack_riv_corner_radius_top_right = 2130970740;
        public static final int stack_riv_mutate_background = 2130970741;
        public static final int stack_riv_oval = 2130970742;
        public static final int stack_riv_tile_mode = 2130970743;
        public static final int stack_riv_tile_mode_x = 2130970744;
        public static final int stack_riv_tile_mode_y = 2130970745;
        public static final int stack_rotation = 2130970746;
        public static final int stack_size = 2130970747;
        public static final int stack_spacing = 2130970748;
        public static final int stretchCalendarEnable = 2130970775;
        public static final int stretchCalendarHeight = 2130970776;
        public static final int stretchTextBold = 2130970777;
        public static final int stretchTextColor = 2130970778;
        public static final int stretchTextDistance = 2130970779;
        public static final int stretchTextSize = 2130970780;
        public static final int swipe_opacity = 2130970808;
        public static final int swipe_rotation = 2130970809;

        public static final int tl_bar_color = 2130970979;
        public static final int tl_bar_stroke_color = 2130970980;
        public static final int tl_bar_stroke_width = 2130970981;

        public static final int tl_divider_color = 2130970982;
        public static final int tl_divider_padding = 2130970983;
        public static final int tl_divider_width = 2130970984;
        public static final int tl_iconGravity = 2130970985;
        public static final int tl_iconHeight = 2130970986;
        public static final int tl_iconMargin = 2130970987;
        public static final int tl_iconVisible = 2130970988;
        public static final int tl_iconWidth = 2130970989;
        public static final int tl_indicator_anim_duration = 2130970990;
        public static final int tl_indicator_anim_enable = 2130970991;
        public static final int tl_indicator_bounce_enable = 2130970992;
        public static final int tl_indicator_color = 2130970993;
        public static final int tl_indicator_corner_radius = 2130970994;

        public static final int tl_indicator_gravity = 2130970996;
        public static final int tl_indicator_height = 2130970997;
        public static final int tl_indicator_margin_bottom = 2130970998;
        public static final int tl_indicator_margin_left = 2130970999;
        public static final int tl_indicator_margin_right = 2130971000;
        public static final int tl_indicator_margin_top = 2130971001;

        public static final int tl_indicator_style = 2130971003;
        public static final int tl_indicator_width = 2130971004;
        public static final int tl_indicator_width_equal_title = 2130971005;
        public static final int tl_tab_padding = 2130971006;
        public static final int tl_tab_space_equal = 2130971007;
        public static final int tl_tab_width = 2130971008;
        public static final int tl_textAllCaps = 2130971009;
        public static final int tl_textBold = 2130971010;
        public static final int tl_textSelectBackground = 2130971011;
        public static final int tl_textSelectColor = 2130971012;
        public static final int tl_textUnSelectBackground = 2130971013;
        public static final int tl_textUnselectColor = 2130971014;
        public static final int tl_textsize = 2130971015;
        public static final int tl_underline_color = 2130971016;
        public static final int tl_underline_gravity = 2130971017;
        public static final int tl_underline_height = 2130971018;

        public static final int todayCheckedBackground = 2130971019;
        public static final int todayCheckedHoliday = 2130971020;
        public static final int todayCheckedHolidayTextColor = 2130971021;
        public static final int todayCheckedLunarTextColor = 2130971022;
        public static final int todayCheckedPoint = 2130971023;
        public static final int todayCheckedSolarTextColor = 2130971024;
        public static final int todayCheckedWorkday = 2130971025;
        public static final int todayCheckedWorkdayTextColor = 2130971026;
        public static final int todayUnCheckedHoliday = 2130971027;
        public static final int todayUnCheckedHolidayTextColor = 2130971028;
        public static final int todayUnCheckedLunarTextColor = 2130971029;
        public static final int todayUnCheckedPoint = 2130971030;
        public static final int todayUnCheckedSolarTextColor = 2130971031;
        public static final int todayUnCheckedWorkday = 2130971032;
        public static final int todayUnCheckedWorkdayTextColor = 2130971033;

        public static final int unreachable_layout = 2130971166;

        public static final int workdayText = 2130971263;

        private attr() {
        }

    }

    public static final class bool {

        public static final int N_allMonthSixLine = 2131034112;
        public static final int N_lastNextMonthClickEnable = 2131034113;
        public static final int N_showHolidayWorkday = 2131034114;
        public static final int N_showLunar = 2131034115;
        public static final int N_showNumberBackground = 2131034116;
        public static final int N_stretchCalendarEnable = 2131034117;
        public static final int N_textBold = 2131034118;

        private bool() {
        }
    }

    public static final class color {

        public static final int N_defaultLunarTextColor = 2131099650;
        public static final int N_defaultSolarTextColor = 2131099651;
        public static final int N_holidayTextColor = 2131099652;
        public static final int N_hollowCircleColor = 2131099653;
        public static final int N_pointColor = 2131099654;
        public static final int N_solidCircleColor = 2131099655;
        public static final int N_stretchTextColor = 2131099656;
        public static final int N_todayCheckedColor = 2131099657;
        public static final int N_todaySolarUnCheckedTextColor = 2131099658;
        public static final int N_white = 2131099659;
        public static final int N_workdayTextColor = 2131099660;

        public static final int aae04832 = 2131099670;
        public static final int androidColorA = 2131099702;
        public static final int androidColorB = 2131099703;
        public static final int androidColorC = 2131099704;
        public static final int androidColorD = 2131099705;
        public static final int androidColorE = 2131099706;
        public static final int app_color_53575e = 2131099710;
        public static final int app_color_9b = 2131099711;
        public static final int app_color_black = 2131099712;
        public static final int app_color_blue = 2131099713;
        public static final int app_color_c51 = 2131099714;
        public static final int app_color_divider = 2131099716;
        public static final int app_color_e0ff6100 = 2131099717;
        public static final int app_color_f6 = 2131099718;
        public static final int app_color_fa = 2131099719;
        public static final int app_color_green = 2131099720;
        public static final int app_color_grey = 2131099721;
        public static final int app_color_red = 2131099722;
        public static final int app_color_transparent = 2131099723;
        public static final int app_color_white = 2131099724;
        public static final int app_color_white_transparent = 2131099725;
        public static final int app_style = 2131099726;
        public static final int b3 = 2131099728;
        public static final int black = 2131099740;
        public static final int black_000 = 2131099741;
        public static final int blue = 2131099742;
        public static final int blue00AAEE = 2131099743;
        public static final int blue33b5e5 = 2131099744;
        public static final int blue357CD4 = 2131099745;
        public static final int blue4591F0 = 2131099746;
        public static final int blue519AF4 = 2131099747;
        public static final int blue55AAFF = 2131099748;
        public static final int blue_color = 2131099749;
        public static final int blue_color_light = 2131099750;

        public static final int c1 = 2131099775;
        public static final int c4 = 2131099776;
        public static final int color027AFD = 2131099818;
        public static final int color163451 = 2131099820;
        public static final int color2F3D57 = 2131099821;
        public static final int color3A8BE1 = 2131099823;
        public static final int color444444 = 2131099824;
        public static final int color4582C2 = 2131099825;
        public static final int color45A5F8 = 2131099826;
        public static final int color4DA3FE = 2131099827;
        public static final int color4F4B21 = 2131099828;
        public static final int color545861 = 2131099829;
        public static final int color61A7FD = 2131099830;
        public static final int color6592D3 = 2131099831;
        public static final int color6B6E76 = 2131099833;
        public static final int color757575 = 2131099834;
        public static final int color797979 = 2131099835;
        public static final int color80E60000 = 2131099836;
        public static final int color888888 = 2131099837;
        public static final int color898989 = 2131099838;
        public static final int color999999 = 2131099839;
        public static final int color9EA2AC = 2131099840;

        public static final int colorAccent2 = 2131099842;
        public static final int colorB5D5FF = 2131099844;
        public static final int colorBlack = 2131099847;

        public static final int colorC18C35 = 2131099849;
        public static final int colorCCCCCC = 2131099850;

        public static final int colorDFDFDF = 2131099853;
        public static final int colorDarkBlue = 2131099854;
        public static final int colorDialogProgressBarColor = 2131099855;
        public static final int colorDialogProgressRimColor = 2131099856;
        public static final int colorDialogTest = 2131099857;
        public static final int colorDialogTest2 = 2131099858;
        public static final int colorDialogTextColor = 2131099859;
        public static final int colorDialogViewBg = 2131099860;
        public static final int colorDialogViewBg2 = 2131099861;
        public static final int colorDialogWindowBg = 2131099862;
        public static final int colorE1E1E1 = 2131099863;
        public static final int colorE3E3E3 = 2131099864;
        public static final int colorE5C080 = 2131099865;
        public static final int colorE5E5E5 = 2131099866;
        public static final int colorE60000 = 2131099867;
        public static final int colorE7E7E7 = 2131099868;
        public static final int colorECECEC = 2131099869;
        public static final int colorEFF1F5 = 2131099870;
        public static final int colorF0A834 = 2131099871;
        public static final int colorF17210 = 2131099872;

        public static final int colorF6A507 = 2131099876;
        public static final int colorFA494C = 2131099877;
        public static final int colorFA9E49 = 2131099878;
        public static final int colorFF4E08 = 2131099879;
        public static final int colorFF701B = 2131099880;
        public static final int colorFF8865 = 2131099881;
        public static final int colorFFCACA = 2131099882;

        public static final int colorGray = 2131099886;

        public static final int colorLightBlue = 2131099893;

        public static final int colorPrimary2 = 2131099898;

        public static final int colorPrimaryDark2 = 2131099900;

        public static final int colorPurple = 2131099905;
        public static final int colorRed = 2131099906;
        public static final int color_001 = 2131099914;
        public static final int color_002 = 2131099915;

        public static final int color_100 = 2131099934;
        public static final int color_106 = 2131099935;
        public static final int color_107 = 2131099936;
        public static final int color_108 = 2131099937;
        public static final int color_109 = 2131099938;
        public static final int color_11B5AF = 2131099939;

        public static final int color_1a98ff = 2131099947;

        public static final int color_333 = 2131099968;
        public static final int color_333333 = 2131099969;
        public static final int color_343533 = 2131099972;
        public static final int color_3c3c3c = 2131099977;

        public static final int color_40 = 2131099978;
        public static final int color_42 = 2131099979;
        public static final int color_42628C = 2131099980;
        public static final int color_4DA3FE = 2131099985;

        public static final int color_519AF4 = 2131099990;
        public static final int color_555555 = 2131099994;
        public static final int color_568EC0 = 2131099995;
        public static final int color_588CEE = 2131099996;

        public static final int color_637191 = 2131100001;

        public static final int color_666 = 2131100005;
        public static final int color_666666 = 2131100006;
        public static final int color_6E78C1 = 2131100007;
        public static final int color_70FFFFFF = 2131100009;
        public static final int color_777777 = 2131100011;

        public static final int color_80568EC0 = 2131100016;

        public static final int color_888888 = 2131100018;

        public static final int color_95BBF8 = 2131100026;
        public static final int color_979797 = 2131100027;

        public static final int color_999999 = 2131100029;

        public static final int color_AAD5EE = 2131100034;

        public static final int color_BEDFFF = 2131100036;
        public static final int color_CAE5FE = 2131100037;

        public static final int color_CC11B5AF = 2131100039;
        public static final int color_D8D8D8 = 2131100040;
        public static final int color_E5F7FF = 2131100041;
        public static final int color_E6F1FF = 2131100042;
        public static final int color_E8E8E8 = 2131100043;
        public static final int color_EB8471 = 2131100044;
        public static final int color_EDEBE9 = 2131100045;
        public static final int color_F58585 = 2131100046;

        public static final int color_F9F7F9 = 2131100048;

        public static final int color_FA494C = 2131100050;

        public static final int color_FEC39F = 2131100051;

        public static final int color_FF701B = 2131100058;
        public static final int color_FF8865 = 2131100059;

        public static final int color_FFBE97 = 2131100063;

        public static final int color_FFE4D4 = 2131100065;

        public static final int color_FFEDEBE9 = 2131100068;

        public static final int color_FFF893 = 2131100071;

        public static final int color_d8dbdf = 2131100113;
        public static final int color_dcdcdc = 2131100114;

        public static final int color_ff11B5AF = 2131100146;

        public static final int color_light_blue = 2131100193;
        public static final int color_light_trsp = 2131100194;

        public static final int color_white = 2131100208;

        public static final int coloragentweb = 2131100212;

        public static final int colorwhiteFFFFFF = 2131100214;
        public static final int e04832 = 2131100290;
        public static final int edittext_line_color = 2131100291;

        public static final int f5f5f5 = 2131100305;
        public static final int font_333 = 2131100306;
        public static final int font_fff = 2131100307;
        public static final int glide_red = 2131100310;
        public static final int gradientClear_c1 = 2131100311;
        public static final int gray = 2131100312;
        public static final int gray222328 = 2131100314;
        public static final int gray4A4A4A = 2131100316;
        public static final int gray6B6E76 = 2131100318;
        public static final int gray8 = 2131100319;
        public static final int grayCCCCCC = 2131100320;
        public static final int grayF5F7FA = 2131100321;
        public static final int grayF5FAF6 = 2131100322;
        public static final int grayF9F9F9 = 2131100323;
        public static final int grayFAFAFA = 2131100324;
        public static final int gray_dark = 2131100325;
        public static final int gray_list_head_text = 2131100326;
        public static final int gray_list_head_text2 = 2131100327;
        public static final int gray_list_head_text3 = 2131100328;

        public static final int item_bg = 2131100337;
        public static final int keyboard_blackground = 2131100348;

        public static final int ksw_md_ripple_checked = 2131100350;
        public static final int ksw_md_ripple_normal = 2131100351;
        public static final int ksw_md_solid_checked = 2131100352;
        public static final int ksw_md_solid_checked_disable = 2131100353;
        public static final int ksw_md_solid_disable = 2131100354;
        public static final int ksw_md_solid_normal = 2131100355;
        public static final int ksw_md_solid_shadow = 2131100356;
        public static final int line_color = 2131100413;

        public static final int line_gray = 2131100414;
        public static final int load_translation = 2131100415;
        public static final int lobsterpicker_pointer_shadow = 2131100416;

        public static final int material_text_primary = 2131100981;

        public static final int mn_colorDialogImageTintColor = 2131100989;
        public static final int mn_colorDialogProgressBarBgColor = 2131100990;
        public static final int mn_colorDialogProgressBarColor = 2131100991;
        public static final int mn_colorDialogProgressBarProgressColor = 2131100992;
        public static final int mn_colorDialogProgressBarSecondProgressColor = 2131100993;
        public static final int mn_colorDialogTextColor = 2131100994;
        public static final int mn_colorDialogTrans = 2131100995;
        public static final int mn_colorDialogViewBg = 2131100996;
        public static final int mn_colorDialogWindowBg = 2131100997;
        public static final int my_sure = 2131101074;
        public static final int new_text_color = 2131101075;
        public static final int oneKeyRepair = 2131101079;
        public static final int orange = 2131101080;
        public static final int orange_red = 2131101081;
        public static final int orange_red_press = 2131101082;
        public static final int picture_list_blue_text_color = 2131101094;
        public static final int picture_list_sina_text_color = 2131101095;
        public static final int picture_preview_sina_text_color = 2131101096;
        public static final int pink = 2131101097;
        public static final int placeholder_color = 2131101098;
        public static final int placeholder_color_transparent = 2131101100;
        public static final int product_list_bac = 2131101110;
        public static final int purple_200 = 2131101154;
        public static final int purple_500 = 2131101155;
        public static final int purple_700 = 2131101156;
        public static final int red = 2131101158;
        public static final int redFEEFEE = 2131101159;

        public static final int scan_bg = 2131101166;
        public static final int search_blue = 2131101167;
        public static final int search_blue1 = 2131101168;
        public static final int search_blue2 = 2131101169;
        public static final int search_orange = 2131101170;

        public static final int selector_splash_txt = 2131101176;

        public static final int skin_global_background = 2131101218;
        public static final int skin_global_text_color = 2131101219;
        public static final int teal_200 = 2131101234;
        public static final int teal_700 = 2131101235;
        public static final int text_black = 2131101236;
        public static final int text_blue = 2131101237;
        public static final int text_dark_grey = 2131101238;
        public static final int text_dark_grey2 = 2131101239;
        public static final int transparent = 2131101245;
        public static final int transparent00_white = 2131101246;
        public static final int transparent05 = 2131101247;
        public static final int transparent10 = 2131101248;
        public static final int transparent20 = 2131101249;
        public static final int transparent30_white = 2131101250;
        public static final int transparent40 = 2131101251;
        public static final int transparent50 = 2131101252;
        public static final int transparent50_white = 2131101253;
        public static final int transparent60 = 2131101254;
        public static final int transparent80 = 2131101255;
        public static final int transparent90_white = 2131101256;
        public static final int transparent_70 = 2131101257;
        public static final int transparent_half_half_half = 2131101258;
        public static final int tv_comm2 = 2131101259;
        public static final int txt_orange = 2131101260;
        public static final int view_line_color = 2131101360;
        public static final int view_line_colorEBEBEB = 2131101361;

        public static final int web_red = 2131101368;
        public static final int web_white = 2131101369;
        public static final int white = 2131101371;
        public static final int white_alpha30 = 2131101372;

        public static final int yellow = 2131101374;

        private color() {
        }

    }

    public static final class dimen {

        public static final int N_calendarHeight = 2131165184;
        public static final int N_checkedCircleRadius = 2131165185;
        public static final int N_checkedHollowCircleStroke = 2131165186;
        public static final int N_holidayWorkdayDistance = 2131165187;
        public static final int N_holidayWorkdayTextSize = 2131165188;
        public static final int N_lunarDistance = 2131165189;
        public static final int N_lunarTextSize = 2131165190;
        public static final int N_numberBackgroundTextSize = 2131165191;
        public static final int N_pointDistance = 2131165192;
        public static final int N_pointSize = 2131165193;
        public static final int N_solarTextSize = 2131165194;
        public static final int N_stretchCalendarHeight = 2131165195;
        public static final int N_stretchTextDistance = 2131165196;
        public static final int N_stretchTextSize = 2131165197;

        public static final int activity_horizontal_margin = 2131165279;
        public static final int activity_vertical_margin = 2131165284;
        public static final int common_margin = 2131165362;

        public static final int d4 = 2131165395;

        public static final int d5 = 2131165396;
        public static final int default_stack_spacing = 2131165400;
        public static final int divider_height = 2131165455;

        public static final int f6 = 2131165505;
        public static final int fab_margin = 2131165506;
        public static final int item_space = 2131165521;
        public static final int normal_space = 2131166405;

        public static final int skin_global_def_text_font = 2131166447;
        public static final int text_size_20 = 2131166460;


        private dimen() {
        }
    }

    public static final class drawable {

        public static final int arrow = 2131230855;
        public static final int back_pictureselector = 2131230881;

        public static final int background_card = 2131230883;

        public static final int base_bgpic = 2131230900;
        public static final int baseviewpage_common_bg1 = 2131230901;

        public static final int bg = 2131230958;
        public static final int bg_checked = 2131231095;
        public static final int bg_checked_ding = 2131231096;
        public static final int bg_checked_ding_last_next = 2131231097;
        public static final int bg_color = 2131231151;

        public static final int bg_dialog_confirm = 2131231180;
        public static final int bg_dialog_confirm_new = 2131231181;
        public static final int bg_dialog_confirm_new2 = 2131231182;
        public static final int bg_last_next_checked = 2131231249;

        public static final int bg_miui10 = 2131231261;
        public static final int bg_today_checked = 2131231596;
        public static final int bg_unchecked = 2131231613;
        public static final int blockquote = 2131231637;
        public static final int bold = 2131231638;
        public static final int btn_keyboard_abc_key = 2131231687;
        public static final int btn_keyboard_key = 2131231689;
        public static final int btn_keyboard_key2 = 2131231690;
        public static final int btn_keyboard_key3 = 2131231691;
        public static final int btn_keyboard_key_123 = 2131231692;
        public static final int btn_keyboard_key_change = 2131231693;
        public static final int btn_keyboard_key_delete = 2131231694;
        public static final int btn_keyboard_key_num_delete = 2131231695;
        public static final int btn_keyboard_key_pull = 2131231696;
        public static final int btn_keyboard_key_shift = 2131231697;
        public static final int btn_keyboard_key_space = 2131231698;

        public static final int btn_ljsj = 2131231700;
        public static final int btn_shape = 2131231707;
        public static final int btn_shape_s = 2131231708;
        public static final int bullets = 2131231709;

        public static final int circle_shape = 2131231786;
        public static final int common_btn_bg1 = 2131231805;
        public static final int common_btn_bg2 = 2131231806;
        public static final int common_btn_bg3 = 2131231807;

        public static final int custom_qq_cb = 2131231838;

        public static final int download_layer_list_progress_drawable2 = 2131231910;

        public static final int empty_ready = 2131231948;

        public static final int eyes_icon_close = 2131232048;
        public static final int eyes_icon_open = 2131232049;
        public static final int flash_light_close = 2131232050;
        public static final int flash_light_open = 2131232051;
        public static final int flashlight = 2131232052;

        public static final int gif_robot_walk = 2131232063;
        public static final int green = 2131232069;
        public static final int h1 = 2131232070;
        public static final int h2 = 2131232071;
        public static final int h3 = 2131232072;
        public static final int h4 = 2131232073;
        public static final int h5 = 2131232074;
        public static final int h6 = 2131232075;
        public static final int head = 2131232076;
        public static final int home_hotpoint = 2131232087;
        public static final int home_right_arrow = 2131232088;
        public static final int html_edit = 2131232089;
        public static final int ic_add_image = 2131232094;
        public static final int ic_back = 2131232116;
        public static final int ic_back_arrow = 2131232117;
        public static final int ic_check = 2131232144;
        public static final int ic_default_img = 2131232171;

        public static final int ic_defs_loading = 2131232174;
        public static final int ic_delete_menu = 2131232176;
        public static final int ic_let_go_delete = 2131232260;

        public static final int ic_loading_white1_01 = 2131232267;
        public static final int ic_loading_white1_02 = 2131232268;
        public static final int ic_loading_white1_03 = 2131232269;
        public static final int ic_loading_white1_04 = 2131232270;
        public static final int ic_loading_white1_05 = 2131232271;
        public static final int ic_loading_white1_06 = 2131232272;
        public static final int ic_loading_white1_07 = 2131232273;
        public static final int ic_loading_white1_08 = 2131232274;
        public static final int ic_loading_white1_09 = 2131232275;
        public static final int ic_loading_white1_10 = 2131232276;
        public static final int ic_loading_white1_11 = 2131232277;
        public static final int ic_loading_white1_12 = 2131232278;

        public static final int ic_mine_sure = 2131232299;
        public static final int ic_minus = 2131232300;

        public static final int ic_my_returns_arrow = 2131232438;

        public static final int ic_orange_arrow_down = 2131232449;
        public static final int ic_orange_arrow_up = 2131232450;
        public static final int ic_orderform_arrow_fanhui = 2131232451;
        public static final int ic_play = 2131232457;
        public static final int ic_plus = 2131232458;
        public static final int ic_seller_seeps = 2131232476;
        public static final int ic_web_back = 2131232515;
        public static final int ic_web_close = 2131232516;
        public static final int ic_web_title_bg = 2131232517;
        public static final int icon_jiantou3 = 2131232577;
        public static final int icon_jiantou5 = 2131232578;

        public static final int icon_lunbo1 = 2131232582;
        public static final int icon_lunbo2 = 2131232583;

        public static final int icon_pz1 = 2131232604;
        public static final int icon_pzqh1 = 2131232605;
        public static final int icon_update = 2131232624;
        public static final int icon_web_back = 2131232626;
        public static final int icon_web_close = 2131232627;
        public static final int indent = 2131232641;
        public static final int indicator_shape = 2131232650;
        public static final int insert_image = 2131232651;
        public static final int insert_link = 2131232652;
        public static final int italic = 2131232658;
        public static final int iv_back_selector = 2131232660;

        public static final int iv_loading_animationlist = 2131232661;
        public static final int iv_loading_animationlist_slb = 2131232662;
        public static final int justify_center = 2131232674;
        public static final int justify_left = 2131232675;
        public static final int justify_right = 2131232676;
        public static final int k1_arrows_down = 2131232724;
        public static final int kai = 2131232726;
        public static final int keyboard_abc_general_nom = 2131232727;
        public static final int keyboard_abc_general_press = 2131232728;
        public static final int keyboard_abc_special_delete_nom = 2131232729;
        public static final int keyboard_abc_special_delete_press = 2131232730;
        public static final int keyboard_abc_special_nom = 2131232731;
        public static final int keyboard_abc_special_press = 2131232732;
        public static final int keyboard_abc_special_shift_nom = 2131232733;
        public static final int keyboard_abc_special_shift_press = 2131232734;
        public static final int keyboard_abc_special_space_nom = 2131232735;
        public static final int keyboard_abc_special_space_press = 2131232736;

        public static final int keyboard_general_nom = 2131232742;
        public static final int keyboard_general_press = 2131232743;

        public static final int keyboard_num_special_delete_nom = 2131232744;
        public static final int keyboard_num_special_delete_press = 2131232745;

        public static final int keyboard_pull_nom = 2131232749;
        public static final int keyboard_pull_press = 2131232750;
        public static final int keyboard_special_nom = 2131232751;

        public static final int layer_list_progress_drawable = 2131232754;
        public static final int layer_list_progress_drawablexzq = 2131232755;

        public static final int loading = 2131232823;

        public static final int marker = 2131232868;

        public static final int message_oval_orange = 2131232956;

        public static final int message_oval_white = 2131232957;
        public static final int music = 2131233055;

        public static final int n_bg_checked_default = 2131233062;
        public static final int n_bg_checked_today = 2131233063;
        public static final int n_point_checked_default = 2131233064;
        public static final int n_point_checked_today = 2131233065;
        public static final int n_point_unchecked_default = 2131233066;
        public static final int n_point_unchecked_today = 2131233067;

        public static final int new_normal_dian = 2131233070;
        public static final int new_press_dian = 2131233071;
        public static final int nocontent2 = 2131233072;

        public static final int notice_dialog_bgbase = 2131233075;
        public static final int nowifi2 = 2131233093;
        public static final int num_oval_orange = 2131233094;
        public static final int numbers = 2131233095;

        public static final int outdent = 2131233107;
        public static final int picture_new_item_select_bg = 2131233114;

        public static final int pop_ad_delete3 = 2131233134;
        public static final int redo = 2131233302;

        public static final int rescan_shape_button = 2131233310;
        public static final int ripple_for_btn = 2131233316;
        public static final int scan2code_icon_back_nor = 2131233320;
        public static final int scan2code_icon_back_sel = 2131233321;
        public static final int scan2code_icon_light_nor = 2131233322;
        public static final int scan2code_icon_light_sel = 2131233323;
        public static final int scan2code_icon_xiangce = 2131233324;
        public static final int scan2code_icon_xiangce_sel = 2131233325;
        public static final int scanning_line = 2131233328;

        public static final int selector_drawable_for_btn = 2131233368;
        public static final int shadow_bottom = 2131233386;
        public static final int shadow_left = 2131233387;
        public static final int shadow_right = 2131233388;
        public static final int shape_gray = 2131233973;
        public static final int shape_progressbar_bg = 2131234033;

        public static final int shape_progressbar_bgxzq = 2131234035;
        public static final int shape_progressbar_progress = 2131234036;
        public static final int shape_progressbar_progressxzq = 2131234037;

        public static final int shape_red = 2131234042;
        public static final int shouquan_bg_loading_dialog_shape = 2131234116;
        public static final int shouquan_icon_error = 2131234117;

        public static final int shouquan_icon_ok = 2131234118;

        public static final int shouquan_iloading_progress = 2131234119;
        public static final int shouquan_loading_dialog_progressbar = 2131234120;
        public static final int shouquan_qrcode_g_gallery = 2131234121;
        public static final int shouquan_qrcode_ic_back = 2131234122;
        public static final int shouquan_qrcode_s_flashgun = 2131234123;

        public static final int skin_background = 2131234124;
        public static final int skin_emoji = 2131234125;
        public static final int skin_global_skin_drawable_background = 2131234126;
        public static final int skin_item_background = 2131234127;
        public static final int slb_left_back6 = 2131234154;

        public static final int slb_login_info = 2131234155;

        public static final int slb_login_info_datepicker = 2131234156;
        public static final int slb_login_tel = 2131234157;
        public static final int slb_run1 = 2131234158;
        public static final int slb_run2 = 2131234159;
        public static final int slb_sj32 = 2131234160;
        public static final int slblogin_delete2 = 2131234161;
        public static final int smartbar_back_icon = 2131234163;
        public static final int smartbar_home_icon = 2131234164;

        public static final int splash_ad_bg = 2131234168;
        public static final int splash_btn_common_blue = 2131234169;
        public static final int splash_dot_normal_but = 2131234170;
        public static final int splash_dot_press_but = 2131234171;
        public static final int splash_login = 2131234172;

        public static final int strikethrough = 2131234183;
        public static final int subscript = 2131234184;
        public static final int superscript = 2131234185;

        public static final int tl_bg_gray1 = 2131234201;
        public static final int tl_bg_red1 = 2131234202;
        public static final int tl_bg_white1 = 2131234203;

        public static final int txt_color = 2131234211;

        public static final int underline = 2131234417;
        public static final int undo = 2131234420;
        public static final int update_bg = 2131234423;
        public static final int video = 2131234427;
        public static final int youtube = 2131234486;
        public static final int yundan_scanline = 2131234487;

        private drawable() {
        }
    }

    public static final class font {

        public static final int skin_marsboy_regular = 2131296257;

        private font() {
        }

    }

    public static final class id {

        public static final int BLOCK = 2131427329;
        public static final int BOTH = 2131427330;
        public static final int BOTTOM = 2131427331;
        public static final int FillInner = 2131427350;
        public static final int FillInnerArc = 2131427351;

        public static final int LEFT = 2131427362;

        public static final int NONE = 2131427370;
        public static final int NORMAL = 2131427371;

        public static final int N_monthCalendar = 2131427373;
        public static final int N_weekCalendar = 2131427374;
        public static final int Normal = 2131427375;

        public static final int RIGHT = 2131427377;

        public static final int SELECT = 2131427379;

        public static final int TOP = 2131427387;

        public static final int TRIANGLE = 2131427390;

        public static final int action_align_center = 2131427458;

        public static final int action_align_left = 2131427459;

        public static final int action_align_right = 2131427460;

        public static final int action_bg_color = 2131427468;
        public static final int action_blockquote = 2131427469;
        public static final int action_bold = 2131427471;

        public static final int action_github = 2131427479;
        public static final int action_heading1 = 2131427480;
        public static final int action_heading2 = 2131427481;
        public static final int action_heading3 = 2131427482;
        public static final int action_heading4 = 2131427483;
        public static final int action_heading5 = 2131427484;
        public static final int action_heading6 = 2131427485;
        public static final int action_indent = 2131427487;
        public static final int action_insert_audio = 2131427488;
        public static final int action_insert_bullets = 2131427489;
        public static final int action_insert_checkbox = 2131427490;
        public static final int action_insert_image = 2131427491;
        public static final int action_insert_link = 2131427492;
        public static final int action_insert_numbers = 2131427493;
        public static final int action_insert_video = 2131427494;
        public static final int action_insert_youtube = 2131427495;
        public static final int action_italic = 2131427496;

        public static final int action_outdent = 2131427503;
        public static final int action_redo = 2131427504;

        public static final int action_settings = 2131427506;
        public static final int action_strikethrough = 2131427508;
        public static final int action_subscript = 2131427509;
        public static final int action_superscript = 2131427510;

        public static final int action_txt_color = 2131427512;
        public static final int action_underline = 2131427513;

        public static final int action_undo = 2131427514;
        public static final int activity_list = 2131427519;

        public static final int activity_main_app_update = 2131427522;
        public static final int alphaview = 2131427578;
        public static final int all = 2131427576;

        public static final int animation_view = 2131427583;
        public static final int appBarLayout = 2131427589;

        public static final int authorize_return = 2131427631;

        public static final int back = 2131427644;

        public static final int banner = 2131427654;
        public static final int banner1 = 2131427655;
        public static final int banner2 = 2131427656;
        public static final int bannerTitle = 2131427658;

        public static final int banner_tv = 2131427670;
        public static final int banner_video = 2131427671;

        public static final int baserecycleview_emptyview1 = 2131427681;
        public static final int baserecycleview_emptyview2 = 2131427682;
        public static final int baserecycleview_iv_back1 = 2131427684;
        public static final int baserecycleview_iv_x1 = 2131427685;
        public static final int baserecycleview_ll_refresh1 = 2131427686;

        public static final int baserecycleview_recycler_view1 = 2131427688;

        public static final int baserecycleview_refreshLayout1 = 2131427690;
        public static final int baserecycleview_scroll_view1 = 2131427691;
        public static final int baserecycleview_smart_footer1 = 2131427692;
        public static final int baserecycleview_smart_header1 = 2131427693;
        public static final int baserecycleview_tab1 = 2131427694;
        public static final int baserecycleview_tv_center_content1 = 2131427695;
        public static final int baserecycleview_tv_right1 = 2131427696;
        public static final int baserecycleview_viewpager1 = 2131427697;

        public static final int both = 2131427877;

        public static final int bottom = 2131427879;

        public static final int bottom_divider = 2131427883;

        public static final int bottom_left = 2131427885;

        public static final int bottom_mask = 2131427887;

        public static final int bottom_right = 2131427891;
        public static final int bt1 = 2131428016;
        public static final int bt2 = 2131428017;
        public static final int bt3 = 2131428018;
        public static final int bt4 = 2131428019;
        public static final int bt5 = 2131428020;

        public static final int bt_re_skin = 2131428026;

        public static final int bt_reset = 2131428028;
        public static final int btn_activity = 2131428094;
        public static final int btn_alert = 2131428097;

        public static final int btn_back = 2131428099;

        public static final int btn_checkNameUpdate = 2131428104;
        public static final int btn_concle = 2131428115;
        public static final int btn_create_code = 2131428118;
        public static final int btn_create_code_and_img = 2131428119;

        public static final int btn_finish = 2131428123;
        public static final int btn_forceUpdate = 2131428124;
        public static final int btn_forward = 2131428125;
        public static final int btn_fragment = 2131428126;
        public static final int btn_fragment_dialog = 2131428127;

        public static final int btn_menu = 2131428189;
        public static final int btn_normalUpdate = 2131428195;

        public static final int btn_refresh = 2131428207;

        public static final int btn_settings = 2131428219;

        public static final int btn_start = 2131428223;

        public static final int btn_test_activity = 2131428228;
        public static final int btn_test_fragment = 2131428229;

        public static final int btn_webDownlaod = 2131428233;

        public static final int button = 2131428237;

        public static final int button1 = 2131428238;

        public static final int button2 = 2131428239;

        public static final int buttonSwipeLeft = 2131428245;
        public static final int buttonSwipeRight = 2131428246;

        public static final int calendar_picker_body = 2131428272;

        public static final int callJsMoreParamsButton = 2131428276;

        public static final int callJsNoParamsButton = 2131428277;

        public static final int callJsOneParamsButton = 2131428278;

        public static final int camera_cancel = 2131428281;

        public static final int camera_capture = 2131428282;

        public static final int camera_capture2 = 2131428283;
        public static final int camera_flash_light = 2131428286;

        public static final int camera_preview = 2131428287;

        public static final int capture_container = 2131428292;

        public static final int capture_crop_view = 2131428293;

        public static final int capture_preview = 2131428295;
        public static final int capture_scan_line = 2131428296;

        public static final int card_title_tv = 2131428302;
        public static final int card_view = 2131428303;

        public static final int center = 2131428364;

        public static final int center_horizontal = 2131428369;
        public static final int center_vertical = 2131428370;
        public static final int change_indicator = 2131428377;
        public static final int circle = 2131428400;

        public static final int cl_banner = 2131428413;

        public static final int clamp = 2131428473;

        public static final int close = 2131428484;

        public static final int color_picker_bright = 2131428495;

        public static final int color_picker_button = 2131428496;

        public static final int color_picker_panel = 2131428500;
        public static final int common_title_TV_center = 2131428505;

        public static final int container = 2131428539;

        public static final int container_framelayout = 2131428544;
        public static final int content = 2131428557;

        public static final int copy = 2131428577;

        public static final int cover = 2131428582;

        public static final int create_code = 2131428603;

        public static final int current_progress = 2131428710;

        public static final int decode = 2131428741;
        public static final int decode_error = 2131428742;
        public static final int decode_failed = 2131428743;
        public static final int decode_succeeded = 2131428744;
        public static final int default_browser = 2131428747;
        public static final int default_clean = 2131428748;
        public static final int demo1_page_0_item_0 = 2131428753;
        public static final int demo1_page_0_item_1 = 2131428754;
        public static final int demo2_page_0_item_1 = 2131428755;
        public static final int demo2_page_0_item_2 = 2131428756;
        public static final int dialog_confirm_cancle = 2131428780;
        public static final int dialog_confirm_content = 2131428781;
        public static final int dialog_confirm_sure = 2131428782;
        public static final int dialog_confirm_title = 2131428783;
        public static final int down = 2131428807;
        public static final int download_recyclerview = 2131428820;
        public static final int editor = 2131428866;
        public static final int empty_errnet_btn = 2131428884;
        public static final int empty_errnet_notice = 2131428885;
        public static final int empty_nodata_notice = 2131428886;
        public static final int empty_unreachable_btn = 2131428887;
        public static final int empty_unreachable_notice = 2131428888;
        public static final int emuiCalendar = 2131428901;
        public static final int error_website = 2131428925;
        public static final int et_code_key = 2131428933;
        public static final int f1 = 2131429014;
        public static final int fabAdd = 2131429019;
        public static final int fabAdd2 = 2131429020;
        public static final int file_picker_explorer = 2131429029;
        public static final int fill = 2131429032;
        public static final int fl_change = 2131429057;
        public static final int flow = 2131429085;
        public static final int fragment_demo3_pager_index_0_0 = 2131429098;
        public static final int fragment_demo3_pager_index_0_1 = 2131429099;
        public static final int fragment_demo3_pager_index_1_0 = 2131429100;
        public static final int fragment_demo3_pager_index_1_1 = 2131429101;
        public static final int fragment_demo4_pager_index_0_0 = 2131429102;
        public static final int fragment_demo4_pager_index_0_1 = 2131429103;
        public static final int fragment_demo4_pager_index_1_0 = 2131429104;
        public static final int fragment_demo4_pager_index_1_1 = 2131429105;

        public static final int gallery = 2131429163;

        public static final int glideImageView = 2131429166;

        public static final int gone = 2131429173;
        public static final int grid = 2131429190;

        public static final int guide_ll_point_base = 2131429205;
        public static final int guide_vp_base = 2131429206;

        public static final int header = 2131429232;

        public static final int home = 2131429238;

        public static final int ic_back = 2131429259;

        public static final int icon_iv = 2131429270;

        public static final int image = 2131429320;
        public static final int image11 = 2131429322;
        public static final int image12 = 2131429323;
        public static final int image13 = 2131429324;
        public static final int image14 = 2131429325;

        public static final int image21 = 2131429327;
        public static final int image22 = 2131429328;
        public static final int image23 = 2131429329;
        public static final int image24 = 2131429330;

        public static final int image31 = 2131429332;
        public static final int image32 = 2131429333;
        public static final int image33 = 2131429334;
        public static final int image34 = 2131429335;

        public static final int image41 = 2131429336;
        public static final int image42 = 2131429337;

        public static final int image_item = 2131429344;

        public static final int image_right = 2131429348;

        public static final int image_top = 2131429351;

        public static final int image_view_alert_dialog = 2131429353;
        public static final int index = 2131429520;
        public static final int indicator = 2131429522;
        public static final int iv1 = 2131429564;
        public static final int iv_2_code = 2131429647;
        public static final int iv_back = 2131429668;
        public static final int iv_bar_code = 2131429669;

        public static final int iv_close = 2131429692;

        public static final int iv_fenlei1 = 2131429718;

        public static final int iv_finish = 2131429719;

        public static final int iv_icon = 2131429746;
        public static final int iv_image = 2131429748;
        public static final int iv_light = 2131429767;

        public static final int iv_more = 2131429783;

        public static final int iv_scan_result = 2131429846;

        public static final int iv_tab_icon = 2131429877;
        public static final int jsJavaCommunicationButton = 2131429996;

        public static final int keyboard_view = 2131430009;
        public static final int keyboard_view_abc_sym = 2131430011;
        public static final int keyboard_view_top_rl = 2131430013;
        public static final int large = 2131430035;

        public static final int left = 2131430103;

        public static final int left_mask = 2131430106;

        public static final int linearLayout = 2131430137;

        public static final int list = 2131430140;

        public static final int listView = 2131430143;

        public static final int ll1 = 2131430163;
        public static final int ll_barcode = 2131430350;
        public static final int ll_content = 2131430366;
        public static final int ll_dialog_confirm_cancle = 2131430375;
        public static final int ll_footer = 2131430386;

        public static final int ll_qrcode = 2131430477;
        public static final int ll_tap = 2131430518;

        public static final int ll_view = 2131430554;

        public static final int loading_iv = 2131430673;


        public static final int loading_notice = 2131430674;

        public static final int login = 2131430681;

        public static final int main = 2131430724;

        public static final int markdownText = 2131430737;

        public static final int maskView = 2131430746;
        public static final int message = 2131430790;
        public static final int miui10Calendar = 2131430802;
        public static final int miui9Calendar = 2131430803;
        public static final int minus = 2131430800;
        public static final int mirror = 2131430801;
        public static final int mode_all = 2131430806;
        public static final int mode_bottom = 2131430807;
        public static final int mode_left = 2131430809;
        public static final int mode_right = 2131430811;
        public static final int monday = 2131430813;
        public static final int month = 2131430814;
        public static final int monthCalendar = 2131430815;

        public static final int nav_graph = 2131430962;

        public static final int net_rv = 2131430974;

        public static final int network_loading = 2131430977;

        public static final int new_view = 2131430981;

        public static final int nineImageView = 2131430986;

        public static final int none = 2131430996;

        public static final int normal = 2131430997;

        public static final int normal_ed = 2131430998;

        public static final int numIndicator = 2131431026;

        public static final int number_progress = 2131431031;

        public static final int only_left = 2131431041;

        public static final int only_right = 2131431043;
        public static final int other_test = 2131431059;
        public static final int photoView = 2131431129;
        public static final int plus = 2131431147;

        public static final int preview = 2131431174;

        public static final int prl_image = 2131431182;

        public static final int progress = 2131431186;
        public static final int progressBar = 2131431187;
        public static final int progressView = 2131431188;
        public static final int progressView1 = 2131431189;
        public static final int progressView2 = 2131431190;
        public static final int progressView3 = 2131431191;

        public static final int qrcode_g_gallery = 2131431224;
        public static final int qrcode_ic_back = 2131431225;

        public static final int quit = 2131431239;

        public static final int rb_main_language_auto = 2131431267;
        public static final int rb_main_language_cn = 2131431268;
        public static final int rb_main_language_en = 2131431269;
        public static final int rb_main_language_tw = 2131431270;

        public static final int rectangle = 2131431308;
        public static final int recyclerView = 2131431313;

        public static final int recycler_view = 2131431327;
        public static final int recyclerview = 2131431335;
        public static final int recyclerview1 = 2131431336;
        public static final int recyclerview_vertical = 2131431337;
        public static final int refresh = 2131431339;

        public static final int refreshLayout = 2131431340;

        public static final int refresh_layout = 2131431341;
        public static final int regist = 2131431343;
        public static final int repeat = 2131431348;

        public static final int restart_preview = 2131431370;

        public static final int return_scan_result = 2131431376;
        public static final int rg_main_languages = 2131431392;

        public static final int right = 2131431404;

        public static final int right_mask = 2131431408;
        public static final int rl1 = 2131431422;
        public static final int rlTop = 2131431499;
        public static final int rl_base = 2131431508;
        public static final int rl_head = 2131431531;
        public static final int rl_main = 2131431554;

        public static final int rootView = 2131431733;
        public static final int root_view = 2131431735;
        public static final int rtv_msg_tip = 2131431755;
        public static final int rv_banner = 2131431767;

        public static final int sc_bank = 2131431882;
        public static final int sc_barcode = 2131431883;
        public static final int sc_direction = 2131431884;
        public static final int sc_driving_license = 2131431885;
        public static final int sc_id_card = 2131431886;
        public static final int sc_id_card2 = 2131431887;
        public static final int sc_license_plate = 2131431888;
        public static final int sc_qrcode = 2131431889;
        public static final int sc_zbar = 2131431890;
        public static final int sc_zxing = 2131431891;
        public static final int scan_2code = 2131431895;
        public static final int scan_bar_code = 2131431896;
        public static final int scan_code = 2131431897;
        public static final int scan_code2 = 2131431898;
        public static final int scan_code3 = 2131431899;
        public static final int scan_hint = 2131431900;
        public static final int scan_image = 2131431901;

        public static final int scroll = 2131431911;

        public static final int scroll_to_specific_item = 2131431920;

        public static final int service_register_rescan = 2131432005;

        public static final int smarkLayout = 2131432040;
        public static final int smart_bar = 2131432041;

        public static final int source = 2131432050;

        public static final int special_ed = 2131432071;

        public static final int start_button = 2131432117;

        public static final int style_image = 2131432143;

        public static final int style_image_title = 2131432144;
        public static final int style_image_title_num = 2131432145;

        public static final int style_multiple = 2131432146;
        public static final int style_net_image = 2131432147;

        public static final int swipe = 2131432168;
        public static final int swipeRefresh = 2131432170;
        public static final int swipeStack = 2131432171;
        public static final int sunday = 2131432158;

        public static final int sv = 2131432164;
        public static final int tab = 2131432203;

        public static final int tab_content = 2131432206;
        public static final int tab_layout = 2131432208;
        public static final int table_layout = 2131432210;
        public static final int tb_main_bar = 2131432238;
        public static final int test_fragment = 2131432258;
        public static final int text = 2131432260;
        public static final int textView = 2131432272;
        public static final int textViewCard = 2131432273;

        public static final int time = 2131432301;
        public static final int tip = 2131432306;

        public static final int title = 2131432314;

        public static final int titleView = 2131432316;
        public static final int title_bar = 2131432318;
        public static final int tl_0 = 2131432326;
        public static final int tl_1 = 2131432327;
        public static final int tl_10 = 2131432328;
        public static final int tl_2 = 2131432329;

        public static final int tl_3 = 2131432330;
        public static final int tl_4 = 2131432331;
        public static final int tl_5 = 2131432332;
        public static final int tl_6 = 2131432333;
        public static final int tl_7 = 2131432334;
        public static final int tl_8 = 2131432335;
        public static final int tl_9 = 2131432336;
        public static final int tl_fenlei1 = 2131432341;

        public static final int tl_tabs = 2131432344;

        public static final int toolbar = 2131432355;


        public static final int toolbar_title = 2131432358;

        public static final int topLine = 2131432366;
        public static final int top_left = 2131432368;
        public static final int top_mask = 2131432370;
        public static final int top_right = 2131432373;
        public static final int tracking_mode = 2131432382;

        public static final int tv = 2131432395;
        public static final int tv01 = 2131432398;
        public static final int tv1 = 2131432399;
        public static final int tv10 = 2131432400;
        public static final int tv11 = 2131432401;

        public static final int tv141 = 2131432425;
        public static final int tv2 = 2131432448;
        public static final int tv20 = 2131432449;
        public static final int tv21 = 2131432450;
        public static final int tv3 = 2131432470;
        public static final int tv31 = 2131432472;
        public static final int tv4 = 2131432478;
        public static final int tv41 = 2131432479;
        public static final int tv5 = 2131432493;
        public static final int tv51 = 2131432494;
        public static final int tv6 = 2131432499;
        public static final int tv61 = 2131432500;
        public static final int tv7 = 2131432503;
        public static final int tv8 = 2131432506;
        public static final int tv9 = 2131432513;

        public static final int tv_ = 2131432597;
        public static final int tv_adJumps3 = 2131432629;

        public static final int tv_alert_dialog = 2131432636;
        public static final int tv_back = 2131432674;
        public static final int tv_bg = 2131432687;

        public static final int tv_cancel = 2131432712;
        public static final int tv_center = 2131432724;

        public static final int tv_confirm = 2131432767;
        public static final int tv_content = 2131432768;

        public static final int tv_data = 2131432794;
        public static final int tv_demo1 = 2131432808;
        public static final int tv_demo2 = 2131432809;
        public static final int tv_demo3 = 2131432810;
        public static final int tv_demo4 = 2131432811;
        public static final int tv_demo5 = 2131432812;

        public static final int tv_desc = 2131432814;

        public static final int tv_info = 2131432929;

        public static final int tv_item = 2131432934;

        public static final int tv_lunar = 2131433006;
        public static final int tv_main_language_activity = 2131433008;
        public static final int tv_main_language_application = 2131433009;
        public static final int tv_main_language_system = 2131433010;
        public static final int tv_no_data = 2131433047;
        public static final int tv_notice = 2131433051;
        public static final int tv_ph1 = 2131433102;
        public static final int tv_result = 2131433194;
        public static final int tv_right = 2131433197;
        public static final int tv_scan_result = 2131433223;
        public static final int tv_select_num = 2131433244;
        public static final int tv_tab_title = 2131433326;
        public static final int tv_text = 2131433350;
        public static final int tv_tip = 2131433372;
        public static final int tv_title = 2131433389;

        public static final int tv_version = 2131433460;
        public static final int up = 2131433988;
        public static final int update_tv = 2131433990;
        public static final int view1 = 2131434080;
        public static final int viewPager = 2131434105;
        public static final int view_line = 2131434140;

        public static final int view_pager = 2131434144;
        public static final int view_pager2 = 2131434145;

        public static final int viewpager_my = 2131434163;
        public static final int visible = 2131434166;
        public static final int vp = 2131434176;
        public static final int vp2 = 2131434177;
        public static final int vp_2 = 2131434179;

        public static final int vp_banner = 2131434180;
        public static final int vs_fenlei1 = 2131434203;

        public static final int webView = 2131434226;

        public static final int web_statusbarutil_fake_status_bar_view = 2131434228;

        public static final int web_statusbarutil_translucent_view = 2131434229;
        public static final int week = 2131434232;

        public static final int weekCalendar = 2131434233;
        public static final int wheel_linkage = 2131434235;

        public static final int wheel_option = 2131434236;

        public static final int wheel_picker_address_cancel = 2131434237;

        public static final int wheel_picker_address_confirm = 2131434238;

        public static final int wheel_picker_address_wheel = 2131434239;

        public static final int wheel_view = 2131434266;

        public static final int wv_main_web = 2131434289;

        private id() {
        }
    }

    public static final class integer {

        public static final int N_animationDuration = 2131492864;
        public static final int N_disabledAlphaColor = 2131492865;
        public static final int N_lastNextMothAlphaColor = 2131492866;
        public static final int N_numberBackgroundAlphaColor = 2131492867;

        private integer() {
        }
    }

    public static final class layout {

        public static final int activity_adapterrili = 2131623998;
        public static final int activity_adcommpart1 = 2131623999;
        public static final int activity_add_viewrili = 2131624001;
        public static final int activity_agentact = 2131624003;
        public static final int activity_agenthiosact = 2131624004;
        public static final int activity_agenthiosloginact = 2131624005;

        public static final int activity_auto_hiden_toolbar = 2131624015;
        public static final int activity_base_common_content1 = 2131624021;
        public static final int activity_base_common_index1 = 2131624022;
        public static final int activity_baseviewpage_common_content1 = 2131624023;
        public static final int activity_baseviewpage_common_index1 = 2131624024;
        public static final int activity_baseviewpage_common_topbar1 = 2131624025;
        public static final int activity_co_content_fenlei1 = 2131624061;
        public static final int activity_common = 2131624066;
        public static final int activity_common_tabta = 2131624067;
        public static final int activity_commtop = 2131624069;

        public static final int activity_customrili = 2131624092;
        public static final int activity_demo_image = 2131624101;
        public static final int activity_demo_image_item_photoview = 2131624102;
        public static final int activity_demo_image_preview = 2131624103;
        public static final int activity_demo_image_yulan = 2131624104;
        public static final int activity_demo_image_yulan2 = 2131624105;
        public static final int activity_demo_main = 2131624109;
        public static final int activity_demo_main_glide = 2131624110;
        public static final int activity_dtysweb2 = 2131624135;
        public static final int activity_dtysweb3 = 2131624136;
        public static final int activity_emuirili = 2131624158;
        public static final int activity_fenleiact = 2131624182;
        public static final int activity_first_k1 = 2131624183;
        public static final int activity_generalrili = 2131624190;
        public static final int activity_k0 = 2131624222;
        public static final int activity_k2 = 2131624223;

        public static final int activity_loc = 2131624275;

        public static final int activity_lunbo_constraint_layout_banner = 2131624278;
        public static final int activity_lunbo_gallery = 2131624279;
        public static final int activity_lunbo_main = 2131624280;
        public static final int activity_lunbo_recyclerview_banner = 2131624281;
        public static final int activity_lunbo_t_v = 2131624282;
        public static final int activity_lunbo_tou_tiao = 2131624283;

        public static final int activity_lunbo_video = 2131624284;
        public static final int activity_lunbo_vp2_fragment_recyclerview = 2131624285;
        public static final int activity_main_app_update = 2131624287;
        public static final int activity_main_k1 = 2131624290;
        public static final int activity_main_language = 2131624291;
        public static final int activity_main_rcard = 2131624294;
        public static final int activity_main_two = 2131624295;
        public static final int activity_mainrili = 2131624298;
        public static final int activity_miui10rili = 2131624308;
        public static final int activity_miui9rili = 2131624309;
        public static final int activity_mk_demo1 = 2131624310;
        public static final int activity_mk_demo1_fragment1 = 2131624311;
        public static final int activity_mk_demo1_fragment2 = 2131624312;
        public static final int activity_mk_demo2 = 2131624313;
        public static final int activity_mk_demo2_fragment1 = 2131624314;
        public static final int activity_mk_demo2_fragment2 = 2131624315;
        public static final int activity_mk_demo3 = 2131624316;
        public static final int activity_mk_demo3_fragment10 = 2131624317;
        public static final int activity_mk_demo3_fragment11 = 2131624318;
        public static final int activity_mk_demo3_fragment20 = 2131624319;
        public static final int activity_mk_demo3_fragment21 = 2131624320;
        public static final int activity_mk_demo3_layout_pager_item_0 = 2131624321;
        public static final int activity_mk_demo3_layout_pager_item_1 = 2131624322;
        public static final int activity_mk_demo4 = 2131624323;
        public static final int activity_mk_demo4_fragment10 = 2131624324;
        public static final int activity_mk_demo4_fragment11 = 2131624325;
        public static final int activity_mk_demo4_fragment20 = 2131624326;
        public static final int activity_mk_demo4_fragment21 = 2131624327;
        public static final int activity_mk_demo4_layout_pager_item_0 = 2131624328;
        public static final int activity_mk_demo4_layout_pager_item_1 = 2131624329;
        public static final int activity_mk_demo5 = 2131624330;
        public static final int activity_mk_demo5_fragment_content = 2131624331;
        public static final int activity_mk_demo5_fragment_index = 2131624332;
        public static final int activity_mk_main = 2131624333;
        public static final int activity_month_adapterrili = 2131624335;
        public static final int activity_monthrili = 2131624336;
        public static final int activity_native_download = 2131624343;
        public static final int activity_network_loading = 2131624351;
        public static final int activity_otherpictureselector = 2131624373;
        public static final int activity_picker1 = 2131624378;
        public static final int activity_picker_address = 2131624379;
        public static final int activity_picker_calendar = 2131624380;
        public static final int activity_picker_color = 2131624381;
        public static final int activity_picker_date_time = 2131624382;
        public static final int activity_picker_file = 2131624383;
        public static final int activity_picker_image = 2131624384;
        public static final int activity_picker_linkage = 2131624385;
        public static final int activity_picker_main = 2131624386;
        public static final int activity_picker_single = 2131624387;
        public static final int activity_recard2 = 2131624419;
        public static final int activity_recard2_item_card = 2131624420;
        public static final int activity_recard2_vertical = 2131624421;
        public static final int activity_recard2_vertical_item_card = 2131624422;
        public static final int activity_second_k1 = 2131624533;
        public static final int activity_segment_tabta = 2131624534;
        public static final int activity_shuiyin1 = 2131624558;
        public static final int activity_shuiyin2 = 2131624559;
        public static final int activity_shuiyin3 = 2131624560;
        public static final int activity_simppictureselector = 2131624561;
        public static final int activity_sliding_tabta = 2131624562;
        public static final int activity_splash_act = 2131624578;
        public static final int activity_splash_base = 2131624579;
        public static final int activity_stretchrili = 2131624584;
        public static final int activity_tablayoutact = 2131624597;
        public static final int activity_test2rili = 2131624604;
        public static final int activity_test_adapterrili = 2131624605;
        public static final int activity_testrili = 2131624607;
        public static final int activity_view_pagerrili = 2131624627;
        public static final int activity_web = 2131624636;
        public static final int activity_webviewmain = 2131624639;
        public static final int activity_week_hold = 2131624640;
        public static final int activity_weekrili = 2131624641;
        public static final int activity_zhiwen = 2131624648;

        public static final int adapter_custom_fullscreen_popup = 2131624666;
        public static final int adapter_vipelm = 2131624678;
        public static final int bg_calendarrili = 2131624743;
        public static final int dialog_confirm = 2131624866;
        public static final int dialog_confirm_new = 2131624867;
        public static final int dialog_confirm_new2 = 2131624868;
        public static final int empty_error = 2131624911;
        public static final int empty_loading = 2131624913;
        public static final int empty_nodata = 2131624917;
        public static final int fr_simple_cardta = 2131624981;
        public static final int fragment1rili = 2131624982;
        public static final int fragment2rili = 2131624983;
        public static final int fragment3rili = 2131624984;
        public static final int fragment4rili = 2131624985;
        public static final int fragment_agentweb = 2131624986;
        public static final int fragment_agentweb_smart = 2131624987;

        public static final int fragment_baseviewpage_common_fragment1 = 2131624994;
        public static final int fragment_baseviewpage_common_fragment1_item1 = 2131624995;

        public static final int fragment_co_content_fenlei1 = 2131625025;
        public static final int fragment_co_content_fenlei1_f1 = 2131625026;
        public static final int fragment_js = 2131625104;
        public static final int fragment_jsweb = 2131625105;

        public static final int fragment_srl_web = 2131625238;
        public static final int fragment_test_k1 = 2131625349;
        public static final int fragment_twk_web = 2131625391;
        public static final int fragmentyewulist1_common1 = 2131625406;
        public static final int geek_swipeback_layout = 2131625421;
        public static final int geek_swipeback_layout_demo = 2131625422;
        public static final int input = 2131625470;
        public static final int item_calendarrili = 2131625475;

        public static final int item_rili = 2131625518;

        public static final int keyboardd_preview = 2131625545;

        public static final int layout_numberpictureselector = 2131625749;

        public static final int layout_tab_bottomta = 2131625830;
        public static final int layout_tab_leftta = 2131625831;
        public static final int layout_tab_rightta = 2131625832;
        public static final int layout_tab_segmentta = 2131625833;
        public static final int layout_tab_topta = 2131625834;
        public static final int layout_tabta = 2131625836;

        public static final int listview_main = 2131625940;

        public static final int lunbo_banner = 2131625970;
        public static final int lunbo_banner_image = 2131625971;
        public static final int lunbo_banner_image_title = 2131625972;
        public static final int lunbo_banner_image_title_num = 2131625973;
        public static final int lunbo_banner_title = 2131625974;
        public static final int lunbo_item = 2131625975;
        public static final int lunbo_test = 2131625976;
        public static final int lunbo_top_line_item2 = 2131625977;

        public static final int markdown_view = 2131625983;

        public static final int my_confim_popup = 2131626075;
        public static final int my_confim_popupnew = 2131626077;
        public static final int my_custom_attach_popup = 2131626078;
        public static final int my_list_popup = 2131626079;
        public static final int my_list_popup_item = 2131626080;
        public static final int my_loading_popup = 2131626081;

        public static final int notice_dialogbase = 2131626092;

        public static final int rcard_item = 2131626250;
        public static final int recyclerview_item_download = 2131626266;
        public static final int saoma3_activity_create_code = 2131626279;

        public static final int saoma3_activity_main = 2131626280;
        public static final int saoma3_activity_scan_code = 2131626281;
        public static final int saoma3_activity_scan_code2 = 2131626282;
        public static final int saoma3_activity_scan_result = 2131626283;
        public static final int saoma3_activity_scanner = 2131626284;

        public static final int skin_activity_custom_view = 2131626302;
        public static final int skin_activity_dialog = 2131626303;
        public static final int skin_activity_dynamic = 2131626304;
        public static final int skin_activity_fragment = 2131626305;
        public static final int skin_activity_main = 2131626307;
        public static final int skin_activity_main2 = 2131626308;
        public static final int skin_activity_recycler_view = 2131626309;
        public static final int skin_activity_skin_base = 2131626310;
        public static final int skin_fragment_dialog = 2131626311;
        public static final int skin_fragment_skin = 2131626312;
        public static final int skin_item_alert_dialog = 2131626313;
        public static final int skin_item_skin = 2131626314;
        public static final int smart_bar = 2131626315;

        public static final int splash_activity_lay = 2131626317;

        public static final int toorbar_main = 2131626339;
        public static final int toorbar_main2 = 2131626340;

        public static final int update_progress_layout = 2131626440;

        public static final int web_web_toolbar = 2131626484;

        public static final int web_webview_layout = 2131626485;
        public static final int web_webview_part_layout = 2131626486;
        public static final int web_webview_part_layout2 = 2131626487;
        public static final int wheel_picker_custom_ui_address = 2131626489;

        private layout() {
        }
    }

    public static final class menu {

        public static final int main = 2131755008;
        public static final int menu_jump_to = 2131755009;
        public static final int menu_sao_mao = 2131755014;

        public static final int toolbar_menu = 2131755016;

        private menu() {
        }
    }

    public static final class mipmap {

        public static final int abc_delete = 2131820544;
        public static final int abc_shift = 2131820545;

        public static final int app_logo = 2131820549;

        public static final int back_calendar = 2131820560;
        public static final int backweb = 2131820561;

        public static final int buy_icon = 2131820603;
        public static final int cha = 2131820606;

        public static final int drag_icon = 2131820625;
        public static final int gray = 2131820662;
        public static final int green = 2131820663;
        public static final int ic_mine_sure = 2131820744;
        public static final int icon = 2131820865;
        public static final int img_bkg3 = 2131821884;
        public static final int key_preview = 2131821894;
        public static final int keyboard_abc_123_nom = 2131821895;

        public static final int keyboard_abc_123_press = 2131821896;
        public static final int keyboard_abc_delete_nom = 2131821897;
        public static final int keyboard_abc_delete_press = 2131821898;
        public static final int keyboard_abc_nom = 2131821899;
        public static final int keyboard_abc_press = 2131821901;

        public static final int keyboard_abc_space_nom = 2131821903;
        public static final int keyboard_abc_space_press = 2131821904;
        public static final int keyboard_delete = 2131821905;
        public static final int logo = 2131821919;
        public static final int more = 2131821926;
        public static final int piliang = 2131821945;
        public static final int reset_icon = 2131821971;
        public static final int right = 2131821972;
        public static final int safe = 2131821973;
        public static final int safe_keyboard_icon = 2131821974;
        public static final int space = 2131821996;
        public static final int speaker = 2131821997;

        public static final int tab_contact_select = 2131821999;
        public static final int tab_contact_unselect = 2131822000;
        public static final int tab_home_select = 2131822001;
        public static final int tab_home_unselect = 2131822002;
        public static final int tab_more_select = 2131822003;
        public static final int tab_more_unselect = 2131822004;
        public static final int tab_speech_select = 2131822005;
        public static final int tab_speech_unselect = 2131822006;

        private mipmap() {
        }
    }

    public static final class navigation {
        public static final int nav_graph = 2131886080;

        private navigation() {
        }
    }

    public static final class raw {
        public static final int beep = 2132017152;

        private raw() {
        }
    }

    public static final class string {

        public static final int N_NCalendar_calendar_background_illegal = 2132082688;
        public static final int N_NCalendar_child_num = 2132082689;
        public static final int N_NCalendar_set_calendar_background_illegal = 2132082690;
        public static final int N_calendarState_illegal = 2132082691;
        public static final int N_date_format_illegal = 2132082692;
        public static final int N_date_format_jump = 2132082693;
        public static final int N_disabledString = 2132082694;
        public static final int N_end_after_20991231 = 2132082695;
        public static final int N_factual_scroll_view = 2132082696;
        public static final int N_holidayText = 2132082697;
        public static final int N_initialize_date_illegal = 2132082698;
        public static final int N_set_checked_dates_count_illegal = 2132082699;
        public static final int N_set_checked_dates_illegal = 2132082700;
        public static final int N_start_after_end = 2132082701;
        public static final int N_start_before_19010101 = 2132082702;
        public static final int N_stretch_month_height = 2132082703;
        public static final int N_workdayText = 2132082704;
        public static final int action_github = 2132082735;
        public static final int action_settings = 2132082736;
        public static final int app_drag_delete = 2132082856;
        public static final int app_let_go_drag_delete = 2132082857;
        public static final int app_lkaz = 2132082858;

        public static final int app_namelibbase = 2132082862;
        public static final int app_wechat_send = 2132082866;
        public static final int app_wechat_send_num = 2132082867;
        public static final int app_xbbyzbh = 2132082868;
        public static final int btn_name_bottomsheet = 2132083005;
        public static final int btn_name_dialog = 2132083006;
        public static final int btn_name_eleme = 2132083007;
        public static final int btn_name_rxmagic = 2132083008;
        public static final int btn_name_switch = 2132083009;
        public static final int cancel = 2132083015;
        public static final int char123 = 2132083070;
        public static final int char_123 = 2132083071;
        public static final int char_124 = 2132083072;
        public static final int char_125 = 2132083073;
        public static final int char_126 = 2132083074;
        public static final int char_33 = 2132083075;
        public static final int char_34 = 2132083076;
        public static final int char_35 = 2132083077;
        public static final int char_36 = 2132083078;
        public static final int char_37 = 2132083079;
        public static final int char_38 = 2132083080;
        public static final int char_39 = 2132083081;
        public static final int char_40 = 2132083082;
        public static final int char_41 = 2132083083;
        public static final int char_42 = 2132083084;
        public static final int char_43 = 2132083085;
        public static final int char_44 = 2132083086;
        public static final int char_45 = 2132083087;
        public static final int char_46 = 2132083088;
        public static final int char_47 = 2132083089;
        public static final int char_58 = 2132083090;
        public static final int char_59 = 2132083091;
        public static final int char_60 = 2132083092;
        public static final int char_61 = 2132083093;
        public static final int char_62 = 2132083094;
        public static final int char_63 = 2132083095;
        public static final int char_64 = 2132083096;
        public static final int char_91 = 2132083097;
        public static final int char_92 = 2132083098;
        public static final int char_93 = 2132083099;
        public static final int char_94 = 2132083100;
        public static final int char_95 = 2132083101;
        public static final int char_96 = 2132083102;
        public static final int char_abc = 2132083103;
        public static final int char_bigPoint = 2132083104;
        public static final int char_pound = 2132083105;
        public static final int char_renmingbi = 2132083106;
        public static final int content = 2132083193;
        public static final int current_language = 2132083200;
        public static final int define_roundedimageview = 2132083207;
        public static final int finish_activity = 2132083355;
        public static final int hello_world = 2132083364;

        public static final int hint_cola = 2132083366;
        public static final int hint_good_comment = 2132083367;
        public static final int hint_good_detail = 2132083368;
        public static final int hint_good_detail_gird = 2132083369;
        public static final int hint_price = 2132083370;
        public static final int image_index = 2132083380;

        public static final int key_tracking_mode = 2132083397;
        public static final int library_roundedimageview_author = 2132083450;
        public static final int library_roundedimageview_authorWebsite = 2132083451;
        public static final int library_roundedimageview_isOpenSource = 2132083452;
        public static final int library_roundedimageview_libraryDescription = 2132083453;
        public static final int library_roundedimageview_libraryName = 2132083454;
        public static final int library_roundedimageview_libraryVersion = 2132083455;
        public static final int library_roundedimageview_libraryWebsite = 2132083456;
        public static final int library_roundedimageview_licenseId = 2132083457;
        public static final int library_roundedimageview_repositoryLink = 2132083458;
        public static final int permission_camera = 2132083638;
        public static final int permission_external_storage = 2132083639;

        public static final int retry_text = 2132083757;
        public static final int scan_allcode_hint = 2132083761;
        public static final int scan_allcode_title = 2132083762;
        public static final int scan_barcode_hint = 2132083763;
        public static final int scan_barcode_title = 2132083764;
        public static final int scan_qrcode_hint = 2132083765;
        public static final int scan_qrcode_title = 2132083766;
        public static final int skin_global_custom_view_text = 2132083879;
        public static final int skin_global_re_skin = 2132083880;

        public static final int skin_global_reset = 2132083881;
        public static final int start_activity = 2132083907;
        public static final int strsign1 = 2132083916;
        public static final int strsign2 = 2132083917;
        public static final int sure = 2132083935;
        public static final int test_content = 2132083938;
        public static final int test_title = 2132083939;
        public static final int title_activity_jump_to = 2132083966;
        public static final int title_activity_sao_mao = 2132083982;
        public static final int tracking_mode_all = 2132084002;
        public static final int tracking_mode_bottom = 2132084003;
        public static final int tracking_mode_left = 2132084004;
        public static final int tracking_mode_right = 2132084005;
        public static final int transitional_image = 2132084006;
        public static final int view_swiped_left = 2132084155;
        public static final int view_swiped_right = 2132084156;
        public static final int yhzc_tip1 = 2132084168;
        public static final int yhzc_tip2 = 2132084169;


        private string() {
        }
    }

    public static final class style {

        public static final int AlertDialogTheme = 2132148229;
        public static final int AppCompatFullscreenStyle = 2132148239;
        public static final int AppTheme_AppBarOverlay = 2132148241;

        public static final int AppTheme_PopupOverlay = 2132148244;

        public static final int AppThemeBase = 2132148245;
        public static final int AppThemeBase2 = 2132148246;
        public static final int AppThemeBase3 = 2132148247;

        public static final int AppThemeslbpictureselector = 2132148251;
        public static final int AppThemezxing = 2132148252;

        public static final int BaseNoActionBarTheme = 2132148527;

        public static final int CustomDialoglibupdateapp = 2132148545;
        public static final int Custom_Progress = 2132148546;

        public static final int ImagesStyle = 2132148599;

        public static final int SkinDialogTheme = 2132148730;

        public static final int SwipeBackLayout = 2132148733;

        public static final int Theme_Transparent = 2132149032;
        public static final int activity_title = 2132149608;
        public static final int back_title = 2132149614;

        public static final int baseviewpage_common_tab = 2132149618;
        public static final int basenotice_dialog = 2132149617;
        public static final int dialog_show_style = 2132149627;
        public static final int lineStyle = 2132149632;
        public static final int logintop = 2132149646;
        public static final int my_style = 2132149649;
        public static final int popwin_nearpenson_anim_style = 2132149657;
        public static final int tab_text_size = 2132149675;
        public static final int text_title = 2132149678;
        public static final int titlestyle = 2132149679;
        public static final int toolBar = 2132149680;
        public static final int web_rl_style = 2132149703;

        private style() {
        }
    }

    public static final class styleable {

        public static final int AlphaView_pointgravity = 0x00000000;
        public static final int AlphaView_pointvisbile = 0x00000001;

        public static final int BannerView_auto_start = 0x00000000;
        public static final int BannerView_indicator_circle_radius = 0x00000001;
        public static final int BannerView_indicator_current_color = 0x00000002;
        public static final int BannerView_indicator_current_size = 0x00000003;
        public static final int BannerView_indicator_current_style = 0x00000004;
        public static final int BannerView_indicator_normal_color = 0x00000005;
        public static final int BannerView_indicator_padding = 0x00000006;
        public static final int BannerView_indicator_position = 0x00000007;
        public static final int BannerView_indicator_visible = 0x00000008;
        public static final int BannerView_scroll_time = 0x00000009;

        public static final int CircleImageView_border_color = 0x00000000;
        public static final int CircleImageView_border_overlay = 0x00000001;
        public static final int CircleImageView_border_width = 0x00000002;
        public static final int CircleImageView_civ_border_color = 0x00000003;
        public static final int CircleImageView_civ_border_overlay = 0x00000004;
        public static final int CircleImageView_civ_border_width = 0x00000005;
        public static final int CircleImageView_civ_circle_background_color = 0x00000006;
        public static final int CircleImageView_civ_fill_color = 0x00000007;

        public static final int CircleProgressView_cpv_innerBackgroundColor = 0x00000000;
        public static final int CircleProgressView_cpv_innerPadding = 0x00000001;
        public static final int CircleProgressView_cpv_innerProgressColor = 0x00000002;
        public static final int CircleProgressView_cpv_outerColor = 0x00000003;
        public static final int CircleProgressView_cpv_outerSize = 0x00000004;
        public static final int CircleProgressView_cpv_progressNormalColor = 0x00000005;
        public static final int CircleProgressView_cpv_progressNormalSize = 0x00000006;
        public static final int CircleProgressView_cpv_progressReachColor = 0x00000007;
        public static final int CircleProgressView_cpv_progressReachSize = 0x00000008;
        public static final int CircleProgressView_cpv_progressStartArc = 0x00000009;
        public static final int CircleProgressView_cpv_progressStyle = 0x0000000a;
        public static final int CircleProgressView_cpv_progressTextColor = 0x0000000b;
        public static final int CircleProgressView_cpv_progressTextOffset = 0x0000000c;
        public static final int CircleProgressView_cpv_progressTextPrefix = 0x0000000d;
        public static final int CircleProgressView_cpv_progressTextSize = 0x0000000e;
        public static final int CircleProgressView_cpv_progressTextSkewX = 0x0000000f;
        public static final int CircleProgressView_cpv_progressTextSuffix = 0x00000010;
        public static final int CircleProgressView_cpv_progressTextVisible = 0x00000011;
        public static final int CircleProgressView_cpv_radius = 0x00000012;
        public static final int CircleProgressView_cpv_reachCapRound = 0x00000013;

        public static final int CommonTabLayout_tl_divider_color = 0x00000000;
        public static final int CommonTabLayout_tl_divider_padding = 0x00000001;
        public static final int CommonTabLayout_tl_divider_width = 0x00000002;
        public static final int CommonTabLayout_tl_iconGravity = 0x00000003;
        public static final int CommonTabLayout_tl_iconHeight = 0x00000004;
        public static final int CommonTabLayout_tl_iconMargin = 0x00000005;
        public static final int CommonTabLayout_tl_iconVisible = 0x00000006;
        public static final int CommonTabLayout_tl_iconWidth = 0x00000007;
        public static final int CommonTabLayout_tl_indicator_anim_duration = 0x00000008;
        public static final int CommonTabLayout_tl_indicator_anim_enable = 0x00000009;
        public static final int CommonTabLayout_tl_indicator_bounce_enable = 0x0000000a;
        public static final int CommonTabLayout_tl_indicator_color = 0x0000000b;
        public static final int CommonTabLayout_tl_indicator_corner_radius = 0x0000000c;
        public static final int CommonTabLayout_tl_indicator_gravity = 0x0000000d;
        public static final int CommonTabLayout_tl_indicator_height = 0x0000000e;
        public static final int CommonTabLayout_tl_indicator_margin_bottom = 0x0000000f;
        public static final int CommonTabLayout_tl_indicator_margin_left = 0x00000010;
        public static final int CommonTabLayout_tl_indicator_margin_right = 0x00000011;
        public static final int CommonTabLayout_tl_indicator_margin_top = 0x00000012;
        public static final int CommonTabLayout_tl_indicator_style = 0x00000013;
        public static final int CommonTabLayout_tl_indicator_width = 0x00000014;
        public static final int CommonTabLayout_tl_tab_padding = 0x00000015;
        public static final int CommonTabLayout_tl_tab_space_equal = 0x00000016;
        public static final int CommonTabLayout_tl_tab_width = 0x00000017;
        public static final int CommonTabLayout_tl_textAllCaps = 0x00000018;
        public static final int CommonTabLayout_tl_textBold = 0x00000019;
        public static final int CommonTabLayout_tl_textSelectBackground = 0x0000001a;
        public static final int CommonTabLayout_tl_textSelectColor = 0x0000001b;
        public static final int CommonTabLayout_tl_textUnSelectBackground = 0x0000001c;
        public static final int CommonTabLayout_tl_textUnselectColor = 0x0000001d;
        public static final int CommonTabLayout_tl_textsize = 0x0000001e;
        public static final int CommonTabLayout_tl_underline_color = 0x0000001f;
        public static final int CommonTabLayout_tl_underline_gravity = 0x00000020;
        public static final int CommonTabLayout_tl_underline_height = 0x00000021;

        public static final int EmptyView_errornet_layout = 0x00000000;
        public static final int EmptyView_loading_layout = 0x00000001;
        public static final int EmptyView_loading_layout_img_an = 0x00000002;
        public static final int EmptyView_nodata_layout = 0x00000003;
        public static final int EmptyView_unreachable_layout = 0x00000004;

        public static final int GlideRoundImageViewStyle_riv_border_color = 0x00000000;
        public static final int GlideRoundImageViewStyle_riv_border_width = 0x00000001;
        public static final int GlideRoundImageViewStyle_riv_corner_radius = 0x00000002;
        public static final int GlideRoundImageViewStyle_riv_is_circle = 0x00000003;
        public static final int GlideRoundImageViewStyle_riv_pressed_border_color = 0x00000004;
        public static final int GlideRoundImageViewStyle_riv_pressed_border_width = 0x00000005;
        public static final int GlideRoundImageViewStyle_riv_pressed_mask_color = 0x00000006;
        public static final int GlideRoundImageViewStyle_riv_pressed_mode_enabled = 0x00000007;

        public static final int IndexPagerIndicator_indicator_height = 0x00000000;
        public static final int IndexPagerIndicator_indicator_interval = 0x00000001;
        public static final int IndexPagerIndicator_indicator_item_color = 0x00000002;
        public static final int IndexPagerIndicator_indicator_select_color = 0x00000003;
        public static final int IndexPagerIndicator_indicator_select_height = 0x00000004;
        public static final int IndexPagerIndicator_indicator_style_drawer = 0x00000005;
        public static final int IndexPagerIndicator_indicator_width = 0x00000006;

        public static final int LxLayout_is_touch = 0x00000000;

        public static final int MsgView_mv_backgroundColor = 0x00000000;
        public static final int MsgView_mv_cornerRadius = 0x00000001;
        public static final int MsgView_mv_isRadiusHalfHeight = 0x00000002;
        public static final int MsgView_mv_isWidthHeightEqual = 0x00000003;
        public static final int MsgView_mv_strokeColor = 0x00000004;
        public static final int MsgView_mv_strokeWidth = 0x00000005;

        public static final int NCalendar_allMonthSixLine = 0x00000000;
        public static final int NCalendar_animationDuration = 0x00000001;
        public static final int NCalendar_calendarBackground = 0x00000002;
        public static final int NCalendar_calendarHeight = 0x00000003;
        public static final int NCalendar_defaultCalendar = 0x00000004;
        public static final int NCalendar_defaultCheckedBackground = 0x00000005;
        public static final int NCalendar_defaultCheckedHoliday = 0x00000006;
        public static final int NCalendar_defaultCheckedHolidayTextColor = 0x00000007;
        public static final int NCalendar_defaultCheckedLunarTextColor = 0x00000008;
        public static final int NCalendar_defaultCheckedPoint = 0x00000009;
        public static final int NCalendar_defaultCheckedSolarTextColor = 0x0000000a;
        public static final int NCalendar_defaultCheckedWorkday = 0x0000000b;
        public static final int NCalendar_defaultCheckedWorkdayTextColor = 0x0000000c;
        public static final int NCalendar_defaultUnCheckedHoliday = 0x0000000d;
        public static final int NCalendar_defaultUnCheckedHolidayTextColor = 0x0000000e;
        public static final int NCalendar_defaultUnCheckedLunarTextColor = 0x0000000f;
        public static final int NCalendar_defaultUnCheckedPoint = 0x00000010;
        public static final int NCalendar_defaultUnCheckedSolarTextColor = 0x00000011;
        public static final int NCalendar_defaultUnCheckedWorkday = 0x00000012;
        public static final int NCalendar_defaultUnCheckedWorkdayTextColor = 0x00000013;
        public static final int NCalendar_disabledAlphaColor = 0x00000014;
        public static final int NCalendar_disabledColor = 0x00000015;
        public static final int NCalendar_disabledString = 0x00000016;
        public static final int NCalendar_firstDayOfWeek = 0x00000017;
        public static final int NCalendar_holidayText = 0x00000018;
        public static final int NCalendar_holidayWorkdayDistance = 0x00000019;
        public static final int NCalendar_holidayWorkdayLocation = 0x0000001a;
        public static final int NCalendar_holidayWorkdayTextBold = 0x0000001b;
        public static final int NCalendar_holidayWorkdayTextSize = 0x0000001c;
        public static final int NCalendar_lastNextMonthClickEnable = 0x0000001d;
        public static final int NCalendar_lastNextMothAlphaColor = 0x0000001e;
        public static final int NCalendar_lunarDistance = 0x0000001f;
        public static final int NCalendar_lunarTextBold = 0x00000020;
        public static final int NCalendar_lunarTextSize = 0x00000021;
        public static final int NCalendar_numberBackgroundAlphaColor = 0x00000022;
        public static final int NCalendar_numberBackgroundTextColor = 0x00000023;
        public static final int NCalendar_numberBackgroundTextSize = 0x00000024;
        public static final int NCalendar_pointDistance = 0x00000025;
        public static final int NCalendar_pointLocation = 0x00000026;
        public static final int NCalendar_pointSize = 0x00000027;
        public static final int NCalendar_showHoliday = 0x00000028;
        public static final int NCalendar_showLunar = 0x00000029;
        public static final int NCalendar_showNumberBackground = 0x0000002a;
        public static final int NCalendar_solarTextBold = 0x0000002b;
        public static final int NCalendar_solarTextSize = 0x0000002c;
        public static final int NCalendar_stretchCalendarEnable = 0x0000002d;
        public static final int NCalendar_stretchCalendarHeight = 0x0000002e;
        public static final int NCalendar_stretchTextBold = 0x0000002f;
        public static final int NCalendar_stretchTextColor = 0x00000030;
        public static final int NCalendar_stretchTextDistance = 0x00000031;
        public static final int NCalendar_stretchTextSize = 0x00000032;
        public static final int NCalendar_todayCheckedBackground = 0x00000033;
        public static final int NCalendar_todayCheckedHoliday = 0x00000034;
        public static final int NCalendar_todayCheckedHolidayTextColor = 0x00000035;
        public static final int NCalendar_todayCheckedLunarTextColor = 0x00000036;
        public static final int NCalendar_todayCheckedPoint = 0x00000037;
        public static final int NCalendar_todayCheckedSolarTextColor = 0x00000038;
        public static final int NCalendar_todayCheckedWorkday = 0x00000039;
        public static final int NCalendar_todayCheckedWorkdayTextColor = 0x0000003a;
        public static final int NCalendar_todayUnCheckedHoliday = 0x0000003b;
        public static final int NCalendar_todayUnCheckedHolidayTextColor = 0x0000003c;
        public static final int NCalendar_todayUnCheckedLunarTextColor = 0x0000003d;
        public static final int NCalendar_todayUnCheckedPoint = 0x0000003e;
        public static final int NCalendar_todayUnCheckedSolarTextColor = 0x0000003f;
        public static final int NCalendar_todayUnCheckedWorkday = 0x00000040;
        public static final int NCalendar_todayUnCheckedWorkdayTextColor = 0x00000041;
        public static final int NCalendar_workdayText = 0x00000042;

        public static final int NineGridView_ngv_gridSpacing = 0x00000000;
        public static final int NineGridView_ngv_maxSize = 0x00000001;
        public static final int NineGridView_ngv_mode = 0x00000002;
        public static final int NineGridView_ngv_singleImageRatio = 0x00000003;
        public static final int NineGridView_ngv_singleImageSize = 0x00000004;

        public static final int SegmentTabLayout_tl_bar_color = 0x00000000;
        public static final int SegmentTabLayout_tl_bar_stroke_color = 0x00000001;
        public static final int SegmentTabLayout_tl_bar_stroke_width = 0x00000002;
        public static final int SegmentTabLayout_tl_divider_color = 0x00000003;
        public static final int SegmentTabLayout_tl_divider_padding = 0x00000004;
        public static final int SegmentTabLayout_tl_divider_width = 0x00000005;
        public static final int SegmentTabLayout_tl_indicator_anim_duration = 0x00000006;
        public static final int SegmentTabLayout_tl_indicator_anim_enable = 0x00000007;
        public static final int SegmentTabLayout_tl_indicator_bounce_enable = 0x00000008;
        public static final int SegmentTabLayout_tl_indicator_color = 0x00000009;
        public static final int SegmentTabLayout_tl_indicator_corner_radius = 0x0000000a;
        public static final int SegmentTabLayout_tl_indicator_height = 0x0000000b;
        public static final int SegmentTabLayout_tl_indicator_margin_bottom = 0x0000000c;
        public static final int SegmentTabLayout_tl_indicator_margin_left = 0x0000000d;
        public static final int SegmentTabLayout_tl_indicator_margin_right = 0x0000000e;
        public static final int SegmentTabLayout_tl_indicator_margin_top = 0x0000000f;
        public static final int SegmentTabLayout_tl_tab_padding = 0x00000010;
        public static final int SegmentTabLayout_tl_tab_space_equal = 0x00000011;
        public static final int SegmentTabLayout_tl_tab_width = 0x00000012;
        public static final int SegmentTabLayout_tl_textAllCaps = 0x00000013;
        public static final int SegmentTabLayout_tl_textBold = 0x00000014;
        public static final int SegmentTabLayout_tl_textSelectBackground = 0x00000015;
        public static final int SegmentTabLayout_tl_textSelectColor = 0x00000016;
        public static final int SegmentTabLayout_tl_textUnSelectBackground = 0x00000017;
        public static final int SegmentTabLayout_tl_textUnselectColor = 0x00000018;
        public static final int SegmentTabLayout_tl_textsize = 0x00000019;

        public static final int ShapeImageViewStyle_siv_border_color = 0x00000000;
        public static final int ShapeImageViewStyle_siv_border_width = 0x00000001;
        public static final int ShapeImageViewStyle_siv_pressed_alpha = 0x00000002;
        public static final int ShapeImageViewStyle_siv_pressed_color = 0x00000003;
        public static final int ShapeImageViewStyle_siv_radius = 0x00000004;
        public static final int ShapeImageViewStyle_siv_shape_type = 0x00000005;

        public static final int SkinCustomView_skin_background = 0x00000000;
        public static final int SkinCustomView_skin_font_color = 0x00000001;
        public static final int SkinCustomView_skin_font_size = 0x00000002;
        public static final int SkinCustomView_skin_text = 0x00000003;

        public static final int SlidingTabLayout_tl_divider_color = 0x00000000;
        public static final int SlidingTabLayout_tl_divider_padding = 0x00000001;
        public static final int SlidingTabLayout_tl_divider_width = 0x00000002;
        public static final int SlidingTabLayout_tl_indicator_color = 0x00000003;
        public static final int SlidingTabLayout_tl_indicator_corner_radius = 0x00000004;
        public static final int SlidingTabLayout_tl_indicator_gravity = 0x00000005;
        public static final int SlidingTabLayout_tl_indicator_height = 0x00000006;
        public static final int SlidingTabLayout_tl_indicator_margin_bottom = 0x00000007;
        public static final int SlidingTabLayout_tl_indicator_margin_left = 0x00000008;
        public static final int SlidingTabLayout_tl_indicator_margin_right = 0x00000009;
        public static final int SlidingTabLayout_tl_indicator_margin_top = 0x0000000a;
        public static final int SlidingTabLayout_tl_indicator_style = 0x0000000b;
        public static final int SlidingTabLayout_tl_indicator_width = 0x0000000c;
        public static final int SlidingTabLayout_tl_indicator_width_equal_title = 0x0000000d;
        public static final int SlidingTabLayout_tl_tab_padding = 0x0000000e;
        public static final int SlidingTabLayout_tl_tab_space_equal = 0x0000000f;
        public static final int SlidingTabLayout_tl_tab_width = 0x00000010;
        public static final int SlidingTabLayout_tl_textAllCaps = 0x00000011;
        public static final int SlidingTabLayout_tl_textBold = 0x00000012;
        public static final int SlidingTabLayout_tl_textSelectBackground = 0x00000013;
        public static final int SlidingTabLayout_tl_textSelectColor = 0x00000014;
        public static final int SlidingTabLayout_tl_textUnSelectBackground = 0x00000015;
        public static final int SlidingTabLayout_tl_textUnselectColor = 0x00000016;
        public static final int SlidingTabLayout_tl_textsize = 0x00000017;
        public static final int SlidingTabLayout_tl_underline_color = 0x00000018;
        public static final int SlidingTabLayout_tl_underline_gravity = 0x00000019;
        public static final int SlidingTabLayout_tl_underline_height = 0x0000001a;

        public static final int SmartBar_back_icon = 0x00000000;
        public static final int SmartBar_home_icon = 0x00000001;
        public static final int SmartBar_icon_padding = 0x00000002;

        public static final int StackRoundedImageView_android_scaleType = 0x00000000;
        public static final int StackRoundedImageView_stack_riv_border_color = 0x00000001;
        public static final int StackRoundedImageView_stack_riv_border_width = 0x00000002;
        public static final int StackRoundedImageView_stack_riv_corner_radius = 0x00000003;
        public static final int StackRoundedImageView_stack_riv_corner_radius_bottom_left = 0x00000004;
        public static final int StackRoundedImageView_stack_riv_corner_radius_bottom_right = 0x00000005;
        public static final int StackRoundedImageView_stack_riv_corner_radius_top_left = 0x00000006;
        public static final int StackRoundedImageView_stack_riv_corner_radius_top_right = 0x00000007;
        public static final int StackRoundedImageView_stack_riv_mutate_background = 0x00000008;
        public static final int StackRoundedImageView_stack_riv_oval = 0x00000009;
        public static final int StackRoundedImageView_stack_riv_tile_mode = 0x0000000a;
        public static final int StackRoundedImageView_stack_riv_tile_mode_x = 0x0000000b;
        public static final int StackRoundedImageView_stack_riv_tile_mode_y = 0x0000000c;

        public static final int SwipeBackLayout_edge_flag = 0x00000000;
        public static final int SwipeBackLayout_edge_size = 0x00000001;
        public static final int SwipeBackLayout_shadow_bottom = 0x00000002;
        public static final int SwipeBackLayout_shadow_left = 0x00000003;
        public static final int SwipeBackLayout_shadow_right = 0x00000004;

        public static final int SwipeStack_allowed_swipe_directions = 0x00000000;
        public static final int SwipeStack_animation_duration = 0x00000001;
        public static final int SwipeStack_disable_hw_acceleration = 0x00000002;
        public static final int SwipeStack_scale_factor = 0x00000003;
        public static final int SwipeStack_stack_rotation = 0x00000004;
        public static final int SwipeStack_stack_size = 0x00000005;
        public static final int SwipeStack_stack_spacing = 0x00000006;
        public static final int SwipeStack_swipe_opacity = 0x00000007;
        public static final int SwipeStack_swipe_rotation = 0x00000008;

        public static final int[] AlphaView = {
                2130970324, 2130970328
        };

        public static final int[] BannerView = {
                2130968700, 2130969708, 2130969709, 2130969710,
                2130969711, 2130969715, 2130969716, 2130969717,
                2130969721, 2130970496
        };

        public static final int[] CircleImageView = {
                2130968786, 2130968787, 2130968788, 2130969013,
                2130969014, 2130969015, 2130969016, 2130969017
        };

        public static final int[] CircleProgressView = {
                2130969208, 2130969209, 2130969210, 2130969211,
                2130969212, 2130969213, 2130969214, 2130969215,
                2130969216, 2130969217, 2130969218, 2130969219,
                2130969220, 2130969221, 2130969222, 2130969223,
                2130969224, 2130969225, 2130969226, 2130969227
        };

        public static final int[] CommonTabLayout = {
                2130970982, 2130970983, 2130970984, 2130970985,
                2130970986, 2130970987, 2130970988, 2130970989,
                2130970990, 2130970991, 2130970992, 2130970993,
                2130970994, 2130970996, 2130970997, 2130970998,
                2130970999, 2130971000, 2130971001, 2130971003,
                2130971004, 2130971006, 2130971007, 2130971008,
                2130971009, 2130971010, 2130971011, 2130971012,
                2130971013, 2130971014, 2130971015, 2130971016,
                2130971017, 2130971018
        };

        public static final int[] EmptyView = {
                2130969450, 2130969946, 2130969947, 2130970204,
                2130971166
        };

        public static final int[] GlideRoundImageViewStyle = {
                2130970420, 2130970421, 2130970422, 2130970423,
                2130970424, 2130970425, 2130970426, 2130970427
        };

        public static final int[] IndexPagerIndicator = {
                2130969712, 2130969713, 2130969714, 2130969718,
                2130969719, 2130969720, 2130969722
        };

        public static final int[] LxLayout = {
                2130969739
        };

        public static final int[] MsgView = {
                2130970183, 2130970184, 2130970185, 2130970186,
                2130970187, 2130970188
        };

        public static final int[] NCalendar = {
                2130968661, 2130968673, 2130968873, 2130968874,
                2130969299, 2130969300, 2130969301, 2130969302,
                2130969303, 2130969304, 2130969305, 2130969306,
                2130969307, 2130969318, 2130969319, 2130969320,
                2130969321, 2130969322, 2130969323, 2130969324,
                2130969340, 2130969341, 2130969342, 2130969494,
                2130969647, 2130969648, 2130969649, 2130969650,
                2130969651, 2130969816, 2130969817, 2130969972,
                2130969973, 2130969974, 2130970208, 2130970209,
                2130970210, 2130970317, 2130970319, 2130970321,
                2130970565, 2130970566, 2130970568, 2130970647,
                2130970648, 2130970775, 2130970776, 2130970777,
                2130970778, 2130970779, 2130970780, 2130971019,
                2130971020, 2130971021, 2130971022, 2130971023,
                2130971024, 2130971025, 2130971026, 2130971027,
                2130971028, 2130971029, 2130971030, 2130971031,
                2130971032, 2130971033, 2130971263
        };

        public static final int[] NineGridView = {
                2130970199, 2130970200, 2130970201, 2130970202,
                2130970203
        };

        public static final int[] SegmentTabLayout = {
                2130970979, 2130970980, 2130970981, 2130970982,
                2130970983, 2130970984, 2130970990, 2130970991,
                2130970992, 2130970993, 2130970994, 2130970997,
                2130970998, 2130970999, 2130971000, 2130971001,
                2130971006, 2130971007, 2130971008, 2130971009,
                2130971010, 2130971011, 2130971012, 2130971013,
                2130971014, 2130971015
        };

        public static final int[] ShapeImageViewStyle = {
                2130970605, 2130970606, 2130970607, 2130970608,
                2130970609, 2130970610
        };

        public static final int[] SkinCustomView = {
                2130970614, 2130970615, 2130970616, 2130970618
        };

        public static final int[] SlidingTabLayout = {
                2130970982, 2130970983, 2130970984, 2130970993,
                2130970994, 2130970996, 2130970997, 2130970998,
                2130970999, 2130971000, 2130971001, 2130971003,
                2130971004, 2130971005, 2130971006, 2130971007,
                2130971008, 2130971009, 2130971010, 2130971011,
                2130971012, 2130971013, 2130971014, 2130971015,
                2130971016, 2130971017, 2130971018
        };

        public static final int[] SmartBar = {
                2130968704, 2130969654, 2130969672
        };

        public static final int[] StackRoundedImageView = {
                16843037, 2130970734, 2130970735, 2130970736,
                2130970737, 2130970738, 2130970739, 2130970740,
                2130970741, 2130970742, 2130970743, 2130970744, 2130970745
        };

        public static final int[] SwipeBackLayout = {
                2130969393, 2130969394, 2130970532, 2130970533,
                2130970534
        };

        public static final int[] SwipeStack = {
                2130968663, 2130968675, 2130969339, 2130970480,
                2130970746, 2130970747, 2130970748, 2130970808,
                2130970809
        };

        private styleable() {
        }
    }

    public static final class xml {

        public static final int file_paths = 2132344838;

        public static final int network_security_config = 2132344851;

        public static final int provider_paths = 2132344852;

        public static final int symbols = 2132344855;
        public static final int symbols_abc = 2132344856;
        public static final int symbols_finish = 2132344858;

        public static final int symbols_next = 2132344859;

        public static final int symbols_num_abc = 2132344860;
        public static final int symbols_point = 2132344861;
        public static final int symbols_symbol = 2132344862;
        public static final int symbols_x = 2132344863;

        public static final int updateold_files_public = 2132344869;

        private xml() {
        }
    }
}
