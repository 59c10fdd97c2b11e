package net.belbetec.settopbox;

/**
 * Every field here is a compile-time constant, so javac copies its value into each class that
 * reads it rather than reading this class at run time. Changing a number therefore only takes
 * effect in callers that are recompiled; a caller built earlier keeps the old value. Because the
 * fields are constant expressions, they can appear where Java demands constants, such as
 * annotation element values and switch case labels.
 */
public final class R2 {

    /**
     * The name bool is a legal Java class name because the keyword is boolean; the nested class
     * names are used as they stand, lower case included.
     */
    public static final class bool {
        /**
         * Within each nested class the values rise by exactly one per field and follow the field
         * names in ASCII order. Here that gives seven fields, 1591 through 1597.
         */
        public static final int abc_action_bar_embed_tabs = 1591;
        public static final int abc_allow_stacked_button_bar = 1592;
        public static final int abc_config_actionMenuItemAllCaps = 1593;
        public static final int abc_config_closeDialogWhenTouchOutside = 1594;
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 1595;
        public static final int config_materialPreferenceIconSpaceReserved = 1596;
        /**
         * This is the last bool value, 1597. The color block starts at 2189 and the attr block
         * ends at 287, so none of the three shown ranges overlap.
         */
        public static final int mtrl_btn_textappearance_all_caps = 1597;
    }

    /**
     * The color block holds 198 fields numbered 2189 to 2386, since 2386 - 2189 + 1 = 198.
     * Inserting a name in sorted position while keeping the one-step pattern means every later
     * field in the block moves up by one. Every caller compiled against the old numbers then goes
     * stale.
     */
    public static final class color {
        /**
         * Names are sorted as strings, not by the number inside them. That is why secondary100
         * comes before secondary20, and tertiary0, 10, 100, 20 follow the same pattern.
         */
        public static final int material_dynamic_secondary100 = 2189;
        public static final int material_dynamic_secondary20 = 2190;
        public static final int material_dynamic_secondary30 = 2191;
        public static final int material_dynamic_secondary40 = 2192;
        public static final int material_dynamic_secondary50 = 2193;
        public static final int material_dynamic_secondary60 = 2194;
        public static final int material_dynamic_secondary70 = 2195;
        public static final int material_dynamic_secondary80 = 2196;
        public static final int material_dynamic_secondary90 = 2197;
        public static final int material_dynamic_secondary95 = 2198;
        public static final int material_dynamic_secondary99 = 2199;
        public static final int material_dynamic_tertiary0 = 2200;
        public static final int material_dynamic_tertiary10 = 2201;
        public static final int material_dynamic_tertiary100 = 2202;
        public static final int material_dynamic_tertiary20 = 2203;
        public static final int material_dynamic_tertiary30 = 2204;
        public static final int material_dynamic_tertiary40 = 2205;
        public static final int material_dynamic_tertiary50 = 2206;
        public static final int material_dynamic_tertiary60 = 2207;
        public static final int material_dynamic_tertiary70 = 2208;
        public static final int material_dynamic_tertiary80 = 2209;
        public static final int material_dynamic_tertiary90 = 2210;
        public static final int material_dynamic_tertiary95 = 2211;
        public static final int material_dynamic_tertiary99 = 2212;
        /**
         * This is the same string ordering again: grey_100 and grey_300 come before grey_50,
         * because '1' and '3' sort before '5'.
         */
        public static final int material_grey_100 = 2213;
        public static final int material_grey_300 = 2214;
        public static final int material_grey_50 = 2215;
        public static final int material_grey_600 = 2216;
        public static final int material_grey_800 = 2217;
        public static final int material_grey_850 = 2218;
        public static final int material_grey_900 = 2219;
        public static final int material_harmonized_color_error = 2220;
        public static final int material_harmonized_color_error_container = 2221;
        public static final int material_harmonized_color_on_error = 2222;
        public static final int material_harmonized_color_on_error_container = 2223;
        public static final int material_on_background_disabled = 2224;
        public static final int material_on_background_emphasis_high_type = 2225;
        public static final int material_on_background_emphasis_medium = 2226;
        public static final int material_on_primary_disabled = 2227;
        public static final int material_on_primary_emphasis_high_type = 2228;
        public static final int material_on_primary_emphasis_medium = 2229;
        public static final int material_on_surface_disabled = 2230;
        public static final int material_on_surface_emphasis_high_type = 2231;
        public static final int material_on_surface_emphasis_medium = 2232;
        public static final int material_on_surface_stroke = 2233;
        public static final int material_slider_active_tick_marks_color = 2234;
        public static final int material_slider_active_track_color = 2235;
        public static final int material_slider_halo_color = 2236;
        public static final int material_slider_inactive_tick_marks_color = 2237;
        public static final int material_slider_inactive_track_color = 2238;
        public static final int material_slider_thumb_color = 2239;
        public static final int material_timepicker_button_background = 2240;
        public static final int material_timepicker_button_stroke = 2241;
        public static final int material_timepicker_clock_text_color = 2242;
        public static final int material_timepicker_clockface = 2243;
        public static final int material_timepicker_modebutton_tint = 2244;
        public static final int message_audio_button_color = 2245;
        public static final int message_audio_text_color = 2246;
        public static final int mine_shaft = 2247;
        public static final int mine_shaft_t60 = 2248;
        public static final int movie_card_progress = 2249;
        public static final int mtrl_bottom_nav_colored_item_tint = 2250;
        public static final int mtrl_bottom_nav_item_tint = 2251;
        public static final int mtrl_btn_bg_color_disabled = 2252;
        public static final int mtrl_btn_bg_color_selector = 2253;
        public static final int mtrl_btn_ripple_color = 2254;
        public static final int mtrl_btn_stroke_color_selector = 2255;
        public static final int mtrl_btn_text_btn_bg_color_selector = 2256;
        public static final int mtrl_btn_text_btn_ripple_color = 2257;
        public static final int mtrl_btn_text_color_disabled = 2258;
        public static final int mtrl_btn_text_color_selector = 2259;
        public static final int mtrl_btn_transparent_bg_color = 2260;
        public static final int mtrl_calendar_item_stroke_color = 2261;
        public static final int mtrl_calendar_selected_range = 2262;
        public static final int mtrl_card_view_foreground = 2263;
        public static final int mtrl_card_view_ripple = 2264;
        public static final int mtrl_chip_background_color = 2265;
        public static final int mtrl_chip_close_icon_tint = 2266;
        public static final int mtrl_chip_ripple_color = 2267;
        public static final int mtrl_chip_surface_color = 2268;
        public static final int mtrl_chip_text_color = 2269;
        public static final int mtrl_choice_chip_background_color = 2270;
        public static final int mtrl_choice_chip_ripple_color = 2271;
        public static final int mtrl_choice_chip_text_color = 2272;
        /**
         * No two fields in a block may share a value if they are used together as switch case
         * labels, because duplicate case constants do not compile. Within each shown block every
         * value is distinct.
         */
        public static final int mtrl_error = 2273;
        public static final int mtrl_fab_bg_color_selector = 2274;
        public static final int mtrl_fab_icon_text_color_selector = 2275;
        public static final int mtrl_fab_ripple_color = 2276;
        public static final int mtrl_filled_background_color = 2277;
        public static final int mtrl_filled_icon_tint = 2278;
        public static final int mtrl_filled_stroke_color = 2279;
        public static final int mtrl_indicator_text_color = 2280;
        public static final int mtrl_navigation_bar_colored_item_tint = 2281;
        public static final int mtrl_navigation_bar_colored_ripple_color = 2282;
        public static final int mtrl_navigation_bar_item_tint = 2283;
        public static final int mtrl_navigation_bar_ripple_color = 2284;
        public static final int mtrl_navigation_item_background_color = 2285;
        public static final int mtrl_navigation_item_icon_tint = 2286;
        public static final int mtrl_navigation_item_text_color = 2287;
        public static final int mtrl_on_primary_text_btn_text_color_selector = 2288;
        public static final int mtrl_on_surface_ripple_color = 2289;
        public static final int mtrl_outlined_icon_tint = 2290;
        public static final int mtrl_outlined_stroke_color = 2291;
        public static final int mtrl_popupmenu_overlay_color = 2292;
        public static final int mtrl_scrim_color = 2293;
        public static final int mtrl_switch_thumb_icon_tint = 2294;
        public static final int mtrl_switch_thumb_tint = 2295;
        public static final int mtrl_switch_track_decoration_tint = 2296;
        public static final int mtrl_switch_track_tint = 2297;
        public static final int mtrl_tabs_colored_ripple_color = 2298;
        public static final int mtrl_tabs_icon_color_selector = 2299;
        public static final int mtrl_tabs_icon_color_selector_colored = 2300;
        public static final int mtrl_tabs_legacy_text_color_selector = 2301;
        public static final int mtrl_tabs_ripple_color = 2302;
        public static final int mtrl_text_btn_text_color_selector = 2303;
        public static final int mtrl_textinput_default_box_stroke_color = 2304;
        public static final int mtrl_textinput_disabled_color = 2305;
        public static final int mtrl_textinput_filled_box_default_background_color = 2306;
        public static final int mtrl_textinput_focused_box_stroke_color = 2307;
        public static final int mtrl_textinput_hovered_box_stroke_color = 2308;
        public static final int notification_action_color_filter = 2309;
        public static final int notification_icon_bg_color = 2310;
        public static final int notification_material_background_media_default_color = 2311;
        public static final int otp_error_text_color = 2312;
        public static final int overlay_black = 2313;
        public static final int overlay_inbox = 2314;
        public static final int package_recycler_focused_text_color = 2315;
        public static final int package_recycler_text_color = 2316;
        public static final int pinFieldLibraryAccent = 2317;
        public static final int pinFieldLibraryTransparent = 2318;
        public static final int preference_fallback_accent_color = 2319;
        public static final int primary_dark_material_dark = 2320;
        public static final int primary_dark_material_light = 2321;
        public static final int primary_material_dark = 2322;
        public static final int primary_material_light = 2323;
        public static final int primary_text_default_material_dark = 2324;
        public static final int primary_text_default_material_light = 2325;
        public static final int primary_text_disabled_material_dark = 2326;
        public static final int primary_text_disabled_material_light = 2327;
        public static final int program_guide_side_panel_background = 2328;
        public static final int program_guide_side_panel_text_color = 2329;
        public static final int program_guide_table_border_color = 2330;
        public static final int program_guide_table_detail_background = 2331;
        public static final int program_guide_table_detail_desc_text_color = 2332;
        public static final int program_guide_table_detail_dvr_text_color = 2333;
        public static final int program_guide_table_detail_time_text_color = 2334;
        public static final int program_guide_table_detail_title_text_color = 2335;
        public static final int program_guide_table_grid_background = 2336;
        public static final int program_guide_table_header_column_background = 2337;
        public static final int program_guide_table_header_column_channel_name_text_color = 2338;
        public static final int program_guide_table_header_column_channel_number_text_color = 2339;
        public static final int program_guide_table_header_row_background = 2340;
        public static final int program_guide_table_header_row_current_time_text_color = 2341;
        public static final int program_guide_table_header_row_time_text_color = 2342;
        public static final int program_guide_table_item_focus_progress_overlay = 2343;
        public static final int program_guide_table_item_grayed_out_program_text_color = 2344;
        public static final int program_guide_table_item_grayed_out_program_text_color_focused = 2345;
        public static final int program_guide_table_item_grayed_out_program_text_color_not_focused = 2346;
        public static final int program_guide_table_item_program_title_text_color = 2347;
        public static final int program_guide_time_indicator_color = 2348;
        public static final int progress_wheel_play_button_bar_color = 2349;
        public static final int progress_wheel_play_button_rim_color = 2350;
        public static final int radiobutton_themeable_attribute_color = 2351;
        public static final int ripple_material_dark = 2352;
        public static final int ripple_material_light = 2353;
        public static final int search_color = 2354;
        public static final int secondary_text_default_material_dark = 2355;
        public static final int secondary_text_default_material_light = 2356;
        public static final int secondary_text_disabled_material_dark = 2357;
        public static final int secondary_text_disabled_material_light = 2358;
        public static final int settings_action_footer = 2359;
        public static final int settings_action_footer_background = 2360;
        public static final int settings_action_header = 2361;
        public static final int settings_action_header_background = 2362;
        public static final int settings_action_non_selected_text = 2363;
        public static final int settings_action_selected_text = 2364;
        public static final int settings_background_color = 2365;
        public static final int silver = 2366;
        public static final int subtitle_color = 2367;
        public static final int subtitle_text = 2368;
        public static final int switch_thumb_disabled_material_dark = 2369;
        public static final int switch_thumb_disabled_material_light = 2370;
        public static final int switch_thumb_material_dark = 2371;
        public static final int switch_thumb_material_light = 2372;
        public static final int switch_thumb_normal_material_dark = 2373;
        public static final int switch_thumb_normal_material_light = 2374;
        public static final int test_color = 2375;
        public static final int test_mtrl_calendar_day = 2376;
        public static final int test_mtrl_calendar_day_selected = 2377;
        public static final int title_color = 2378;
        public static final int title_text = 2379;
        public static final int tooltip_background_dark = 2380;
        public static final int tooltip_background_light = 2381;
        public static final int torch_red = 2382;
        public static final int transparent = 2383;
        public static final int video_controller_background = 2384;
        public static final int vod_seek_bar_background = 2385;
        /**
         * This is the last color value, 2386. It equals the first value, 2189, plus the 197 steps
         * taken by the fields after it.
         */
        public static final int white = 2386;
    }

    /**
     * The attr block holds 221 fields numbered 67 to 287, since 287 - 67 + 1 = 221. It follows the
     * same ASCII-ordered, one-step pattern as the other blocks.
     */
    public static final class attr {
        /**
         * Upper-case letters sort before lower-case ones in ASCII. So SharedValue and
         * SharedValueId take the two lowest numbers, 67 and 68, ahead of every lower-case name.
         */
        public static final int SharedValue = 67;
        public static final int SharedValueId = 68;
        public static final int actionBarDivider = 69;
        public static final int actionBarItemBackground = 70;
        public static final int actionBarPopupTheme = 71;
        public static final int actionBarSize = 72;
        public static final int actionBarSplitStyle = 73;
        public static final int actionBarStyle = 74;
        public static final int actionBarTabBarStyle = 75;
        public static final int actionBarTabStyle = 76;
        public static final int actionBarTabTextStyle = 77;
        public static final int actionBarTheme = 78;
        public static final int actionBarWidgetTheme = 79;
        public static final int actionButtonStyle = 80;
        public static final int actionDropDownStyle = 81;
        public static final int actionLayout = 82;
        public static final int actionMenuTextAppearance = 83;
        public static final int actionMenuTextColor = 84;
        public static final int actionModeBackground = 85;
        public static final int actionModeCloseButtonStyle = 86;
        public static final int actionModeCloseContentDescription = 87;
        public static final int actionModeCloseDrawable = 88;
        public static final int actionModeCopyDrawable = 89;
        public static final int actionModeCutDrawable = 90;
        public static final int actionModeFindDrawable = 91;
        public static final int actionModePasteDrawable = 92;
        public static final int actionModePopupWindowStyle = 93;
        public static final int actionModeSelectAllDrawable = 94;
        public static final int actionModeShareDrawable = 95;
        public static final int actionModeSplitBackground = 96;
        public static final int actionModeStyle = 97;
        public static final int actionModeTheme = 98;
        public static final int actionModeWebSearchDrawable = 99;
        public static final int actionOverflowButtonStyle = 100;
        public static final int actionOverflowMenuStyle = 101;
        public static final int actionProviderClass = 102;
        public static final int actionTextColorAlpha = 103;
        public static final int actionViewClass = 104;
        public static final int activatedAnimationDuration = 105;
        public static final int activityChooserViewStyle = 106;
        public static final int ad_marker_color = 107;
        public static final int ad_marker_width = 108;
        public static final int adjustable = 109;
        public static final int alertDialogButtonGroupStyle = 110;
        public static final int alertDialogCenterButtons = 111;
        public static final int alertDialogStyle = 112;
        public static final int alertDialogTheme = 113;
        public static final int allowDividerAbove = 114;
        public static final int allowDividerAfterLastItem = 115;
        public static final int allowDividerBelow = 116;
        public static final int allowStacking = 117;
        public static final int alpha = 118;
        public static final int alphabeticModifiers = 119;
        public static final int altSrc = 120;
        public static final int animateCircleAngleTo = 121;
        public static final int animateRelativeTo = 122;
        /**
         * Underscore sorts after upper-case letters but before lower-case ones. So
         * animate_relativeTo, at 123, follows animateRelativeTo, at 122, because 'R' comes before
         * '_'.
         */
        public static final int animate_relativeTo = 123;
        public static final int animationMode = 124;
        public static final int animation_enabled = 125;
        public static final int appBarLayoutStyle = 126;
        public static final int applyMotionScene = 127;
        public static final int arcMode = 128;
        public static final int arrowBgColor = 129;
        public static final int arrowColor = 130;
        public static final int arrowHeadLength = 131;
        public static final int arrowRadius = 132;
        public static final int arrowShaftLength = 133;
        public static final int attributeName = 134;
        public static final int autoCompleteMode = 135;
        public static final int autoCompleteTextViewStyle = 136;
        public static final int autoSizeMaxTextSize = 137;
        public static final int autoSizeMinTextSize = 138;
        public static final int autoSizePresetSizes = 139;
        public static final int autoSizeStepGranularity = 140;
        public static final int autoSizeTextType = 141;
        public static final int autoTransition = 142;
        public static final int auto_show = 143;
        public static final int background = 144;
        public static final int backgroundColor = 145;
        public static final int backgroundInsetBottom = 146;
        public static final int backgroundInsetEnd = 147;
        public static final int backgroundInsetStart = 148;
        public static final int backgroundInsetTop = 149;
        public static final int backgroundOverlayColorAlpha = 150;
        public static final int backgroundSplit = 151;
        public static final int backgroundStacked = 152;
        public static final int backgroundTint = 153;
        public static final int backgroundTintMode = 154;
        public static final int badgeGravity = 155;
        public static final int badgeRadius = 156;
        public static final int badgeStyle = 157;
        public static final int badgeTextColor = 158;
        public static final int badgeWidePadding = 159;
        public static final int badgeWithTextRadius = 160;
        public static final int barLength = 161;
        public static final int bar_gravity = 162;
        public static final int bar_height = 163;
        public static final int barrierAllowsGoneWidgets = 164;
        public static final int barrierDirection = 165;
        public static final int barrierMargin = 166;
        public static final int baseCardViewStyle = 167;
        public static final int behavior_autoHide = 168;
        public static final int behavior_autoShrink = 169;
        public static final int behavior_draggable = 170;
        public static final int behavior_expandedOffset = 171;
        public static final int behavior_fitToContents = 172;
        public static final int behavior_halfExpandedRatio = 173;
        public static final int behavior_hideable = 174;
        public static final int behavior_overlapTop = 175;
        public static final int behavior_peekHeight = 176;
        public static final int behavior_saveFlags = 177;
        public static final int behavior_skipCollapsed = 178;
        public static final int blendSrc = 179;
        public static final int borderRound = 180;
        public static final int borderRoundPercent = 181;
        public static final int borderWidth = 182;
        public static final int borderlessButtonStyle = 183;
        public static final int bottomAppBarStyle = 184;
        public static final int bottomInsetScrimEnabled = 185;
        public static final int bottomNavigationStyle = 186;
        public static final int bottomSheetDialogTheme = 187;
        public static final int bottomSheetDragHandleStyle = 188;
        public static final int bottomSheetStyle = 189;
        /**
         * The same underscore rule puts bottomTextPaddingDp, at 190, ahead of
         * bottom_left_corner_radius, at 191.
         */
        public static final int bottomTextPaddingDp = 190;
        /**
         * These two fields differ only after the shared prefix bottom_. Here "left" sorts before
         * "right", giving 191 and 192.
         */
        public static final int bottom_left_corner_radius = 191;
        public static final int bottom_right_corner_radius = 192;
        public static final int boxBackgroundColor = 193;
        public static final int boxBackgroundMode = 194;
        public static final int boxCollapsedPaddingTop = 195;
        public static final int boxCornerRadiusBottomEnd = 196;
        public static final int boxCornerRadiusBottomStart = 197;
        public static final int boxCornerRadiusTopEnd = 198;
        public static final int boxCornerRadiusTopStart = 199;
        public static final int boxStrokeColor = 200;
        public static final int boxStrokeErrorColor = 201;
        public static final int boxStrokeWidth = 202;
        public static final int boxStrokeWidthFocused = 203;
        public static final int brightness = 204;
        public static final int browsePaddingBottom = 205;
        public static final int browsePaddingEnd = 206;
        public static final int browsePaddingStart = 207;
        public static final int browsePaddingTop = 208;
        public static final int browseRowsFadingEdgeLength = 209;
        public static final int browseRowsMarginStart = 210;
        public static final int browseRowsMarginTop = 211;
        public static final int browseTitleIconStyle = 212;
        public static final int browseTitleTextStyle = 213;
        public static final int browseTitleViewLayout = 214;
        public static final int browseTitleViewStyle = 215;
        public static final int buffered_color = 216;
        public static final int buttonBarButtonStyle = 217;
        public static final int buttonBarNegativeButtonStyle = 218;
        public static final int buttonBarNeutralButtonStyle = 219;
        public static final int buttonBarPositiveButtonStyle = 220;
        public static final int buttonBarStyle = 221;
        public static final int buttonCompat = 222;
        public static final int buttonGravity = 223;
        public static final int buttonIcon = 224;
        public static final int buttonIconDimen = 225;
        public static final int buttonIconTint = 226;
        public static final int buttonIconTintMode = 227;
        public static final int buttonPanelSideLayout = 228;
        public static final int buttonSize = 229;
        public static final int buttonStyle = 230;
        public static final int buttonStyleSmall = 231;
        public static final int buttonTint = 232;
        public static final int buttonTintMode = 233;
        public static final int cardBackground = 234;
        public static final int cardBackgroundColor = 235;
        public static final int cardCornerRadius = 236;
        public static final int cardElevation = 237;
        public static final int cardForeground = 238;
        public static final int cardForegroundColor = 239;
        public static final int cardMaxElevation = 240;
        public static final int cardPreventCornerOverlap = 241;
        public static final int cardType = 242;
        public static final int cardUseCompatPadding = 243;
        public static final int cardViewStyle = 244;
        /**
         * The carousel_ fields are ordered by the text after the prefix. For example,
         * carousel_touchUpMode, at 252, precedes carousel_touchUp_dampeningFactor, at 253, because
         * 'M' sorts before '_'.
         */
        public static final int carousel_backwardTransition = 245;
        public static final int carousel_emptyViewsBehavior = 246;
        public static final int carousel_firstView = 247;
        public static final int carousel_forwardTransition = 248;
        public static final int carousel_infinite = 249;
        public static final int carousel_nextState = 250;
        public static final int carousel_previousState = 251;
        public static final int carousel_touchUpMode = 252;
        public static final int carousel_touchUp_dampeningFactor = 253;
        public static final int carousel_touchUp_velocityThreshold = 254;
        public static final int centerIfNoTextEnabled = 255;
        public static final int chainUseRtl = 256;
        public static final int checkBoxPreferenceStyle = 257;
        public static final int checkMarkCompat = 258;
        public static final int checkMarkTint = 259;
        public static final int checkMarkTintMode = 260;
        public static final int checkboxStyle = 261;
        public static final int checkedButton = 262;
        public static final int checkedChip = 263;
        public static final int checkedIcon = 264;
        public static final int checkedIconEnabled = 265;
        public static final int checkedIconGravity = 266;
        public static final int checkedIconMargin = 267;
        public static final int checkedIconSize = 268;
        public static final int checkedIconTint = 269;
        public static final int checkedIconVisible = 270;
        public static final int checkedState = 271;
        public static final int checkedTextViewStyle = 272;
        public static final int chipBackgroundColor = 273;
        public static final int chipCornerRadius = 274;
        public static final int chipEndPadding = 275;
        public static final int chipGroupStyle = 276;
        public static final int chipIcon = 277;
        public static final int chipIconEnabled = 278;
        public static final int chipIconSize = 279;
        public static final int chipIconTint = 280;
        public static final int chipIconVisible = 281;
        public static final int chipMinHeight = 282;
        public static final int chipMinTouchTargetSize = 283;
        public static final int chipSpacing = 284;
        public static final int chipSpacingHorizontal = 285;
        public static final int chipSpacingVertical = 286;
        /**
         * This is the last attr value, 287. Any field added after it in name order would take 288
         * to keep the one-step pattern.
         */
        public static final int chipStandaloneStyle = 287;
    }
}
