/*
 * Maps resource names to the int IDs of an Android app's packaged resources, with one nested class
 * per resource type, so code can name a layout, string, view, style or attribute through a Java
 * constant instead of a bare number. Each ID packs a package byte, a type byte and a 16-bit entry
 * index. For example, 2130771968 is 0x7F010000: package 0x7F, type 0x01, entry 0. Every nested
 * class apart from styleable holds IDs of a single type. The styleable arrays are built from the
 * attr constants, and the int constants beside each array are positions in that array, not
 * resource IDs.
 */
package com.lantanix.zybt2;

/**
 * The int fields are compile-time constants, so Java copies their values into every class that
 * reads them. Changing a number here does not reach those classes until they are rebuilt. The
 * values must match the IDs in the resource table packaged with the app, because a lookup with an
 * ID the table lacks fails. For example, Resources.getString throws Resources.NotFoundException,
 * and View.findViewById returns null.
 */
public class R_belrevex {
    /**
     * Type 0x01 with two entries. 2130771968 is 0x7F010000 (entry 0) and 2130771969 is 0x7F010001
     * (entry 1), so the two IDs differ only in their low 16 bits.
     */
    public static class anim {
        public static final int zysdk_area_slide_in_bottom = 2130771968;
        public static final int zysdk_area_slide_out_bottom = 2130771969;
    }

    /**
     * Type 0x03, base 2130903040. The entries do not follow field order: app_icon is 0,
     * app_icon_round 1, ic_launcher_background 2, ic_launcher_foreground 3, ic_launcher 4 and
     * ic_launcher_round 5. app_icon, ic_launcher and ic_launcher_background also exist in the
     * drawable class with different numbers, for example drawable app_icon 2130837504 against
     * mipmap app_icon 2130903040. The type byte differs (0x02 against 0x03), so the two fields
     * name separate resources and are not interchangeable.
     */
    public static class mipmap {
        public static final int app_icon = 2130903040;
        public static final int app_icon_round = 2130903041;
        public static final int ic_launcher = 2130903044;
        public static final int ic_launcher_background = 2130903042;
        public static final int ic_launcher_foreground = 2130903043;
        public static final int ic_launcher_round = 2130903045;
    }

    public static class raw {
        /**
         * Type 0x0F, entry 0: 2131689472 is 0x7F0F0000. A raw resource is read as a byte stream,
         * for example through Resources.openRawResource, and the caller owns and must close that
         * stream.
         */
        public static final int sound = 2131689472;
    }

    /**
     * Type 0x0D with entries 0 to 27 in listing order, from notification_action_color_filter at
     * 2131558400 to zy_white at 2131558427 (0x7F0D001B). These are IDs, not ARGB values. Code must
     * resolve them first, for example with ContextCompat.getColor or Resources.getColor. Passing
     * one straight to a method that expects a colour int would draw whatever colour its bits
     * happen to encode.
     */
    public static class color {
        public static final int notification_action_color_filter = 2131558400;
        public static final int notification_icon_bg_color = 2131558401;
        public static final int notification_material_background_media_default_color = 2131558402;
        public static final int permissionBgColorBlue = 2131558403;
        public static final int permissionBgColorGreenLight = 2131558404;
        public static final int permissionColorGreen = 2131558405;
        public static final int permissionColorWhite = 2131558406;
        public static final int primary_text_default_material_dark = 2131558407;
        public static final int ripple_material_light = 2131558408;
        public static final int secondary_text_default_material_dark = 2131558409;
        public static final int secondary_text_default_material_light = 2131558410;
        public static final int zy_area_pickerview_bg_topbar = 2131558411;
        public static final int zy_area_pickerview_timebtn_nor = 2131558412;
        public static final int zy_area_pickerview_timebtn_pre = 2131558413;
        public static final int zy_area_pickerview_topbar_title = 2131558414;
        public static final int zy_area_pickerview_wheelview_textcolor_center = 2131558415;
        public static final int zy_area_pickerview_wheelview_textcolor_divider = 2131558416;
        public static final int zy_area_pickerview_wheelview_textcolor_out = 2131558417;
        public static final int zy_bg_color = 2131558418;
        public static final int zy_crimson = 2131558419;
        public static final int zy_deeporange = 2131558420;
        public static final int zy_easyorange = 2131558421;
        public static final int zy_gift_state_off = 2131558422;
        public static final int zy_gonelue_nav = 2131558423;
        public static final int zy_gonelue_nav_pressed = 2131558424;
        public static final int zy_line = 2131558425;
        public static final int zy_transparent = 2131558426;
        public static final int zy_white = 2131558427;
    }

    public static class menu {
        /**
         * Type 0x0A, entry 0 (2131361792). The layout class also has a field named main,
         * 2130968584, which is type 0x04 entry 8. The shared name does not make them the same
         * resource, and handing the layout ID to a menu inflater fails to find a menu.
         */
        public static final int main = 2131361792;
    }

    /**
     * Type 0x07, base 2131165184. hello is entry 0 although it is listed third, app_name is 1 and
     * game_view_content_description is 2. The rest run from pb_app_name at 3 to
     * status_bar_notification_info_overflow at 21 in listing order. Context.getString resolves one
     * of these IDs for the current locale, so the same ID can yield different text per
     * configuration.
     */
    public static class string {
        public static final int app_name = 2131165185;
        public static final int game_view_content_description = 2131165186;
        public static final int hello = 2131165184;
        public static final int pb_app_name = 2131165187;
        public static final int pb_forget_password = 2131165188;
        public static final int pb_hello_world = 2131165189;
        public static final int pb_init_waiting = 2131165190;
        public static final int pb_protocal = 2131165191;
        public static final int permission_btn_next = 2131165192;
        public static final int permission_camera = 2131165193;
        public static final int permission_cancel = 2131165194;
        public static final int permission_denied = 2131165195;
        public static final int permission_denied_with_naac = 2131165196;
        public static final int permission_dialog_msg = 2131165197;
        public static final int permission_dialog_title = 2131165198;
        public static final int permission_ensure = 2131165199;
        public static final int permission_go_to_setting = 2131165200;
        public static final int permission_location = 2131165201;
        public static final int permission_reject = 2131165202;
        public static final int permission_storage = 2131165203;
        public static final int permission_title = 2131165204;
        public static final int status_bar_notification_info_overflow = 2131165205;
    }

    /**
     * Type 0x09, base 2131296256. The lowest ID, 2131296256 (0x7F090000), is entry 0, and
     * zyswitch_user at 2131296495 (0x7F0900EF) is entry 239. Entries 0 to 29 sit on fields spread
     * through the alphabetical listing. From Fusion_common_sv_content at 30 onward, the remaining
     * fields rise in listing order. findViewById searches only the hierarchy it is called on, so
     * an ID that the inflated layout does not contain returns null.
     */
    public static class id {
        /**
         * Entry 30. This field sorts first only because an uppercase letter orders before
         * lowercase ones. The ordered run that follows, action0 at 31 and onward, continues from
         * here.
         */
        public static final int Fusion_common_sv_content = 2131296286;
        public static final int action0 = 2131296287;
        public static final int action_container = 2131296288;
        public static final int action_divider = 2131296289;
        public static final int action_image = 2131296290;
        /**
         * Entry 29, below its alphabetical neighbours action_image (34) and action_text (35). It
         * belongs to the low block of entries 0 to 29, so its value cannot be inferred from its
         * place in the list.
         */
        public static final int action_settings = 2131296285;
        public static final int action_text = 2131296291;
        public static final int actions = 2131296292;
        public static final int all = 2131296293;
        public static final int async = 2131296294;
        public static final int blocking = 2131296295;
        public static final int bottom = 2131296296;
        /**
         * The btn* fields take entries 16 to 22, though not in listing order. btnSwitchAccount is
         * 16, btnEnterLogin 17, btnEnterPay 18, btnEnterPay2 19, btnLogout 20, btnExitSDK 21 and
         * btnAccountManage 22.
         */
        public static final int btnAccountManage = 2131296278;
        public static final int btnEnterLogin = 2131296273;
        public static final int btnEnterPay = 2131296274;
        public static final int btnEnterPay2 = 2131296275;
        public static final int btnExitSDK = 2131296277;
        public static final int btnLogout = 2131296276;
        public static final int btnSwitchAccount = 2131296272;
        /**
         * Entry 41 (2131296297). From here the ordered run resumes, one entry per listed field,
         * skipping the fields that belong to the low block.
         */
        public static final int btn_action = 2131296297;
        public static final int btn_photo_cancel = 2131296284;
        public static final int btn_photo_ok = 2131296283;
        public static final int cancel_action = 2131296298;
        public static final int center = 2131296299;
        public static final int center_horizontal = 2131296300;
        public static final int center_vertical = 2131296301;
        public static final int chronometer = 2131296302;
        public static final int clip_horizontal = 2131296303;
        public static final int clip_vertical = 2131296304;
        public static final int confi = 2131296305;
        public static final int dialog_loading_view = 2131296306;
        public static final int drawer_layout = 2131296307;
        public static final int end = 2131296308;
        public static final int end_padder = 2131296309;
        /**
         * The fastaccess_* fields hold entries 3 to 13 in a different order from the listing.
         * RelativeLayoutY1 is 3, login_edit_account 4, TextViewY1 5, RelativeLayoutY2 6,
         * login_edit_pwd 7, TextViewY2 8, login_btn_login 9, login_btn_regist 10, btn_access 11,
         * btn_copy 12 and btn_close 13.
         */
        public static final int fastaccess_RelativeLayoutY1 = 2131296259;
        public static final int fastaccess_RelativeLayoutY2 = 2131296262;
        public static final int fastaccess_TextViewY1 = 2131296261;
        public static final int fastaccess_TextViewY2 = 2131296264;
        public static final int fastaccess_btn_access = 2131296267;
        public static final int fastaccess_btn_close = 2131296269;
        public static final int fastaccess_btn_copy = 2131296268;
        public static final int fastaccess_login_btn_login = 2131296265;
        public static final int fastaccess_login_btn_regist = 2131296266;
        public static final int fastaccess_login_edit_account = 2131296260;
        public static final int fastaccess_login_edit_pwd = 2131296263;
        public static final int fill = 2131296310;
        public static final int fill_horizontal = 2131296311;
        public static final int fill_vertical = 2131296312;
        public static final int forever = 2131296313;
        public static final int fusion_anno_item_layout = 2131296314;
        public static final int fusion_anno_webView = 2131296315;
        public static final int fusion_commonsdk_dialog_re = 2131296316;
        public static final int fusion_commonsdk_line = 2131296317;
        public static final int fusion_commonsdk_tv_comfi = 2131296318;
        public static final int fusion_commonsdk_tv_content = 2131296319;
        public static final int fusion_commonsdk_tv_title = 2131296320;
        public static final int fusion_dialog_again_btn = 2131296321;
        public static final int fusion_dialog_bottom = 2131296322;
        public static final int fusion_dialog_download_btn = 2131296323;
        public static final int fusion_dialog_download_close_btn = 2131296324;
        public static final int fusion_dialog_download_message_tv = 2131296325;
        public static final int fusion_dialog_download_percent_tv = 2131296326;
        public static final int fusion_dialog_download_speed_tv = 2131296327;
        public static final int fusion_dialog_download_tip_tv = 2131296328;
        public static final int fusion_dialog_download_title_tv = 2131296329;
        public static final int fusion_dialog_pause = 2131296330;
        public static final int fusion_dialog_pause_btn = 2131296331;
        public static final int fusion_dialog_progress = 2131296332;
        public static final int fusion_download_progress_bar = 2131296333;
        public static final int fusion_img_btn_close = 2131296334;
        public static final int fusion_webview = 2131296335;
        public static final int fusion_zysdk_anno_close = 2131296336;
        /**
         * Entry 23, part of the low block together with loginAndPayBtn (24) and justPayBtn (25).
         * Its alphabetical neighbours fusion_zysdk_anno_close and goto_settings are 80 and 81.
         */
        public static final int gameLoginBtn = 2131296279;
        public static final int goto_settings = 2131296337;
        /**
         * Entry 2. no_exit_page is entry 1, so the two sit side by side numerically even though
         * they are far apart in the listing.
         */
        public static final int have_exit_page = 2131296258;
        public static final int icon = 2131296338;
        public static final int icon_group = 2131296339;
        /**
         * Entry 26, followed in the low block by btn_photo_ok (27) and btn_photo_cancel (28).
         */
        public static final int imageID_photo = 2131296282;
        public static final int img = 2131296340;
        public static final int img_logo = 2131296341;
        public static final int info = 2131296342;
        public static final int italic = 2131296343;
        public static final int iv_close = 2131296344;
        public static final int justPayBtn = 2131296281;
        /**
         * Entry 14, and showMessage is entry 15. Both are low-block entries placed between the
         * fastaccess_* entries and the btn* entries.
         */
        public static final int layoutGameContainer = 2131296270;
        public static final int left = 2131296345;
        public static final int line = 2131296346;
        public static final int line1 = 2131296347;
        public static final int line3 = 2131296348;
        public static final int ll = 2131296349;
        public static final int llRoot = 2131296350;
        public static final int ll_action = 2131296351;
        public static final int login = 2131296352;
        public static final int loginAndPayBtn = 2131296280;
        public static final int login_by_qq = 2131296353;
        public static final int login_by_wx = 2131296354;
        public static final int media_actions = 2131296355;
        public static final int menu_frame = 2131296356;
        public static final int no_exit_page = 2131296257;
        public static final int none = 2131296357;
        public static final int normal = 2131296358;
        public static final int notification_background = 2131296359;
        public static final int notification_main_column = 2131296360;
        public static final int notification_main_column_container = 2131296361;
        public static final int password = 2131296362;
        /**
         * The pb_* view IDs run without gaps from 2131296363 (entry 107) to pb_webview_title at
         * 2131296459 (entry 203) in listing order. Inserting a field into this run shifts the
         * value of every later ordered entry.
         */
        public static final int pb_account_webview = 2131296363;
        public static final int pb_attention_btn_kefu = 2131296364;
        public static final int pb_attention_btn_public = 2131296365;
        public static final int pb_attention_text = 2131296366;
        public static final int pb_attention_text_kefu = 2131296367;
        public static final int pb_attention_text_public = 2131296368;
        public static final int pb_bind_phone_add_code = 2131296369;
        public static final int pb_bind_phone_add_commit = 2131296370;
        public static final int pb_bind_phone_add_name = 2131296371;
        public static final int pb_bind_phone_close = 2131296372;
        public static final int pb_bind_phone_get_code = 2131296373;
        public static final int pb_close = 2131296374;
        public static final int pb_connectqq = 2131296375;
        public static final int pb_copy_qq = 2131296376;
        public static final int pb_dialog_action = 2131296377;
        public static final int pb_dialog_action_line = 2131296378;
        public static final int pb_dialog_cancel = 2131296379;
        public static final int pb_dialog_content = 2131296380;
        public static final int pb_dialog_content1 = 2131296381;
        public static final int pb_dialog_content2 = 2131296382;
        public static final int pb_dialog_title = 2131296383;
        public static final int pb_fast_register_ll = 2131296384;
        public static final int pb_fl_container = 2131296385;
        public static final int pb_flaot_log_close_iv = 2131296386;
        public static final int pb_float_log_save_tv = 2131296387;
        public static final int pb_float_log_tv = 2131296388;
        public static final int pb_float_view_item_dot = 2131296389;
        public static final int pb_float_view_item_img = 2131296390;
        public static final int pb_float_view_item_layout = 2131296391;
        public static final int pb_float_view_item_title = 2131296392;
        public static final int pb_ll_email = 2131296393;
        public static final int pb_loading_img = 2131296394;
        public static final int pb_loading_message = 2131296395;
        public static final int pb_log_config_tv = 2131296396;
        public static final int pb_log_title_rl = 2131296397;
        public static final int pb_login_acceptAgreement = 2131296398;
        public static final int pb_login_account_fast_register = 2131296399;
        public static final int pb_login_account_forget_password = 2131296400;
        public static final int pb_login_account_help = 2131296401;
        public static final int pb_login_account_login = 2131296402;
        public static final int pb_login_account_name = 2131296403;
        public static final int pb_login_account_password = 2131296404;
        public static final int pb_login_account_register = 2131296405;
        public static final int pb_login_account_select = 2131296406;
        public static final int pb_login_account_username = 2131296407;
        public static final int pb_login_account_username_layout = 2131296408;
        public static final int pb_login_agreement = 2131296409;
        public static final int pb_login_auto_change_account = 2131296410;
        public static final int pb_login_auto_username = 2131296411;
        public static final int pb_login_phone_account_login = 2131296412;
        public static final int pb_login_phone_code = 2131296413;
        public static final int pb_login_phone_game_login = 2131296414;
        public static final int pb_login_phone_get_code = 2131296415;
        public static final int pb_login_phone_help = 2131296416;
        public static final int pb_login_phone_number = 2131296417;
        public static final int pb_login_phone_phone_register = 2131296418;
        public static final int pb_login_select_account_clear = 2131296419;
        public static final int pb_login_select_account_username = 2131296420;
        public static final int pb_login_select_list_view = 2131296421;
        public static final int pb_notice_ad_close = 2131296422;
        public static final int pb_notice_ad_img = 2131296423;
        public static final int pb_pass_eye = 2131296424;
        public static final int pb_real_name_add_commit = 2131296425;
        public static final int pb_real_name_add_id_number = 2131296426;
        public static final int pb_real_name_add_name = 2131296427;
        public static final int pb_real_name_close = 2131296428;
        public static final int pb_register_acceptAgreement = 2131296429;
        public static final int pb_register_account_clear = 2131296430;
        public static final int pb_register_account_login = 2131296431;
        public static final int pb_register_account_password = 2131296432;
        public static final int pb_register_account_register = 2131296433;
        public static final int pb_register_account_username = 2131296434;
        public static final int pb_register_phone_agreement = 2131296435;
        public static final int pb_register_phone_code = 2131296436;
        public static final int pb_register_phone_get_code = 2131296437;
        public static final int pb_register_phone_help = 2131296438;
        public static final int pb_register_phone_number = 2131296439;
        public static final int pb_register_phone_register = 2131296440;
        public static final int pb_register_real_account_name_username = 2131296441;
        public static final int pb_register_real_name = 2131296442;
        public static final int pb_register_real_name_account_login = 2131296443;
        public static final int pb_register_real_name_account_password = 2131296444;
        public static final int pb_register_real_name_account_phone_register = 2131296445;
        public static final int pb_register_real_name_account_register = 2131296446;
        public static final int pb_register_real_name_agreement = 2131296447;
        public static final int pb_register_real_name_help = 2131296448;
        public static final int pb_register_real_name_id_number = 2131296449;
        public static final int pb_register_real_name_phone_code = 2131296450;
        public static final int pb_register_real_name_phone_get_code = 2131296451;
        public static final int pb_register_real_name_phone_login = 2131296452;
        public static final int pb_register_real_name_phone_number = 2131296453;
        public static final int pb_register_real_name_phone_register = 2131296454;
        public static final int pb_search_content_et = 2131296455;
        public static final int pb_search_enter_iv = 2131296456;
        public static final int pb_webview_back = 2131296457;
        public static final int pb_webview_container = 2131296458;
        public static final int pb_webview_title = 2131296459;
        public static final int progressBar1 = 2131296460;
        public static final int right = 2131296461;
        public static final int right_icon = 2131296462;
        public static final int right_side = 2131296463;
        public static final int rl_confrim = 2131296464;
        public static final int root = 2131296465;
        /**
         * Entry 15, in the low block. The ordered run goes straight from root (209) to start (210)
         * without it.
         */
        public static final int showMessage = 2131296271;
        public static final int start = 2131296466;
        public static final int status_bar_latest_event_content = 2131296467;
        public static final int text = 2131296468;
        public static final int text2 = 2131296469;
        public static final int time = 2131296470;
        public static final int tipTextView = 2131296471;
        public static final int title = 2131296472;
        public static final int top = 2131296473;
        public static final int tvDesc = 2131296474;
        public static final int tvTitle = 2131296475;
        public static final int tv_action = 2131296476;
        public static final int tv_content = 2131296477;
        public static final int tv_left = 2131296478;
        public static final int tv_msg = 2131296479;
        public static final int tv_pb_jump_login_phone = 2131296480;
        public static final int tv_pb_login__phone_login = 2131296481;
        public static final int tv_pb_login_conjunction = 2131296482;
        public static final int tv_pb_login_phone_register = 2131296483;
        public static final int tv_pb_login_privacy_policy = 2131296484;
        public static final int tv_pb_register_jump_login_phone = 2131296485;
        public static final int tv_right = 2131296486;
        public static final int tv_title = 2131296487;
        /**
         * This is the lowest value in the class: 2131296256, entry 0 of type 0x09.
         */
        public static final int unitySurfaceView = 2131296256;
        /**
         * Entries 232 to 239 close the class: zybtn_get_utma 232 through zyswitch_user 239.
         */
        public static final int zybtn_get_utma = 2131296488;
        public static final int zybtn_pay = 2131296489;
        public static final int zyexit_game = 2131296490;
        public static final int zylogin = 2131296491;
        public static final int zylogout_user = 2131296492;
        public static final int zysdk_dialog_close = 2131296493;
        public static final int zysub_data = 2131296494;
        public static final int zyswitch_user = 2131296495;
    }

    /**
     * Type 0x0E with two entries: cancel_button_image_alpha 0 (2131623936) and
     * status_bar_notification_info_maxnum 1 (2131623937). Resources.getInteger turns one of these
     * IDs into the stored int.
     */
    public static class integer {
        public static final int cancel_button_image_alpha = 2131623936;
        public static final int status_bar_notification_info_maxnum = 2131623937;
    }

    /**
     * Type 0x06 with entries 0 to 35 in listing order, from activity_horizontal_margin at
     * 2131099648 to zy_login_register_text_label_size at 2131099683. Resolving one through
     * Resources.getDimensionPixelSize scales the stored value by the display density into pixels.
     * The ID itself is not a size.
     */
    public static class dimen {
        public static final int activity_horizontal_margin = 2131099648;
        public static final int activity_vertical_margin = 2131099649;
        public static final int compat_button_inset_horizontal_material = 2131099650;
        public static final int compat_button_inset_vertical_material = 2131099651;
        public static final int compat_button_padding_horizontal_material = 2131099652;
        public static final int compat_button_padding_vertical_material = 2131099653;
        public static final int compat_control_corner_material = 2131099654;
        public static final int notification_action_icon_size = 2131099655;
        public static final int notification_action_text_size = 2131099656;
        public static final int notification_big_circle_margin = 2131099657;
        public static final int notification_content_margin_start = 2131099658;
        public static final int notification_large_icon_height = 2131099659;
        public static final int notification_large_icon_width = 2131099660;
        public static final int notification_main_column_padding_top = 2131099661;
        public static final int notification_media_narrow_margin = 2131099662;
        public static final int notification_right_icon_size = 2131099663;
        public static final int notification_right_side_padding_top = 2131099664;
        public static final int notification_small_icon_background_padding = 2131099665;
        public static final int notification_small_icon_size_as_large = 2131099666;
        public static final int notification_subtext_size = 2131099667;
        public static final int notification_top_pad = 2131099668;
        public static final int notification_top_pad_large_text = 2131099669;
        public static final int zy_area_pickerview_topbar_btn_textsize = 2131099670;
        public static final int zy_area_pickerview_topbar_height = 2131099671;
        public static final int zy_area_pickerview_topbar_paddingleft = 2131099672;
        public static final int zy_area_pickerview_topbar_paddingright = 2131099673;
        public static final int zy_area_pickerview_topbar_title_textsize = 2131099674;
        public static final int zy_editview_bg_height = 2131099675;
        public static final int zy_gift_button_height = 2131099676;
        public static final int zy_login_register_frame_height = 2131099677;
        public static final int zy_login_register_text_btn_size = 2131099678;
        public static final int zy_login_register_text_fetch_code = 2131099679;
        public static final int zy_login_register_text_header_size = 2131099680;
        public static final int zy_login_register_text_hint_size = 2131099681;
        public static final int zy_login_register_text_jump_size = 2131099682;
        public static final int zy_login_register_text_label_size = 2131099683;
    }

    /**
     * Type 0x04, base 2130968576, with entries 0 to 61. The ten fields activity_main, the three
     * fastaccess_* pages, game, justpay, login, loginandpay, main and photo take entries 0 to 9 in
     * that order. fusion_zysdk_anno starts the next run at entry 10, and the remaining fields rise
     * in listing order to zysdk_webview_page at 61. These IDs are passed to calls such as
     * Activity.setContentView or LayoutInflater.inflate.
     */
    public static class layout {
        public static final int activity_main = 2130968576;
        public static final int fastaccess_exitpage = 2130968577;
        public static final int fastaccess_loginpage = 2130968578;
        public static final int fastaccess_notifypage = 2130968579;
        /**
         * Entries 10 to 15, through fusion_zysdk_dialog_update (2130968591). notification_action
         * then continues at 16, skipping past game and the other entries that sit in the 0 to 9
         * block.
         */
        public static final int fusion_zysdk_anno = 2130968586;
        public static final int fusion_zysdk_commonsdk_cut = 2130968587;
        public static final int fusion_zysdk_commonsdk_ndialog = 2130968588;
        public static final int fusion_zysdk_commonsdk_tencent_login = 2130968589;
        public static final int fusion_zysdk_commonsdk_wdialog = 2130968590;
        public static final int fusion_zysdk_dialog_update = 2130968591;
        public static final int game = 2130968580;
        public static final int justpay = 2130968581;
        public static final int login = 2130968582;
        public static final int loginandpay = 2130968583;
        public static final int main = 2130968584;
        public static final int notification_action = 2130968592;
        public static final int notification_action_tombstone = 2130968593;
        public static final int notification_media_action = 2130968594;
        public static final int notification_media_cancel_action = 2130968595;
        public static final int notification_template_big_media = 2130968596;
        public static final int notification_template_big_media_custom = 2130968597;
        public static final int notification_template_big_media_narrow = 2130968598;
        public static final int notification_template_big_media_narrow_custom = 2130968599;
        public static final int notification_template_custom_big = 2130968600;
        public static final int notification_template_icon_group = 2130968601;
        public static final int notification_template_lines_media = 2130968602;
        public static final int notification_template_media = 2130968603;
        public static final int notification_template_media_custom = 2130968604;
        public static final int notification_template_part_chronometer = 2130968605;
        public static final int notification_template_part_time = 2130968606;
        public static final int photo = 2130968585;
        /**
         * Entries 31 to 61 follow in listing order: zy_act_layout is 2130968607 and
         * zysdk_webview_page is 2130968637.
         */
        public static final int zy_act_layout = 2130968607;
        public static final int zysdk_account_web = 2130968608;
        public static final int zysdk_activity_account_login = 2130968609;
        public static final int zysdk_attention_awards = 2130968610;
        public static final int zysdk_base_dialog = 2130968611;
        public static final int zysdk_bind_phone_add = 2130968612;
        public static final int zysdk_charge_cut = 2130968613;
        public static final int zysdk_dialog_help = 2130968614;
        public static final int zysdk_dialog_loading = 2130968615;
        public static final int zysdk_dialog_request_permission = 2130968616;
        public static final int zysdk_dialog_tips = 2130968617;
        public static final int zysdk_fast_register_account = 2130968618;
        public static final int zysdk_float_view = 2130968619;
        public static final int zysdk_float_view_item = 2130968620;
        public static final int zysdk_loading = 2130968621;
        public static final int zysdk_login = 2130968622;
        public static final int zysdk_login_account = 2130968623;
        public static final int zysdk_login_auth_view_content = 2130968624;
        public static final int zysdk_login_auto = 2130968625;
        public static final int zysdk_login_phone = 2130968626;
        public static final int zysdk_login_select = 2130968627;
        public static final int zysdk_login_select_item = 2130968628;
        public static final int zysdk_notice_ad = 2130968629;
        public static final int zysdk_real_name_add = 2130968630;
        public static final int zysdk_register_account = 2130968631;
        public static final int zysdk_register_phone = 2130968632;
        public static final int zysdk_register_real_name_account = 2130968633;
        public static final int zysdk_register_real_name_phone = 2130968634;
        public static final int zysdk_side = 2130968635;
        public static final int zysdk_tips = 2130968636;
        public static final int zysdk_webview_page = 2130968637;
    }

    /**
     * Type 0x08 with entries 0 to 22. AppBaseTheme is 0, AppTheme 1, UnityThemeSelector 2,
     * BaseUnityTheme 3 and UnityThemeSelector_Translucent 4. The TextAppearance_Compat_* fields
     * take 5 to 14, the Widget_* fields 15 to 17, and zyDialog to zy_updata_dialog take 18 to 22.
     * A style ID is applied through calls such as Context.setTheme or a Dialog constructor's theme
     * argument.
     */
    public static class style {
        public static final int AppBaseTheme = 2131230720;
        public static final int AppTheme = 2131230721;
        public static final int BaseUnityTheme = 2131230723;
        public static final int TextAppearance_Compat_Notification = 2131230725;
        public static final int TextAppearance_Compat_Notification_Info = 2131230726;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131230727;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131230728;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131230729;
        public static final int TextAppearance_Compat_Notification_Media = 2131230730;
        public static final int TextAppearance_Compat_Notification_Time = 2131230731;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131230732;
        public static final int TextAppearance_Compat_Notification_Title = 2131230733;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131230734;
        public static final int UnityThemeSelector = 2131230722;
        public static final int UnityThemeSelector_Translucent = 2131230724;
        public static final int Widget_Compat_NotificationActionContainer = 2131230735;
        public static final int Widget_Compat_NotificationActionText = 2131230736;
        public static final int Widget_Support_CoordinatorLayout = 2131230737;
        public static final int zyDialog = 2131230738;
        public static final int zyDialogStyle = 2131230739;
        public static final int zyRadiostyle = 2131230740;
        public static final int zy_gift_dialog = 2131230741;
        public static final int zy_updata_dialog = 2131230742;
    }

    /**
     * Type 0x02 with entries 0 to 150. app_icon is 0, ic_launcher 1, icon 2 and sample_mofaquan 3,
     * all listed out of numeric order. From fusion_zysdk_anno_close at 4 (2130837508), the rest
     * rise in listing order to zysdk_text_color_selector at 150 (2130837654). This includes
     * ic_launcher_background at 19, which is listed after ic_launcher but numbered well above it.
     */
    public static class drawable {
        public static final int app_icon = 2130837504;
        public static final int fusion_zysdk_anno_close = 2130837508;
        public static final int fusion_zysdk_blue_btn_normal = 2130837509;
        public static final int fusion_zysdk_blue_btn_press = 2130837510;
        public static final int fusion_zysdk_btn_color_blue = 2130837511;
        public static final int fusion_zysdk_btn_color_org = 2130837512;
        public static final int fusion_zysdk_commonsdk_dialog_bg = 2130837513;
        public static final int fusion_zysdk_commonsdk_dialog_close = 2130837514;
        public static final int fusion_zysdk_commonsdk_dialog_tip = 2130837515;
        public static final int fusion_zysdk_commonsdk_qq_icon = 2130837516;
        public static final int fusion_zysdk_commonsdk_qq_picon = 2130837517;
        public static final int fusion_zysdk_commonsdk_wechat_icon = 2130837518;
        public static final int fusion_zysdk_gray_frame_login = 2130837519;
        public static final int fusion_zysdk_org_btn_normal = 2130837520;
        public static final int fusion_zysdk_org_btn_press = 2130837521;
        public static final int fusion_zysdk_progress_bg = 2130837522;
        /**
         * Entry 1, although it is listed after sixteen fusion_zysdk_* fields with higher entries.
         */
        public static final int ic_launcher = 2130837505;
        public static final int ic_launcher_background = 2130837523;
        public static final int icon = 2130837506;
        public static final int jg_login_bg = 2130837524;
        public static final int jg_login_btn_bg = 2130837525;
        public static final int notification_action_background = 2130837526;
        public static final int notification_bg = 2130837527;
        public static final int notification_bg_low = 2130837528;
        public static final int notification_bg_low_normal = 2130837529;
        public static final int notification_bg_low_pressed = 2130837530;
        public static final int notification_bg_normal = 2130837531;
        public static final int notification_bg_normal_pressed = 2130837532;
        public static final int notification_icon_background = 2130837533;
        public static final int notification_template_icon_bg = 2130837534;
        public static final int notification_template_icon_low_bg = 2130837535;
        public static final int notification_tile_bg = 2130837536;
        public static final int notify_panel_notification_icon_bg = 2130837537;
        public static final int sample_mofaquan = 2130837507;
        public static final int shape_bg_white = 2130837538;
        public static final int shape_btn_blue = 2130837539;
        public static final int shape_btn_border_white = 2130837540;
        public static final int shape_btn_green_light = 2130837541;
        public static final int shape_btn_next = 2130837542;
        /**
         * Entry 39. It sits between the shape_* entries 34 to 38 and the block of consecutive
         * drawables that follows, which starts at 40 (2130837544).
         */
        public static final int spacer_30 = 2130837543;
        public static final int umcsdk_check_image = 2130837544;
        public static final int umcsdk_exception_bg = 2130837545;
        public static final int umcsdk_exception_icon = 2130837546;
        public static final int umcsdk_get_smscode_btn_bg = 2130837547;
        public static final int umcsdk_load_complete_w = 2130837548;
        public static final int umcsdk_load_dot_white = 2130837549;
        public static final int umcsdk_login_btn_bg = 2130837550;
        public static final int umcsdk_login_btn_normal = 2130837551;
        public static final int umcsdk_login_btn_press = 2130837552;
        public static final int umcsdk_login_btn_unable = 2130837553;
        public static final int umcsdk_mobile_logo = 2130837554;
        public static final int umcsdk_return_bg = 2130837555;
        public static final int umcsdk_shape_input = 2130837556;
        public static final int umcsdk_sms_normal = 2130837557;
        public static final int umcsdk_sms_press = 2130837558;
        public static final int umcsdk_sms_unable = 2130837559;
        public static final int umcsdk_toast_bg = 2130837560;
        public static final int umcsdk_uncheck_image = 2130837561;
        public static final int zysdk_accept_checkbox = 2130837562;
        public static final int zysdk_account = 2130837563;
        public static final int zysdk_agree_btn = 2130837564;
        public static final int zysdk_agree_btn_off = 2130837565;
        public static final int zysdk_agree_btn_on = 2130837566;
        public static final int zysdk_base_btn_selector = 2130837567;
        public static final int zysdk_blue_btn_normal = 2130837568;
        public static final int zysdk_blue_btn_press = 2130837569;
        public static final int zysdk_btn_color = 2130837570;
        public static final int zysdk_btn_color_blue = 2130837571;
        public static final int zysdk_btn_color_org = 2130837572;
        public static final int zysdk_btn_normal = 2130837573;
        public static final int zysdk_btn_press = 2130837574;
        public static final int zysdk_cat = 2130837575;
        public static final int zysdk_dialog_black_transparent_bg = 2130837576;
        public static final int zysdk_dialog_close = 2130837577;
        public static final int zysdk_dialog_white_bg = 2130837578;
        public static final int zysdk_dot_red = 2130837579;
        public static final int zysdk_dot_red_trans = 2130837580;
        public static final int zysdk_eye_close = 2130837581;
        public static final int zysdk_eye_open = 2130837582;
        public static final int zysdk_fast = 2130837583;
        public static final int zysdk_float_view_icon_default = 2130837584;
        public static final int zysdk_float_view_icon_default_half = 2130837585;
        public static final int zysdk_float_view_icon_hide_left = 2130837586;
        public static final int zysdk_float_view_icon_hide_right = 2130837587;
        public static final int zysdk_float_view_icon_touch = 2130837588;
        public static final int zysdk_gift_dialog_bg = 2130837589;
        public static final int zysdk_gift_game_detail_button = 2130837590;
        public static final int zysdk_gift_game_detail_button_pressed = 2130837591;
        public static final int zysdk_gray_frame_login = 2130837592;
        public static final int zysdk_gray_frame_select = 2130837593;
        public static final int zysdk_header_close = 2130837594;
        public static final int zysdk_help_selector = 2130837595;
        public static final int zysdk_home_account_off = 2130837596;
        public static final int zysdk_home_account_on = 2130837597;
        public static final int zysdk_home_gifts_off = 2130837598;
        public static final int zysdk_home_gifts_on = 2130837599;
        public static final int zysdk_home_gonglue_off = 2130837600;
        public static final int zysdk_home_gonglue_on = 2130837601;
        public static final int zysdk_home_hots_off = 2130837602;
        public static final int zysdk_home_hots_on = 2130837603;
        public static final int zysdk_hot_time = 2130837604;
        public static final int zysdk_icon_back = 2130837605;
        /**
         * The eight frames zysdk_loading0 to zysdk_loading7 are consecutive, entries 102 to 109
         * (2130837606 to 2130837613). Picking a frame by arithmetic such as zysdk_loading0 + n,
         * with n from 0 to 7, stays correct only while this run is unbroken.
         */
        public static final int zysdk_loading0 = 2130837606;
        public static final int zysdk_loading1 = 2130837607;
        public static final int zysdk_loading2 = 2130837608;
        public static final int zysdk_loading3 = 2130837609;
        public static final int zysdk_loading4 = 2130837610;
        public static final int zysdk_loading5 = 2130837611;
        public static final int zysdk_loading6 = 2130837612;
        public static final int zysdk_loading7 = 2130837613;
        public static final int zysdk_loading_white = 2130837614;
        public static final int zysdk_login_account = 2130837615;
        public static final int zysdk_login_password = 2130837616;
        public static final int zysdk_login_password_click = 2130837617;
        public static final int zysdk_login_register_accept_agreement_false = 2130837618;
        public static final int zysdk_login_register_accept_agreement_true = 2130837619;
        public static final int zysdk_login_register_arrow_down = 2130837620;
        public static final int zysdk_login_register_arrow_up = 2130837621;
        public static final int zysdk_login_register_cursor = 2130837622;
        public static final int zysdk_login_register_gradient_btn = 2130837623;
        public static final int zysdk_login_register_gray = 2130837624;
        public static final int zysdk_login_register_gray_btn_click = 2130837625;
        public static final int zysdk_login_register_org_line = 2130837626;
        public static final int zysdk_login_register_phone = 2130837627;
        public static final int zysdk_login_register_phone_click = 2130837628;
        public static final int zysdk_login_register_purple = 2130837629;
        public static final int zysdk_login_register_return = 2130837630;
        public static final int zysdk_login_register_username_clear = 2130837631;
        public static final int zysdk_login_register_white = 2130837632;
        public static final int zysdk_login_select_bg = 2130837633;
        public static final int zysdk_login_select_clear = 2130837634;
        public static final int zysdk_login_select_item_bg_click = 2130837635;
        public static final int zysdk_login_select_line = 2130837636;
        public static final int zysdk_logo = 2130837637;
        public static final int zysdk_org_btn_normal = 2130837638;
        public static final int zysdk_org_btn_press = 2130837639;
        public static final int zysdk_org_gray_shape = 2130837640;
        public static final int zysdk_phone = 2130837641;
        public static final int zysdk_phone_login_click = 2130837642;
        public static final int zysdk_phone_register_input_selector = 2130837643;
        public static final int zysdk_phone_selector = 2130837644;
        public static final int zysdk_protocol = 2130837645;
        public static final int zysdk_search = 2130837646;
        public static final int zysdk_select_list_item_selector = 2130837647;
        public static final int zysdk_text_color_2_selector = 2130837648;
        public static final int zysdk_text_color_3_selector = 2130837649;
        public static final int zysdk_text_color_4_selector = 2130837650;
        public static final int zysdk_text_color_5_selector = 2130837651;
        public static final int zysdk_text_color_6_selector = 2130837652;
        public static final int zysdk_text_color_7_selector = 2130837653;
        public static final int zysdk_text_color_selector = 2130837654;
    }

    /**
     * Type 0x0B with entries 0 to 35 in listing order, from border_color at 2131427328 to textSize
     * at 2131427363. The styleable arrays below are built from these values. Their numeric order
     * decides where each attribute lands in an array, so renumbering one changes array positions
     * and not just a value.
     */
    public static class attr {
        public static final int border_color = 2131427328;
        public static final int border_width = 2131427329;
        public static final int coordinatorLayoutStyle = 2131427330;
        public static final int font = 2131427331;
        public static final int fontProviderAuthority = 2131427332;
        public static final int fontProviderCerts = 2131427333;
        public static final int fontProviderFetchStrategy = 2131427334;
        public static final int fontProviderFetchTimeout = 2131427335;
        public static final int fontProviderPackage = 2131427336;
        public static final int fontProviderQuery = 2131427337;
        public static final int fontStyle = 2131427338;
        public static final int fontWeight = 2131427339;
        /**
         * The icl_* attributes take entries 12 to 20 without gaps. This is why InputCodeLayout can
         * list them in order after its one framework value.
         */
        public static final int icl_divideWidth = 2131427340;
        public static final int icl_focusBackground = 2131427341;
        public static final int icl_height = 2131427342;
        public static final int icl_number = 2131427343;
        public static final int icl_showMode = 2131427344;
        public static final int icl_textColor = 2131427345;
        public static final int icl_textSize = 2131427346;
        public static final int icl_unFocusBackground = 2131427347;
        public static final int icl_width = 2131427348;
        public static final int keylines = 2131427349;
        public static final int layout_anchor = 2131427350;
        public static final int layout_anchorGravity = 2131427351;
        public static final int layout_behavior = 2131427352;
        public static final int layout_dodgeInsetEdges = 2131427353;
        public static final int layout_insetEdge = 2131427354;
        public static final int layout_keyline = 2131427355;
        public static final int leftIcon = 2131427356;
        public static final int leftTextColor = 2131427357;
        public static final int rightIcon = 2131427358;
        public static final int rightTextColor = 2131427359;
        public static final int statusBarBackground = 2131427360;
        public static final int text = 2131427361;
        public static final int textColor = 2131427362;
        public static final int textSize = 2131427363;
    }

    /**
     * Type 0x05. provider_paths has entry 0 (2131034112), then fusion_zysdk_filepaths (1) and
     * belrevex_fie_paths (2).
     */
    public static class xml {
        /**
         * Resources.getXml with one of these three IDs returns an XmlResourceParser over the
         * packaged file. The caller should close the parser when done with it.
         */
        public static final int fusion_zysdk_filepaths = 2131034113;
        public static final int belrevex_fie_paths = 2131034114;
        public static final int provider_paths = 2131034112;
    }

    public static class bool {
        /**
         * Type 0x0C, entry 0: 2131492864 is 0x7F0C0000. Resources.getBoolean resolves it to the
         * stored boolean, which can differ per configuration.
         */
        public static final int abc_action_bar_embed_tabs = 2131492864;
    }

    /**
     * Each int[] lists attribute IDs in ascending numeric order, the order that
     * obtainStyledAttributes relies on when it matches attributes from XML. The TypedArray it
     * returns has one slot per array element, so slot i holds the value of element i. The
     * companion int constants are those slot positions. Adding an attribute means inserting it at
     * its sorted place and shifting every later index constant of that array.
     */
    public static class styleable {
        /**
         * Two elements, 2131427328 then 2131427329, already ascending.
         * CircleImageView_border_color (0) and CircleImageView_border_width (1) are their slots.
         */
        public static final int[] CircleImageView = {attr.border_color, attr.border_width};
        public static final int CircleImageView_border_color = 0;
        public static final int CircleImageView_border_width = 1;
        /**
         * keylines (2131427349) sits at slot 0 and statusBarBackground (2131427360) at slot 1. The
         * matching constants, CoordinatorLayout_keylines and
         * CoordinatorLayout_statusBarBackground, are declared further down, after the Layout
         * array's constants.
         */
        public static final int[] CoordinatorLayout = {attr.keylines, attr.statusBarBackground};
        /**
         * 16842931 carries package byte 0x01 rather than the app's 0x7F, so it is smaller than
         * every app attribute and must come first. The constant
         * CoordinatorLayout_Layout_android_layout_gravity names slot 0 for it. The six app
         * attributes are entries 22 to 27 of attr and fill slots 1 to 6 in ascending order.
         */
        public static final int[] CoordinatorLayout_Layout = {16842931, attr.layout_anchor, attr.layout_anchorGravity, attr.layout_behavior, attr.layout_dodgeInsetEdges, attr.layout_insetEdge, attr.layout_keyline};
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
        public static final int CoordinatorLayout_Layout_layout_anchor = 1;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 2;
        public static final int CoordinatorLayout_Layout_layout_behavior = 3;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
        public static final int CoordinatorLayout_Layout_layout_keyline = 6;
        public static final int CoordinatorLayout_keylines = 0;
        public static final int CoordinatorLayout_statusBarBackground = 1;
        /**
         * Six app attributes, attr entries 4 to 9, in ascending order. The index constants
         * FontFamily_fontProviderAuthority (0) through FontFamily_fontProviderQuery (5), declared
         * below, follow the same order.
         */
        public static final int[] FontFamily = {attr.fontProviderAuthority, attr.fontProviderCerts, attr.fontProviderFetchStrategy, attr.fontProviderFetchTimeout, attr.fontProviderPackage, attr.fontProviderQuery};
        /**
         * The three framework values 16844082, 16844083 and 16844095 come first because package
         * byte 0x01 sorts below 0x7F. attr.font (2131427331), fontStyle (2131427338) and
         * fontWeight (2131427339) follow in slots 3, 4 and 5.
         */
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, attr.font, attr.fontStyle, attr.fontWeight};
        public static final int FontFamilyFont_android_font = 0;
        /**
         * The constants are declared with fontStyle before fontWeight, but their values say
         * otherwise: android_fontWeight is slot 1, holding 16844083, and android_fontStyle is slot
         * 2, holding 16844095. Read the slot from the value, never from the declaration order.
         */
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        /**
         * Ten elements. The framework value 16842927 is slot 0, named android_gravity by the next
         * constant. The nine icl_* attributes fill slots 1 to 9 in the same order as their attr
         * entries 12 to 20.
         */
        public static final int[] InputCodeLayout = {16842927, attr.icl_divideWidth, attr.icl_focusBackground, attr.icl_height, attr.icl_number, attr.icl_showMode, attr.icl_textColor, attr.icl_textSize, attr.icl_unFocusBackground, attr.icl_width};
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
        /**
         * Six elements taken from attr entries 28, 29, 30, 31, 33 and 35. Entries 32 and 34
         * (statusBarBackground and textColor) are skipped, so the array is sorted but not a
         * contiguous run. Slots 0 to 5 match the constants below.
         */
        public static final int[] MenuItemView = {attr.leftIcon, attr.leftTextColor, attr.rightIcon, attr.rightTextColor, attr.text, attr.textSize};
        public static final int MenuItemView_leftIcon = 0;
        public static final int MenuItemView_leftTextColor = 1;
        public static final int MenuItemView_rightIcon = 2;
        public static final int MenuItemView_rightTextColor = 3;
        public static final int MenuItemView_text = 4;
        public static final int MenuItemView_textSize = 5;
        /**
         * This array shares attr.text and attr.textSize with MenuItemView, yet the slots differ:
         * text is slot 0 here but slot 4 there, and textSize is slot 2 here but slot 5 there. A
         * TypedArray must be read with the index constants of the same array that was passed to
         * obtainStyledAttributes.
         */
        public static final int[] RowText = {attr.text, attr.textColor, attr.textSize};
        public static final int RowText_text = 0;
        public static final int RowText_textColor = 1;
        public static final int RowText_textSize = 2;
    }
}
