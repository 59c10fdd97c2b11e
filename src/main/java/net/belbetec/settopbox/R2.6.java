package net.belbetec.settopbox;

/**
 * Every field below is a static final int set to a constant, so Java inlines the value into any
 * class that reads it at compile time. Changing a value here does not reach code that was already
 * compiled; every user has to be rebuilt. Because the fields are constant expressions, they can
 * also be used as switch case labels and annotation arguments, which a non-final field could not.
 */
public final class R2 {
    /**
     * These 159 values run without gaps from 0x14A4 to 0x1542, one per name, in ascending name
     * order. 0x14A4 plus 158 is 0x1542. They are identifiers, not the numbers the names describe.
     * A field ending in duration, ms, alpha, lines or count does not hold that duration, alpha or
     * count. Adding or removing a name in the middle shifts every later value by one if the
     * ordering is to stay ascending and gap-free.
     */
    public static final class integer {
        public static final int abc_config_activityDefaultDur = 0x14A4;
        public static final int abc_config_activityShortDur = 0x14A5;
        public static final int app_bar_elevation_anim_duration = 0x14A6;
        public static final int bottom_sheet_slide_duration = 0x14A7;
        public static final int cancel_button_image_alpha = 0x14A8;
        public static final int channel_banner_anim_duration = 0x14A9;
        public static final int channel_banner_fast_anim_duration = 0x14AA;
        public static final int channel_banner_show_duration = 0x14AB;
        public static final int config_tooltipAnimTime = 0x14AC;
        public static final int design_snackbar_text_max_lines = 0x14AD;
        /**
         * A name ending in _ms names a value measured in milliseconds, but this field holds only
         * the identifier 0x14AE. Treating it as a delay would mean waiting about 5.3 seconds.
         */
        public static final int design_tab_indicator_anim_duration_ms = 0x14AE;
        public static final int exo_media_button_opacity_percentage_disabled = 0x14AF;
        public static final int exo_media_button_opacity_percentage_enabled = 0x14B0;
        /**
         * 0x14B1 is only this entry's identifier. Reading it as a library version for a
         * compatibility check would compare against the wrong number.
         */
        public static final int google_play_services_version = 0x14B1;
        public static final int hide_password_duration = 0x14B2;
        public static final int keypad_channel_switch_anim_duration = 0x14B3;
        public static final int keypad_channel_switch_ripple_anim_duration = 0x14B4;
        public static final int keypad_channel_switch_show_duration = 0x14B5;
        public static final int lb_browse_headers_transition_delay = 0x14B6;
        public static final int lb_browse_headers_transition_duration = 0x14B7;
        public static final int lb_browse_rows_anim_duration = 0x14B8;
        public static final int lb_card_activated_animation_duration = 0x14B9;
        public static final int lb_card_selected_animation_delay = 0x14BA;
        public static final int lb_card_selected_animation_duration = 0x14BB;
        public static final int lb_details_description_body_max_lines = 0x14BC;
        public static final int lb_details_description_body_min_lines = 0x14BD;
        public static final int lb_details_description_subtitle_max_lines = 0x14BE;
        public static final int lb_details_description_title_max_lines = 0x14BF;
        public static final int lb_error_message_max_lines = 0x14C0;
        public static final int lb_guidedactions_item_animation_duration = 0x14C1;
        public static final int lb_guidedactions_item_description_min_lines = 0x14C2;
        public static final int lb_guidedactions_item_title_max_lines = 0x14C3;
        public static final int lb_guidedactions_item_title_min_lines = 0x14C4;
        public static final int lb_guidedstep_activity_background_fade_duration_ms = 0x14C5;
        public static final int lb_onboarding_header_description_delay = 0x14C6;
        public static final int lb_onboarding_header_title_delay = 0x14C7;
        public static final int lb_playback_bg_fade_in_ms = 0x14C8;
        public static final int lb_playback_bg_fade_out_ms = 0x14C9;
        public static final int lb_playback_controls_fade_in_ms = 0x14CA;
        public static final int lb_playback_controls_fade_out_ms = 0x14CB;
        public static final int lb_playback_controls_show_time_ms = 0x14CC;
        public static final int lb_playback_controls_tickle_timeout_ms = 0x14CD;
        public static final int lb_playback_description_fade_in_ms = 0x14CE;
        public static final int lb_playback_description_fade_out_ms = 0x14CF;
        public static final int lb_playback_rows_fade_delay_ms = 0x14D0;
        public static final int lb_playback_rows_fade_in_ms = 0x14D1;
        public static final int lb_playback_rows_fade_out_ms = 0x14D2;
        public static final int lb_search_bar_speech_mode_background_alpha = 0x14D3;
        public static final int lb_search_bar_text_mode_background_alpha = 0x14D4;
        public static final int lb_search_orb_pulse_duration_ms = 0x14D5;
        public static final int lb_search_orb_scale_duration_ms = 0x14D6;
        public static final int m3_btn_anim_delay_ms = 0x14D7;
        public static final int m3_btn_anim_duration_ms = 0x14D8;
        public static final int m3_card_anim_delay_ms = 0x14D9;
        public static final int m3_card_anim_duration_ms = 0x14DA;
        public static final int m3_chip_anim_duration = 0x14DB;
        /**
         * The number in each of these names is part of the name only. m3_sys_motion_duration_100
         * holds 0x14DC, and m3_sys_motion_duration_1000 holds the next value, 0x14DD, because 1000
         * sorts before 150 as a string. Sorting these fields by value therefore does not sort them
         * by the number in the name.
         */
        public static final int m3_sys_motion_duration_100 = 0x14DC;
        public static final int m3_sys_motion_duration_1000 = 0x14DD;
        public static final int m3_sys_motion_duration_150 = 0x14DE;
        public static final int m3_sys_motion_duration_200 = 0x14DF;
        public static final int m3_sys_motion_duration_250 = 0x14E0;
        public static final int m3_sys_motion_duration_300 = 0x14E1;
        public static final int m3_sys_motion_duration_350 = 0x14E2;
        public static final int m3_sys_motion_duration_400 = 0x14E3;
        public static final int m3_sys_motion_duration_450 = 0x14E4;
        public static final int m3_sys_motion_duration_50 = 0x14E5;
        public static final int m3_sys_motion_duration_500 = 0x14E6;
        public static final int m3_sys_motion_duration_550 = 0x14E7;
        public static final int m3_sys_motion_duration_600 = 0x14E8;
        public static final int m3_sys_motion_duration_700 = 0x14E9;
        public static final int m3_sys_motion_duration_800 = 0x14EA;
        public static final int m3_sys_motion_duration_900 = 0x14EB;
        /**
         * The extra_long, long, medium and short suffixes follow the same string ordering, so
         * extra_long1 (0x14EC) comes before long1 (0x14F0). The values say nothing about which
         * duration is longer.
         */
        public static final int m3_sys_motion_duration_extra_long1 = 0x14EC;
        public static final int m3_sys_motion_duration_extra_long2 = 0x14ED;
        public static final int m3_sys_motion_duration_extra_long3 = 0x14EE;
        public static final int m3_sys_motion_duration_extra_long4 = 0x14EF;
        public static final int m3_sys_motion_duration_long1 = 0x14F0;
        public static final int m3_sys_motion_duration_long2 = 0x14F1;
        public static final int m3_sys_motion_duration_long3 = 0x14F2;
        public static final int m3_sys_motion_duration_long4 = 0x14F3;
        public static final int m3_sys_motion_duration_medium1 = 0x14F4;
        public static final int m3_sys_motion_duration_medium2 = 0x14F5;
        public static final int m3_sys_motion_duration_medium3 = 0x14F6;
        public static final int m3_sys_motion_duration_medium4 = 0x14F7;
        public static final int m3_sys_motion_duration_short1 = 0x14F8;
        public static final int m3_sys_motion_duration_short2 = 0x14F9;
        public static final int m3_sys_motion_duration_short3 = 0x14FA;
        public static final int m3_sys_motion_duration_short4 = 0x14FB;
        public static final int m3_sys_motion_path = 0x14FC;
        public static final int material_motion_duration_long_1 = 0x14FD;
        public static final int material_motion_duration_long_2 = 0x14FE;
        public static final int material_motion_duration_medium_1 = 0x14FF;
        /**
         * The values carry straight on from 0x14FF to 0x1500. Nothing special happens where the
         * lower hex digits wrap, and the sequence stays one apart at this point.
         */
        public static final int material_motion_duration_medium_2 = 0x1500;
        public static final int material_motion_duration_short_1 = 0x1501;
        public static final int material_motion_duration_short_2 = 0x1502;
        public static final int material_motion_path = 0x1503;
        /**
         * The four max_recycled_view_pool entries are identifiers for limits, not the limits
         * themselves. Passing 0x1504, which is 5380, straight in as a pool size would give a pool
         * of that size rather than the intended limit.
         */
        public static final int max_recycled_view_pool_epg_header_row_item = 0x1504;
        public static final int max_recycled_view_pool_epg_side_panel_row = 0x1505;
        public static final int max_recycled_view_pool_epg_table_item = 0x1506;
        public static final int max_recycled_view_pool_epg_table_row = 0x1507;
        /**
         * This holds the identifier 0x1508, not an SDK level. Comparing it with a platform version
         * number gives a meaningless result. The same applies to min_sdk_version and
         * google_play_services_version.
         */
        public static final int max_sdk_version = 0x1508;
        public static final int menu_current_contents_fade_in_duration = 0x1509;
        public static final int menu_enter_duration = 0x150A;
        public static final int menu_exit_duration = 0x150B;
        public static final int menu_focus_anim_duration = 0x150C;
        public static final int menu_previous_contents_fade_out_duration = 0x150D;
        public static final int menu_row_selection_anim_duration = 0x150E;
        public static final int menu_show_duration = 0x150F;
        public static final int min_sdk_version = 0x1510;
        /**
         * The identifier 0x1511 is not the character limit. Using it directly as a maximum would
         * allow 4369 characters.
         */
        public static final int mtrl_badge_max_character_count = 0x1511;
        public static final int mtrl_btn_anim_delay_ms = 0x1512;
        public static final int mtrl_btn_anim_duration_ms = 0x1513;
        public static final int mtrl_calendar_header_orientation = 0x1514;
        public static final int mtrl_calendar_selection_text_lines = 0x1515;
        public static final int mtrl_calendar_year_selector_span = 0x1516;
        public static final int mtrl_card_anim_delay_ms = 0x1517;
        public static final int mtrl_card_anim_duration_ms = 0x1518;
        public static final int mtrl_chip_anim_duration = 0x1519;
        public static final int mtrl_switch_thumb_motion_duration = 0x151A;
        public static final int mtrl_switch_thumb_post_morphing_duration = 0x151B;
        public static final int mtrl_switch_thumb_pre_morphing_duration = 0x151C;
        public static final int mtrl_switch_thumb_pressed_duration = 0x151D;
        public static final int mtrl_switch_thumb_viewport_center_coordinate = 0x151E;
        public static final int mtrl_switch_thumb_viewport_size = 0x151F;
        public static final int mtrl_switch_track_viewport_height = 0x1520;
        public static final int mtrl_switch_track_viewport_width = 0x1521;
        public static final int mtrl_tab_indicator_anim_duration_ms = 0x1522;
        /**
         * mtrl_view_gone, mtrl_view_invisible and mtrl_view_visible are three consecutive
         * identifiers, 0x1523 to 0x1525. They are not the Android View visibility flags. Passing
         * one of them directly to setVisibility would pass an identifier instead of a visibility
         * state.
         */
        public static final int mtrl_view_gone = 0x1523;
        public static final int mtrl_view_invisible = 0x1524;
        public static final int mtrl_view_visible = 0x1525;
        public static final int notif_card_ch_logo_alpha = 0x1526;
        public static final int pin_dialog_anim_duration = 0x1527;
        public static final int pin_dialog_enter_offset_y = 0x1528;
        public static final int pin_dialog_exit_offset_y = 0x1529;
        public static final int pin_number_scroll_duration = 0x152A;
        public static final int program_guide_anim_duration = 0x152B;
        public static final int program_guide_ripple_anim_duration = 0x152C;
        /**
         * Despite the name, this is not a row index. It is the identifier 0x152D, so it must not
         * be used as a position in a list or table.
         */
        public static final int program_guide_selection_row = 0x152D;
        public static final int program_guide_show_duration = 0x152E;
        public static final int program_guide_table_detail_fade_anim_duration = 0x152F;
        public static final int program_guide_table_detail_toggle_anim_duration = 0x1530;
        public static final int program_guide_table_fade_anim_duration = 0x1531;
        public static final int ripple_anim_duration = 0x1532;
        public static final int select_input_ripple_anim_duration = 0x1533;
        public static final int select_input_show_duration = 0x1534;
        public static final int show_password_duration = 0x1535;
        public static final int side_panel_anim_duration = 0x1536;
        public static final int side_panel_anim_short_duration = 0x1537;
        public static final int side_panel_ripple_anim_duration = 0x1538;
        public static final int side_panel_show_duration = 0x1539;
        /**
         * slideEdgeEnd sorts ahead of slideEdgeStart, so End gets the lower value here (0x153A
         * against 0x153B). Do not assume Start always comes first.
         */
        public static final int slideEdgeEnd = 0x153A;
        public static final int slideEdgeStart = 0x153B;
        /**
         * The same holds here: 0x153C is this entry's identifier, not a maximum number of
         * notifications.
         */
        public static final int status_bar_notification_info_maxnum = 0x153C;
        public static final int tvactivity_background_anim_duration = 0x153D;
        public static final int tvview_anim_duration = 0x153E;
        public static final int tvview_block_icon_anim_duration = 0x153F;
        public static final int tvview_fade_in_duration = 0x1540;
        public static final int tvview_fade_out_duration = 0x1541;
        /**
         * vertical_epg_list_animation_duration is the last entry at 0x1542. A new name that sorts
         * after it can take 0x1543 without moving any existing value.
         */
        public static final int vertical_epg_list_animation_duration = 0x1542;
    }

    /**
     * These 285 values run without gaps from 0x1012 to 0x112E, also ascending in name order.
     * 0x1012 plus 284 is 0x112E. This range does not overlap the integer range above, so no value
     * appears in both groups. Keep the two ranges apart when adding entries, so that an int read
     * back from either group is never ambiguous.
     */
    public static final class id {
        /**
         * Uppercase names sort before lowercase ones, which is why this run comes ahead of
         * accelerate. The same ordering rule applies when inserting any new name.
         */
        public static final int BOTTOM_END = 0x1012;
        public static final int BOTTOM_START = 0x1013;
        /**
         * NO_DEBUG, SHOW_ALL, SHOW_PATH and SHOW_PROGRESS are consecutive ids, not bit flags.
         * Combining them with bitwise OR loses information: 0x1016 | 0x1017 gives 0x1017, which is
         * just SHOW_PATH. Compare them one at a time.
         */
        public static final int NO_DEBUG = 0x1014;
        /**
         * Mixed-case names are placed by plain character order, so RelativeLayout01 falls between
         * NO_DEBUG and SHOW_ALL rather than among the lowercase names.
         */
        public static final int RelativeLayout01 = 0x1015;
        public static final int SHOW_ALL = 0x1016;
        public static final int SHOW_PATH = 0x1017;
        public static final int SHOW_PROGRESS = 0x1018;
        public static final int TOP_END = 0x1019;
        public static final int TOP_START = 0x101A;
        public static final int accelerate = 0x101B;
        public static final int acceptButton = 0x101C;
        public static final int accessibility_action_clickable_span = 0x101D;
        /**
         * The order is by string, not by number, so the suffixes go 0, 1, 10 through 19, 2, 20 and
         * so on. The id for action n cannot be computed as 0x101E plus n. For example, 0x101E plus
         * 2 is 0x1020, which is accessibility_custom_action_10, while
         * accessibility_custom_action_2 is 0x102A. Look each one up by name.
         */
        public static final int accessibility_custom_action_0 = 0x101E;
        public static final int accessibility_custom_action_1 = 0x101F;
        public static final int accessibility_custom_action_10 = 0x1020;
        public static final int accessibility_custom_action_11 = 0x1021;
        public static final int accessibility_custom_action_12 = 0x1022;
        public static final int accessibility_custom_action_13 = 0x1023;
        public static final int accessibility_custom_action_14 = 0x1024;
        public static final int accessibility_custom_action_15 = 0x1025;
        public static final int accessibility_custom_action_16 = 0x1026;
        public static final int accessibility_custom_action_17 = 0x1027;
        public static final int accessibility_custom_action_18 = 0x1028;
        public static final int accessibility_custom_action_19 = 0x1029;
        public static final int accessibility_custom_action_2 = 0x102A;
        public static final int accessibility_custom_action_20 = 0x102B;
        public static final int accessibility_custom_action_21 = 0x102C;
        public static final int accessibility_custom_action_22 = 0x102D;
        public static final int accessibility_custom_action_23 = 0x102E;
        public static final int accessibility_custom_action_24 = 0x102F;
        public static final int accessibility_custom_action_25 = 0x1030;
        public static final int accessibility_custom_action_26 = 0x1031;
        public static final int accessibility_custom_action_27 = 0x1032;
        public static final int accessibility_custom_action_28 = 0x1033;
        public static final int accessibility_custom_action_29 = 0x1034;
        public static final int accessibility_custom_action_3 = 0x1035;
        public static final int accessibility_custom_action_30 = 0x1036;
        public static final int accessibility_custom_action_31 = 0x1037;
        public static final int accessibility_custom_action_4 = 0x1038;
        public static final int accessibility_custom_action_5 = 0x1039;
        public static final int accessibility_custom_action_6 = 0x103A;
        public static final int accessibility_custom_action_7 = 0x103B;
        public static final int accessibility_custom_action_8 = 0x103C;
        public static final int accessibility_custom_action_9 = 0x103D;
        /**
         * action0 sorts before actionDown because the digit 0 sorts before uppercase letters, and
         * both come before the action_ names because the underscore sorts after uppercase letters
         * and before lowercase ones.
         */
        public static final int action0 = 0x103E;
        public static final int actionDown = 0x103F;
        public static final int actionDownUp = 0x1040;
        public static final int actionIcon = 0x1041;
        public static final int actionUp = 0x1042;
        public static final int action_bar = 0x1043;
        public static final int action_bar_activity_content = 0x1044;
        public static final int action_bar_container = 0x1045;
        public static final int action_bar_root = 0x1046;
        public static final int action_bar_spinner = 0x1047;
        public static final int action_bar_subtitle = 0x1048;
        public static final int action_bar_title = 0x1049;
        public static final int action_cancel = 0x104A;
        public static final int action_container = 0x104B;
        public static final int action_context_bar = 0x104C;
        public static final int action_divider = 0x104D;
        public static final int action_fragment = 0x104E;
        public static final int action_fragment_background = 0x104F;
        public static final int action_fragment_root = 0x1050;
        public static final int action_image = 0x1051;
        public static final int action_menu_divider = 0x1052;
        public static final int action_menu_presenter = 0x1053;
        public static final int action_mode_bar = 0x1054;
        public static final int action_mode_bar_stub = 0x1055;
        public static final int action_mode_close_button = 0x1056;
        public static final int action_play_again = 0x1057;
        public static final int action_play_next = 0x1058;
        public static final int action_text = 0x1059;
        public static final int actions = 0x105A;
        public static final int activated = 0x105B;
        public static final int activity_chooser_view_content = 0x105C;
        public static final int activity_login = 0x105D;
        public static final int activity_login_btn_change_app_config = 0x105E;
        public static final int activity_login_btn_login = 0x105F;
        public static final int activity_login_container = 0x1060;
        public static final int activity_login_login = 0x1061;
        public static final int activity_login_password = 0x1062;
        public static final int activity_login_progress = 0x1063;
        public static final int activity_main = 0x1064;
        public static final int activity_main_content = 0x1065;
        public static final int activity_player_stast_view = 0x1066;
        public static final int activity_purchase_container = 0x1067;
        public static final int ad_view_home_zone = 0x1068;
        public static final int ad_view_live_zone = 0x1069;
        public static final int ad_view_mock_text = 0x106A;
        public static final int ad_view_vod_zone = 0x106B;
        public static final int add = 0x106C;
        public static final int adjust_height = 0x106D;
        public static final int adjust_width = 0x106E;
        public static final int advertising_container = 0x106F;
        public static final int alertTitle = 0x1070;
        public static final int aligned = 0x1071;
        public static final int allFields = 0x1072;
        public static final int allStates = 0x1073;
        public static final int alv_poster = 0x1074;
        public static final int always = 0x1075;
        public static final int andSelectTextView = 0x1076;
        public static final int animateToEnd = 0x1077;
        public static final int animateToStart = 0x1078;
        public static final int animationContainer = 0x1079;
        public static final int animation_view = 0x107A;
        public static final int antiClockwise = 0x107B;
        public static final int anticipate = 0x107C;
        public static final int arc = 0x107D;
        public static final int asConfigured = 0x107E;
        public static final int aspect_ratio = 0x107F;
        public static final int async = 0x1080;
        public static final int audio = 0x1081;
        public static final int audio_channel = 0x1082;
        public static final int auto = 0x1083;
        public static final int autoComplete = 0x1084;
        public static final int autoCompleteToEnd = 0x1085;
        public static final int autoCompleteToStart = 0x1086;
        public static final int automatic = 0x1087;
        public static final int background = 0x1088;
        public static final int background_container = 0x1089;
        public static final int background_imagein = 0x108A;
        public static final int background_imageout = 0x108B;
        public static final int badgeNew = 0x108C;
        public static final int banner_logo = 0x108D;
        /**
         * bar1, bar2 and bar3 happen to be consecutive here, but only because nothing else sorts
         * between them. A name inserted later that sorts in between would break any index-based
         * arithmetic on them.
         */
        public static final int bar1 = 0x108E;
        public static final int bar2 = 0x108F;
        public static final int bar3 = 0x1090;
        public static final int barrier = 0x1091;
        public static final int baseline = 0x1092;
        public static final int beginning = 0x1093;
        public static final int bestChoice = 0x1094;
        public static final int bitrate = 0x1095;
        public static final int bitrate_change_counter = 0x1096;
        public static final int black_player_view = 0x1097;
        public static final int black_preview_view = 0x1098;
        public static final int block = 0x1099;
        public static final int blocking = 0x109A;
        public static final int bottom = 0x109B;
        public static final int bottom_spacer = 0x109C;
        public static final int bounce = 0x109D;
        public static final int browse_container_dock = 0x109E;
        public static final int browse_dummy = 0x109F;
        public static final int browse_frame = 0x10A0;
        public static final int browse_grid = 0x10A1;
        public static final int browse_grid_dock = 0x10A2;
        public static final int browse_headers = 0x10A3;
        public static final int browse_headers_dock = 0x10A4;
        public static final int browse_headers_root = 0x10A5;
        public static final int browse_title_group = 0x10A6;
        public static final int browser_actions_header_text = 0x10A7;
        public static final int browser_actions_menu_item_icon = 0x10A8;
        public static final int browser_actions_menu_item_text = 0x10A9;
        public static final int browser_actions_menu_items = 0x10AA;
        public static final int browser_actions_menu_view = 0x10AB;
        public static final int bt_number_ok = 0x10AC;
        public static final int btnClose = 0x10AD;
        public static final int btnFibreLogin = 0x10AE;
        public static final int btnInfo = 0x10AF;
        public static final int btnLoginNo = 0x10B0;
        public static final int btnLoginYes = 0x10B1;
        public static final int btnOk = 0x10B2;
        public static final int btn_action = 0x10B3;
        public static final int btn_audio_track = 0x10B4;
        public static final int btn_delete = 0x10B5;
        public static final int btn_favorites = 0x10B6;
        public static final int btn_more_items = 0x10B7;
        public static final int btn_next_message = 0x10B8;
        public static final int btn_play_next = 0x10B9;
        public static final int btn_play_pause = 0x10BA;
        public static final int btn_play_pause_image = 0x10BB;
        public static final int btn_play_pause_layout = 0x10BC;
        /**
         * btn_play_prev and btn_play_previous are separate identifiers, 0x10BD and 0x10BE. Being
         * one apart and similarly named does not make them interchangeable; each one picks out a
         * different entry.
         */
        public static final int btn_play_prev = 0x10BD;
        public static final int btn_play_previous = 0x10BE;
        public static final int btn_player_stats = 0x10BF;
        public static final int btn_prev_message = 0x10C0;
        public static final int btn_quality = 0x10C1;
        public static final int btn_ratio = 0x10C2;
        public static final int btn_recent_items = 0x10C3;
        public static final int btn_reminder = 0x10C4;
        public static final int btn_return = 0x10C5;
        public static final int btn_seek_forward = 0x10C6;
        public static final int btn_seek_rewind = 0x10C7;
        public static final int btn_skip = 0x10C8;
        public static final int btn_subtitles = 0x10C9;
        public static final int buffer = 0x10CA;
        public static final int button = 0x10CB;
        public static final int buttonPanel = 0x10CC;
        /**
         * button_1 to button_3 are consecutive because no other name sorts between them. Look each
         * one up by name rather than adding an offset to button_1.
         */
        public static final int button_1 = 0x10CD;
        public static final int button_2 = 0x10CE;
        public static final int button_3 = 0x10CF;
        public static final int button_start = 0x10D0;
        public static final int buttons_bar = 0x10D1;
        public static final int callMeasure = 0x10D2;
        public static final int calligraphy_tag_id = 0x10D3;
        public static final int cancel_action = 0x10D4;
        public static final int cancel_button = 0x10D5;
        public static final int card_app_icon = 0x10D6;
        public static final int card_banner_image = 0x10D7;
        public static final int card_banner_overlay = 0x10D8;
        public static final int card_banner_subtitle = 0x10D9;
        public static final int card_banner_title = 0x10DA;
        public static final int card_channel_icon_container = 0x10DB;
        public static final int card_channel_icon_lock = 0x10DC;
        public static final int card_channel_icon_type = 0x10DD;
        public static final int card_channel_id = 0x10DE;
        public static final int card_channel_image = 0x10DF;
        public static final int card_channel_title = 0x10E0;
        public static final int card_container = 0x10E1;
        public static final int card_episode_icon_lock = 0x10E2;
        public static final int card_episode_icon_type = 0x10E3;
        public static final int card_episode_image = 0x10E4;
        public static final int card_episode_likes_count = 0x10E5;
        public static final int card_episode_progress = 0x10E6;
        public static final int card_episode_title = 0x10E7;
        public static final int card_episode_views_count = 0x10E8;
        public static final int card_movie_icon_lock = 0x10E9;
        public static final int card_movie_icon_type = 0x10EA;
        public static final int card_movie_image = 0x10EB;
        public static final int card_movie_likes_count = 0x10EC;
        public static final int card_movie_progress = 0x10ED;
        public static final int card_movie_title = 0x10EE;
        public static final int card_movie_views_count = 0x10EF;
        public static final int card_navigation_icon = 0x10F0;
        public static final int card_program_channel_logo = 0x10F1;
        public static final int card_program_date_container = 0x10F2;
        public static final int card_program_date_day = 0x10F3;
        public static final int card_program_date_month = 0x10F4;
        public static final int card_program_poster = 0x10F5;
        public static final int card_program_text_container = 0x10F6;
        public static final int card_program_time = 0x10F7;
        public static final int card_program_title = 0x10F8;
        public static final int card_promoted_icon_lock = 0x10F9;
        public static final int card_promoted_icon_type = 0x10FA;
        public static final int card_promoted_info_field = 0x10FB;
        public static final int card_promoted_poster = 0x10FC;
        public static final int card_promoted_text = 0x10FD;
        public static final int card_promoted_title = 0x10FE;
        public static final int card_see_more_image = 0x10FF;
        public static final int carryVelocity = 0x1100;
        public static final int center = 0x1101;
        public static final int centerCrop = 0x1102;
        public static final int centerInside = 0x1103;
        public static final int centered_view = 0x1104;
        public static final int chain = 0x1105;
        public static final int chain2 = 0x1106;
        public static final int channel_background = 0x1107;
        public static final int channel_block = 0x1108;
        public static final int channel_epg_description = 0x1109;
        public static final int channel_epg_time = 0x110A;
        public static final int channel_epg_title = 0x110B;
        public static final int channel_image = 0x110C;
        public static final int channel_label = 0x110D;
        public static final int channel_logo = 0x110E;
        public static final int channel_marker = 0x110F;
        public static final int channel_name = 0x1110;
        public static final int channel_number = 0x1111;
        public static final int channel_progress = 0x1112;
        public static final int channel_start_time = 0x1113;
        public static final int channel_title = 0x1114;
        public static final int channels_list = 0x1115;
        public static final int channels_list_container = 0x1116;
        public static final int checkImageView = 0x1117;
        public static final int checkbox = 0x1118;
        public static final int checked = 0x1119;
        public static final int chip = 0x111A;
        /**
         * chip1, chip2 and chip3 follow chip and come before chip_group only because digits sort
         * before the underscore. Their being one apart depends on that ordering holding.
         */
        public static final int chip1 = 0x111B;
        public static final int chip2 = 0x111C;
        public static final int chip3 = 0x111D;
        public static final int chip_group = 0x111E;
        public static final int chronometer = 0x111F;
        public static final int circle_center = 0x1120;
        public static final int circular = 0x1121;
        public static final int clear_text = 0x1122;
        public static final int click_to_play = 0x1123;
        public static final int clock = 0x1124;
        public static final int clockwise = 0x1125;
        public static final int close_button = 0x1126;
        public static final int closed_caption = 0x1127;
        public static final int closest = 0x1128;
        public static final int collapseActionView = 0x1129;
        public static final int column = 0x112A;
        public static final int completedFields = 0x112B;
        public static final int compress = 0x112C;
        public static final int confirm_button = 0x112D;
        /**
         * connection_time is the last entry at 0x112E. The next free value after this group is
         * 0x112F, but that only holds if the new name also sorts after connection_time.
         */
        public static final int connection_time = 0x112E;
    }
}
