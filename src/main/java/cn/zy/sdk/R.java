package cn.zy.sdk;

public final class R {

	private R() {
	}

	public static final class anim {
		private anim() {
		}

		public static final int umcsdk_anim_loading = 0x7f010000;
		public static final int zysdk_area_slide_in_bottom = 0x7f010001;
		public static final int zysdk_area_slide_out_bottom = 0x7f010002;
	}

	public static final class attr {
		private attr() {
		}

		public static final int border_color = 0x7f020000;
		public static final int border_width = 0x7f020001;
		public static final int coordinatorLayoutStyle = 0x7f020002;
		public static final int font = 0x7f020003;
		public static final int fontProviderAuthority = 0x7f020004;
		public static final int fontProviderCerts = 0x7f020005;
		public static final int fontProviderFetchStrategy = 0x7f020006;
		public static final int fontProviderFetchTimeout = 0x7f020007;
		public static final int fontProviderPackage = 0x7f020008;
		public static final int fontProviderQuery = 0x7f020009;
		public static final int fontStyle = 0x7f02000a;
		public static final int fontWeight = 0x7f02000b;
		public static final int icl_divideWidth = 0x7f02000c;
		public static final int icl_focusBackground = 0x7f02000d;
		public static final int icl_height = 0x7f02000e;
		public static final int icl_number = 0x7f02000f;
		public static final int icl_showMode = 0x7f020010;
		public static final int icl_textColor = 0x7f020011;
		public static final int icl_textSize = 0x7f020012;
		public static final int icl_unFocusBackground = 0x7f020013;
		public static final int icl_width = 0x7f020014;
		public static final int keylines = 0x7f020015;
		public static final int layout_anchor = 0x7f020016;
		public static final int layout_anchorGravity = 0x7f020017;
		public static final int layout_behavior = 0x7f020018;
		public static final int layout_dodgeInsetEdges = 0x7f020019;
		public static final int layout_insetEdge = 0x7f02001a;
		public static final int layout_keyline = 0x7f02001b;
		public static final int leftIcon = 0x7f02001c;
		public static final int leftTextColor = 0x7f02001d;
		public static final int rightIcon = 0x7f02001e;
		public static final int rightTextColor = 0x7f02001f;
		public static final int statusBarBackground = 0x7f020020;
		public static final int text = 0x7f020021;
		public static final int textColor = 0x7f020022;
		public static final int textSize = 0x7f020023;
	}

	public static final class bool {
		private bool() {
		}

		public static final int abc_action_bar_embed_tabs = 0x7f030000;
	}

	public static final class color {
		private color() {
		}

		public static final int notification_action_color_filter = 0x7f040003;
		public static final int notification_icon_bg_color = 0x7f040004;
		public static final int notification_material_background_media_default_color = 0x7f040005;
		public static final int permissionBgColorBlue = 0x7f040006;
		public static final int permissionBgColorGreenLight = 0x7f040007;
		public static final int permissionColorGreen = 0x7f040008;
		public static final int permissionColorWhite = 0x7f040009;
		public static final int primary_text_default_material_dark = 0x7f04000a;
		public static final int ripple_material_light = 0x7f04000b;
		public static final int secondary_text_default_material_dark = 0x7f04000c;
		public static final int secondary_text_default_material_light = 0x7f04000d;
		public static final int zy_area_pickerview_bg_topbar = 0x7f04000e;
		public static final int zy_area_pickerview_timebtn_nor = 0x7f04000f;
		public static final int zy_area_pickerview_timebtn_pre = 0x7f040010;
		public static final int zy_area_pickerview_topbar_title = 0x7f040011;
		public static final int zy_area_pickerview_wheelview_textcolor_center = 0x7f040012;
		public static final int zy_area_pickerview_wheelview_textcolor_divider = 0x7f040013;
		public static final int zy_area_pickerview_wheelview_textcolor_out = 0x7f040014;
		public static final int zy_bg_color = 0x7f040015;
		public static final int zy_crimson = 0x7f040016;
		public static final int zy_deeporange = 0x7f040017;
		public static final int zy_easyorange = 0x7f040018;
		public static final int zy_gift_state_off = 0x7f040019;
		public static final int zy_gonelue_nav = 0x7f04001a;
		public static final int zy_gonelue_nav_pressed = 0x7f04001b;
		public static final int zy_line = 0x7f04001c;
		public static final int zy_transparent = 0x7f04001d;
		public static final int zy_white = 0x7f04001e;
	}

	public static final class dimen {
		private dimen() {
		}

		public static final int compat_button_inset_horizontal_material = 0x7f050000;
		public static final int compat_button_inset_vertical_material = 0x7f050001;
		public static final int compat_button_padding_horizontal_material = 0x7f050002;
		public static final int compat_button_padding_vertical_material = 0x7f050003;
		public static final int compat_control_corner_material = 0x7f050004;
		public static final int notification_action_icon_size = 0x7f050005;
		public static final int notification_action_text_size = 0x7f050006;
		public static final int notification_big_circle_margin = 0x7f050007;
		public static final int notification_content_margin_start = 0x7f050008;
		public static final int notification_large_icon_height = 0x7f050009;
		public static final int notification_large_icon_width = 0x7f05000a;
		public static final int notification_main_column_padding_top = 0x7f05000b;
		public static final int notification_media_narrow_margin = 0x7f05000c;
		public static final int notification_right_icon_size = 0x7f05000d;
		public static final int notification_right_side_padding_top = 0x7f05000e;
		public static final int notification_small_icon_background_padding = 0x7f05000f;
		public static final int notification_small_icon_size_as_large = 0x7f050010;
		public static final int notification_subtext_size = 0x7f050011;
		public static final int notification_top_pad = 0x7f050012;
		public static final int notification_top_pad_large_text = 0x7f050013;
		public static final int zy_area_pickerview_topbar_btn_textsize = 0x7f050014;
		public static final int zy_area_pickerview_topbar_height = 0x7f050015;
		public static final int zy_area_pickerview_topbar_paddingleft = 0x7f050016;
		public static final int zy_area_pickerview_topbar_paddingright = 0x7f050017;
		public static final int zy_area_pickerview_topbar_title_textsize = 0x7f050018;
		public static final int zy_editview_bg_height = 0x7f050019;
		public static final int zy_gift_button_height = 0x7f05001a;
		public static final int zy_login_register_frame_height = 0x7f05001b;
		public static final int zy_login_register_text_btn_size = 0x7f05001c;
		public static final int zy_login_register_text_fetch_code = 0x7f05001d;
		public static final int zy_login_register_text_header_size = 0x7f05001e;
		public static final int zy_login_register_text_hint_size = 0x7f05001f;
		public static final int zy_login_register_text_jump_size = 0x7f050020;
		public static final int zy_login_register_text_label_size = 0x7f050021;
	}

	public static final class drawable {
		private drawable() {
		}

		public static final int fusion_zysdk_anno_close = 0x7f060000;
		public static final int fusion_zysdk_blue_btn_normal = 0x7f060001;
		public static final int fusion_zysdk_blue_btn_press = 0x7f060002;
		public static final int fusion_zysdk_btn_color_blue = 0x7f060003;
		public static final int fusion_zysdk_btn_color_org = 0x7f060004;
		public static final int fusion_zysdk_commonsdk_dialog_bg = 0x7f060005;
		public static final int fusion_zysdk_commonsdk_dialog_close = 0x7f060006;
		public static final int fusion_zysdk_commonsdk_dialog_tip = 0x7f060007;
		public static final int fusion_zysdk_commonsdk_qq_icon = 0x7f060008;
		public static final int fusion_zysdk_commonsdk_qq_picon = 0x7f060009;
		public static final int fusion_zysdk_commonsdk_wechat_icon = 0x7f06000a;
		public static final int fusion_zysdk_gray_frame_login = 0x7f06000b;
		public static final int fusion_zysdk_org_btn_normal = 0x7f06000c;
		public static final int fusion_zysdk_org_btn_press = 0x7f06000d;
		public static final int fusion_zysdk_progress_bg = 0x7f06000e;
		public static final int jg_login_bg = 0x7f060010;
		public static final int jg_login_btn_bg = 0x7f060011;
		public static final int jg_login_btn_normal = 0x7f060012;
		public static final int notification_action_background = 0x7f060013;
		public static final int notification_bg = 0x7f060014;
		public static final int notification_bg_low = 0x7f060015;
		public static final int notification_bg_low_normal = 0x7f060016;
		public static final int notification_bg_low_pressed = 0x7f060017;
		public static final int notification_bg_normal = 0x7f060018;
		public static final int notification_bg_normal_pressed = 0x7f060019;
		public static final int notification_icon_background = 0x7f06001a;
		public static final int notification_template_icon_bg = 0x7f06001b;
		public static final int notification_template_icon_low_bg = 0x7f06001c;
		public static final int notification_tile_bg = 0x7f06001d;
		public static final int notify_panel_notification_icon_bg = 0x7f06001e;
		public static final int shape_bg_white = 0x7f06001f;
		public static final int shape_btn_blue = 0x7f060020;
		public static final int shape_btn_border_white = 0x7f060021;
		public static final int shape_btn_green_light = 0x7f060022;
		public static final int shape_btn_next = 0x7f060023;
		public static final int spacer_30 = 0x7f060024;
		public static final int umcsdk_check_image = 0x7f060025;
		public static final int umcsdk_exception_bg = 0x7f060026;
		public static final int umcsdk_exception_icon = 0x7f060027;
		public static final int umcsdk_get_smscode_btn_bg = 0x7f060028;
		public static final int umcsdk_load_complete_w = 0x7f060029;
		public static final int umcsdk_load_dot_white = 0x7f06002a;
		public static final int umcsdk_login_btn_bg = 0x7f06002b;
		public static final int umcsdk_login_btn_normal = 0x7f06002c;
		public static final int umcsdk_login_btn_press = 0x7f06002d;
		public static final int umcsdk_login_btn_unable = 0x7f06002e;
		public static final int umcsdk_mobile_logo = 0x7f06002f;
		public static final int umcsdk_return_bg = 0x7f060030;
		public static final int umcsdk_shape_input = 0x7f060031;
		public static final int umcsdk_sms_normal = 0x7f060032;
		public static final int umcsdk_sms_press = 0x7f060033;
		public static final int umcsdk_sms_unable = 0x7f060034;
		public static final int umcsdk_toast_bg = 0x7f060035;
		public static final int umcsdk_uncheck_image = 0x7f060036;
		public static final int zysdk_accept_checkbox = 0x7f060037;
		public static final int zysdk_account = 0x7f060038;
		public static final int zysdk_agree_btn = 0x7f060039;
		public static final int zysdk_agree_btn_off = 0x7f06003a;
		public static final int zysdk_agree_btn_on = 0x7f06003b;
		public static final int zysdk_base_btn_selector = 0x7f06003c;
		public static final int zysdk_blue_btn_normal = 0x7f06003d;
		public static final int zysdk_blue_btn_press = 0x7f06003e;
		public static final int zysdk_btn_color = 0x7f06003f;
		public static final int zysdk_btn_color_blue = 0x7f060040;
		public static final int zysdk_btn_color_org = 0x7f060041;
		public static final int zysdk_btn_normal = 0x7f060042;
		public static final int zysdk_btn_press = 0x7f060043;
		public static final int zysdk_cat = 0x7f060044;
		public static final int zysdk_dialog_black_transparent_bg = 0x7f060045;
		public static final int zysdk_dialog_close = 0x7f060046;
		public static final int zysdk_dialog_white_bg = 0x7f060047;
		public static final int zysdk_dot_red = 0x7f060048;
		public static final int zysdk_dot_red_trans = 0x7f060049;
		public static final int zysdk_eye_close = 0x7f06004a;
		public static final int zysdk_eye_open = 0x7f06004b;
		public static final int zysdk_fast = 0x7f06004c;
		public static final int zysdk_float_view_icon_default = 0x7f06004d;
		public static final int zysdk_float_view_icon_default_half = 0x7f06004e;
		public static final int zysdk_float_view_icon_hide_left = 0x7f06004f;
		public static final int zysdk_float_view_icon_hide_right = 0x7f060050;
		public static final int zysdk_float_view_icon_touch = 0x7f060051;
		public static final int zysdk_gift_dialog_bg = 0x7f060052;
		public static final int zysdk_gift_game_detail_button = 0x7f060053;
		public static final int zysdk_gift_game_detail_button_pressed = 0x7f060054;
		public static final int zysdk_gray_frame_login = 0x7f060055;
		public static final int zysdk_gray_frame_select = 0x7f060056;
		public static final int zysdk_header_close = 0x7f060057;
		public static final int zysdk_help_selector = 0x7f060058;
		public static final int zysdk_home_account_off = 0x7f060059;
		public static final int zysdk_home_account_on = 0x7f06005a;
		public static final int zysdk_home_gifts_off = 0x7f06005b;
		public static final int zysdk_home_gifts_on = 0x7f06005c;
		public static final int zysdk_home_gonglue_off = 0x7f06005d;
		public static final int zysdk_home_gonglue_on = 0x7f06005e;
		public static final int zysdk_home_hots_off = 0x7f06005f;
		public static final int zysdk_home_hots_on = 0x7f060060;
		public static final int zysdk_hot_time = 0x7f060061;
		public static final int zysdk_icon_back = 0x7f060062;
		public static final int zysdk_loading0 = 0x7f060063;
		public static final int zysdk_loading1 = 0x7f060064;
		public static final int zysdk_loading2 = 0x7f060065;
		public static final int zysdk_loading3 = 0x7f060066;
		public static final int zysdk_loading4 = 0x7f060067;
		public static final int zysdk_loading5 = 0x7f060068;
		public static final int zysdk_loading6 = 0x7f060069;
		public static final int zysdk_loading7 = 0x7f06006a;
		public static final int zysdk_loading_white = 0x7f06006b;
		public static final int zysdk_login_account = 0x7f06006c;
		public static final int zysdk_login_password = 0x7f06006d;
		public static final int zysdk_login_password_click = 0x7f06006e;
		public static final int zysdk_login_register_accept_agreement_false = 0x7f06006f;
		public static final int zysdk_login_register_accept_agreement_true = 0x7f060070;
		public static final int zysdk_login_register_arrow_down = 0x7f060071;
		public static final int zysdk_login_register_arrow_up = 0x7f060072;
		public static final int zysdk_login_register_cursor = 0x7f060073;
		public static final int zysdk_login_register_gradient_btn = 0x7f060074;
		public static final int zysdk_login_register_gray = 0x7f060075;
		public static final int zysdk_login_register_gray_btn_click = 0x7f060076;
		public static final int zysdk_login_register_org_line = 0x7f060077;
		public static final int zysdk_login_register_phone = 0x7f060078;
		public static final int zysdk_login_register_phone_click = 0x7f060079;
		public static final int zysdk_login_register_purple = 0x7f06007a;
		public static final int zysdk_login_register_return = 0x7f06007b;
		public static final int zysdk_login_register_username_clear = 0x7f06007c;
		public static final int zysdk_login_register_white = 0x7f06007d;
		public static final int zysdk_login_select_bg = 0x7f06007e;
		public static final int zysdk_login_select_clear = 0x7f06007f;
		public static final int zysdk_login_select_item_bg_click = 0x7f060080;
		public static final int zysdk_login_select_line = 0x7f060081;
		public static final int zysdk_logo = 0x7f060082;
		public static final int zysdk_org_btn_normal = 0x7f060083;
		public static final int zysdk_org_btn_press = 0x7f060084;
		public static final int zysdk_org_gray_shape = 0x7f060085;
		public static final int zysdk_phone = 0x7f060086;
		public static final int zysdk_phone_login_click = 0x7f060087;
		public static final int zysdk_phone_register_input_selector = 0x7f060088;
		public static final int zysdk_phone_selector = 0x7f060089;
		public static final int zysdk_protocol = 0x7f06008a;
		public static final int zysdk_search = 0x7f06008b;
		public static final int zysdk_select_list_item_selector = 0x7f06008c;
		public static final int zysdk_text_color_2_selector = 0x7f06008d;
		public static final int zysdk_text_color_3_selector = 0x7f06008e;
		public static final int zysdk_text_color_4_selector = 0x7f06008f;
		public static final int zysdk_text_color_5_selector = 0x7f060090;
		public static final int zysdk_text_color_6_selector = 0x7f060091;
		public static final int zysdk_text_color_7_selector = 0x7f060092;
		public static final int zysdk_text_color_selector = 0x7f060093;
	}

	public static final class id {
		private id() {
		}

		public static final int Fusion_common_sv_content = 0x7f070000;
		public static final int action0 = 0x7f070001;
		public static final int action_container = 0x7f070002;
		public static final int action_divider = 0x7f070003;
		public static final int action_image = 0x7f070004;
		public static final int action_text = 0x7f070005;
		public static final int actions = 0x7f070006;
		public static final int async = 0x7f070009;
		public static final int blocking = 0x7f07000a;
		public static final int bottom = 0x7f07000b;
		public static final int btn_action = 0x7f07000f;
		public static final int cancel_action = 0x7f070013;
		public static final int chronometer = 0x7f070017;
		public static final int confi = 0x7f07001a;
		public static final int dialog_loading_view = 0x7f07001b;
		public static final int drawer_layout = 0x7f07001c;
		public static final int end = 0x7f07001d;
		public static final int end_padder = 0x7f07001e;
		public static final int forever = 0x7f070028;
		public static final int fusion_anno_item_layout = 0x7f070029;
		public static final int fusion_anno_webView = 0x7f07002a;
		public static final int fusion_commonsdk_dialog_re = 0x7f07002b;
		public static final int fusion_commonsdk_line = 0x7f07002c;
		public static final int fusion_commonsdk_tv_comfi = 0x7f07002d;
		public static final int fusion_commonsdk_tv_content = 0x7f07002e;
		public static final int fusion_commonsdk_tv_title = 0x7f07002f;
		public static final int fusion_dialog_again_btn = 0x7f070030;
		public static final int fusion_dialog_bottom = 0x7f070031;
		public static final int fusion_dialog_download_btn = 0x7f070032;
		public static final int fusion_dialog_download_close_btn = 0x7f070033;
		public static final int fusion_dialog_download_message_tv = 0x7f070034;
		public static final int fusion_dialog_download_percent_tv = 0x7f070035;
		public static final int fusion_dialog_download_speed_tv = 0x7f070036;
		public static final int fusion_dialog_download_tip_tv = 0x7f070037;
		public static final int fusion_dialog_download_title_tv = 0x7f070038;
		public static final int fusion_dialog_pause = 0x7f070039;
		public static final int fusion_dialog_pause_btn = 0x7f07003a;
		public static final int fusion_dialog_progress = 0x7f07003b;
		public static final int fusion_download_progress_bar = 0x7f07003c;
		public static final int fusion_img_btn_close = 0x7f07003d;
		public static final int fusion_webview = 0x7f07003e;
		public static final int fusion_zysdk_anno_close = 0x7f07003f;
		public static final int goto_settings = 0x7f070040;
		public static final int icon = 0x7f070041;
		public static final int icon_group = 0x7f070042;
		public static final int img = 0x7f070043;
		public static final int img_logo = 0x7f070044;
		public static final int info = 0x7f070045;
		public static final int italic = 0x7f070046;
		public static final int iv_close = 0x7f070047;
		public static final int left = 0x7f070048;
		public static final int line = 0x7f070049;
		public static final int line1 = 0x7f07004a;
		public static final int line3 = 0x7f07004b;
		public static final int ll = 0x7f07004c;
		public static final int llRoot = 0x7f07004d;
		public static final int ll_action = 0x7f07004e;
		public static final int login = 0x7f07004f;
		public static final int login_by_qq = 0x7f070050;
		public static final int login_by_wx = 0x7f070051;
		public static final int media_actions = 0x7f070053;
		public static final int menu_frame = 0x7f070054;
		public static final int none = 0x7f070055;
		public static final int normal = 0x7f070056;
		public static final int notification_background = 0x7f070057;
		public static final int notification_main_column = 0x7f070058;
		public static final int notification_main_column_container = 0x7f070059;
		public static final int password = 0x7f07005a;
		public static final int pb_account_webview = 0x7f07005b;
		public static final int pb_attention_btn_kefu = 0x7f07005c;
		public static final int pb_attention_btn_public = 0x7f07005d;
		public static final int pb_attention_text = 0x7f07005e;
		public static final int pb_attention_text_kefu = 0x7f07005f;
		public static final int pb_attention_text_public = 0x7f070060;
		public static final int pb_bind_phone_add_code = 0x7f070061;
		public static final int pb_bind_phone_add_commit = 0x7f070062;
		public static final int pb_bind_phone_add_name = 0x7f070063;
		public static final int pb_bind_phone_close = 0x7f070064;
		public static final int pb_bind_phone_get_code = 0x7f070065;
		public static final int pb_close = 0x7f070066;
		public static final int pb_connectqq = 0x7f070067;
		public static final int pb_copy_qq = 0x7f070068;
		public static final int pb_dialog_action = 0x7f070069;
		public static final int pb_dialog_action_line = 0x7f07006a;
		public static final int pb_dialog_cancel = 0x7f07006b;
		public static final int pb_dialog_content = 0x7f07006c;
		public static final int pb_dialog_content1 = 0x7f07006d;
		public static final int pb_dialog_content2 = 0x7f07006e;
		public static final int pb_dialog_title = 0x7f07006f;
		public static final int pb_fast_register_ll = 0x7f070070;
		public static final int pb_fl_container = 0x7f070071;
		public static final int pb_flaot_log_close_iv = 0x7f070072;
		public static final int pb_float_log_save_tv = 0x7f070073;
		public static final int pb_float_log_tv = 0x7f070074;
		public static final int pb_float_view_item_dot = 0x7f070075;
		public static final int pb_float_view_item_img = 0x7f070076;
		public static final int pb_float_view_item_layout = 0x7f070077;
		public static final int pb_float_view_item_title = 0x7f070078;
		public static final int pb_ll_email = 0x7f070079;
		public static final int pb_loading_img = 0x7f07007a;
		public static final int pb_loading_message = 0x7f07007b;
		public static final int pb_log_config_tv = 0x7f07007c;
		public static final int pb_log_title_rl = 0x7f07007d;
		public static final int pb_login_acceptAgreement = 0x7f07007e;
		public static final int pb_login_account_fast_register = 0x7f07007f;
		public static final int pb_login_account_forget_password = 0x7f070080;
		public static final int pb_login_account_help = 0x7f070081;
		public static final int pb_login_account_login = 0x7f070082;
		public static final int pb_login_account_name = 0x7f070083;
		public static final int pb_login_account_password = 0x7f070084;
		public static final int pb_login_account_register = 0x7f070085;
		public static final int pb_login_account_select = 0x7f070086;
		public static final int pb_login_account_username = 0x7f070087;
		public static final int pb_login_account_username_layout = 0x7f070088;
		public static final int pb_login_agreement = 0x7f070089;
		public static final int pb_login_auto_change_account = 0x7f07008a;
		public static final int pb_login_auto_username = 0x7f07008b;
		public static final int pb_login_phone_account_login = 0x7f07008c;
		public static final int pb_login_phone_code = 0x7f07008d;
		public static final int pb_login_phone_game_login = 0x7f07008e;
		public static final int pb_login_phone_get_code = 0x7f07008f;
		public static final int pb_login_phone_help = 0x7f070090;
		public static final int pb_login_phone_number = 0x7f070091;
		public static final int pb_login_phone_phone_register = 0x7f070092;
		public static final int pb_login_select_account_clear = 0x7f070093;
		public static final int pb_login_select_account_username = 0x7f070094;
		public static final int pb_login_select_list_view = 0x7f070095;
		public static final int pb_notice_ad_close = 0x7f070096;
		public static final int pb_notice_ad_img = 0x7f070097;
		public static final int pb_pass_eye = 0x7f070098;
		public static final int pb_real_name_add_commit = 0x7f070099;
		public static final int pb_real_name_add_id_number = 0x7f07009a;
		public static final int pb_real_name_add_name = 0x7f07009b;
		public static final int pb_real_name_close = 0x7f07009c;
		public static final int pb_register_acceptAgreement = 0x7f07009d;
		public static final int pb_register_account_clear = 0x7f07009e;
		public static final int pb_register_account_login = 0x7f07009f;
		public static final int pb_register_account_password = 0x7f0700a0;
		public static final int pb_register_account_register = 0x7f0700a1;
		public static final int pb_register_account_username = 0x7f0700a2;
		public static final int pb_register_phone_agreement = 0x7f0700a3;
		public static final int pb_register_phone_code = 0x7f0700a4;
		public static final int pb_register_phone_get_code = 0x7f0700a5;
		public static final int pb_register_phone_help = 0x7f0700a6;
		public static final int pb_register_phone_number = 0x7f0700a7;
		public static final int pb_register_phone_register = 0x7f0700a8;
		public static final int pb_register_real_account_name_username = 0x7f0700a9;
		public static final int pb_register_real_name = 0x7f0700aa;
		public static final int pb_register_real_name_account_login = 0x7f0700ab;
		public static final int pb_register_real_name_account_password = 0x7f0700ac;
		public static final int pb_register_real_name_account_phone_register = 0x7f0700ad;
		public static final int pb_register_real_name_account_register = 0x7f0700ae;
		public static final int pb_register_real_name_agreement = 0x7f0700af;
		public static final int pb_register_real_name_help = 0x7f0700b0;
		public static final int pb_register_real_name_id_number = 0x7f0700b1;
		public static final int pb_register_real_name_phone_code = 0x7f0700b2;
		public static final int pb_register_real_name_phone_get_code = 0x7f0700b3;
		public static final int pb_register_real_name_phone_login = 0x7f0700b4;
		public static final int pb_register_real_name_phone_number = 0x7f0700b5;
		public static final int pb_register_real_name_phone_register = 0x7f0700b6;
		public static final int pb_search_content_et = 0x7f0700b7;
		public static final int pb_search_enter_iv = 0x7f0700b8;
		public static final int pb_webview_back = 0x7f0700b9;
		public static final int pb_webview_container = 0x7f0700ba;
		public static final int pb_webview_title = 0x7f0700bb;
		public static final int progressBar1 = 0x7f0700bc;
		public static final int right = 0x7f0700bd;
		public static final int right_icon = 0x7f0700be;
		public static final int right_side = 0x7f0700bf;
		public static final int rl_confrim = 0x7f0700c0;
		public static final int root = 0x7f0700c1;
		public static final int start = 0x7f0700c2;
		public static final int status_bar_latest_event_content = 0x7f0700c3;
		public static final int tag_transition_group = 0x7f0700c7;
		public static final int text = 0x7f0700c8;
		public static final int text2 = 0x7f0700c9;
		public static final int time = 0x7f0700ca;
		public static final int tipTextView = 0x7f0700cb;
		public static final int title = 0x7f0700cc;
		public static final int top = 0x7f0700cd;
		public static final int tvDesc = 0x7f0700ce;
		public static final int tvTitle = 0x7f0700cf;
		public static final int tv_action = 0x7f0700d0;
		public static final int tv_content = 0x7f0700d1;
		public static final int tv_left = 0x7f0700d2;
		public static final int tv_msg = 0x7f0700d3;
		public static final int tv_pb_jump_login_phone = 0x7f0700d4;
		public static final int tv_pb_login__phone_login = 0x7f0700d5;
		public static final int tv_pb_login_conjunction = 0x7f0700d6;
		public static final int tv_pb_login_phone_register = 0x7f0700d7;
		public static final int tv_pb_login_privacy_policy = 0x7f0700d8;
		public static final int tv_pb_register_jump_login_phone = 0x7f0700d9;
		public static final int tv_right = 0x7f0700db;
		public static final int tv_title = 0x7f0700dc;
		public static final int zysdk_dialog_close = 0x7f0700dd;
	}

	public static final class integer {
		private integer() {
		}

		public static final int cancel_button_image_alpha = 0x7f080000;
		public static final int status_bar_notification_info_maxnum = 0x7f080001;
	}

	public static final class layout {
		private layout() {
		}

		public static final int fusion_zysdk_anno = 0x7f090001;
		public static final int fusion_zysdk_commonsdk_cut = 0x7f090002;
		public static final int fusion_zysdk_commonsdk_ndialog = 0x7f090003;
		public static final int fusion_zysdk_commonsdk_tencent_login = 0x7f090004;
		public static final int fusion_zysdk_commonsdk_wdialog = 0x7f090005;
		public static final int fusion_zysdk_dialog_update = 0x7f090006;
		public static final int notification_action = 0x7f090007;
		public static final int notification_action_tombstone = 0x7f090008;
		public static final int notification_media_action = 0x7f090009;
		public static final int notification_media_cancel_action = 0x7f09000a;
		public static final int notification_template_big_media = 0x7f09000b;
		public static final int notification_template_big_media_custom = 0x7f09000c;
		public static final int notification_template_big_media_narrow = 0x7f09000d;
		public static final int notification_template_big_media_narrow_custom = 0x7f09000e;
		public static final int notification_template_custom_big = 0x7f09000f;
		public static final int notification_template_icon_group = 0x7f090010;
		public static final int notification_template_lines_media = 0x7f090011;
		public static final int notification_template_media = 0x7f090012;
		public static final int notification_template_media_custom = 0x7f090013;
		public static final int notification_template_part_chronometer = 0x7f090014;
		public static final int notification_template_part_time = 0x7f090015;
		public static final int zysdk_account_web = 0x7f090016;
		public static final int zysdk_activity_account_login = 0x7f090017;
		public static final int zysdk_attention_awards = 0x7f090018;
		public static final int zysdk_base_dialog = 0x7f090019;
		public static final int zysdk_bind_phone_add = 0x7f09001a;
		public static final int zysdk_charge_cut = 0x7f09001b;
		public static final int zysdk_dialog_help = 0x7f09001c;
		public static final int zysdk_dialog_loading = 0x7f09001d;
		public static final int zysdk_dialog_request_permission = 0x7f09001e;
		public static final int zysdk_dialog_tips = 0x7f09001f;
		public static final int zysdk_fast_register_account = 0x7f090020;
		public static final int zysdk_float_view = 0x7f090021;
		public static final int zysdk_float_view_item = 0x7f090022;
		public static final int zysdk_loading = 0x7f090023;
		public static final int zysdk_login = 0x7f090024;
		public static final int zysdk_login_account = 0x7f090025;
		public static final int zysdk_login_auth_view_content = 0x7f090026;
		public static final int zysdk_login_auto = 0x7f090027;
		public static final int zysdk_login_phone = 0x7f090028;
		public static final int zysdk_login_select = 0x7f090029;
		public static final int zysdk_login_select_item = 0x7f09002a;
		public static final int zysdk_notice_ad = 0x7f09002b;
		public static final int zysdk_real_name_add = 0x7f09002c;
		public static final int zysdk_register_account = 0x7f09002d;
		public static final int zysdk_register_phone = 0x7f09002e;
		public static final int zysdk_register_real_name_account = 0x7f09002f;
		public static final int zysdk_register_real_name_phone = 0x7f090030;
		public static final int zysdk_side = 0x7f090031;
		public static final int zysdk_tips = 0x7f090032;
		public static final int zysdk_webview_page = 0x7f090033;
	}

	public static final class raw {
		private raw() {
		}

		public static final int zysdk_sound = 0x7f0b0000;
	}

	public static final class string {
		private string() {
		}

		public static final int pb_app_name = 0x7f0c0001;
		public static final int pb_forget_password = 0x7f0c0002;
		public static final int pb_hello_world = 0x7f0c0003;
		public static final int pb_init_waiting = 0x7f0c0004;
		public static final int pb_protocal = 0x7f0c0005;
		public static final int permission_btn_next = 0x7f0c0006;
		public static final int permission_camera = 0x7f0c0007;
		public static final int permission_cancel = 0x7f0c0008;
		public static final int permission_denied = 0x7f0c0009;
		public static final int permission_denied_with_naac = 0x7f0c000a;
		public static final int permission_dialog_msg = 0x7f0c000b;
		public static final int permission_dialog_title = 0x7f0c000c;
		public static final int permission_ensure = 0x7f0c000d;
		public static final int permission_go_to_setting = 0x7f0c000e;
		public static final int permission_location = 0x7f0c000f;
		public static final int permission_reject = 0x7f0c0010;
		public static final int permission_storage = 0x7f0c0011;
		public static final int permission_title = 0x7f0c0012;
		public static final int status_bar_notification_info_overflow = 0x7f0c0013;
	}

	public static final class style {
		private style() {
		}

		public static final int TextAppearance_Compat_Notification = 0x7f0d0001;
		public static final int TextAppearance_Compat_Notification_Info = 0x7f0d0002;
		public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f0d0003;
		public static final int TextAppearance_Compat_Notification_Line2 = 0x7f0d0004;
		public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f0d0005;
		public static final int TextAppearance_Compat_Notification_Media = 0x7f0d0006;
		public static final int TextAppearance_Compat_Notification_Time = 0x7f0d0007;
		public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f0d0008;
		public static final int TextAppearance_Compat_Notification_Title = 0x7f0d0009;
		public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f0d000a;
		public static final int Widget_Compat_NotificationActionContainer = 0x7f0d000b;
		public static final int Widget_Compat_NotificationActionText = 0x7f0d000c;
		public static final int Widget_Support_CoordinatorLayout = 0x7f0d000d;
		public static final int zyDialog = 0x7f0d000e;
		public static final int zyDialogStyle = 0x7f0d000f;
		public static final int zyRadiostyle = 0x7f0d0010;
		public static final int zy_gift_dialog = 0x7f0d0011;
		public static final int zy_updata_dialog = 0x7f0d0012;
	}

	public static final class xml {
		private xml() {
		}

		public static final int fusion_zysdk_filepaths = 0x7f0f0000;
	}

	public static final class styleable {
		private styleable() {
		}

		public static final int[] CircleImageView = new int[]{
			0x7f020000,	0x7f020001	};

		public static final int CircleImageView_border_color = 0;
		public static final int CircleImageView_border_width = 1;
		public static final int[] CoordinatorLayout = new int[]{
			0x7f020015,	0x7f020020	};

		public static final int CoordinatorLayout_keylines = 0;
		public static final int CoordinatorLayout_statusBarBackground = 1;
		public static final int[] CoordinatorLayout_Layout = new int[]{
			0x10100b3,	0x7f020016,	0x7f020017,	0x7f020018,	0x7f020019,	0x7f02001a,	0x7f02001b	};

		public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
		public static final int CoordinatorLayout_Layout_layout_anchor = 1;
		public static final int CoordinatorLayout_Layout_layout_anchorGravity = 2;
		public static final int CoordinatorLayout_Layout_layout_behavior = 3;
		public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
		public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
		public static final int CoordinatorLayout_Layout_layout_keyline = 6;
		public static final int[] FontFamily = new int[]{
			0x7f020004,	0x7f020005,	0x7f020006,	0x7f020007,	0x7f020008,	0x7f020009	};

		public static final int FontFamily_fontProviderAuthority = 0;
		public static final int FontFamily_fontProviderCerts = 1;
		public static final int FontFamily_fontProviderFetchStrategy = 2;
		public static final int FontFamily_fontProviderFetchTimeout = 3;
		public static final int FontFamily_fontProviderPackage = 4;
		public static final int FontFamily_fontProviderQuery = 5;
		public static final int[] FontFamilyFont = new int[]{
			0x1010532,	0x1010533,	0x101053f,	0x7f020003,	0x7f02000a,	0x7f02000b	};

		public static final int FontFamilyFont_android_font = 0;
		public static final int FontFamilyFont_android_fontWeight = 1;
		public static final int FontFamilyFont_android_fontStyle = 2;
		public static final int FontFamilyFont_font = 3;
		public static final int FontFamilyFont_fontStyle = 4;
		public static final int FontFamilyFont_fontWeight = 5;
		public static final int[] InputCodeLayout = new int[]{
			0x10100af,	0x7f02000c,	0x7f02000d,	0x7f02000e,	0x7f02000f,	0x7f020010,	0x7f020011,	0x7f020012,	0x7f020013,	0x7f020014	};

		public static final int InputCodeLayout_android_gravity = 0;
		public static final int InputCodeLayout_icl_divideWidth = 1;
		public static final int InputCodeLayout_icl_focusBackground = 2;
		public static final int InputCodeLayout_icl_height = 3;
		public static final int InputCodeLayout_icl_number = 4;
		public static final int InputCodeLayout_icl_showMode = 5;
		public static final int InputCodeLayout_icl_textColor = 6;
		public static final int InputCodeLayout_icl_textSize = 7;
		public static final int InputCodeLayout_icl_unFocusBackground = 8;
		public static final int InputCodeLayout_icl_width = 9;
		public static final int[] MenuItemView = new int[]{
			0x7f02001c,	0x7f02001d,	0x7f02001e,	0x7f02001f,	0x7f020021,	0x7f020023	};

		public static final int MenuItemView_leftIcon = 0;
		public static final int MenuItemView_leftTextColor = 1;
		public static final int MenuItemView_rightIcon = 2;
		public static final int MenuItemView_rightTextColor = 3;
		public static final int MenuItemView_text = 4;
		public static final int MenuItemView_textSize = 5;
		public static final int[] RowText = new int[]{
			0x7f020021,	0x7f020022,	0x7f020023	};

		public static final int RowText_text = 0;
		public static final int RowText_textColor = 1;
		public static final int RowText_textSize = 2;
	}
}
