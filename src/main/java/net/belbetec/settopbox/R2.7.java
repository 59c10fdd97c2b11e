package net.belbetec.settopbox;

/**
 * Holder for int constants grouped by resource kind in nested classes. Every field is static final
 * with a literal initializer, so each one is a compile-time constant expression. That lets callers
 * use it where Java demands a constant, such as annotation element values and switch case labels.
 * A non-final field, or one set from a method call, would not compile in those places.
 */
public final class R2 {
    /**
     * Color names mapped to ints. Values run without gaps from 1598 up to 1853, one per field in
     * declaration order, which gives 256 entries. The names also run in ascending order, so each
     * value is 1598 plus the field's position in the list. For example, black is the 37th field,
     * so its value is 1598 + 36 = 1634.
     */
    public static final class color {

        /**
         * Because these are compile-time constants, javac copies the literal value into every
         * class that reads it. Changing a number here has no effect on already compiled callers
         * until they are rebuilt too. Treat any renumbering as a change that requires a full
         * rebuild.
         */
        public static final int abc_background_cache_hint_selector_material_dark = 1598;

        public static final int abc_background_cache_hint_selector_material_light = 1599;

        public static final int abc_btn_colored_borderless_text_material = 1600;

        public static final int abc_btn_colored_text_material = 1601;

        public static final int abc_color_highlight_material = 1602;

        public static final int abc_decor_view_status_guard = 1603;

        public static final int abc_decor_view_status_guard_light = 1604;

        public static final int abc_hint_foreground_material_dark = 1605;

        public static final int abc_hint_foreground_material_light = 1606;

        public static final int abc_input_method_navigation_guard = 1607;

        public static final int abc_primary_text_disable_only_material_dark = 1608;

        public static final int abc_primary_text_disable_only_material_light = 1609;

        public static final int abc_primary_text_material_dark = 1610;

        public static final int abc_primary_text_material_light = 1611;

        public static final int abc_search_url_text = 1612;

        public static final int abc_search_url_text_normal = 1613;

        public static final int abc_search_url_text_pressed = 1614;

        public static final int abc_search_url_text_selected = 1615;

        public static final int abc_secondary_text_material_dark = 1616;

        public static final int abc_secondary_text_material_light = 1617;

        public static final int abc_tint_btn_checkable = 1618;

        public static final int abc_tint_default = 1619;

        public static final int abc_tint_edittext = 1620;

        public static final int abc_tint_seek_thumb = 1621;

        public static final int abc_tint_spinner = 1622;

        public static final int abc_tint_switch_thumb = 1623;

        public static final int abc_tint_switch_track = 1624;

        /**
         * The ordering is by character code, not by word. Names such as colorAccent and
         * inactivePinFieldColor still fall in sequence because the comparison is made one
         * character at a time. Inserting a new name keeps the block sorted only if the same rule
         * is followed. Inserting it mid-list also shifts every later value by one.
         */
        public static final int accent_material_dark = 1625;

        public static final int accent_material_light = 1626;

        public static final int androidx_core_ripple_material_light = 1627;

        public static final int androidx_core_secondary_text_default_material_light = 1628;

        public static final int background_floating_material_dark = 1629;

        public static final int background_floating_material_light = 1630;

        public static final int background_material_dark = 1631;

        public static final int background_material_light = 1632;

        public static final int background_playing_now = 1633;

        public static final int black = 1634;

        public static final int branded_card_background = 1635;

        public static final int branded_color = 1636;

        public static final int branded_light_color = 1637;

        public static final int bright_foreground_disabled_material_dark = 1638;

        public static final int bright_foreground_disabled_material_light = 1639;

        public static final int bright_foreground_inverse_material_dark = 1640;

        public static final int bright_foreground_inverse_material_light = 1641;

        public static final int bright_foreground_material_dark = 1642;

        public static final int bright_foreground_material_light = 1643;

        public static final int browse_background_color = 1644;

        public static final int browse_background_color_center = 1645;

        public static final int browse_background_color_end = 1646;

        public static final int browser_actions_bg_grey = 1647;

        public static final int browser_actions_divider_color = 1648;

        public static final int browser_actions_text_color = 1649;

        public static final int browser_actions_title_color = 1650;

        public static final int btn_action_background_selector = 1651;

        public static final int btn_action_subscribe_background_selector = 1652;

        public static final int btn_action_text_selector = 1653;

        public static final int btn_live_option_background_selector = 1654;

        public static final int button_material_dark = 1655;

        public static final int button_material_light = 1656;

        public static final int card_navigation_footer = 1657;

        public static final int cardview_dark_background = 1658;

        public static final int cardview_light_background = 1659;

        public static final int cardview_shadow_end_color = 1660;

        public static final int cardview_shadow_start_color = 1661;

        public static final int checkbox_themeable_attribute_color = 1662;

        /**
         * Mixed-case names sit among the lower-case ones. Uppercase letters compare lower than
         * lowercase ones, so a capital inside a name can move its position relative to
         * all-lowercase neighbours. The value still follows the position it has in the list.
         */
        public static final int colorAccent = 1663;

        public static final int colorAccentTransparent = 1664;

        public static final int common_google_signin_btn_text_dark = 1665;

        public static final int common_google_signin_btn_text_dark_default = 1666;

        public static final int common_google_signin_btn_text_dark_disabled = 1667;

        public static final int common_google_signin_btn_text_dark_focused = 1668;

        public static final int common_google_signin_btn_text_dark_pressed = 1669;

        public static final int common_google_signin_btn_text_light = 1670;

        public static final int common_google_signin_btn_text_light_default = 1671;

        public static final int common_google_signin_btn_text_light_disabled = 1672;

        public static final int common_google_signin_btn_text_light_focused = 1673;

        public static final int common_google_signin_btn_text_light_pressed = 1674;

        public static final int common_google_signin_btn_tint = 1675;

        public static final int default_app_button_color = 1676;

        public static final int default_preference_brand_color = 1677;

        public static final int default_preference_brand_color_legacy = 1678;

        public static final int default_preference_color_accent = 1679;

        public static final int default_preference_window_background = 1680;

        public static final int default_preference_window_background_legacy = 1681;

        public static final int design_bottom_navigation_shadow_color = 1682;

        public static final int design_box_stroke_color = 1683;

        public static final int design_dark_default_color_background = 1684;

        public static final int design_dark_default_color_error = 1685;

        public static final int design_dark_default_color_on_background = 1686;

        public static final int design_dark_default_color_on_error = 1687;

        public static final int design_dark_default_color_on_primary = 1688;

        public static final int design_dark_default_color_on_secondary = 1689;

        public static final int design_dark_default_color_on_surface = 1690;

        public static final int design_dark_default_color_primary = 1691;

        public static final int design_dark_default_color_primary_dark = 1692;

        public static final int design_dark_default_color_primary_variant = 1693;

        public static final int design_dark_default_color_secondary = 1694;

        public static final int design_dark_default_color_secondary_variant = 1695;

        public static final int design_dark_default_color_surface = 1696;

        public static final int design_default_color_background = 1697;

        public static final int design_default_color_error = 1698;

        public static final int design_default_color_on_background = 1699;

        public static final int design_default_color_on_error = 1700;

        public static final int design_default_color_on_primary = 1701;

        public static final int design_default_color_on_secondary = 1702;

        public static final int design_default_color_on_surface = 1703;

        public static final int design_default_color_primary = 1704;

        public static final int design_default_color_primary_dark = 1705;

        public static final int design_default_color_primary_variant = 1706;

        public static final int design_default_color_secondary = 1707;

        public static final int design_default_color_secondary_variant = 1708;

        public static final int design_default_color_surface = 1709;

        public static final int design_error = 1710;

        public static final int design_fab_shadow_end_color = 1711;

        public static final int design_fab_shadow_mid_color = 1712;

        public static final int design_fab_shadow_start_color = 1713;

        public static final int design_fab_stroke_end_inner_color = 1714;

        public static final int design_fab_stroke_end_outer_color = 1715;

        public static final int design_fab_stroke_top_inner_color = 1716;

        public static final int design_fab_stroke_top_outer_color = 1717;

        public static final int design_icon_tint = 1718;

        public static final int design_snackbar_background_color = 1719;

        public static final int design_tint_password_toggle = 1720;

        public static final int detail_view_actionbar_background = 1721;

        public static final int detail_view_background = 1722;

        public static final int detail_view_related_background = 1723;

        public static final int details_subscribe_color = 1724;

        public static final int dialog_fragment_button_text_style = 1725;

        public static final int dim_foreground_disabled_material_dark = 1726;

        public static final int dim_foreground_disabled_material_light = 1727;

        public static final int dim_foreground_material_dark = 1728;

        public static final int dim_foreground_material_light = 1729;

        public static final int error_color_material = 1730;

        public static final int error_color_material_dark = 1731;

        public static final int error_color_material_light = 1732;

        public static final int exo_black_opacity_60 = 1733;

        public static final int exo_black_opacity_70 = 1734;

        public static final int exo_bottom_bar_background = 1735;

        public static final int exo_edit_mode_background_color = 1736;

        public static final int exo_error_message_background_color = 1737;

        public static final int exo_styled_error_message_background = 1738;

        public static final int exo_white = 1739;

        public static final int exo_white_opacity_70 = 1740;

        public static final int foreground_material_dark = 1741;

        public static final int foreground_material_light = 1742;

        public static final int genres_row = 1743;

        public static final int genres_selected_row = 1744;

        public static final int golden_grass = 1745;

        public static final int highlighted_text_material_dark = 1746;

        public static final int highlighted_text_material_light = 1747;

        public static final int inactivePinFieldColor = 1748;

        public static final int inbox_selected_row = 1749;

        public static final int info_dialog_background = 1750;

        public static final int item_header = 1751;

        public static final int item_header_selected = 1752;

        public static final int lb_action_text_color = 1753;

        public static final int lb_background_protection = 1754;

        public static final int lb_basic_card_bg_color = 1755;

        public static final int lb_basic_card_content_text_color = 1756;

        public static final int lb_basic_card_info_bg_color = 1757;

        public static final int lb_basic_card_title_text_color = 1758;

        public static final int lb_browse_header_color = 1759;

        public static final int lb_browse_header_description_color = 1760;

        public static final int lb_browse_title_color = 1761;

        public static final int lb_card_title_text_color = 1762;

        public static final int lb_control_button_color = 1763;

        public static final int lb_control_button_text = 1764;

        public static final int lb_default_brand_color = 1765;

        public static final int lb_default_brand_color_dark = 1766;

        public static final int lb_default_search_color = 1767;

        public static final int lb_default_search_icon_color = 1768;

        public static final int lb_details_description_body_color = 1769;

        public static final int lb_details_description_color = 1770;

        public static final int lb_details_overview_bg_color = 1771;

        public static final int lb_error_background_color_opaque = 1772;

        public static final int lb_error_background_color_translucent = 1773;

        public static final int lb_error_message = 1774;

        public static final int lb_grey = 1775;

        public static final int lb_guidedactions_background = 1776;

        public static final int lb_guidedactions_background_dark = 1777;

        public static final int lb_guidedactions_item_unselected_text_color = 1778;

        public static final int lb_list_item_unselected_text_color = 1779;

        public static final int lb_media_background_color = 1780;

        public static final int lb_page_indicator_arrow_background = 1781;

        public static final int lb_page_indicator_arrow_shadow = 1782;

        public static final int lb_page_indicator_dot = 1783;

        public static final int lb_playback_background_progress_color = 1784;

        public static final int lb_playback_controls_background_dark = 1785;

        public static final int lb_playback_controls_background_light = 1786;

        public static final int lb_playback_controls_time_text_color = 1787;

        public static final int lb_playback_icon_highlight_no_theme = 1788;

        public static final int lb_playback_media_row_highlight_color = 1789;

        public static final int lb_playback_media_row_separator_highlight_color = 1790;

        public static final int lb_playback_now_playing_bar_color = 1791;

        public static final int lb_playback_progress_color_no_theme = 1792;

        public static final int lb_playback_progress_secondary_color_no_theme = 1793;

        public static final int lb_playback_secondary_progress_color = 1794;

        public static final int lb_preference_item_primary_text_color = 1795;

        public static final int lb_preference_item_primary_text_color_default = 1796;

        public static final int lb_preference_item_primary_text_color_disabled = 1797;

        public static final int lb_preference_item_secondary_text_color = 1798;

        public static final int lb_preference_item_secondary_text_color_default = 1799;

        public static final int lb_preference_item_secondary_text_color_disabled = 1800;

        public static final int lb_search_bar_hint = 1801;

        public static final int lb_search_bar_hint_speech_mode = 1802;

        public static final int lb_search_bar_text = 1803;

        public static final int lb_search_bar_text_speech_mode = 1804;

        public static final int lb_search_plate_hint_text_color = 1805;

        public static final int lb_speech_orb_not_recording = 1806;

        public static final int lb_speech_orb_not_recording_icon = 1807;

        public static final int lb_speech_orb_not_recording_pulsed = 1808;

        public static final int lb_speech_orb_recording = 1809;

        public static final int lb_tv_white = 1810;

        public static final int lb_view_dim_mask_color = 1811;

        public static final int live_epg_selected_row = 1812;

        public static final int m3_appbar_overlay_color = 1813;

        public static final int m3_assist_chip_icon_tint_color = 1814;

        public static final int m3_assist_chip_stroke_color = 1815;

        public static final int m3_button_background_color_selector = 1816;

        public static final int m3_button_foreground_color_selector = 1817;

        public static final int m3_button_outline_color_selector = 1818;

        public static final int m3_button_ripple_color = 1819;

        public static final int m3_button_ripple_color_selector = 1820;

        public static final int m3_calendar_item_disabled_text = 1821;

        public static final int m3_calendar_item_stroke_color = 1822;

        public static final int m3_card_foreground_color = 1823;

        public static final int m3_card_ripple_color = 1824;

        public static final int m3_card_stroke_color = 1825;

        public static final int m3_checkbox_button_icon_tint = 1826;

        public static final int m3_checkbox_button_tint = 1827;

        public static final int m3_chip_assist_text_color = 1828;

        public static final int m3_chip_background_color = 1829;

        public static final int m3_chip_ripple_color = 1830;

        public static final int m3_chip_stroke_color = 1831;

        public static final int m3_chip_text_color = 1832;

        public static final int m3_dark_default_color_primary_text = 1833;

        public static final int m3_dark_default_color_secondary_text = 1834;

        public static final int m3_dark_highlighted_text = 1835;

        public static final int m3_dark_hint_foreground = 1836;

        public static final int m3_dark_primary_text_disable_only = 1837;

        public static final int m3_default_color_primary_text = 1838;

        public static final int m3_default_color_secondary_text = 1839;

        public static final int m3_dynamic_dark_default_color_primary_text = 1840;

        public static final int m3_dynamic_dark_default_color_secondary_text = 1841;

        public static final int m3_dynamic_dark_highlighted_text = 1842;

        public static final int m3_dynamic_dark_hint_foreground = 1843;

        public static final int m3_dynamic_dark_primary_text_disable_only = 1844;

        public static final int m3_dynamic_default_color_primary_text = 1845;

        public static final int m3_dynamic_default_color_secondary_text = 1846;

        public static final int m3_dynamic_highlighted_text = 1847;

        public static final int m3_dynamic_hint_foreground = 1848;

        public static final int m3_dynamic_primary_text_disable_only = 1849;

        public static final int m3_efab_ripple_color_selector = 1850;

        public static final int m3_elevated_chip_background_color = 1851;

        public static final int m3_fab_efab_background_color_selector = 1852;

        /**
         * This is the last color entry, at 1853. The next block starts at 3431, so the two ranges
         * do not overlap. An int read from one group therefore never equals an int from the other.
         * Code that switches over values from both groups at once relies on that separation.
         */
        public static final int m3_fab_efab_foreground_color_selector = 1853;
    }

    /**
     * Dimension names mapped to ints. The modifier order "final static" means the same as "static
     * final" in Java, so these are compile-time constants just like the color block. Values run
     * without gaps from 3431 up to 3564, which gives 134 entries, again in ascending name order.
     */
    public final static class dimen {

        /**
         * The first dimension value is 3431. Each later field adds one, so
         * program_guide_shift_start_to_end_x at 3437 is the seventh entry, 3431 + 6. Keeping the
         * values contiguous means the count of a block can be read as last minus first plus one.
         */
        public static final int player_stats_text_size = 3431;

        public static final int preference_dropdown_padding_start = 3432;

        public static final int preference_icon_minWidth = 3433;

        public static final int preference_seekbar_padding_horizontal = 3434;

        public static final int preference_seekbar_padding_vertical = 3435;

        public static final int preference_seekbar_value_minWidth = 3436;

        public static final int program_guide_shift_start_to_end_x = 3437;

        public static final int program_guide_side_panel_alignment_y = 3438;

        public static final int program_guide_side_panel_elevation = 3439;

        public static final int program_guide_side_panel_exit_x = 3440;

        public static final int program_guide_side_panel_fading_edge = 3441;

        public static final int program_guide_side_panel_item_width = 3442;

        public static final int program_guide_side_panel_margin_start = 3443;

        public static final int program_guide_side_panel_padding_end = 3444;

        public static final int program_guide_side_panel_padding_start = 3445;

        public static final int program_guide_side_panel_row_min_height = 3446;

        public static final int program_guide_side_panel_text_size = 3447;

        public static final int program_guide_side_panel_width = 3448;

        public static final int program_guide_table_background_round_radius_left = 3449;

        public static final int program_guide_table_background_round_radius_right = 3450;

        public static final int program_guide_table_detail_block_height = 3451;

        public static final int program_guide_table_detail_block_margin_end = 3452;

        /**
         * Only the names are held here. A name ending in opacity, threshold or speed is still just
         * an int key with a number like any other. The key says nothing about the unit or range of
         * whatever it is used to look up.
         */
        public static final int program_guide_table_detail_block_opacity = 3453;

        public static final int program_guide_table_detail_block_width = 3454;

        public static final int program_guide_table_detail_critic_scores_margin_start = 3455;

        public static final int program_guide_table_detail_desc_margin_top = 3456;

        public static final int program_guide_table_detail_desc_text_size = 3457;

        public static final int program_guide_table_detail_dvr_drawable_padding = 3458;

        public static final int program_guide_table_detail_dvr_icon_margin_top = 3459;

        public static final int program_guide_table_detail_dvr_text_size = 3460;

        public static final int program_guide_table_detail_height = 3461;

        public static final int program_guide_table_detail_image_height = 3462;

        public static final int program_guide_table_detail_image_margin_end = 3463;

        public static final int program_guide_table_detail_image_width = 3464;

        public static final int program_guide_table_detail_meta_margin_bottom = 3465;

        public static final int program_guide_table_detail_meta_margin_start = 3466;

        public static final int program_guide_table_detail_padding = 3467;

        public static final int program_guide_table_detail_padding_end = 3468;

        public static final int program_guide_table_detail_padding_negative = 3469;

        public static final int program_guide_table_detail_time_margin_top = 3470;

        public static final int program_guide_table_detail_time_text_size = 3471;

        public static final int program_guide_table_detail_title_margin_top = 3472;

        public static final int program_guide_table_detail_title_text_size = 3473;

        public static final int program_guide_table_elevation = 3474;

        public static final int program_guide_table_exit_x = 3475;

        public static final int program_guide_table_header_column_channel_block_height = 3476;

        public static final int program_guide_table_header_column_channel_block_margin_top = 3477;

        public static final int program_guide_table_header_column_channel_block_opacity = 3478;

        public static final int program_guide_table_header_column_channel_block_width = 3479;

        public static final int program_guide_table_header_column_channel_logo_height = 3480;

        public static final int program_guide_table_header_column_channel_logo_margin_top = 3481;

        public static final int program_guide_table_header_column_channel_logo_width = 3482;

        public static final int program_guide_table_header_column_channel_name_font_size = 3483;

        public static final int program_guide_table_header_column_channel_name_margin_start = 3484;

        public static final int program_guide_table_header_column_channel_name_width = 3485;

        public static final int program_guide_table_header_column_channel_number_large_font_size = 3486;

        public static final int program_guide_table_header_column_channel_number_margin_start = 3487;

        public static final int program_guide_table_header_column_channel_number_width = 3488;

        public static final int program_guide_table_header_column_input_logo_height = 3489;

        public static final int program_guide_table_header_column_input_logo_margin_top = 3490;

        public static final int program_guide_table_header_column_input_logo_width = 3491;

        public static final int program_guide_table_header_column_padding_end = 3492;

        public static final int program_guide_table_header_column_padding_start = 3493;

        public static final int program_guide_table_header_column_width = 3494;

        public static final int program_guide_table_header_row_fade_length = 3495;

        public static final int program_guide_table_header_row_font_size = 3496;

        public static final int program_guide_table_header_row_height = 3497;

        public static final int program_guide_table_header_row_overlap = 3498;

        public static final int program_guide_table_header_row_selected_font_size = 3499;

        public static final int program_guide_table_item_padding = 3500;

        public static final int program_guide_table_item_program_title_font_size = 3501;

        public static final int program_guide_table_item_row_height = 3502;

        public static final int program_guide_table_item_visible_threshold = 3503;

        public static final int program_guide_table_margin_bottom = 3504;

        public static final int program_guide_table_margin_start = 3505;

        public static final int program_guide_table_margin_top = 3506;

        public static final int program_guide_table_width_per_hour = 3507;

        public static final int promoted_card_info_field_height = 3508;

        public static final int promoted_card_width = 3509;

        public static final int pwpb_bar_length = 3510;

        public static final int pwpb_bar_width = 3511;

        public static final int pwpb_rim_width = 3512;

        public static final int pwpb_spin_speed = 3513;

        public static final int search_orb_height = 3514;

        public static final int search_orb_width = 3515;

        public static final int settings_action_footer_height = 3516;

        public static final int settings_action_header_height = 3517;

        public static final int settings_action_header_icon_size = 3518;

        public static final int settings_action_margin = 3519;

        public static final int settings_action_width = 3520;

        public static final int side_menu_selector_margin = 3521;

        public static final int status_bar = 3522;

        public static final int subtitle_corner_radius = 3523;

        public static final int subtitle_outline_width = 3524;

        public static final int subtitle_shadow_offset = 3525;

        public static final int subtitle_shadow_radius = 3526;

        /**
         * Names starting with test_ are ordinary constants in the same run. They take part in the
         * numbering, so removing them would shift every later value in this block.
         */
        public static final int test_dimen = 3527;

        public static final int test_mtrl_calendar_day_cornerSize = 3528;

        public static final int test_navigation_bar_active_item_max_width = 3529;

        public static final int test_navigation_bar_active_item_min_width = 3530;

        public static final int test_navigation_bar_active_text_size = 3531;

        public static final int test_navigation_bar_elevation = 3532;

        public static final int test_navigation_bar_height = 3533;

        public static final int test_navigation_bar_icon_size = 3534;

        public static final int test_navigation_bar_item_max_width = 3535;

        public static final int test_navigation_bar_item_min_width = 3536;

        public static final int test_navigation_bar_label_padding = 3537;

        public static final int test_navigation_bar_shadow_height = 3538;

        public static final int test_navigation_bar_text_size = 3539;

        public static final int text_size = 3540;

        public static final int text_size_big = 3541;

        public static final int text_size_l = 3542;

        public static final int text_size_normal = 3543;

        public static final int text_size_s = 3544;

        public static final int text_size_small = 3545;

        public static final int text_size_tiny = 3546;

        public static final int text_size_xl = 3547;

        public static final int text_size_xs = 3548;

        public static final int text_size_xxl = 3549;

        public static final int text_size_xxxl = 3550;

        public static final int title_horizontal_margin = 3551;

        public static final int title_vertical_margin = 3552;

        public static final int toolbar_height = 3553;

        public static final int tooltip_corner_radius = 3554;

        public static final int tooltip_horizontal_padding = 3555;

        public static final int tooltip_margin = 3556;

        public static final int tooltip_precise_anchor_extra_offset = 3557;

        public static final int tooltip_precise_anchor_threshold = 3558;

        public static final int tooltip_vertical_padding = 3559;

        public static final int tooltip_y_offset_non_touch = 3560;

        public static final int tooltip_y_offset_touch = 3561;

        public static final int two_lines_card_title_height = 3562;

        public static final int video_controller_button_height = 3563;

        /**
         * This is the last dimension entry, at 3564. Any field added after it should take 3565 to
         * keep the run contiguous. Reusing a value already taken in this block would make two
         * names equal. It would also make any switch with both as case labels fail to compile with
         * a duplicate label error.
         */
        public static final int video_controller_button_width = 3564;
    }
}
