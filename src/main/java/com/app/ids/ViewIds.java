/*
 * Holds a flat table of named int constants, each a public static final field whose hexadecimal
 * value starts with 0x7f06 and differs from the others only in its low bits. The class has no
 * methods and no mutable state; other code reads these fields by name. Each field is a
 * compile-time constant set from a literal, so javac copies the number into every class that
 * refers to it. Declarations run in the character-code order of their names, while the values
 * follow their own order, in which related names form runs of consecutive numbers.
 */
package com.app.ids;

/**
 * Declared final, so it cannot be subclassed. With no constructor written, Java supplies an
 * implicit public no-argument one: instances can be created but hold nothing, since every member
 * is static. All 647 fields are constant variables, which lets them serve as switch case labels
 * and be inlined at compile time. The cost is that changing a value here leaves the old number in
 * any compiled class that uses it until that class is rebuilt too. Every value starts with 0x7f,
 * below 0x80, so each one is a positive int and none equals 0 or -1.
 */
public final class ViewIds {

	/**
	 * Listed first only because an uppercase F has a lower character code than any lowercase
	 * letter or the underscore. Its value 0x7f060273 places it inside the run from 0x7f060270 to
	 * 0x7f06027a, between vod_tv_set_source at 0x7f060272 and vod_tv_play_time at 0x7f060274, not
	 * at the low end of the range. A field's place in this list says nothing about its value.
	 */
	public static final int Frame = 0x7f060273;
	/**
	 * The abs__ values all fall between 0x7f06000a and 0x7f060037. A few other names are mixed in
	 * among them, such as selected_view at 0x7f060010, left to none at 0x7f060011 to 0x7f060015,
	 * and edit_query at 0x7f06002c. Code that tests whether an id belongs to this group by range
	 * would therefore also match those names.
	 */
	public static final int abs__action_bar = 0x7f060026;
	public static final int abs__action_bar_container = 0x7f060025;
	public static final int abs__action_bar_subtitle = 0x7f060017;
	public static final int abs__action_bar_title = 0x7f060016;
	public static final int abs__action_context_bar = 0x7f060027;
	public static final int abs__action_menu_divider = 0x7f06000c;
	public static final int abs__action_menu_presenter = 0x7f06000d;
	public static final int abs__action_mode_bar = 0x7f06002b;
	public static final int abs__action_mode_bar_stub = 0x7f06002a;
	public static final int abs__action_mode_close_button = 0x7f06001a;
	public static final int abs__activity_chooser_view_content = 0x7f06001b;
	public static final int abs__checkbox = 0x7f060022;
	public static final int abs__content = 0x7f060028;
	public static final int abs__default_activity_button = 0x7f06001e;
	public static final int abs__expand_activities_button = 0x7f06001c;
	/**
	 * Worked number: 0x7f06000a is 2131099648 + 10 = 2131099658 in decimal. This is the value a
	 * debugger or log prints for abs__home. Together with abs__up at 0x7f06000b, it directly
	 * follows disableHome at 0x7f060009.
	 */
	public static final int abs__home = 0x7f06000a;
	public static final int abs__icon = 0x7f060020;
	public static final int abs__image = 0x7f06001d;
	public static final int abs__imageButton = 0x7f060018;
	public static final int abs__list_item = 0x7f06001f;
	public static final int abs__progress_circular = 0x7f06000e;
	public static final int abs__progress_horizontal = 0x7f06000f;
	public static final int abs__radio = 0x7f060023;
	public static final int abs__search_badge = 0x7f06002e;
	public static final int abs__search_bar = 0x7f06002d;
	public static final int abs__search_button = 0x7f06002f;
	public static final int abs__search_close_btn = 0x7f060034;
	public static final int abs__search_edit_frame = 0x7f060030;
	public static final int abs__search_go_btn = 0x7f060036;
	public static final int abs__search_mag_icon = 0x7f060031;
	public static final int abs__search_plate = 0x7f060032;
	public static final int abs__search_src_text = 0x7f060033;
	public static final int abs__search_voice_btn = 0x7f060037;
	public static final int abs__shortcut = 0x7f060024;
	public static final int abs__split_action_bar = 0x7f060029;
	public static final int abs__submit_area = 0x7f060035;
	public static final int abs__textButton = 0x7f060019;
	public static final int abs__title = 0x7f060021;
	public static final int abs__up = 0x7f06000b;
	public static final int ad_layout = 0x7f060258;
	public static final int adsMogoView = 0x7f060135;
	public static final int alert_info_bt1 = 0x7f060040;
	public static final int alert_info_bt2 = 0x7f060041;
	public static final int alert_info_bt3 = 0x7f060042;
	public static final int alert_info_content = 0x7f06003f;
	/**
	 * The digit keys are not laid out in numeric order. allkeypad_1 through allkeypad_9 run from
	 * 0x7f0601d0 to 0x7f0601d8, so allkeypad_1 + 8 equals allkeypad_9. allkeypad_CLEAR comes next
	 * at 0x7f0601d9, then allkeypad_0 at 0x7f0601da and allkeypad_BACK at 0x7f0601db. Offset
	 * arithmetic therefore works for 1 to 9 only: allkeypad_1 - 1 gives 0x7f0601cf, which is
	 * keypad_Z, not allkeypad_0.
	 */
	public static final int allkeypad_0 = 0x7f0601da;
	public static final int allkeypad_1 = 0x7f0601d0;
	public static final int allkeypad_2 = 0x7f0601d1;
	public static final int allkeypad_3 = 0x7f0601d2;
	public static final int allkeypad_4 = 0x7f0601d3;
	public static final int allkeypad_5 = 0x7f0601d4;
	public static final int allkeypad_6 = 0x7f0601d5;
	public static final int allkeypad_7 = 0x7f0601d6;
	public static final int allkeypad_8 = 0x7f0601d7;
	public static final int allkeypad_9 = 0x7f0601d8;
	/**
	 * allkeypad_BACK (0x7f0601db) is the last value of the digit pad block. dir_or_act_tv_name at
	 * 0x7f0601dc follows it straight away.
	 */
	public static final int allkeypad_BACK = 0x7f0601db;
	public static final int allkeypad_CLEAR = 0x7f0601d9;
	/**
	 * allkeypad_input (0x7f0601b3) and allkeypad_search (0x7f0601b4) sit apart from the digit
	 * keys. divider_line at 0x7f0601b5 and the 26 letter keys come between them and allkeypad_1.
	 */
	public static final int allkeypad_input = 0x7f0601b3;
	public static final int allkeypad_search = 0x7f0601b4;
	public static final int app_boot = 0x7f060045;
	public static final int app_choose_pop_list = 0x7f060044;
	public static final int app_choose_pop_name = 0x7f060043;
	public static final int app_clear = 0x7f060048;
	public static final int app_content = 0x7f06009e;
	public static final int app_delete = 0x7f060047;
	public static final int app_detail = 0x7f060046;
	public static final int app_grid_new = 0x7f060049;
	public static final int app_icon = 0x7f06004a;
	public static final int app_name = 0x7f06004b;
	/**
	 * app_navigation is 0x7f06008e, and its five entries follow as blocks of three starting at
	 * 0x7f06008f: tuijian, live, vod, application, setting. Inside each block the base name comes
	 * first, the _tv field is base + 1 and the _iv field is base + 2. For example,
	 * app_navigation_vod is 0x7f060095, its _tv is 0x7f060096 and its _iv is 0x7f060097. The
	 * declarations list _iv before _tv only because of the alphabet.
	 */
	public static final int app_navigation = 0x7f06008e;
	public static final int app_navigation_application = 0x7f060098;
	public static final int app_navigation_application_iv = 0x7f06009a;
	public static final int app_navigation_application_tv = 0x7f060099;
	public static final int app_navigation_live = 0x7f060092;
	public static final int app_navigation_live_iv = 0x7f060094;
	public static final int app_navigation_live_tv = 0x7f060093;
	public static final int app_navigation_setting = 0x7f06009b;
	public static final int app_navigation_setting_iv = 0x7f06009d;
	public static final int app_navigation_setting_tv = 0x7f06009c;
	public static final int app_navigation_tuijian = 0x7f06008f;
	public static final int app_navigation_tuijian_iv = 0x7f060091;
	public static final int app_navigation_tuijian_tv = 0x7f060090;
	public static final int app_navigation_vod = 0x7f060095;
	public static final int app_navigation_vod_iv = 0x7f060097;
	public static final int app_navigation_vod_tv = 0x7f060096;
	public static final int back_bt = 0x7f06003d;
	public static final int back_channel_list_lv = 0x7f060141;
	public static final int back_dialog_icon = 0x7f06004c;
	public static final int back_dialog_warn_cancel = 0x7f06004f;
	public static final int back_dialog_warn_ok = 0x7f06004e;
	public static final int back_time_list_lv = 0x7f060140;
	public static final int board_loading = 0x7f060192;
	/**
	 * button1 and button2 take the adjacent values 0x7f060087 and 0x7f060088, so button2 - button1
	 * is 1.
	 */
	public static final int button1 = 0x7f060087;
	public static final int button2 = 0x7f060088;
	public static final int center_layout = 0x7f060189;
	public static final int channel_last_name = 0x7f060177;
	public static final int channel_last_title = 0x7f060176;
	public static final int channel_next_name = 0x7f060179;
	public static final int channel_next_title = 0x7f060178;
	public static final int contect1 = 0x7f0600d2;
	public static final int contect1_iv = 0x7f0600d3;
	public static final int contect1_tv = 0x7f0600d4;
	public static final int contect2 = 0x7f0600d5;
	public static final int contect2_iv = 0x7f0600d6;
	public static final int contect2_tv = 0x7f0600d7;
	public static final int content_frame = 0x7f060085;
	public static final int continue_bt = 0x7f06003c;
	public static final int cotaner0 = 0x7f060053;
	public static final int cotaner0_fram = 0x7f060052;
	public static final int cotaner_frame = 0x7f060057;
	public static final int counts_layout = 0x7f06017f;
	public static final int counts_tv = 0x7f060181;
	public static final int dialog_msg_icon = 0x7f06004d;
	public static final int dir_or_act_tv_name = 0x7f0601dc;
	public static final int diroract_search_result = 0x7f0601b0;
	public static final int disableHome = 0x7f060009;
	public static final int divider_line = 0x7f0601b5;
	public static final int edit_query = 0x7f06002c;
	public static final int film_gv_item_fl = 0x7f060259;
	public static final int film_gv_item_img = 0x7f06025a;
	public static final int film_gv_item_name = 0x7f06025b;
	public static final int film_gv_item_score = 0x7f06025c;
	/**
	 * ad_layout at 0x7f060258 is followed by the film_gv_item_ fields in a consecutive run: fl
	 * 0x7f060259, img 0x7f06025a, name 0x7f06025b, score 0x7f06025c and time 0x7f06025d.
	 */
	public static final int film_gv_item_time = 0x7f06025d;
	public static final int first_run_app_info = 0x7f06003b;
	public static final int fullscreen = 0x7f060014;
	public static final int hListView = 0x7f0601a1;
	public static final int help = 0x7f0601e4;
	public static final int homeAsUp = 0x7f060006;
	public static final int homeVideoAd = 0x7f060058;
	public static final int homeVideoView = 0x7f060059;
	/**
	 * The four home_ad_layout values are not evenly spaced. They are 0x7f06006d, 0x7f060074,
	 * 0x7f06007a and 0x7f060080, gaps of 7, 6 and 6, because the nettv_ and netback_ fields of
	 * each block fill the values in between. Deriving one of these from another by a fixed step
	 * would give a wrong id.
	 */
	public static final int home_ad_layout0 = 0x7f06006d;
	public static final int home_ad_layout1 = 0x7f060074;
	public static final int home_ad_layout2 = 0x7f06007a;
	public static final int home_ad_layout3 = 0x7f060080;
	public static final int img_white = 0x7f0600a2;
	public static final int info = 0x7f0601a5;
	public static final int intoLive_prompt = 0x7f060061;
	public static final int iv_league_away_logo = 0x7f06018e;
	public static final int iv_league_home_logo = 0x7f060187;
	public static final int iv_video_thumb = 0x7f0601a3;
	/**
	 * The 26 letter keys run consecutively from keypad_A at 0x7f0601b6 to keypad_Z at 0x7f0601cf,
	 * so keypad_A + n gives the nth letter counting from zero. For example, keypad_A + 2 is
	 * 0x7f0601b8, which is keypad_C, and keypad_A + 25 is keypad_Z. In decimal keypad_A is
	 * 2131099648 + 438 = 2131100086. This arithmetic holds only while no value inside the run
	 * changes.
	 */
	public static final int keypad_A = 0x7f0601b6;
	public static final int keypad_B = 0x7f0601b7;
	public static final int keypad_C = 0x7f0601b8;
	public static final int keypad_D = 0x7f0601b9;
	public static final int keypad_E = 0x7f0601ba;
	public static final int keypad_F = 0x7f0601bb;
	public static final int keypad_G = 0x7f0601bc;
	public static final int keypad_H = 0x7f0601bd;
	public static final int keypad_I = 0x7f0601be;
	public static final int keypad_J = 0x7f0601bf;
	public static final int keypad_K = 0x7f0601c0;
	public static final int keypad_L = 0x7f0601c1;
	public static final int keypad_M = 0x7f0601c2;
	public static final int keypad_N = 0x7f0601c3;
	public static final int keypad_O = 0x7f0601c4;
	public static final int keypad_P = 0x7f0601c5;
	public static final int keypad_Q = 0x7f0601c6;
	public static final int keypad_R = 0x7f0601c7;
	public static final int keypad_S = 0x7f0601c8;
	public static final int keypad_T = 0x7f0601c9;
	public static final int keypad_U = 0x7f0601ca;
	public static final int keypad_V = 0x7f0601cb;
	public static final int keypad_W = 0x7f0601cc;
	public static final int keypad_X = 0x7f0601cd;
	public static final int keypad_Y = 0x7f0601ce;
	public static final int keypad_Z = 0x7f0601cf;
	public static final int latest_recommend = 0x7f060056;
	public static final int layout1 = 0x7f060184;
	public static final int league = 0x7f06017d;
	public static final int league_board = 0x7f06017e;
	public static final int league_left = 0x7f060186;
	public static final int league_right = 0x7f06018a;
	public static final int left = 0x7f060011;
	public static final int linear_null = 0x7f06009f;
	public static final int linear_ver = 0x7f0600a3;
	/**
	 * normal, listMode, tabMode, useLogo, showHome, homeAsUp, showTitle, showCustom and
	 * disableHome take 0x7f060001 through 0x7f060009 in that order, one apart. Only wrap_content
	 * sits lower, at 0x7f060000. Their value order differs from the declaration order, which
	 * scatters them through the list.
	 */
	public static final int listMode = 0x7f060002;
	public static final int live_bottom_AdLayout = 0x7f06017a;
	public static final int live_bottom_adsMogoView = 0x7f06017b;
	public static final int live_channel_content = 0x7f06013b;
	public static final int live_channel_list_lv = 0x7f06013e;
	public static final int live_class06 = 0x7f0600de;
	public static final int live_class_list_lv = 0x7f06013d;
	public static final int live_content_history = 0x7f0600d8;
	public static final int live_content_like = 0x7f0600db;
	public static final int live_downloading_progressbar = 0x7f060138;
	public static final int live_hide_ad_layout = 0x7f06015d;
	public static final int live_history_iv = 0x7f0600d9;
	public static final int live_history_tv = 0x7f0600da;
	public static final int live_like_iv = 0x7f0600dc;
	public static final int live_like_tv = 0x7f0600dd;
	public static final int live_play_downloading = 0x7f060155;
	public static final int live_play_downloading_ib = 0x7f060137;
	public static final int live_play_downloading_tv = 0x7f060136;
	public static final int loading = 0x7f060185;
	public static final int loadingText = 0x7f06005b;
	public static final int loading_progressBar = 0x7f060143;
	public static final int loading_tv = 0x7f060144;
	public static final int loadingbg = 0x7f06005c;
	public static final int loadingquanjuText = 0x7f06005d;
	public static final int lv_league = 0x7f060183;
	public static final int lv_league_board = 0x7f060191;
	public static final int lv_league_player_board = 0x7f060194;
	public static final int lv_league_score_board = 0x7f060193;
	public static final int lv_video_list = 0x7f060198;
	/**
	 * margin (0x7f060013) belongs to the consecutive run left 0x7f060011, right 0x7f060012,
	 * margin, fullscreen 0x7f060014 and none 0x7f060015. That run comes right after selected_view
	 * at 0x7f060010.
	 */
	public static final int margin = 0x7f060013;
	public static final int marke_logo = 0x7f06003a;
	public static final int mediaControll = 0x7f060196;
	public static final int mediacontroller_file_name = 0x7f0601aa;
	/**
	 * The mediacontroller_ fields run consecutively in this value order: play_pause 0x7f0601a6,
	 * time_current 0x7f0601a7, time_total 0x7f0601a8, seekbar 0x7f0601a9 and file_name 0x7f0601aa.
	 * info at 0x7f0601a5 directly precedes them.
	 */
	public static final int mediacontroller_play_pause = 0x7f0601a6;
	public static final int mediacontroller_seekbar = 0x7f0601a9;
	public static final int mediacontroller_time_current = 0x7f0601a7;
	public static final int mediacontroller_time_total = 0x7f0601a8;
	public static final int menu_frame = 0x7f060146;
	public static final int menu_item_xinxi_dis = 0x7f0601e5;
	public static final int menu_list_item_tv = 0x7f060147;
	/**
	 * needirect_control_layout (0x7f060063) is followed by the netdirect_ buttons at 0x7f060064 to
	 * 0x7f060068, in the order previous, volumeCut, next, sort, volumeAdd.
	 * netdirect_fullscreen_btn is the exception, at 0x7f060054 well below the run, so a range test
	 * from 0x7f060064 to 0x7f060068 leaves it out.
	 */
	public static final int needirect_control_layout = 0x7f060063;
	public static final int netback = 0x7f060069;
	public static final int netback_bg = 0x7f060072;
	public static final int netback_frame_1 = 0x7f060077;
	public static final int netback_log_1 = 0x7f060075;
	public static final int netback_text_1 = 0x7f060076;
	public static final int netdirect_fullscreen_btn = 0x7f060054;
	public static final int netdirect_next_btn = 0x7f060066;
	public static final int netdirect_previous_btn = 0x7f060064;
	public static final int netdirect_sort_btn = 0x7f060067;
	public static final int netdirect_volumeAdd_btn = 0x7f060068;
	public static final int netdirect_volumeCut_btn = 0x7f060065;
	public static final int nettv = 0x7f060055;
	public static final int nettv_bg = 0x7f06006b;
	public static final int nettv_bg_3 = 0x7f060079;
	public static final int nettv_bg_4 = 0x7f06007f;
	/**
	 * nettv_content1 to nettv_content4 are 0x7f06006a, 0x7f060071, 0x7f060078 and 0x7f06007e. The
	 * steps are 7, 7 and 6, so the numeric suffix does not map to a constant offset.
	 */
	public static final int nettv_content1 = 0x7f06006a;
	public static final int nettv_content2 = 0x7f060071;
	public static final int nettv_content3 = 0x7f060078;
	public static final int nettv_content4 = 0x7f06007e;
	public static final int nettv_frame_0 = 0x7f060070;
	public static final int nettv_frame_2 = 0x7f06007d;
	public static final int nettv_frame_3 = 0x7f060083;
	public static final int nettv_log_0 = 0x7f06006e;
	public static final int nettv_log_2 = 0x7f06007b;
	public static final int nettv_log_3 = 0x7f060081;
	public static final int nettv_logo_3 = 0x7f06006c;
	public static final int nettv_logo_4 = 0x7f060073;
	public static final int nettv_reflected_img_0 = 0x7f060050;
	public static final int nettv_reflected_img_1 = 0x7f060051;
	public static final int nettv_text_0 = 0x7f06006f;
	public static final int nettv_text_2 = 0x7f06007c;
	public static final int nettv_text_3 = 0x7f060082;
	public static final int nettvdvbs = 0x7f06005e;
	public static final int news_img = 0x7f060148;
	public static final int news_text = 0x7f060149;
	public static final int none = 0x7f060015;
	public static final int normal = 0x7f060001;
	public static final int notification_large_icon = 0x7f06014a;
	public static final int notification_small_icon = 0x7f06014d;
	public static final int notification_text = 0x7f06014c;
	public static final int notification_title = 0x7f06014b;
	public static final int now_play_content_tv = 0x7f060060;
	public static final int now_play_layout = 0x7f06005f;
	public static final int opening_bg_framlayout = 0x7f060038;
	public static final int operation_bg = 0x7f06019a;
	public static final int operation_full = 0x7f06019b;
	public static final int operation_percent = 0x7f06019c;
	public static final int operation_volume_brightness = 0x7f060199;
	public static final int ott_burner_AdLayout = 0x7f060134;
	public static final int ott_display = 0x7f06027b;
	public static final int ott_display_text = 0x7f06027c;
	public static final int play_addr_gv = 0x7f060171;
	public static final int play_addr_hs = 0x7f060170;
	public static final int play_autoturn_ll = 0x7f060172;
	public static final int play_back_list = 0x7f06013f;
	public static final int play_bottom_tip_time = 0x7f06027e;
	public static final int play_buffer_pb = 0x7f060154;
	public static final int play_close_autoturn_tv = 0x7f060174;
	public static final int play_decode_hw_tv = 0x7f06016c;
	public static final int play_decode_ll = 0x7f06016b;
	public static final int play_decode_sw_tv = 0x7f06016d;
	public static final int play_error = 0x7f06015b;
	public static final int play_hasrecord_tv = 0x7f060169;
	public static final int play_image_item = 0x7f06015f;
	public static final int play_info_ll = 0x7f060157;
	public static final int play_info_name_juji = 0x7f060159;
	public static final int play_info_source = 0x7f06015a;
	public static final int play_info_title = 0x7f060158;
	public static final int play_layout_16to9_tv = 0x7f060166;
	public static final int play_layout_4to3_tv = 0x7f060165;
	public static final int play_layout_ll = 0x7f060163;
	public static final int play_layout_quanping_tv = 0x7f060167;
	public static final int play_layout_yuanshi_tv = 0x7f060164;
	public static final int play_left_list_item_iv = 0x7f060139;
	public static final int play_left_list_item_tv = 0x7f06013a;
	public static final int play_live_list = 0x7f06013c;
	public static final int play_live_tvno = 0x7f06015c;
	public static final int play_norecord_tv = 0x7f06016a;
	public static final int play_open_autoturn_tv = 0x7f060173;
	public static final int play_pause_iv = 0x7f060156;
	public static final int play_progressBar = 0x7f060142;
	public static final int play_record_ll = 0x7f060168;
	public static final int play_right_list_item_tv = 0x7f060160;
	public static final int play_right_lv = 0x7f060175;
	public static final int play_showRxBytes = 0x7f060150;
	public static final int play_source_gv = 0x7f06016f;
	public static final int play_source_hs = 0x7f06016e;
	public static final int play_textview_item = 0x7f060161;
	public static final int play_touch_info = 0x7f060151;
	public static final int play_touch_info_iv = 0x7f060152;
	public static final int play_touch_info_tv = 0x7f060153;
	public static final int play_window_right_ll = 0x7f060162;
	public static final int program_info_bar = 0x7f06015e;
	public static final int progressBar1 = 0x7f060145;
	public static final int right = 0x7f060012;
	public static final int rl_guess_sum = 0x7f06019d;
	public static final int rl_league = 0x7f06019e;
	public static final int rl_league_board_loading = 0x7f060190;
	public static final int rl_league_loading = 0x7f060182;
	public static final int rl_right = 0x7f06017c;
	public static final int rl_video = 0x7f0601a2;
	public static final int scroll_left = 0x7f0600a6;
	public static final int scroll_right = 0x7f0600d1;
	public static final int searchCircleProgressBar = 0x7f0601b1;
	public static final int search_actor_bt = 0x7f0601e3;
	public static final int search_allkeyPad = 0x7f0601ab;
	public static final int search_director_bt = 0x7f0601e1;
	public static final int search_name_bt = 0x7f0601e2;
	public static final int search_result = 0x7f0601af;
	public static final int search_sum = 0x7f0601ae;
	public static final int search_title = 0x7f0601ac;
	public static final int selected_id = 0x7f0601a0;
	public static final int selected_view = 0x7f060010;
	public static final int serch_emptey_text = 0x7f0601b2;
	/**
	 * set_0 to set_9 follow a fixed stride. set_n is 0x7f06010c + 4n, set_n_iv is set_n + 1,
	 * set_n_bgf is set_n + 2 and set_n_tv is set_n + 3. Worked example: set_9 is 0x7f06010c + 36 =
	 * 0x7f060130, and set_9_tv is 0x7f060133. The declarations list _bgf before _iv, which is the
	 * reverse of their value order.
	 */
	public static final int set_0 = 0x7f06010c;
	public static final int set_0_bgf = 0x7f06010e;
	public static final int set_0_iv = 0x7f06010d;
	public static final int set_0_tv = 0x7f06010f;
	public static final int set_1 = 0x7f060110;
	public static final int set_1_bgf = 0x7f060112;
	public static final int set_1_iv = 0x7f060111;
	public static final int set_1_tv = 0x7f060113;
	public static final int set_2 = 0x7f060114;
	public static final int set_2_bgf = 0x7f060116;
	public static final int set_2_iv = 0x7f060115;
	public static final int set_2_tv = 0x7f060117;
	public static final int set_3 = 0x7f060118;
	public static final int set_3_bgf = 0x7f06011a;
	public static final int set_3_iv = 0x7f060119;
	public static final int set_3_tv = 0x7f06011b;
	public static final int set_4 = 0x7f06011c;
	public static final int set_4_bgf = 0x7f06011e;
	public static final int set_4_iv = 0x7f06011d;
	public static final int set_4_tv = 0x7f06011f;
	public static final int set_5 = 0x7f060120;
	public static final int set_5_bgf = 0x7f060122;
	public static final int set_5_iv = 0x7f060121;
	public static final int set_5_tv = 0x7f060123;
	public static final int set_6 = 0x7f060124;
	public static final int set_6_bgf = 0x7f060126;
	public static final int set_6_iv = 0x7f060125;
	public static final int set_6_tv = 0x7f060127;
	public static final int set_7 = 0x7f060128;
	public static final int set_7_bgf = 0x7f06012a;
	public static final int set_7_iv = 0x7f060129;
	public static final int set_7_tv = 0x7f06012b;
	public static final int set_8 = 0x7f06012c;
	public static final int set_8_bgf = 0x7f06012e;
	public static final int set_8_iv = 0x7f06012d;
	public static final int set_8_tv = 0x7f06012f;
	public static final int set_9 = 0x7f060130;
	public static final int set_9_bgf = 0x7f060132;
	public static final int set_9_iv = 0x7f060131;
	public static final int set_9_tv = 0x7f060133;
	/**
	 * set_preference, set_clear, set_area, set_update, set_user and set_appinfo each take three
	 * values from 0x7f0600fa, as base, _iv = base + 1 and _tv = base + 2. set_appinfo ends at
	 * 0x7f06010b, and set_0 starts at 0x7f06010c, so the settings fields form one unbroken run
	 * from 0x7f0600fa to 0x7f060133.
	 */
	public static final int set_appinfo = 0x7f060109;
	public static final int set_appinfo_iv = 0x7f06010a;
	public static final int set_appinfo_tv = 0x7f06010b;
	public static final int set_area = 0x7f060100;
	/**
	 * The three area lists take consecutive values in the order province 0x7f0601ea, city
	 * 0x7f0601eb, county 0x7f0601ec, which is not their declaration order.
	 */
	public static final int set_area_city_list = 0x7f0601eb;
	public static final int set_area_county_list = 0x7f0601ec;
	public static final int set_area_iv = 0x7f060101;
	public static final int set_area_list_item_tv = 0x7f0601f2;
	public static final int set_area_province_list = 0x7f0601ea;
	public static final int set_area_tv = 0x7f060102;
	public static final int set_area_weather_iv01 = 0x7f0601ee;
	public static final int set_area_weather_iv02 = 0x7f0601ef;
	public static final int set_area_weather_ll = 0x7f0601ed;
	public static final int set_area_weather_temp = 0x7f0601f1;
	public static final int set_area_weather_title = 0x7f0601f0;
	public static final int set_clear = 0x7f0600fd;
	public static final int set_clear_iv = 0x7f0600fe;
	public static final int set_clear_tv = 0x7f0600ff;
	public static final int set_decode_hw = 0x7f060205;
	public static final int set_decode_sw = 0x7f060206;
	public static final int set_enter_live_close = 0x7f060204;
	public static final int set_enter_live_open = 0x7f060203;
	/**
	 * The set_net_buffer_ fields are consecutive in suffix order: 30 at 0x7f0601fe, 60 at
	 * 0x7f0601ff, 90 at 0x7f060200, 120 at 0x7f060201 and 180 at 0x7f060202. The suffix is only
	 * part of the name and is not proportional to the value. For example, buffer_180 is buffer_30
	 * + 4, even though 180 is six times 30. The alphabet places 120 and 180 before 30 in the list.
	 */
	public static final int set_net_buffer_120 = 0x7f060201;
	public static final int set_net_buffer_180 = 0x7f060202;
	public static final int set_net_buffer_30 = 0x7f0601fe;
	public static final int set_net_buffer_60 = 0x7f0601ff;
	public static final int set_net_buffer_90 = 0x7f060200;
	/**
	 * set_net_conn_s10 to set_net_conn_s30 take 0x7f0601f9 to 0x7f0601fd, one apart, while the
	 * suffixes step by 5. set_net_conn_s30 at 0x7f0601fd is directly followed by set_net_buffer_30
	 * at 0x7f0601fe.
	 */
	public static final int set_net_conn_s10 = 0x7f0601f9;
	public static final int set_net_conn_s15 = 0x7f0601fa;
	public static final int set_net_conn_s20 = 0x7f0601fb;
	public static final int set_net_conn_s25 = 0x7f0601fc;
	public static final int set_net_conn_s30 = 0x7f0601fd;
	public static final int set_preference = 0x7f0600fa;
	public static final int set_preference_iv = 0x7f0600fb;
	public static final int set_preference_tv = 0x7f0600fc;
	public static final int set_software_gengxin = 0x7f0601e8;
	public static final int set_software_list_version = 0x7f0601e9;
	public static final int set_software_time = 0x7f0601e7;
	public static final int set_software_version = 0x7f0601e6;
	public static final int set_update = 0x7f060103;
	public static final int set_update_iv = 0x7f060104;
	public static final int set_update_tv = 0x7f060105;
	public static final int set_user = 0x7f060106;
	public static final int set_user_iv = 0x7f060107;
	public static final int set_user_tv = 0x7f060108;
	/**
	 * The five set_vod_addr_ values run consecutively in the order liuchang 0x7f0601f4, biaoqing
	 * 0x7f0601f5, gaoqing 0x7f0601f6, chaoqing 0x7f0601f7 and languang 0x7f0601f8. The
	 * alphabetical listing shuffles that order, so read the values, not the line order, when the
	 * sequence matters.
	 */
	public static final int set_vod_addr_biaoqing = 0x7f0601f5;
	public static final int set_vod_addr_chaoqing = 0x7f0601f7;
	public static final int set_vod_addr_gaoqing = 0x7f0601f6;
	public static final int set_vod_addr_languang = 0x7f0601f8;
	public static final int set_vod_addr_liuchang = 0x7f0601f4;
	public static final int setting_layout_preference = 0x7f0601f3;
	public static final int shebei_info = 0x7f06003e;
	public static final int showCustom = 0x7f060008;
	public static final int showHome = 0x7f060005;
	public static final int showTitle = 0x7f060007;
	public static final int slidingmenumain = 0x7f060207;
	public static final int special_classify_gv_item_img = 0x7f06027f;
	public static final int special_classify_gv_item_name = 0x7f060280;
	public static final int splash_load_ad = 0x7f060039;
	public static final int sunmenu_text = 0x7f060208;
	public static final int surfaceView1 = 0x7f060195;
	public static final int system_info = 0x7f060089;
	public static final int system_info_time = 0x7f0600a1;
	public static final int tabMode = 0x7f060003;
	public static final int textView1 = 0x7f060086;
	public static final int text_overhead_info = 0x7f06014f;
	public static final int time_lay = 0x7f06027d;
	public static final int title = 0x7f0601ad;
	public static final int top_system_date = 0x7f0600a4;
	public static final int top_system_week = 0x7f0600a5;
	public static final int top_virson_info = 0x7f0600a0;
	public static final int top_weather_city = 0x7f06008d;
	public static final int top_weather_info = 0x7f06008a;
	public static final int top_weather_log1 = 0x7f06008b;
	public static final int top_weather_log2 = 0x7f06008c;
	public static final int tv1 = 0x7f060180;
	/**
	 * The league detail fields run from tv_league_title at 0x7f06018b through tv_league_score,
	 * tv_league_des and iv_league_away_logo to tv_league_away_name at 0x7f06018f. The home-side
	 * pair sits earlier, with iv_league_home_logo at 0x7f060187 and tv_league_home_name at
	 * 0x7f060188.
	 */
	public static final int tv_league_away_name = 0x7f06018f;
	public static final int tv_league_des = 0x7f06018d;
	public static final int tv_league_home_name = 0x7f060188;
	public static final int tv_league_score = 0x7f06018c;
	public static final int tv_league_title = 0x7f06018b;
	public static final int tv_tip = 0x7f06019f;
	public static final int tv_video_title = 0x7f0601a4;
	public static final int tz_prompt = 0x7f060062;
	public static final int umeng_common_icon_view = 0x7f060209;
	public static final int umeng_common_notification = 0x7f06020d;
	public static final int umeng_common_notification_controller = 0x7f06020a;
	public static final int umeng_common_progress_bar = 0x7f060210;
	public static final int umeng_common_progress_text = 0x7f06020f;
	public static final int umeng_common_rich_notification_cancel = 0x7f06020c;
	public static final int umeng_common_rich_notification_continue = 0x7f06020b;
	public static final int umeng_common_title = 0x7f06020e;
	public static final int umeng_fb_back = 0x7f060212;
	public static final int umeng_fb_contact_header = 0x7f060211;
	public static final int umeng_fb_contact_info = 0x7f060214;
	public static final int umeng_fb_contact_update_at = 0x7f060215;
	public static final int umeng_fb_conversation_contact_entry = 0x7f060217;
	public static final int umeng_fb_conversation_header = 0x7f060216;
	public static final int umeng_fb_conversation_list_wrapper = 0x7f060218;
	public static final int umeng_fb_conversation_umeng_logo = 0x7f06021d;
	public static final int umeng_fb_list_reply_header = 0x7f06021e;
	public static final int umeng_fb_reply_content = 0x7f06021c;
	public static final int umeng_fb_reply_content_wrapper = 0x7f06021a;
	public static final int umeng_fb_reply_date = 0x7f06021f;
	public static final int umeng_fb_reply_list = 0x7f060219;
	public static final int umeng_fb_save = 0x7f060213;
	public static final int umeng_fb_send = 0x7f06021b;
	public static final int umeng_update_content = 0x7f060222;
	public static final int umeng_update_id_cancel = 0x7f060225;
	public static final int umeng_update_id_check = 0x7f060223;
	public static final int umeng_update_id_close = 0x7f060221;
	public static final int umeng_update_id_ignore = 0x7f060226;
	public static final int umeng_update_id_ok = 0x7f060224;
	public static final int umeng_update_wifi_indicator = 0x7f060220;
	public static final int useLogo = 0x7f060004;
	public static final int video_progress_bar = 0x7f06005a;
	public static final int video_start_stop = 0x7f060197;
	public static final int view_holder = 0x7f06014e;
	public static final int vod_actor_film_list_gv = 0x7f06022a;
	public static final int vod_actor_film_ll = 0x7f060228;
	public static final int vod_actor_film_result_tv = 0x7f060227;
	public static final int vod_actor_list_lv = 0x7f060229;
	public static final int vod_actor_no_film_tv = 0x7f06022c;
	public static final int vod_actor_no_result_ll = 0x7f06022b;
	public static final int vod_actor_update_ib = 0x7f06022d;
	/**
	 * The vod_ category fields form blocks of three from 0x7f0600df: special, movie, animation,
	 * variety, teleplay, microfilm, documentary, wangyi and dissertation. Each block holds base,
	 * _iv = base + 1 and _tv = base + 2. The text field of the variety block is named
	 * vod_varity_tv (0x7f0600ea), so a search for vod_variety_ finds only two of the three.
	 * vod_dissertation_tv at 0x7f0600f9 is followed by set_preference at 0x7f0600fa.
	 */
	public static final int vod_animation = 0x7f0600e5;
	public static final int vod_animation_iv = 0x7f0600e6;
	public static final int vod_animation_tv = 0x7f0600e7;
	public static final int vod_content_history = 0x7f0600a7;
	public static final int vod_content_search = 0x7f0600aa;
	public static final int vod_dissertation = 0x7f0600f7;
	public static final int vod_dissertation_iv = 0x7f0600f8;
	public static final int vod_dissertation_tv = 0x7f0600f9;
	public static final int vod_documentary = 0x7f0600f1;
	public static final int vod_documentary_iv = 0x7f0600f2;
	public static final int vod_documentary_tv = 0x7f0600f3;
	public static final int vod_end_durationtime = 0x7f060277;
	/**
	 * vod_film01 to vod_film12 follow the stride vod_filmNN = 0x7f0600ad + 3(NN - 1), with _iv at
	 * base + 1 and _tv at base + 2. Worked example: vod_film12 is 0x7f0600ad + 33 = 0x7f0600ce,
	 * its _iv is 0x7f0600cf and its _tv is 0x7f0600d0. The next value, 0x7f0600d1, belongs to
	 * scroll_right.
	 */
	public static final int vod_film01 = 0x7f0600ad;
	public static final int vod_film01_iv = 0x7f0600ae;
	public static final int vod_film01_tv = 0x7f0600af;
	public static final int vod_film02 = 0x7f0600b0;
	public static final int vod_film02_iv = 0x7f0600b1;
	public static final int vod_film02_tv = 0x7f0600b2;
	public static final int vod_film03 = 0x7f0600b3;
	public static final int vod_film03_iv = 0x7f0600b4;
	public static final int vod_film03_tv = 0x7f0600b5;
	public static final int vod_film04 = 0x7f0600b6;
	public static final int vod_film04_iv = 0x7f0600b7;
	public static final int vod_film04_tv = 0x7f0600b8;
	public static final int vod_film05 = 0x7f0600b9;
	public static final int vod_film05_iv = 0x7f0600ba;
	public static final int vod_film05_tv = 0x7f0600bb;
	public static final int vod_film06 = 0x7f0600bc;
	public static final int vod_film06_iv = 0x7f0600bd;
	public static final int vod_film06_tv = 0x7f0600be;
	public static final int vod_film07 = 0x7f0600bf;
	public static final int vod_film07_iv = 0x7f0600c0;
	public static final int vod_film07_tv = 0x7f0600c1;
	public static final int vod_film08 = 0x7f0600c2;
	public static final int vod_film08_iv = 0x7f0600c3;
	public static final int vod_film08_tv = 0x7f0600c4;
	public static final int vod_film09 = 0x7f0600c5;
	public static final int vod_film09_iv = 0x7f0600c6;
	public static final int vod_film09_tv = 0x7f0600c7;
	public static final int vod_film10 = 0x7f0600c8;
	public static final int vod_film10_iv = 0x7f0600c9;
	public static final int vod_film10_tv = 0x7f0600ca;
	public static final int vod_film11 = 0x7f0600cb;
	public static final int vod_film11_iv = 0x7f0600cc;
	public static final int vod_film11_tv = 0x7f0600cd;
	public static final int vod_film12 = 0x7f0600ce;
	public static final int vod_film12_iv = 0x7f0600cf;
	public static final int vod_film12_tv = 0x7f0600d0;
	public static final int vod_film_name = 0x7f06024b;
	public static final int vod_history_iv = 0x7f0600a8;
	public static final int vod_history_tv = 0x7f0600a9;
	public static final int vod_img = 0x7f06026f;
	public static final int vod_info_actor_name_tv = 0x7f06022e;
	public static final int vod_info_actor_role_tv = 0x7f06022f;
	public static final int vod_info_choise_filmname = 0x7f06025e;
	public static final int vod_info_info_actor_tag = 0x7f06023b;
	public static final int vod_info_info_actor_tv = 0x7f06023c;
	public static final int vod_info_info_area = 0x7f060233;
	public static final int vod_info_info_director_tag = 0x7f060239;
	public static final int vod_info_info_director_tv = 0x7f06023a;
	public static final int vod_info_info_film_iv = 0x7f060231;
	public static final int vod_info_info_fl = 0x7f060230;
	public static final int vod_info_info_jianjie_tv = 0x7f06023f;
	public static final int vod_info_info_juji_tag = 0x7f06023d;
	public static final int vod_info_info_juji_tv = 0x7f06023e;
	public static final int vod_info_info_left = 0x7f060240;
	public static final int vod_info_info_play_bt = 0x7f060241;
	public static final int vod_info_info_right = 0x7f060248;
	public static final int vod_info_info_score = 0x7f060232;
	public static final int vod_info_info_shoucang_bt = 0x7f060245;
	public static final int vod_info_info_time = 0x7f060234;
	public static final int vod_info_info_type_tag = 0x7f060237;
	public static final int vod_info_info_type_tv = 0x7f060238;
	public static final int vod_info_info_xuanji_bt = 0x7f060244;
	public static final int vod_info_info_year_tag = 0x7f060235;
	public static final int vod_info_info_year_tv = 0x7f060236;
	public static final int vod_info_juji_class_gv = 0x7f060262;
	public static final int vod_info_juji_hs = 0x7f060261;
	public static final int vod_info_juji_index_gv = 0x7f060263;
	public static final int vod_info_juji_intro = 0x7f060264;
	/**
	 * vod_info_navigation is 0x7f06024c, and its three entries follow as blocks of three. actor is
	 * 0x7f06024d, info 0x7f060250 and xiangguan 0x7f060253. Each block has _tv at base + 1 and _iv
	 * at base + 2, the same layout as the app_navigation entries.
	 */
	public static final int vod_info_navigation = 0x7f06024c;
	public static final int vod_info_navigation_actor = 0x7f06024d;
	public static final int vod_info_navigation_actor_iv = 0x7f06024f;
	public static final int vod_info_navigation_actor_tv = 0x7f06024e;
	public static final int vod_info_navigation_info = 0x7f060250;
	public static final int vod_info_navigation_info_iv = 0x7f060252;
	public static final int vod_info_navigation_info_tv = 0x7f060251;
	public static final int vod_info_navigation_xiangguan = 0x7f060253;
	public static final int vod_info_navigation_xiangguan_iv = 0x7f060255;
	public static final int vod_info_navigation_xiangguan_tv = 0x7f060254;
	public static final int vod_info_play_tv01 = 0x7f060242;
	public static final int vod_info_play_tv02 = 0x7f060243;
	public static final int vod_info_record_tv01 = 0x7f060246;
	public static final int vod_info_record_tv02 = 0x7f060247;
	public static final int vod_info_source_gv = 0x7f060260;
	public static final int vod_info_source_hs = 0x7f06025f;
	public static final int vod_info_system_time = 0x7f060257;
	public static final int vod_info_viewpager = 0x7f060256;
	/**
	 * From 0x7f060270 to 0x7f06027a the values run consecutively: vod_tv_set_name,
	 * vod_tv_set_number, vod_tv_set_source, Frame, vod_tv_play_time, vod_start_currenttime,
	 * vod_play_seekbar, vod_end_durationtime, vod_iv_play_last, vod_iv_play_or_pause and
	 * vod_iv_play_next. The three play controls therefore sit at last 0x7f060278, play_or_pause
	 * 0x7f060279 and next 0x7f06027a.
	 */
	public static final int vod_iv_play_last = 0x7f060278;
	public static final int vod_iv_play_next = 0x7f06027a;
	public static final int vod_iv_play_or_pause = 0x7f060279;
	public static final int vod_list_filter_item_tv = 0x7f06026b;
	public static final int vod_list_filter_region = 0x7f060268;
	public static final int vod_list_filter_type = 0x7f060269;
	public static final int vod_list_filter_year = 0x7f06026a;
	/**
	 * The vod_list_ result fields cluster at vod_list_result_tv 0x7f0601dd, vod_list_gv
	 * 0x7f0601de, vod_list_no_result_ll 0x7f0601df and vod_list_update_ib 0x7f0601e0. The filter
	 * and menu fields named vod_list_ sit far apart, from 0x7f060265 to 0x7f06026b.
	 */
	public static final int vod_list_gv = 0x7f0601de;
	public static final int vod_list_menu_hint = 0x7f060265;
	public static final int vod_list_menu_ll = 0x7f060267;
	public static final int vod_list_no_result_ll = 0x7f0601df;
	public static final int vod_list_result_tv = 0x7f0601dd;
	public static final int vod_list_update_ib = 0x7f0601e0;
	public static final int vod_microfilm = 0x7f0600ee;
	public static final int vod_microfilm_iv = 0x7f0600ef;
	public static final int vod_microfilm_tv = 0x7f0600f0;
	public static final int vod_movie = 0x7f0600e2;
	public static final int vod_movie_iv = 0x7f0600e3;
	public static final int vod_movie_tv = 0x7f0600e4;
	public static final int vod_name = 0x7f060266;
	public static final int vod_play_juji_class_gv = 0x7f06026d;
	public static final int vod_play_juji_hs = 0x7f06026c;
	public static final int vod_play_juji_index_gv = 0x7f06026e;
	public static final int vod_play_seekbar = 0x7f060276;
	public static final int vod_search_iv = 0x7f0600ab;
	public static final int vod_search_tv = 0x7f0600ac;
	public static final int vod_special = 0x7f0600df;
	public static final int vod_special_iv = 0x7f0600e0;
	public static final int vod_special_list_bg = 0x7f060281;
	public static final int vod_special_list_gv = 0x7f060284;
	public static final int vod_special_list_hs = 0x7f060283;
	public static final int vod_special_list_name = 0x7f060282;
	public static final int vod_special_list_no_result_ll = 0x7f060285;
	public static final int vod_special_list_update_ib = 0x7f060286;
	public static final int vod_special_tv = 0x7f0600e1;
	public static final int vod_start_currenttime = 0x7f060275;
	public static final int vod_teleplay = 0x7f0600eb;
	public static final int vod_teleplay_iv = 0x7f0600ec;
	public static final int vod_teleplay_tv = 0x7f0600ed;
	public static final int vod_tv_play_time = 0x7f060274;
	public static final int vod_tv_set_name = 0x7f060270;
	public static final int vod_tv_set_number = 0x7f060271;
	public static final int vod_tv_set_source = 0x7f060272;
	public static final int vod_variety = 0x7f0600e8;
	public static final int vod_variety_iv = 0x7f0600e9;
	public static final int vod_varity_tv = 0x7f0600ea;
	public static final int vod_wangyi = 0x7f0600f4;
	public static final int vod_wangyi_iv = 0x7f0600f5;
	public static final int vod_wangyi_tv = 0x7f0600f6;
	public static final int vod_xiangguan_list_gv = 0x7f06024a;
	public static final int vod_xiangguan_result_tv = 0x7f060249;
	public static final int white_boder = 0x7f060084;
	/**
	 * Holds the lowest value in the table, 0x7f060000, which is 2131099648 in decimal. It comes
	 * last in the list only because w sorts after every other leading letter used here. The other
	 * values lie above it, up to 0x7f060286 for vod_special_list_update_ib, which is 2131099648 +
	 * 646 = 2131100294.
	 */
	public static final int wrap_content = 0x7f060000;
}
