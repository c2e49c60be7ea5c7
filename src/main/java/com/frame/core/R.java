package com.frame.core;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int bottom_in = 0x7f01000c;
        public static final int bottom_out = 0x7f01000d;
        public static final int decelerate_cubic = 0x7f010024;
        public static final int dialog_in = 0x7f010029;
        public static final int dialog_out = 0x7f01002a;
        public static final int keep_visitity = 0x7f01002e;
        public static final int popu_animation_hide = 0x7f01004d;
        public static final int popu_animation_lefttoright = 0x7f01004e;
        public static final int popu_animation_show = 0x7f01004f;
        public static final int popu_anmtion_righttoleft = 0x7f010050;
        public static final int push_bottom_in = 0x7f010061;
        public static final int push_buttom_out = 0x7f010062;

        private anim() {
        }
    }

    public static final class attr {
        public static final int adapter = 0x7f04004d;
        public static final int avatar_gravity = 0x7f04006e;
        public static final int badge_color = 0x7f04007f;
        public static final int badge_lr_padding = 0x7f040080;
        public static final int badge_margin = 0x7f040081;
        public static final int badge_position = 0x7f040082;
        public static final int border_color = 0x7f0400c5;
        public static final int border_width = 0x7f0400c6;
        public static final int collapsedImageSize = 0x7f040188;
        public static final int collapsedMargin = 0x7f040189;
        public static final int collapsedTextSize = 0x7f04018b;
        public static final int corner_radius = 0x7f0401d4;
        public static final int currentView = 0x7f0401f1;
        public static final int enable = 0x7f040246;
        public static final int expandedImageSize = 0x7f040272;
        public static final int expandedMargin = 0x7f040273;
        public static final int expandedTextSize = 0x7f040274;
        public static final int fineness = 0x7f04028b;
        public static final int isThrottleFirst = 0x7f040315;
        public static final int itemBinding = 0x7f040317;
        public static final int itemDatas = 0x7f040318;
        public static final int itemView = 0x7f040330;
        public static final int items = 0x7f040331;
        public static final int lineManager = 0x7f0403ae;
        public static final int lineSpeed = 0x7f0403b0;
        public static final int maxVolume = 0x7f0403f3;
        public static final int metaButtonBarButtonStyle = 0x7f04044f;
        public static final int metaButtonBarStyle = 0x7f040450;
        public static final int middleLine = 0x7f040452;
        public static final int middleLineHeight = 0x7f040453;
        public static final int onClickCommand = 0x7f0404ca;
        public static final int onFocusChangeCommand = 0x7f0404cc;
        public static final int onItemSelectedCommand = 0x7f0404ce;
        public static final int onLongClickCommand = 0x7f0404cf;
        public static final int onScrollChangeCommand = 0x7f0404d2;
        public static final int onScrollStateChangedCommand = 0x7f0404d3;
        public static final int onTouchCommand = 0x7f0404d6;
        public static final int recLayoutManager = 0x7f04052e;
        public static final int rectInitHeight = 0x7f04052f;
        public static final int rectSpace = 0x7f040530;
        public static final int rectWidth = 0x7f040531;
        public static final int requestFocus = 0x7f040537;
        public static final int sensibility = 0x7f04067c;
        public static final int text_color = 0x7f04077a;
        public static final int titleColMargin = 0x7f040797;
        public static final int titleExMargin = 0x7f04079a;
        public static final int titleTopMargin = 0x7f0407a4;
        public static final int title_gravity = 0x7f0407a5;
        public static final int url = 0x7f0407e5;
        public static final int valueReply = 0x7f0407e9;
        public static final int viewMode = 0x7f0407fe;
        public static final int visible = 0x7f040804;
        public static final int voiceLine = 0x7f040806;

        private attr() {
        }
    }

    public static final class color {
        public static final int bg_gray = 0x7f060021;
        public static final int bg_gray_1 = 0x7f060022;
        public static final int bg_gray_2 = 0x7f060023;
        public static final int bg_gray_3 = 0x7f060024;
        public static final int bg_gray_4 = 0x7f060025;
        public static final int bg_gray_5 = 0x7f060026;
        public static final int bg_gray_6 = 0x7f060027;
        public static final int bg_gray_t40 = 0x7f060028;
        public static final int black = 0x7f060029;
        public static final int black_overlay = 0x7f06002a;
        public static final int blue_color = 0x7f06002b;
        public static final int color1 = 0x7f060041;
        public static final int color2 = 0x7f060042;
        public static final int color3 = 0x7f060043;
        public static final int color4 = 0x7f060044;
        public static final int color5 = 0x7f060045;
        public static final int color6 = 0x7f060046;
        public static final int colorAccent = 0x7f060047;
        public static final int colorPrimary = 0x7f060048;
        public static final int colorPrimaryDark = 0x7f060049;
        public static final int color_00ab12 = 0x7f06004a;
        public static final int color_101010 = 0x7f06004b;
        public static final int color_1aff660e = 0x7f06004c;
        public static final int color_1cd66c = 0x7f06004d;
        public static final int color_333333 = 0x7f06004e;
        public static final int color_5f97f1 = 0x7f06004f;
        public static final int color_666666 = 0x7f060050;
        public static final int color_999999 = 0x7f060051;
        public static final int color_9a9a9a = 0x7f060052;
        public static final int color_b1b1b1 = 0x7f060053;
        public static final int color_b3b3b3 = 0x7f060054;
        public static final int color_e5e5e5 = 0x7f060055;
        public static final int color_ebebeb = 0x7f060056;
        public static final int color_ef8635 = 0x7f060057;
        public static final int color_f1f1f1 = 0x7f060058;
        public static final int color_f3f3f3 = 0x7f060059;
        public static final int color_ff0000 = 0x7f06005a;
        public static final int color_ff2222 = 0x7f06005b;
        public static final int color_ff5400 = 0x7f06005c;
        public static final int color_ff6f00 = 0x7f06005d;
        public static final int color_ffb02a = 0x7f06005e;
        public static final int color_ffd2d2 = 0x7f06005f;
        public static final int divide = 0x7f0600a2;
        public static final int divider = 0x7f0600a3;
        public static final int divider2 = 0x7f0600a4;
        public static final int divider3 = 0x7f0600a5;
        public static final int draw_btn_add_reduce_blue = 0x7f0600a6;
        public static final int draw_btn_add_reduce_theme = 0x7f0600a7;
        public static final int draw_btn_key_text = 0x7f0600a8;
        public static final int draw_btn_key_text_white = 0x7f0600a9;
        public static final int draw_text_01 = 0x7f0600aa;
        public static final int draw_text_02 = 0x7f0600ab;
        public static final int draw_text_03 = 0x7f0600ac;
        public static final int draw_text_04 = 0x7f0600ad;
        public static final int draw_text_05 = 0x7f0600ae;
        public static final int draw_text_06 = 0x7f0600af;
        public static final int draw_text_07 = 0x7f0600b0;
        public static final int draw_text_08 = 0x7f0600b1;
        public static final int draw_text_09 = 0x7f0600b2;
        public static final int draw_text_10 = 0x7f0600b3;
        public static final int draw_text_11 = 0x7f0600b4;
        public static final int draw_text_12 = 0x7f0600b5;
        public static final int draw_text_13 = 0x7f0600b6;
        public static final int draw_text_14 = 0x7f0600b7;
        public static final int draw_text_15 = 0x7f0600b8;
        public static final int golden = 0x7f0600bd;
        public static final int golden2 = 0x7f0600be;
        public static final int green = 0x7f0600bf;
        public static final int half_black = 0x7f0600c0;
        public static final int half_black2 = 0x7f0600c1;
        public static final int half_black3 = 0x7f0600c2;
        public static final int half_black_13 = 0x7f0600c3;
        public static final int half_black_20 = 0x7f0600c4;
        public static final int half_black_38 = 0x7f0600c5;
        public static final int half_black_40 = 0x7f0600c6;
        public static final int half_black_50 = 0x7f0600c7;
        public static final int half_black_94 = 0x7f0600c8;
        public static final int half_white_15 = 0x7f0600c9;
        public static final int half_white_47 = 0x7f0600ca;
        public static final int orange = 0x7f06012c;
        public static final int orange2 = 0x7f06012d;
        public static final int orange3 = 0x7f06012e;
        public static final int select_color = 0x7f060175;
        public static final int split_line = 0x7f060176;
        public static final int text1 = 0x7f060189;
        public static final int text2 = 0x7f06018a;
        public static final int text_black = 0x7f06018b;
        public static final int text_blue2 = 0x7f06018c;
        public static final int text_gray = 0x7f06018d;
        public static final int text_gray_1 = 0x7f06018e;
        public static final int text_gray_2 = 0x7f06018f;
        public static final int text_gray_3 = 0x7f060190;
        public static final int text_gray_4 = 0x7f060191;
        public static final int text_gray_5 = 0x7f060192;
        public static final int text_gray_6 = 0x7f060193;
        public static final int text_red = 0x7f060194;
        public static final int theme = 0x7f060195;
        public static final int theme_color = 0x7f060196;
        public static final int transparent = 0x7f06019f;
        public static final int white = 0x7f0601c2;

        private color() {
        }
    }

    public static final class dimen {
        public static final int button_height_size = 0x7f070053;
        public static final int button_size = 0x7f070054;
        public static final int cardview_default_elevation = 0x7f070056;
        public static final int dimen_large = 0x7f07011f;
        public static final int dimen_normal = 0x7f070120;
        public static final int dimen_small = 0x7f070121;
        public static final int dimen_tiny = 0x7f070122;
        public static final int dimen_xlarge = 0x7f070123;
        public static final int dimen_xxlarge = 0x7f070124;
        public static final int divide_size = 0x7f070127;
        public static final int dp_50 = 0x7f07012b;
        public static final int dp_55 = 0x7f07012c;
        public static final int dp_60 = 0x7f07012d;
        public static final int header_size = 0x7f070131;
        public static final int title_bar_height = 0x7f070266;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int basic_check_01 = 0x7f080057;
        public static final int basic_check_02 = 0x7f080058;
        public static final int basic_check_03 = 0x7f080059;
        public static final int basic_check_04 = 0x7f08005a;
        public static final int basic_check_05 = 0x7f08005b;
        public static final int basic_check_06 = 0x7f08005c;
        public static final int basic_check_07 = 0x7f08005d;
        public static final int basic_check_08 = 0x7f08005e;
        public static final int basic_check_09 = 0x7f08005f;
        public static final int basic_check_10 = 0x7f080060;
        public static final int bg_base_dialog = 0x7f080067;
        public static final int bg_launch_mobile = 0x7f080068;
        public static final int bg_launch_pad = 0x7f080069;
        public static final int bg_loading = 0x7f08006a;
        public static final int bg_protocol_dialog = 0x7f080074;
        public static final int black2 = 0x7f080075;
        public static final int daisy_loading = 0x7f08008f;
        public static final int divider = 0x7f080097;
        public static final int draw_b3b3b3 = 0x7f080099;
        public static final int draw_btn_bottom_full_gray = 0x7f0800e8;
        public static final int draw_btn_bottom_full_theme = 0x7f0800e9;
        public static final int draw_btn_bottom_full_white = 0x7f0800ea;
        public static final int draw_btn_bottom_left_theme = 0x7f0800eb;
        public static final int draw_btn_bottom_left_white = 0x7f0800ec;
        public static final int draw_btn_bottom_right_theme = 0x7f0800ed;
        public static final int draw_btn_bottom_right_white = 0x7f0800ee;
        public static final int draw_btn_orange_half_corner = 0x7f0800f2;
        public static final int draw_dialog_bg = 0x7f080102;
        public static final int draw_f1f1f1 = 0x7f080108;
        public static final int draw_line_01 = 0x7f080109;
        public static final int draw_line_02 = 0x7f08010a;
        public static final int draw_line_03 = 0x7f08010b;
        public static final int draw_line_04 = 0x7f08010c;
        public static final int draw_theme = 0x7f080117;
        public static final int draw_theme_light = 0x7f080118;
        public static final int draw_transparent = 0x7f08011a;
        public static final int icon_checkbox_checked_16 = 0x7f080124;
        public static final int icon_checkbox_checked_24 = 0x7f080125;
        public static final int icon_checkbox_normal_16 = 0x7f080126;
        public static final int icon_checkbox_normal_24 = 0x7f080127;
        public static final int loading_bar = 0x7f080130;
        public static final int progressbar_h1 = 0x7f08016b;
        public static final int progressbar_h2 = 0x7f08016c;
        public static final int white2 = 0x7f080220;

        private drawable() {
        }
    }

    public static final class id {
        public static final int bottomLeft = 0x7f0900aa;
        public static final int bottomRight = 0x7f0900ab;
        public static final int btn_01 = 0x7f0900c2;
        public static final int btn_02 = 0x7f0900c3;
        public static final int cat_avatar = 0x7f0900ed;
        public static final int cat_title = 0x7f0900ee;
        public static final int center = 0x7f09010f;
        public static final int checked = 0x7f090118;
        public static final int click_time = 0x7f090126;
        public static final int dialog_content_view = 0x7f090170;
        public static final int five = 0x7f0901ef;
        public static final int fl = 0x7f0901f1;
        public static final int four = 0x7f09021d;
        public static final int fragment_container = 0x7f09021e;
        public static final int iv_action = 0x7f090284;
        public static final int iv_border_1 = 0x7f09028d;
        public static final int iv_border_2 = 0x7f09028e;
        public static final int iv_close = 0x7f090299;
        public static final int iv_tips = 0x7f0902e7;
        public static final int left = 0x7f09030a;
        public static final int line = 0x7f090310;
        public static final int one = 0x7f090434;
        public static final int pb = 0x7f09044f;
        public static final int photo_view = 0x7f090458;
        public static final int progressBar = 0x7f090462;
        public static final int rect = 0x7f0904b3;
        public static final int recyclerView = 0x7f0904b7;
        public static final int right = 0x7f0904c6;
        public static final int snackbar_action = 0x7f0905a2;
        public static final int snackbar_text = 0x7f0905a3;
        public static final int status_bar = 0x7f0905cf;
        public static final int statusbarutil_fake_status_bar_view = 0x7f0905d1;
        public static final int statusbarutil_translucent_view = 0x7f0905d2;
        public static final int tag = 0x7f0905f6;
        public static final int tag_screen = 0x7f090600;
        public static final int tag_id = 0x7f0905fb;
        public static final int three = 0x7f090624;
        public static final int title = 0x7f090627;
        public static final int toolbar = 0x7f090637;
        public static final int topLeft = 0x7f09063b;
        public static final int topRight = 0x7f09063d;
        public static final int tv = 0x7f09064f;
        public static final int tv_01 = 0x7f090657;
        public static final int tv_close = 0x7f0906c4;
        public static final int tv_content = 0x7f0906e1;
        public static final int tv_loading = 0x7f0907b2;
        public static final int tv_message = 0x7f0907c3;
        public static final int tv_progress = 0x7f090845;
        public static final int tv_quick_goods = 0x7f090852;
        public static final int tv_tips = 0x7f09096d;
        public static final int tv_title = 0x7f09096f;
        public static final int two = 0x7f0909d5;
        public static final int viewPage = 0x7f090a18;

        private id() {
        }
    }

    public static final class layout {
        public static final int dialog_basice = 0x7f0c0088;
        public static final int dialog_basice_custom = 0x7f0c0089;
        public static final int dialog_basice_image = 0x7f0c008a;
        public static final int dialog_basice_list = 0x7f0c008b;
        public static final int dialog_download_progress = 0x7f0c0098;
        public static final int dialog_loading = 0x7f0c00a6;
        public static final int dialog_progress = 0x7f0c00b1;
        public static final int layout_no_data = 0x7f0c014f;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_alipay_28 = 0x7f0e0010;
        public static final int ic_arrow_back_white_18dp = 0x7f0e0015;
        public static final int ic_arrow_down = 0x7f0e0016;
        public static final int ic_arrow_left = 0x7f0e0017;
        public static final int ic_arrow_right = 0x7f0e0018;
        public static final int ic_arrow_up = 0x7f0e0019;
        public static final int ic_bank_28 = 0x7f0e001b;
        public static final int ic_cancel_select_all_max = 0x7f0e0022;
        public static final int ic_cancel_select_all_min = 0x7f0e0023;
        public static final int ic_cash_28 = 0x7f0e0025;
        public static final int ic_check_selected_3 = 0x7f0e0027;
        public static final int ic_check_square_blue_nor = 0x7f0e0028;
        public static final int ic_check_square_blue_pre = 0x7f0e0029;
        public static final int ic_check_square_nor = 0x7f0e002a;
        public static final int ic_check_square_orange_pre = 0x7f0e002b;
        public static final int ic_check_unselected_3 = 0x7f0e002c;
        public static final int ic_choose = 0x7f0e002e;
        public static final int ic_choose_ = 0x7f0e002f;
        public static final int ic_choose_un = 0x7f0e0030;
        public static final int ic_down_orange = 0x7f0e0046;
        public static final int ic_down_orange2 = 0x7f0e0047;
        public static final int ic_down_white = 0x7f0e0049;
        public static final int ic_empty = 0x7f0e0053;
        public static final int ic_exit = 0x7f0e0055;
        public static final int ic_launch = 0x7f0e0075;
        public static final int ic_lessen = 0x7f0e0076;
        public static final int ic_lessen_28 = 0x7f0e0077;
        public static final int ic_not_image = 0x7f0e0083;
        public static final int ic_owe_28 = 0x7f0e0094;
        public static final int ic_pad_v1 = 0x7f0e0096;
        public static final int ic_pad_v2 = 0x7f0e0097;
        public static final int ic_pad_v3 = 0x7f0e0098;
        public static final int ic_pad_v4 = 0x7f0e0099;
        public static final int ic_pad_v5 = 0x7f0e009a;
        public static final int ic_pad_v6 = 0x7f0e009b;
        public static final int ic_pad_v7 = 0x7f0e009c;
        public static final int ic_pad_v8 = 0x7f0e009d;
        public static final int ic_pad_v9 = 0x7f0e009e;
        public static final int ic_print_class_110sku = 0x7f0e00aa;
        public static final int ic_print_class_80sku = 0x7f0e00ab;
        public static final int ic_print_new_110half = 0x7f0e00ac;
        public static final int ic_print_new_110sku = 0x7f0e00ad;
        public static final int ic_print_new_110spu = 0x7f0e00ae;
        public static final int ic_print_new_80half = 0x7f0e00af;
        public static final int ic_print_new_80sku = 0x7f0e00b0;
        public static final int ic_print_new_80spu = 0x7f0e00b1;
        public static final int ic_print_old_80sku = 0x7f0e00b2;
        public static final int ic_print_old_80spu = 0x7f0e00b3;
        public static final int ic_print_table_class_sku = 0x7f0e00b4;
        public static final int ic_print_table_name_has = 0x7f0e00b5;
        public static final int ic_print_table_name_not = 0x7f0e00b6;
        public static final int ic_print_table_new_half = 0x7f0e00b7;
        public static final int ic_print_table_new_sku = 0x7f0e00b8;
        public static final int ic_print_table_new_spu = 0x7f0e00b9;
        public static final int ic_print_table_new_spu2 = 0x7f0e00ba;
        public static final int ic_print_table_new_spu3 = 0x7f0e00bb;
        public static final int ic_print_table_old_half = 0x7f0e00bc;
        public static final int ic_print_table_old_sku = 0x7f0e00bd;
        public static final int ic_print_table_old_spu = 0x7f0e00be;
        public static final int ic_print_table_replenish_has = 0x7f0e00bf;
        public static final int ic_print_table_replenish_not = 0x7f0e00c0;
        public static final int ic_return = 0x7f0e00c8;
        public static final int ic_right_orange = 0x7f0e00cb;
        public static final int ic_right_white = 0x7f0e00cc;
        public static final int ic_select_all_max = 0x7f0e00d6;
        public static final int ic_select_all_min = 0x7f0e00d7;
        public static final int ic_selected = 0x7f0e00d8;
        public static final int ic_share_110half = 0x7f0e00db;
        public static final int ic_share_110half_image = 0x7f0e00dc;
        public static final int ic_share_110sku = 0x7f0e00dd;
        public static final int ic_share_110sku_image = 0x7f0e00de;
        public static final int ic_share_110spu = 0x7f0e00df;
        public static final int ic_share_110spu_image = 0x7f0e00e0;
        public static final int ic_share_80half2 = 0x7f0e00e1;
        public static final int ic_share_80sku2 = 0x7f0e00e2;
        public static final int ic_share_80spu2 = 0x7f0e00e3;
        public static final int ic_share_new_half2 = 0x7f0e00e7;
        public static final int ic_share_new_sku = 0x7f0e00e8;
        public static final int ic_share_new_spu = 0x7f0e00e9;
        public static final int ic_share_new_spu2 = 0x7f0e00ea;
        public static final int ic_share_new_spu3 = 0x7f0e00eb;
        public static final int ic_share_old_80sku1 = 0x7f0e00ec;
        public static final int ic_share_old_80spu1 = 0x7f0e00ed;
        public static final int ic_share_replenish_has = 0x7f0e00ef;
        public static final int ic_share_replenish_not = 0x7f0e00f0;
        public static final int ic_unselect = 0x7f0e0106;
        public static final int ic_up_orange = 0x7f0e0109;
        public static final int ic_v0 = 0x7f0e010d;
        public static final int ic_v1 = 0x7f0e010e;
        public static final int ic_v2 = 0x7f0e010f;
        public static final int ic_v3 = 0x7f0e0110;
        public static final int ic_v4 = 0x7f0e0111;
        public static final int ic_v5 = 0x7f0e0112;
        public static final int ic_v6 = 0x7f0e0113;
        public static final int ic_v7 = 0x7f0e0114;
        public static final int ic_v8 = 0x7f0e0115;
        public static final int ic_v9 = 0x7f0e0116;
        public static final int ic_wechat_28 = 0x7f0e011b;
        public static final int ic_wyf_28 = 0x7f0e0134;
        public static final int ic_wyf_red_28 = 0x7f0e0136;
        public static final int ic_ym_half = 0x7f0e013b;
        public static final int ic_ym_sku = 0x7f0e013c;
        public static final int ic_ym_spu = 0x7f0e013d;
        public static final int tooltip_arrow_down = 0x7f0e0156;
        public static final int tooltip_arrow_down_left = 0x7f0e0157;
        public static final int tooltip_arrow_down_right = 0x7f0e0158;
        public static final int tooltip_arrow_left = 0x7f0e0159;
        public static final int tooltip_arrow_right = 0x7f0e015a;
        public static final int tooltip_arrow_up = 0x7f0e015b;
        public static final int tooltip_arrow_up_left = 0x7f0e015c;
        public static final int tooltip_arrow_up_right = 0x7f0e015d;
        public static final int tooltip_no_arrow = 0x7f0e015e;

        private mipmap() {
        }
    }

    public static final class raw {
        public static final int audio = 0x7f100000;

        private raw() {
        }
    }

    public static final class string {

        public static final int about_us = 0x7f11001b;
        public static final int add = 0x7f11001c;
        public static final int add_photo = 0x7f11001d;
        public static final int add_quantity = 0x7f11001e;
        public static final int all_day = 0x7f11006d;
        public static final int all_function = 0x7f11006e;
        public static final int all_order = 0x7f11006f;
        public static final int all_out_of_stock = 0x7f110070;
        public static final int all_quantity = 0x7f110071;
        public static final int allot_detail = 0x7f110072;
        public static final int allot_list = 0x7f110073;
        public static final int allot_sn = 0x7f110074;
        public static final int amount = 0x7f110075;
        public static final int app_order_from = 0x7f110077;
        public static final int application_introduction = 0x7f110079;
        public static final int back_update_page = 0x7f11007a;
        public static final int belong_to_business = 0x7f11007b;
        public static final int business_info = 0x7f110082;
        public static final int c_number = 0x7f110083;
        public static final int c_number_dot = 0x7f110084;
        public static final int c_number_english = 0x7f110085;
        public static final int c_number_english2 = 0x7f110086;
        public static final int call_us_address = 0x7f110087;
        public static final int call_us_email = 0x7f110088;
        public static final int call_us_phone = 0x7f110089;
        public static final int call_us_website = 0x7f11008a;
        public static final int call_us_wechat_1 = 0x7f11008b;
        public static final int call_us_wechat_2 = 0x7f11008c;
        public static final int call_us_wechat_3 = 0x7f11008d;
        public static final int call_us_wechat_4 = 0x7f11008e;
        public static final int call_us_wechat_5 = 0x7f11008f;
        public static final int cancel = 0x7f110090;
        public static final int cancel_order = 0x7f110091;
        public static final int capitalflow_pay_amount = 0x7f110092;
        public static final int capitalflow_pay_time = 0x7f110093;
        public static final int capitalflow_pay_title = 0x7f110094;
        public static final int capitalflow_repay_amount = 0x7f110095;
        public static final int capitalflow_repay_time = 0x7f110096;
        public static final int capitalflow_repay_title = 0x7f110097;
        public static final int capitalflow_type = 0x7f110098;
        public static final int change_password = 0x7f110099;
        public static final int check_all = 0x7f11009d;
        public static final int check_detail = 0x7f11009e;
        public static final int check_history = 0x7f11009f;
        public static final int check_list = 0x7f1100a0;
        public static final int check_sum = 0x7f1100a1;
        public static final int check_version = 0x7f1100a2;
        public static final int clean_cache = 0x7f1100a4;
        public static final int clear_order = 0x7f1100a5;
        public static final int close = 0x7f1100a7;
        public static final int close_keyboard = 0x7f1100a8;
        public static final int common_function = 0x7f1100a9;
        public static final int complete = 0x7f110107;
        public static final int confirm = 0x7f110108;
        public static final int confirm_gather = 0x7f110109;
        public static final int connect = 0x7f11010a;
        public static final int connect_machine = 0x7f11010b;
        public static final int contact_number = 0x7f11010c;
        public static final int contact_number2 = 0x7f11010d;
        public static final int copyright = 0x7f11010e;
        public static final int count = 0x7f11010f;
        public static final int count_num = 0x7f110110;
        public static final int create_blank = 0x7f110111;
        public static final int create_replenish = 0x7f110112;
        public static final int create_replenishment = 0x7f110113;
        public static final int create_time = 0x7f110114;
        public static final int current_version = 0x7f110115;
        public static final int custom_day = 0x7f110116;
        public static final int customer_add = 0x7f110120;
        public static final int customer_alias = 0x7f110121;
        public static final int customer_alias2 = 0x7f110122;
        public static final int customer_eidt = 0x7f110123;
        public static final int customer_empty = 0x7f110124;
        public static final int customer_grade = 0x7f110125;
        public static final int customer_group2 = 0x7f110126;
        public static final int customer_manager = 0x7f110127;
        public static final int customer_name = 0x7f110128;
        public static final int customer_name_1 = 0x7f110129;
        public static final int customer_none = 0x7f11012a;
        public static final int customer_phone = 0x7f11012b;
        public static final int customer_phone_1 = 0x7f11012c;
        public static final int customer_remark = 0x7f11012d;
        public static final int customer_remark_input = 0x7f11012e;
        public static final int customer_server_line = 0x7f11012f;
        public static final int customer_title = 0x7f110130;
        public static final int damage_detail = 0x7f110131;
        public static final int damage_list = 0x7f110132;
        public static final int data_summary = 0x7f110133;
        public static final int default_template = 0x7f110135;
        public static final int delete = 0x7f110136;
        public static final int depot_name = 0x7f110137;
        public static final int device_manager = 0x7f110139;
        public static final int device_order_from = 0x7f11013a;
        public static final int disconnect = 0x7f11013b;
        public static final int done_order = 0x7f11013c;
        public static final int draft = 0x7f11013d;
        public static final int edit_programme = 0x7f11013e;
        public static final int employee_count = 0x7f11013f;
        public static final int employee_manage = 0x7f110140;
        public static final int empty_order_from = 0x7f110141;
        public static final int end_time = 0x7f110142;
        public static final int feed_back_call = 0x7f110147;
        public static final int feedback = 0x7f110148;
        public static final int finish_time = 0x7f110149;
        public static final int finished_time = 0x7f11014a;
        public static final int forget_password = 0x7f11014b;
        public static final int forgot_password_action = 0x7f11014c;
        public static final int give_it_up = 0x7f11014d;
        public static final int goods_color = 0x7f11014e;
        public static final int goods_depot = 0x7f11014f;
        public static final int goods_incoming = 0x7f110150;
        public static final int goods_input_no = 0x7f110151;
        public static final int goods_input_sale_price = 0x7f110152;
        public static final int goods_list = 0x7f110153;
        public static final int goods_no = 0x7f110154;
        public static final int goods_sale_price = 0x7f110155;
        public static final int goods_size = 0x7f110156;
        public static final int goods_stock = 0x7f110157;
        public static final int group_alias = 0x7f110158;
        public static final int group_alias_input = 0x7f110159;
        public static final int group_edit_alias = 0x7f11015a;
        public static final int have_remark = 0x7f11015b;
        public static final int hnn_order_from = 0x7f11015d;
        public static final int hot_sell = 0x7f11015e;
        public static final int id = 0x7f110160;
        public static final int im_in = 0x7f110161;
        public static final int im_out = 0x7f110162;
        public static final int in_cancel_stock = 0x7f110163;
        public static final int in_depot_name = 0x7f110164;
        public static final int in_order = 0x7f110165;
        public static final int in_order_sn = 0x7f110166;
        public static final int in_shop = 0x7f110167;
        public static final int in_storage_relate_sn = 0x7f110168;
        public static final int in_storage_time = 0x7f110169;
        public static final int in_time = 0x7f11016a;
        public static final int input_account = 0x7f11016b;
        public static final int input_goods_item_no = 0x7f11016c;
        public static final int input_password = 0x7f11016d;
        public static final int input_phone_number = 0x7f11016e;
        public static final int input_verify_code = 0x7f11016f;
        public static final int inventory_summary = 0x7f110170;
        public static final int io_storage_detail = 0x7f110171;
        public static final int io_storage_sn = 0x7f110172;
        public static final int io_storage_time = 0x7f110173;
        public static final int ios_order_from = 0x7f110174;
        public static final int item_empty = 0x7f110175;
        public static final int just_add = 0x7f11017b;
        public static final int key_A = 0x7f11017c;
        public static final int key_B = 0x7f11017d;
        public static final int key_C = 0x7f11017e;
        public static final int key_D = 0x7f11017f;
        public static final int key_E = 0x7f110180;
        public static final int key_F = 0x7f110181;
        public static final int key_G = 0x7f110182;
        public static final int key_H = 0x7f110183;
        public static final int key_I = 0x7f110184;
        public static final int key_J = 0x7f110185;
        public static final int key_K = 0x7f110186;
        public static final int key_L = 0x7f110187;
        public static final int key_M = 0x7f110188;
        public static final int key_N = 0x7f110189;
        public static final int key_O = 0x7f11018a;
        public static final int key_P = 0x7f11018b;
        public static final int key_Q = 0x7f11018c;
        public static final int key_R = 0x7f11018d;
        public static final int key_S = 0x7f11018e;
        public static final int key_T = 0x7f11018f;
        public static final int key_U = 0x7f110190;
        public static final int key_V = 0x7f110191;
        public static final int key_W = 0x7f110192;
        public static final int key_X = 0x7f110193;
        public static final int key_Y = 0x7f110194;
        public static final int key_Z = 0x7f110195;
        public static final int key_asterisk = 0x7f110196;
        public static final int key_bar = 0x7f110197;
        public static final int key_brackets_lift = 0x7f110198;
        public static final int key_brackets_right = 0x7f110199;
        public static final int key_dot = 0x7f11019a;
        public static final int key_double_zero = 0x7f11019b;
        public static final int key_eight = 0x7f11019c;
        public static final int key_five = 0x7f11019d;
        public static final int key_four = 0x7f11019e;
        public static final int key_in_storage = 0x7f11019f;
        public static final int key_nine = 0x7f1101a0;
        public static final int key_one = 0x7f1101a1;
        public static final int key_refund = 0x7f1101a2;
        public static final int key_settle = 0x7f1101a3;
        public static final int key_seven = 0x7f1101a4;
        public static final int key_six = 0x7f1101a5;
        public static final int key_slash = 0x7f1101a6;
        public static final int key_sure = 0x7f1101a7;
        public static final int key_three = 0x7f1101a8;
        public static final int key_two = 0x7f1101a9;
        public static final int key_well = 0x7f1101aa;
        public static final int key_zero = 0x7f1101ab;
        public static final int line_us = 0x7f1101ac;
        public static final int loading = 0x7f1101ad;
        public static final int login = 0x7f1101ae;
        public static final int login_by_password = 0x7f1101af;
        public static final int login_by_phone = 0x7f1101b0;
        public static final int login_out = 0x7f1101b1;
        public static final int loginout = 0x7f1101b2;
        public static final int make_sure = 0x7f1101b3;
        public static final int make_sure_out = 0x7f1101b4;
        public static final int merchant_admin = 0x7f1101c9;
        public static final int merchant_name = 0x7f1101ca;
        public static final int mini_order_from = 0x7f1101cb;
        public static final int my_business = 0x7f1101ef;
        public static final int my_head_image = 0x7f1101f0;
        public static final int new_ordre = 0x7f1101f1;
        public static final int no_net_tip_1 = 0x7f1101f2;
        public static final int order = 0x7f1101f3;
        public static final int order_actual_price = 0x7f1101f4;
        public static final int order_actual_price2 = 0x7f1101f5;
        public static final int order_amount = 0x7f1101f6;
        public static final int order_buyer = 0x7f1101f7;
        public static final int order_buyer_arrears = 0x7f1101f8;
        public static final int order_buyer_phone = 0x7f1101f9;
        public static final int order_cancel_name = 0x7f1101fa;
        public static final int order_cancel_remark = 0x7f1101fb;
        public static final int order_cancel_time = 0x7f1101fc;
        public static final int order_count = 0x7f1101fd;
        public static final int order_created_time = 0x7f1101fe;
        public static final int order_created_time2 = 0x7f1101ff;
        public static final int order_dam_sn = 0x7f110200;
        public static final int order_data = 0x7f110201;
        public static final int order_depot_name = 0x7f110202;
        public static final int order_detail_title = 0x7f110203;
        public static final int order_device_sn = 0x7f110204;
        public static final int order_entry_time = 0x7f110205;
        public static final int order_etm_info = 0x7f110206;
        public static final int order_final_amount = 0x7f110207;
        public static final int order_final_amount2 = 0x7f110208;
        public static final int order_finish_time = 0x7f110209;
        public static final int order_gave_up = 0x7f11020a;
        public static final int order_goods = 0x7f11020b;
        public static final int order_goods_count = 0x7f11020c;
        public static final int order_hist_debt = 0x7f11020d;
        public static final int order_hist_debt2 = 0x7f11020e;
        public static final int order_hist_debt3 = 0x7f11020f;
        public static final int order_manager = 0x7f110210;
        public static final int order_new_amount = 0x7f110211;
        public static final int order_num = 0x7f110212;
        public static final int order_op_name = 0x7f110213;
        public static final int order_operate_man = 0x7f110214;
        public static final int order_operate_man_2 = 0x7f110215;
        public static final int order_order_time = 0x7f110216;
        public static final int order_original_price = 0x7f110217;
        public static final int order_price = 0x7f110218;
        public static final int order_receipt_payment = 0x7f110219;
        public static final int order_receivable_price = 0x7f11021a;
        public static final int order_receivable_price2 = 0x7f11021b;
        public static final int order_relate_sn = 0x7f11021c;
        public static final int order_remarks = 0x7f11021d;
        public static final int order_remarks_error = 0x7f11021e;
        public static final int order_remarks_void = 0x7f11021f;
        public static final int order_rep_sn = 0x7f110220;
        public static final int order_rep_sn2 = 0x7f110221;
        public static final int order_salesman = 0x7f110222;
        public static final int order_serve_sn = 0x7f110223;
        public static final int order_share_data = 0x7f110224;
        public static final int order_sn = 0x7f110225;
        public static final int order_status = 0x7f110226;
        public static final int order_total_num = 0x7f110227;
        public static final int order_type = 0x7f110228;
        public static final int order_type_2 = 0x7f110229;
        public static final int order_vertical_line = 0x7f11022a;
        public static final int order_vip_price = 0x7f11022b;

        public static final int out_cancel_stock = 0x7f11022c;
        public static final int out_depot_name = 0x7f11022d;
        public static final int out_order = 0x7f11022e;
        public static final int out_order_sn = 0x7f11022f;
        public static final int out_shop = 0x7f110230;
        public static final int out_storage_relate_sn = 0x7f110231;
        public static final int out_storage_time = 0x7f110232;
        public static final int out_time = 0x7f110233;
        public static final int package_end_time = 0x7f110234;
        public static final int package_type = 0x7f110235;
        public static final int pad_amount = 0x7f110236;
        public static final int pad_customer_alias = 0x7f110237;
        public static final int pad_customer_alias_input = 0x7f110238;
        public static final int pad_customer_phone = 0x7f110239;
        public static final int pad_customer_phone_input = 0x7f11023a;
        public static final int pad_name = 0x7f11023b;
        public static final int pad_order_type = 0x7f11023c;
        public static final int paw_tip = 0x7f110242;
        public static final int pc_order_from = 0x7f110243;
        public static final int pc_relevant_tip = 0x7f110244;
        public static final int personal = 0x7f110245;
        public static final int phone_number2 = 0x7f110246;
        public static final int phone_number3 = 0x7f110247;
        public static final int please_inpurt_remark = 0x7f110248;
        public static final int please_input_itemno = 0x7f110249;
        public static final int please_input_phone = 0x7f11024a;
        public static final int please_input_phone2 = 0x7f11024b;
        public static final int please_input_your_feedback = 0x7f11024c;
        public static final int please_select_vip = 0x7f11024d;
        public static final int preview = 0x7f11024e;
        public static final int price_unit = 0x7f11024f;
        public static final int print = 0x7f110250;
        public static final int print_test = 0x7f110251;

        public static final int quantity_unit = 0x7f11029e;
        public static final int query = 0x7f11029f;

        public static final int real_pay = 0x7f1102a2;
        public static final int real_price = 0x7f1102a3;
        public static final int refresh_data = 0x7f1102a4;
        public static final int refund_order = 0x7f1102a5;
        public static final int register = 0x7f1102a6;
        public static final int relation_sn = 0x7f1102a7;
        public static final int relation_voucher = 0x7f1102a8;
        public static final int remark = 0x7f1102a9;
        public static final int remark_info = 0x7f1102aa;
        public static final int remember_password = 0x7f1102ab;
        public static final int reminder = 0x7f1102ac;
        public static final int replenish_detail = 0x7f1102ad;
        public static final int replenish_list = 0x7f1102ae;
        public static final int reset = 0x7f1102af;
        public static final int save = 0x7f1102b0;
        public static final int save_discount = 0x7f1102b1;
        public static final int save_draft = 0x7f1102b2;
        public static final int security_mode = 0x7f1102c0;
        public static final int select_chima = 0x7f1102c1;
        public static final int select_color = 0x7f1102c2;
        public static final int select_goods = 0x7f1102c3;
        public static final int sell_order = 0x7f1102c4;
        public static final int seller = 0x7f1102c5;
        public static final int send_to_allot = 0x7f1102c6;
        public static final int server_phone = 0x7f1102c7;
        public static final int server_phone2 = 0x7f1102c8;
        public static final int server_wechat_1 = 0x7f1102c9;
        public static final int server_wechat_2 = 0x7f1102ca;
        public static final int server_wechat_3 = 0x7f1102cb;
        public static final int server_wechat_4 = 0x7f1102cc;
        public static final int server_wechat_5 = 0x7f1102cd;
        public static final int set_template = 0x7f1102ce;
        public static final int settle = 0x7f1102cf;
        public static final int seven_day = 0x7f1102d0;
        public static final int shop_count = 0x7f1102d1;
        public static final int shop_data = 0x7f1102d2;
        public static final int shop_manage = 0x7f1102d3;
        public static final int sku_preview = 0x7f1102d4;
        public static final int spu_preview = 0x7f1102d5;
        public static final int start_update = 0x7f1102d6;

        public static final int stock_log_empty = 0x7f1102df;
        public static final int stock_manager = 0x7f1102e0;
        public static final int stock_sku_empty = 0x7f1102e1;
        public static final int store_order_from = 0x7f1102e2;

        public static final int submit = 0x7f1102e3;
        public static final int sup_flow_pay_amount = 0x7f1102e4;
        public static final int sup_flow_pay_time = 0x7f1102e5;
        public static final int sup_flow_repay_amount = 0x7f1102e6;
        public static final int sup_flow_repay_time = 0x7f1102e7;
        public static final int supplier = 0x7f1102e8;

        public static final int supplier_contact = 0x7f1102e9;
        public static final int supplier_manager = 0x7f1102ea;
        public static final int supplier_name = 0x7f1102eb;
        public static final int supplier_phone = 0x7f1102ec;
        public static final int switch_chinese_keyboard = 0x7f1102ed;
        public static final int switch_english_keyboard = 0x7f1102ee;
        public static final int test = 0x7f1102ef;
        public static final int text_addition_shuoming1 = 0x7f1102f0;
        public static final int text_addition_shuoming2 = 0x7f1102f1;
        public static final int text_cancel_account = 0x7f1102f2;
        public static final int text_check = 0x7f1102f3;
        public static final int text_common_char = 0x7f1102f4;
        public static final int text_drafts_record = 0x7f1102f5;
        public static final int text_goods_color = 0x7f1102f6;
        public static final int text_goods_discount = 0x7f1102f7;
        public static final int text_goods_item_no = 0x7f1102f8;
        public static final int text_goods_number = 0x7f1102f9;
        public static final int text_goods_price = 0x7f1102fa;
        public static final int text_goods_size = 0x7f1102fb;
        public static final int text_goods_subtotal = 0x7f1102fc;
        public static final int text_merge_share = 0x7f1102fd;
        public static final int text_relogin = 0x7f1102fe;
        public static final int thirty_day = 0x7f1102ff;

        public static final int today = 0x7f110301;
        public static final int total_goods_lib = 0x7f110302;
        public static final int transfer = 0x7f110303;

        public static final int un_done_order = 0x7f110314;
        public static final int update_data = 0x7f110315;

        public static final int user_info_name = 0x7f110316;
        public static final int verify_code = 0x7f110317;
        public static final int vip_price = 0x7f110318;

        public static final int workbench = 0x7f110319;

        public static final int yesterday = 0x7f110356;

        private string() {
        }
    }

    public static final class style {
        public static final int AnimBottom = 0x7f120005;
        public static final int AnimOutIn = 0x7f120006;
        public static final int AnimationActivity = 0x7f12000c;


        public static final int AppLauncherTheme = 0x7f12000d;
        public static final int AppPadLauncherTheme = 0x7f12000e;

        public static final int AppTheme = 0x7f12000f;
        public static final int AppTheme_AppBarOverlay = 0x7f120010;
        public static final int AppTheme_PopupOverlay = 0x7f120011;


        public static final int CustomAlertDialog = 0x7f12010c;
        public static final int CustomCheckboxTheme = 0x7f12010d;


        public static final int Dialog2Activity = 0x7f120112;
        public static final int DialogActivity = 0x7f120113;
        public static final int Dialog_Balance = 0x7f120114;
        public static final int Dialog_Delete = 0x7f120115;
        public static final int Dialog_Delete2 = 0x7f120116;
        public static final int Dialog_Protocol = 0x7f120117;
        public static final int Dialog_Time = 0x7f120118;


        public static final int FullScreenTheme = 0x7f120127;
        public static final int FullscreenActionBarStyle = 0x7f120128;


        public static final int MenuTextStyle = 0x7f120145;


        public static final int MyAppSwitch = 0x7f120148;

        public static final int MyLine01 = 0x7f12014a;
        public static final int MyLine02 = 0x7f12014b;
        public static final int MyLine03 = 0x7f12014c;
        public static final int MyLine04 = 0x7f12014d;
        public static final int MyPadSwitch = 0x7f12014e;
        public static final int MyProgressBar = 0x7f12014f;
        public static final int NoSpaceActionBarTheme = 0x7f120150;
        public static final int OrderMenuTextStyle = 0x7f120151;


        public static final int PopuAnimRight = 0x7f120167;
        public static final int PopuAnimTop = 0x7f120168;
        public static final int TabLayoutStyle = 0x7f1201aa;
        public static final int TabLayoutStyle4 = 0x7f1201ab;
        public static final int TabLayoutTextStyle = 0x7f1201ac;
        public static final int TabLayoutTextStyle2 = 0x7f1201ad;
        public static final int TabLayoutTextStyle3 = 0x7f1201ae;
        public static final int TabText = 0x7f1201b1;
        public static final int TabText2 = 0x7f1201b2;
        public static final int Toolbar_TitleText = 0x7f1202a0;
        public static final int ToolbarMenuStyle = 0x7f1202a1;
        public static final int ToolbarTheme = 0x7f1202a2;
        public static final int Widget_BottomNavigationView_Active = 0x7f1202ed;
        public static final int Widget_BottomNavigationView_Inactive = 0x7f1202ee;

        public static final int dialog = 0x7f120395;
        public static final int tvStyle = 0x7f120398;
        public static final int tvStyle2 = 0x7f120399;
        public static final int tvStyle3 = 0x7f12039a;

        private style() {
        }
    }

    public static final class styleable {

        public static final int[] BadgeView = {
                0x7f04007f, 0x7f040080, 0x7f040081, 0x7f040082,
                0x7f0401d4, 0x7f04077a
        };

        public static final int BadgeView_badge_color = 0x00000000;

        public static final int BadgeView_badge_lr_padding = 0x00000001;

        public static final int BadgeView_badge_margin = 0x00000002;

        public static final int BadgeView_badge_position = 0x00000003;

        public static final int BadgeView_corner_radius = 0x00000004;

        public static final int BadgeView_text_color = 0x00000005;

        public static final int[] ButtonBarContainerTheme = {
                0x7f04044f, 0x7f040450
        };

        public static final int ButtonBarContainerTheme_metaButtonBarButtonStyle = 0;
        public static final int ButtonBarContainerTheme_metaButtonBarStyle = 1;

        public static final int[] CircleImageView = {
                0x7f0400c5, 0x7f0400c6
        };

        public static final int CircleImageView_border_color = 0;

        public static final int CircleImageView_border_width = 1;

        public static final int[] CollapsingAvatarToolbar = {
                0x7f04006e, 0x7f040188, 0x7f040189, 0x7f04018b,
                0x7f040272, 0x7f040273, 0x7f040274, 0x7f040797,
                0x7f04079a, 0x7f0407a4, 0x7f0407a5
        };

        public static final int CollapsingAvatarToolbar_avatar_gravity = 0;
        public static final int CollapsingAvatarToolbar_collapsedImageSize = 1;
        public static final int CollapsingAvatarToolbar_collapsedMargin = 2;
        public static final int CollapsingAvatarToolbar_collapsedTextSize = 3;
        public static final int CollapsingAvatarToolbar_expandedImageSize = 4;
        public static final int CollapsingAvatarToolbar_expandedMargin = 5;
        public static final int CollapsingAvatarToolbar_expandedTextSize = 6;
        public static final int CollapsingAvatarToolbar_titleColMargin = 7;
        public static final int CollapsingAvatarToolbar_titleExMargin = 8;
        public static final int CollapsingAvatarToolbar_titleTopMargin = 9;
        public static final int CollapsingAvatarToolbar_title_gravity = 10;

        public static final int[] RecyclerView = {
                0x010100c4, 0x010100eb, 0x010100f1, 0x7f040286,
                0x7f040287, 0x7f040288, 0x7f040289, 0x7f04028a,
                0x7f040354, 0x7f0403ae, 0x7f040539, 0x7f04069e,
                0x7f0406b7
        };

        public static final int RecyclerView_android_clipToPadding = 1;

        public static final int RecyclerView_android_descendantFocusability = 2;

        public static final int RecyclerView_android_orientation = 0;

        public static final int RecyclerView_fastScrollEnabled = 3;

        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;

        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;

        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;

        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;

        public static final int RecyclerView_layoutManager = 8;
        public static final int RecyclerView_lineManager = 9;

        public static final int RecyclerView_reverseLayout = 10;

        public static final int RecyclerView_spanCount = 11;

        public static final int RecyclerView_stackFromEnd = 12;

        public static final int[] Spinner = {
                0x010100b2, 0x01010176, 0x0101017b, 0x01010262,
                0x7f040318, 0x7f0404ce, 0x7f040502, 0x7f0407e9
        };

        public static final int Spinner_android_dropDownWidth = 3;
        public static final int Spinner_android_entries = 0;
        public static final int Spinner_android_popupBackground = 1;
        public static final int Spinner_android_prompt = 2;
        public static final int Spinner_itemDatas = 4;

        public static final int Spinner_onItemSelectedCommand = 5;

        public static final int Spinner_popupTheme = 6;

        public static final int Spinner_valueReply = 7;

        public static final int[] View = {
                0x01010000, 0x010100da, 0x7f0401f1, 0x7f040246,
                0x7f040315, 0x7f0404ca, 0x7f0404cc, 0x7f0404cf,
                0x7f0404d6, 0x7f0404dd, 0x7f0404e0, 0x7f04077f,
                0x7f040804
        };
        public static final int View_android_focusable = 1;

        public static final int View_android_theme = 0;
        public static final int View_currentView = 2;

        public static final int View_enable = 3;

        public static final int View_isThrottleFirst = 4;

        public static final int View_onClickCommand = 5;

        public static final int View_onFocusChangeCommand = 6;

        public static final int View_onLongClickCommand = 7;

        public static final int View_onTouchCommand = 8;

        public static final int View_paddingEnd = 9;

        public static final int View_paddingStart = 10;

        public static final int View_theme = 11;

        public static final int View_visible = 12;

        public static final int[] voiceView = {
                0x7f04028b, 0x7f0403b0, 0x7f0403f3, 0x7f040452,
                0x7f040453, 0x7f04052f, 0x7f040530, 0x7f040531,
                0x7f04067c, 0x7f0407fe, 0x7f040806
        };

        public static final int voiceView_fineness = 0;
        public static final int voiceView_lineSpeed = 1;
        public static final int voiceView_maxVolume = 2;
        public static final int voiceView_middleLine = 3;
        public static final int voiceView_middleLineHeight = 4;
        public static final int voiceView_rectInitHeight = 5;
        public static final int voiceView_rectSpace = 6;
        public static final int voiceView_rectWidth = 7;
        public static final int voiceView_sensibility = 8;

        public static final int voiceView_viewMode = 9;

        public static final int voiceView_voiceLine = 10;

        private styleable() {
        }
    }
}
