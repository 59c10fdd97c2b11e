package net.belbetec.settopbox;

/**
 * Holds only compile-time int constants; it has no fields or methods with behaviour. Because every
 * value is a literal on a static final field, Java copies it into each class that reads it when
 * that class is compiled. After changing any number here, recompile every user, or they keep the
 * old value.
 */
public final class R2 {

  /**
   * Every member is a public static final int, and the values run without a gap from 9844 to
   * 10184. That gives 10184 - 9844 + 1 = 341 entries, one per declared name, so no two names share
   * a value. Keep values distinct: a switch with two equal constants as case labels does not
   * compile.
   */
  public static final class styleable {
    /**
     * Entries are ordered by the group name before the first underscore, then by the rest of the
     * name, and each value is one more than the one above. To insert a name in the middle while
     * keeping the run gap-free, every later value must move up by one. Any value compiled into
     * another class would then be stale.
     */
    public static final int RecyclerView_android_orientation = 9844;
    public static final int RecyclerView_fastScrollEnabled = 9845;
    public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 9846;
    public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 9847;
    public static final int RecyclerView_fastScrollVerticalThumbDrawable = 9848;
    public static final int RecyclerView_fastScrollVerticalTrackDrawable = 9849;
    public static final int RecyclerView_layoutManager = 9850;
    public static final int RecyclerView_reverseLayout = 9851;
    public static final int RecyclerView_spanCount = 9852;
    public static final int RecyclerView_stackFromEnd = 9853;
    /**
     * The RoundKorner groups reuse the same five suffixes for three layout names but never share
     * values. For example, corner_radius is 9856 for FrameLayout, 9861 for LinearLayout and 9866
     * for RelativeLayout. Each group is five apart here because each has exactly five entries.
     */
    public static final int RoundKornerFrameLayout_bottom_left_corner_radius = 9854;
    public static final int RoundKornerFrameLayout_bottom_right_corner_radius = 9855;
    public static final int RoundKornerFrameLayout_corner_radius = 9856;
    public static final int RoundKornerFrameLayout_top_left_corner_radius = 9857;
    public static final int RoundKornerFrameLayout_top_right_corner_radius = 9858;
    public static final int RoundKornerLinearLayout_bottom_left_corner_radius = 9859;
    public static final int RoundKornerLinearLayout_bottom_right_corner_radius = 9860;
    public static final int RoundKornerLinearLayout_corner_radius = 9861;
    public static final int RoundKornerLinearLayout_top_left_corner_radius = 9862;
    public static final int RoundKornerLinearLayout_top_right_corner_radius = 9863;
    public static final int RoundKornerRelativeLayout_bottom_left_corner_radius = 9864;
    public static final int RoundKornerRelativeLayout_bottom_right_corner_radius = 9865;
    public static final int RoundKornerRelativeLayout_corner_radius = 9866;
    public static final int RoundKornerRelativeLayout_top_left_corner_radius = 9867;
    public static final int RoundKornerRelativeLayout_top_right_corner_radius = 9868;
    public static final int ScrimInsetsFrameLayout_insetForeground = 9869;
    public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 9870;
    public static final int SearchView_android_focusable = 9871;
    public static final int SearchView_android_imeOptions = 9872;
    public static final int SearchView_android_inputType = 9873;
    public static final int SearchView_android_maxWidth = 9874;
    public static final int SearchView_closeIcon = 9875;
    public static final int SearchView_commitIcon = 9876;
    public static final int SearchView_defaultQueryHint = 9877;
    public static final int SearchView_goIcon = 9878;
    public static final int SearchView_iconifiedByDefault = 9879;
    public static final int SearchView_layout = 9880;
    public static final int SearchView_queryBackground = 9881;
    public static final int SearchView_queryHint = 9882;
    public static final int SearchView_searchHintIcon = 9883;
    public static final int SearchView_searchIcon = 9884;
    public static final int SearchView_submitBackground = 9885;
    public static final int SearchView_suggestionRowLayout = 9886;
    public static final int SearchView_voiceIcon = 9887;
    public static final int SeekBarPreference_adjustable = 9888;
    public static final int SeekBarPreference_android_layout = 9889;
    public static final int SeekBarPreference_android_max = 9890;
    public static final int SeekBarPreference_min = 9891;
    public static final int SeekBarPreference_seekBarIncrement = 9892;
    public static final int SeekBarPreference_showSeekBarValue = 9893;
    public static final int SeekBarPreference_updatesContinuously = 9894;
    /**
     * SetupGuidedStep has only these two entries, 9895 and 9896, so ShapeAppearance starts right
     * after at 9897.
     */
    public static final int SetupGuidedStep_doneButtonContainerStyle = 9895;
    public static final int SetupGuidedStep_setupCommonGuidanceBackground = 9896;
    public static final int ShapeAppearance_cornerFamily = 9897;
    public static final int ShapeAppearance_cornerFamilyBottomLeft = 9898;
    public static final int ShapeAppearance_cornerFamilyBottomRight = 9899;
    public static final int ShapeAppearance_cornerFamilyTopLeft = 9900;
    public static final int ShapeAppearance_cornerFamilyTopRight = 9901;
    public static final int ShapeAppearance_cornerSize = 9902;
    public static final int ShapeAppearance_cornerSizeBottomLeft = 9903;
    public static final int ShapeAppearance_cornerSizeBottomRight = 9904;
    public static final int ShapeAppearance_cornerSizeTopLeft = 9905;
    public static final int ShapeAppearance_cornerSizeTopRight = 9906;
    public static final int ShapeableImageView_contentPadding = 9907;
    public static final int ShapeableImageView_contentPaddingBottom = 9908;
    public static final int ShapeableImageView_contentPaddingEnd = 9909;
    public static final int ShapeableImageView_contentPaddingLeft = 9910;
    public static final int ShapeableImageView_contentPaddingRight = 9911;
    public static final int ShapeableImageView_contentPaddingStart = 9912;
    public static final int ShapeableImageView_contentPaddingTop = 9913;
    public static final int ShapeableImageView_shapeAppearance = 9914;
    public static final int ShapeableImageView_shapeAppearanceOverlay = 9915;
    public static final int ShapeableImageView_strokeColor = 9916;
    public static final int ShapeableImageView_strokeWidth = 9917;
    public static final int SignInButton_buttonSize = 9918;
    public static final int SignInButton_colorScheme = 9919;
    public static final int SignInButton_scopeUris = 9920;
    public static final int Slider_android_enabled = 9921;
    public static final int Slider_android_stepSize = 9922;
    public static final int Slider_android_value = 9923;
    public static final int Slider_android_valueFrom = 9924;
    public static final int Slider_android_valueTo = 9925;
    public static final int Slider_haloColor = 9926;
    public static final int Slider_haloRadius = 9927;
    public static final int Slider_labelBehavior = 9928;
    public static final int Slider_labelStyle = 9929;
    public static final int Slider_thumbColor = 9930;
    public static final int Slider_thumbElevation = 9931;
    public static final int Slider_thumbRadius = 9932;
    public static final int Slider_thumbStrokeColor = 9933;
    public static final int Slider_thumbStrokeWidth = 9934;
    public static final int Slider_tickColor = 9935;
    public static final int Slider_tickColorActive = 9936;
    public static final int Slider_tickColorInactive = 9937;
    public static final int Slider_tickVisible = 9938;
    public static final int Slider_trackColor = 9939;
    public static final int Slider_trackColorActive = 9940;
    public static final int Slider_trackColorInactive = 9941;
    public static final int Slider_trackHeight = 9942;
    /**
     * Snackbar is listed before SnackbarLayout because the shorter group name sorts first, not by
     * raw character codes of the full field names. That is why Snackbar_snackbarTextViewStyle
     * (9945) comes before SnackbarLayout_actionTextColorAlpha (9946).
     */
    public static final int Snackbar_snackbarButtonStyle = 9943;
    public static final int Snackbar_snackbarStyle = 9944;
    public static final int Snackbar_snackbarTextViewStyle = 9945;
    public static final int SnackbarLayout_actionTextColorAlpha = 9946;
    public static final int SnackbarLayout_android_maxWidth = 9947;
    public static final int SnackbarLayout_animationMode = 9948;
    public static final int SnackbarLayout_backgroundOverlayColorAlpha = 9949;
    public static final int SnackbarLayout_backgroundTint = 9950;
    public static final int SnackbarLayout_backgroundTintMode = 9951;
    public static final int SnackbarLayout_elevation = 9952;
    public static final int SnackbarLayout_maxActionInlineWidth = 9953;
    public static final int SnackbarLayout_shapeAppearance = 9954;
    public static final int SnackbarLayout_shapeAppearanceOverlay = 9955;
    public static final int Spinner_android_dropDownWidth = 9956;
    public static final int Spinner_android_entries = 9957;
    public static final int Spinner_android_popupBackground = 9958;
    public static final int Spinner_android_prompt = 9959;
    public static final int Spinner_popupTheme = 9960;
    public static final int SquarePinField_cornerRadius = 9961;
    /**
     * State, StateListDrawable, StateListDrawableItem and StateSet are separate groups even though
     * their names share a prefix. StateListDrawableItem has the single entry 9970.
     */
    public static final int State_android_id = 9962;
    public static final int State_constraints = 9963;
    public static final int StateListDrawable_android_constantSize = 9964;
    public static final int StateListDrawable_android_dither = 9965;
    public static final int StateListDrawable_android_enterFadeDuration = 9966;
    public static final int StateListDrawable_android_exitFadeDuration = 9967;
    public static final int StateListDrawable_android_variablePadding = 9968;
    public static final int StateListDrawable_android_visible = 9969;
    public static final int StateListDrawableItem_android_drawable = 9970;
    public static final int StateSet_defaultState = 9971;
    /**
     * StyledPlayerControlView and StyledPlayerView share many suffixes but have separate values.
     * For example, ad_marker_color is 9972 here and 9998 below. The gap between matching suffixes
     * is not constant because the second group has entries the first lacks. Do not derive one
     * group's value from the other's by a fixed offset.
     */
    public static final int StyledPlayerControlView_ad_marker_color = 9972;
    public static final int StyledPlayerControlView_ad_marker_width = 9973;
    public static final int StyledPlayerControlView_animation_enabled = 9974;
    public static final int StyledPlayerControlView_bar_gravity = 9975;
    public static final int StyledPlayerControlView_bar_height = 9976;
    public static final int StyledPlayerControlView_buffered_color = 9977;
    public static final int StyledPlayerControlView_controller_layout_id = 9978;
    public static final int StyledPlayerControlView_played_ad_marker_color = 9979;
    public static final int StyledPlayerControlView_played_color = 9980;
    public static final int StyledPlayerControlView_repeat_toggle_modes = 9981;
    public static final int StyledPlayerControlView_scrubber_color = 9982;
    public static final int StyledPlayerControlView_scrubber_disabled_size = 9983;
    public static final int StyledPlayerControlView_scrubber_dragged_size = 9984;
    public static final int StyledPlayerControlView_scrubber_drawable = 9985;
    public static final int StyledPlayerControlView_scrubber_enabled_size = 9986;
    public static final int StyledPlayerControlView_show_fastforward_button = 9987;
    public static final int StyledPlayerControlView_show_next_button = 9988;
    public static final int StyledPlayerControlView_show_previous_button = 9989;
    public static final int StyledPlayerControlView_show_rewind_button = 9990;
    public static final int StyledPlayerControlView_show_shuffle_button = 9991;
    public static final int StyledPlayerControlView_show_subtitle_button = 9992;
    public static final int StyledPlayerControlView_show_timeout = 9993;
    public static final int StyledPlayerControlView_show_vr_button = 9994;
    public static final int StyledPlayerControlView_time_bar_min_update_interval = 9995;
    public static final int StyledPlayerControlView_touch_target_height = 9996;
    public static final int StyledPlayerControlView_unplayed_color = 9997;
    /**
     * This group spans 9998 to 10031, 34 entries, and crosses from four to five digits. Nothing in
     * this class treats 10000 differently from its neighbours.
     */
    public static final int StyledPlayerView_ad_marker_color = 9998;
    public static final int StyledPlayerView_ad_marker_width = 9999;
    public static final int StyledPlayerView_animation_enabled = 10000;
    public static final int StyledPlayerView_auto_show = 10001;
    public static final int StyledPlayerView_bar_gravity = 10002;
    public static final int StyledPlayerView_bar_height = 10003;
    public static final int StyledPlayerView_buffered_color = 10004;
    public static final int StyledPlayerView_controller_layout_id = 10005;
    public static final int StyledPlayerView_default_artwork = 10006;
    public static final int StyledPlayerView_hide_during_ads = 10007;
    public static final int StyledPlayerView_hide_on_touch = 10008;
    public static final int StyledPlayerView_keep_content_on_player_reset = 10009;
    public static final int StyledPlayerView_played_ad_marker_color = 10010;
    public static final int StyledPlayerView_played_color = 10011;
    public static final int StyledPlayerView_player_layout_id = 10012;
    public static final int StyledPlayerView_repeat_toggle_modes = 10013;
    public static final int StyledPlayerView_resize_mode = 10014;
    public static final int StyledPlayerView_scrubber_color = 10015;
    public static final int StyledPlayerView_scrubber_disabled_size = 10016;
    public static final int StyledPlayerView_scrubber_dragged_size = 10017;
    public static final int StyledPlayerView_scrubber_drawable = 10018;
    public static final int StyledPlayerView_scrubber_enabled_size = 10019;
    public static final int StyledPlayerView_show_buffering = 10020;
    public static final int StyledPlayerView_show_shuffle_button = 10021;
    public static final int StyledPlayerView_show_subtitle_button = 10022;
    public static final int StyledPlayerView_show_timeout = 10023;
    public static final int StyledPlayerView_show_vr_button = 10024;
    public static final int StyledPlayerView_shutter_background_color = 10025;
    public static final int StyledPlayerView_surface_type = 10026;
    public static final int StyledPlayerView_time_bar_min_update_interval = 10027;
    public static final int StyledPlayerView_touch_target_height = 10028;
    public static final int StyledPlayerView_unplayed_color = 10029;
    public static final int StyledPlayerView_use_artwork = 10030;
    public static final int StyledPlayerView_use_controller = 10031;
    public static final int SwitchCompat_android_textOff = 10032;
    public static final int SwitchCompat_android_textOn = 10033;
    public static final int SwitchCompat_android_thumb = 10034;
    public static final int SwitchCompat_showText = 10035;
    public static final int SwitchCompat_splitTrack = 10036;
    public static final int SwitchCompat_switchMinWidth = 10037;
    public static final int SwitchCompat_switchPadding = 10038;
    public static final int SwitchCompat_switchTextAppearance = 10039;
    public static final int SwitchCompat_thumbTextPadding = 10040;
    public static final int SwitchCompat_thumbTint = 10041;
    public static final int SwitchCompat_thumbTintMode = 10042;
    public static final int SwitchCompat_track = 10043;
    public static final int SwitchCompat_trackTint = 10044;
    public static final int SwitchCompat_trackTintMode = 10045;
    public static final int SwitchMaterial_useMaterialThemeColors = 10046;
    /**
     * Names with and without the android_ part are distinct entries. For example,
     * SwitchPreference_android_summaryOff is 10048 and SwitchPreference_summaryOff is 10053.
     * Removing or merging one of a pair changes the count and shifts the values after it.
     */
    public static final int SwitchPreference_android_disableDependentsState = 10047;
    public static final int SwitchPreference_android_summaryOff = 10048;
    public static final int SwitchPreference_android_summaryOn = 10049;
    public static final int SwitchPreference_android_switchTextOff = 10050;
    public static final int SwitchPreference_android_switchTextOn = 10051;
    public static final int SwitchPreference_disableDependentsState = 10052;
    public static final int SwitchPreference_summaryOff = 10053;
    public static final int SwitchPreference_summaryOn = 10054;
    public static final int SwitchPreference_switchTextOff = 10055;
    public static final int SwitchPreference_switchTextOn = 10056;
    /**
     * SwitchPreferenceCompat repeats SwitchPreference's ten suffixes in the same order, at values
     * exactly ten higher. For example, summaryOn is 10054 there and 10064 here. That holds only
     * while both groups keep the same ten names.
     */
    public static final int SwitchPreferenceCompat_android_disableDependentsState = 10057;
    public static final int SwitchPreferenceCompat_android_summaryOff = 10058;
    public static final int SwitchPreferenceCompat_android_summaryOn = 10059;
    public static final int SwitchPreferenceCompat_android_switchTextOff = 10060;
    public static final int SwitchPreferenceCompat_android_switchTextOn = 10061;
    public static final int SwitchPreferenceCompat_disableDependentsState = 10062;
    public static final int SwitchPreferenceCompat_summaryOff = 10063;
    public static final int SwitchPreferenceCompat_summaryOn = 10064;
    public static final int SwitchPreferenceCompat_switchTextOff = 10065;
    public static final int SwitchPreferenceCompat_switchTextOn = 10066;
    public static final int TabItem_android_icon = 10067;
    public static final int TabItem_android_layout = 10068;
    public static final int TabItem_android_text = 10069;
    public static final int TabLayout_tabBackground = 10070;
    public static final int TabLayout_tabContentStart = 10071;
    public static final int TabLayout_tabGravity = 10072;
    public static final int TabLayout_tabIconTint = 10073;
    public static final int TabLayout_tabIconTintMode = 10074;
    public static final int TabLayout_tabIndicator = 10075;
    public static final int TabLayout_tabIndicatorAnimationDuration = 10076;
    public static final int TabLayout_tabIndicatorAnimationMode = 10077;
    public static final int TabLayout_tabIndicatorColor = 10078;
    public static final int TabLayout_tabIndicatorFullWidth = 10079;
    public static final int TabLayout_tabIndicatorGravity = 10080;
    public static final int TabLayout_tabIndicatorHeight = 10081;
    public static final int TabLayout_tabInlineLabel = 10082;
    public static final int TabLayout_tabMaxWidth = 10083;
    public static final int TabLayout_tabMinWidth = 10084;
    public static final int TabLayout_tabMode = 10085;
    public static final int TabLayout_tabPadding = 10086;
    public static final int TabLayout_tabPaddingBottom = 10087;
    public static final int TabLayout_tabPaddingEnd = 10088;
    public static final int TabLayout_tabPaddingStart = 10089;
    public static final int TabLayout_tabPaddingTop = 10090;
    public static final int TabLayout_tabRippleColor = 10091;
    public static final int TabLayout_tabSelectedTextColor = 10092;
    public static final int TabLayout_tabTextAppearance = 10093;
    public static final int TabLayout_tabTextColor = 10094;
    public static final int TabLayout_tabUnboundedRipple = 10095;
    /**
     * TextAppearance and TextEffects both have android_ entries for font, shadow, size, style and
     * typeface, at different values. TextAppearance_android_textSize is 10105, while
     * TextEffects_android_textSize is 10118.
     */
    public static final int TextAppearance_android_fontFamily = 10096;
    public static final int TextAppearance_android_shadowColor = 10097;
    public static final int TextAppearance_android_shadowDx = 10098;
    public static final int TextAppearance_android_shadowDy = 10099;
    public static final int TextAppearance_android_shadowRadius = 10100;
    public static final int TextAppearance_android_textColor = 10101;
    public static final int TextAppearance_android_textColorHint = 10102;
    public static final int TextAppearance_android_textColorLink = 10103;
    public static final int TextAppearance_android_textFontWeight = 10104;
    public static final int TextAppearance_android_textSize = 10105;
    public static final int TextAppearance_android_textStyle = 10106;
    public static final int TextAppearance_android_typeface = 10107;
    public static final int TextAppearance_fontFamily = 10108;
    public static final int TextAppearance_fontVariationSettings = 10109;
    public static final int TextAppearance_textAllCaps = 10110;
    public static final int TextAppearance_textLocale = 10111;
    public static final int TextEffects_android_fontFamily = 10112;
    public static final int TextEffects_android_shadowColor = 10113;
    public static final int TextEffects_android_shadowDx = 10114;
    public static final int TextEffects_android_shadowDy = 10115;
    public static final int TextEffects_android_shadowRadius = 10116;
    public static final int TextEffects_android_text = 10117;
    public static final int TextEffects_android_textSize = 10118;
    public static final int TextEffects_android_textStyle = 10119;
    public static final int TextEffects_android_typeface = 10120;
    public static final int TextEffects_borderRound = 10121;
    public static final int TextEffects_borderRoundPercent = 10122;
    public static final int TextEffects_textFillColor = 10123;
    public static final int TextEffects_textOutlineColor = 10124;
    public static final int TextEffects_textOutlineThickness = 10125;
    public static final int TextInputEditText_textInputLayoutFocusedRectEnabled = 10126;
    /**
     * This is the largest group, starting at 10127. Only its first 58 names, up to shapeAppearance
     * at 10184, are declared here.
     */
    public static final int TextInputLayout_android_enabled = 10127;
    public static final int TextInputLayout_android_hint = 10128;
    public static final int TextInputLayout_android_maxEms = 10129;
    public static final int TextInputLayout_android_maxWidth = 10130;
    public static final int TextInputLayout_android_minEms = 10131;
    public static final int TextInputLayout_android_minWidth = 10132;
    public static final int TextInputLayout_android_textColorHint = 10133;
    public static final int TextInputLayout_boxBackgroundColor = 10134;
    public static final int TextInputLayout_boxBackgroundMode = 10135;
    public static final int TextInputLayout_boxCollapsedPaddingTop = 10136;
    public static final int TextInputLayout_boxCornerRadiusBottomEnd = 10137;
    public static final int TextInputLayout_boxCornerRadiusBottomStart = 10138;
    public static final int TextInputLayout_boxCornerRadiusTopEnd = 10139;
    public static final int TextInputLayout_boxCornerRadiusTopStart = 10140;
    public static final int TextInputLayout_boxStrokeColor = 10141;
    public static final int TextInputLayout_boxStrokeErrorColor = 10142;
    public static final int TextInputLayout_boxStrokeWidth = 10143;
    public static final int TextInputLayout_boxStrokeWidthFocused = 10144;
    public static final int TextInputLayout_counterEnabled = 10145;
    public static final int TextInputLayout_counterMaxLength = 10146;
    public static final int TextInputLayout_counterOverflowTextAppearance = 10147;
    public static final int TextInputLayout_counterOverflowTextColor = 10148;
    public static final int TextInputLayout_counterTextAppearance = 10149;
    public static final int TextInputLayout_counterTextColor = 10150;
    public static final int TextInputLayout_endIconCheckable = 10151;
    public static final int TextInputLayout_endIconContentDescription = 10152;
    public static final int TextInputLayout_endIconDrawable = 10153;
    public static final int TextInputLayout_endIconMode = 10154;
    public static final int TextInputLayout_endIconTint = 10155;
    public static final int TextInputLayout_endIconTintMode = 10156;
    public static final int TextInputLayout_errorContentDescription = 10157;
    public static final int TextInputLayout_errorEnabled = 10158;
    public static final int TextInputLayout_errorIconDrawable = 10159;
    public static final int TextInputLayout_errorIconTint = 10160;
    public static final int TextInputLayout_errorIconTintMode = 10161;
    public static final int TextInputLayout_errorTextAppearance = 10162;
    public static final int TextInputLayout_errorTextColor = 10163;
    public static final int TextInputLayout_expandedHintEnabled = 10164;
    public static final int TextInputLayout_helperText = 10165;
    public static final int TextInputLayout_helperTextEnabled = 10166;
    public static final int TextInputLayout_helperTextTextAppearance = 10167;
    public static final int TextInputLayout_helperTextTextColor = 10168;
    public static final int TextInputLayout_hintAnimationEnabled = 10169;
    public static final int TextInputLayout_hintEnabled = 10170;
    public static final int TextInputLayout_hintTextAppearance = 10171;
    public static final int TextInputLayout_hintTextColor = 10172;
    public static final int TextInputLayout_passwordToggleContentDescription = 10173;
    public static final int TextInputLayout_passwordToggleDrawable = 10174;
    public static final int TextInputLayout_passwordToggleEnabled = 10175;
    public static final int TextInputLayout_passwordToggleTint = 10176;
    public static final int TextInputLayout_passwordToggleTintMode = 10177;
    public static final int TextInputLayout_placeholderText = 10178;
    public static final int TextInputLayout_placeholderTextAppearance = 10179;
    public static final int TextInputLayout_placeholderTextColor = 10180;
    public static final int TextInputLayout_prefixText = 10181;
    public static final int TextInputLayout_prefixTextAppearance = 10182;
    public static final int TextInputLayout_prefixTextColor = 10183;
    /**
     * This is the highest value in the class. A new name that sorts after it would take 10185 and
     * leave every existing value unchanged.
     */
    public static final int TextInputLayout_shapeAppearance = 10184;
  }
}
