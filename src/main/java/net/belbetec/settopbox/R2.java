/*
 * Declares named int constants, sorted into seven nested final classes: styleable, integer, id,
 * color, dimen, bool and attr. There are no methods and no instance state. Every member is public
 * static final and set from an int literal, so each one is a compile-time constant. The compiler
 * copies its value into any class that reads it, which lets callers use it as a switch case label
 * or an annotation argument. It also means a changed literal reaches those callers only when they
 * are recompiled. The shown values of the seven classes fall in separate ranges, from 67 in attr
 * to 10198 in id, so no value appears in two classes.
 */
package net.belbetec.settopbox;

/**
 * Lookups take the form R2.<kind>.<name>, for example R2.id.btn_play_pause, which reads 0x10BA.
 * Every member is static and there are no instance fields, so an R2 object would hold nothing. The
 * class is final, so it cannot be subclassed. Because the names live in separate nested classes,
 * the same simple name can appear in two kinds without a clash. For example, id.background is
 * 0x1088 (4232) and attr.background is 144.
 */
public final class R2 {
	/**
	 * This nested class runs down to the closing brace that follows
	 * TextInputLayout_shapeAppearance, so the members indented with four or eight spaces further
	 * down still belong to it. Its shown values run from 7932 to 10184. Within each prefix group
	 * the numbers step by one. Some groups are written in hex and some in decimal, but the
	 * literal's value is all that counts. Moving a declaration to another line or another base
	 * changes nothing a caller sees.
	 */
	public static final class styleable {
		/**
		 * Declared ahead of the ActionBar_ group, yet its value 7961 comes straight after that
		 * group's last value, ActionBar_titleTextStyle = 7960. Position in the file plays no part
		 * in the value: only the literal does.
		 */
		public static final int ActionBarLayout_android_layout_gravity = 7961;
		/**
		 * The ActionBar_ group covers 7932 through 7960, which is 29 consecutive values on 29
		 * consecutive lines, so each name here is exactly 7932 plus its distance below this line.
		 * For example, ActionBar_height, twelve lines down, is 7932 + 13 = 7945, because the first
		 * line counts as offset zero.
		 */
		public static final int ActionBar_background = 7932;
		public static final int ActionBar_backgroundSplit = 7933;
		public static final int ActionBar_backgroundStacked = 7934;
		public static final int ActionBar_contentInsetEnd = 7935;
		public static final int ActionBar_contentInsetEndWithActions = 7936;
		public static final int ActionBar_contentInsetLeft = 7937;
		public static final int ActionBar_contentInsetRight = 7938;
		public static final int ActionBar_contentInsetStart = 7939;
		public static final int ActionBar_contentInsetStartWithNavigation = 7940;
		public static final int ActionBar_customNavigationLayout = 7941;
		public static final int ActionBar_displayOptions = 7942;
		public static final int ActionBar_divider = 7943;
		public static final int ActionBar_elevation = 7944;
		public static final int ActionBar_height = 7945;
		public static final int ActionBar_hideOnContentScroll = 7946;
		public static final int ActionBar_homeAsUpIndicator = 7947;
		public static final int ActionBar_homeLayout = 7948;
		public static final int ActionBar_icon = 7949;
		public static final int ActionBar_indeterminateProgressStyle = 7950;
		public static final int ActionBar_itemPadding = 7951;
		public static final int ActionBar_logo = 7952;
		public static final int ActionBar_navigationMode = 7953;
		public static final int ActionBar_popupTheme = 7954;
		public static final int ActionBar_progressBarPadding = 7955;
		public static final int ActionBar_progressBarStyle = 7956;
		public static final int ActionBar_subtitle = 7957;
		public static final int ActionBar_subtitleTextStyle = 7958;
		public static final int ActionBar_title = 7959;
		public static final int ActionBar_titleTextStyle = 7960;
		/**
		 * 7962 follows 7961 from the ActionBarLayout_ line at the top, so the run carries on
		 * unbroken across the reordered declaration.
		 */
		public static final int ActionMenuItemView_android_minWidth = 7962;

		/**
		 * The six ActionMode_ values occupy 7963 to 7968. They continue directly from
		 * ActionMenuItemView_android_minWidth = 7962 above the blank line, which only separates
		 * the text and not the numbering.
		 */
		public static final int ActionMode_background = 7963;
		public static final int ActionMode_backgroundSplit = 7964;
		public static final int ActionMode_closeItemLayout = 7965;
		public static final int ActionMode_height = 7966;
		public static final int ActionMode_subtitleTextStyle = 7967;
		public static final int ActionMode_titleTextStyle = 7968;

		/**
		 * 7969 and 7970 follow ActionMode_titleTextStyle = 7968. If a new name were inserted here
		 * with 7969, it would share that value with this constant. A switch that listed both would
		 * then fail to compile with a duplicate case label.
		 */
		public static final int ActivityChooserView_expandActivityOverflowButtonDrawable = 7969;
		public static final int ActivityChooserView_initialActivityCount = 7970;

		/**
		 * AdView_widgetType, AdViewVideo_mutedByDefault and AdvertisingView_zone take 7971, 7972
		 * and 7973: three prefixes of one value each, in sequence.
		 */
		public static final int AdView_widgetType = 7971;
		public static final int AdViewVideo_mutedByDefault = 7972;
		public static final int AdvertisingView_zone = 7973;
		/**
		 * The AlertDialog_ group holds eight values, 7974 through 7981, declared in the same order
		 * as their numbers.
		 */
		public static final int AlertDialog_android_layout = 7974;
		public static final int AlertDialog_buttonIconDimen = 7975;
		public static final int AlertDialog_buttonPanelSideLayout = 7976;
		public static final int AlertDialog_listItemLayout = 7977;
		public static final int AlertDialog_listLayout = 7978;
		public static final int AlertDialog_multiChoiceItemLayout = 7979;
		public static final int AlertDialog_showTitle = 7980;
		public static final int AlertDialog_singleChoiceItemLayout = 7981;
		/**
		 * The AnimatedStateListDrawableCompat_ group runs from 7982 to 7987. The Item group
		 * follows at 7988 and 7989, then the Transition group at 7990 to 7993, so the three
		 * prefixes form one unbroken stretch of twelve values.
		 */
		public static final int AnimatedStateListDrawableCompat_android_constantSize = 7982;
		public static final int AnimatedStateListDrawableCompat_android_dither = 7983;
		public static final int AnimatedStateListDrawableCompat_android_enterFadeDuration = 7984;
		public static final int AnimatedStateListDrawableCompat_android_exitFadeDuration = 7985;
		public static final int AnimatedStateListDrawableCompat_android_variablePadding = 7986;
		public static final int AnimatedStateListDrawableCompat_android_visible = 7987;
		/**
		 * The two AnimatedStateListDrawableItem_ values are 7988 and 7989, sitting between the
		 * Compat group ending at 7987 and the Transition group starting at 7990.
		 */
		public static final int AnimatedStateListDrawableItem_android_drawable = 7988;
		public static final int AnimatedStateListDrawableItem_android_id = 7989;

		/**
		 * The four AnimatedStateListDrawableTransition_ values are 7990 to 7993, so
		 * AppBarLayout_android_background on the next line begins at 7994.
		 */
		public static final int AnimatedStateListDrawableTransition_android_drawable = 7990;
		public static final int AnimatedStateListDrawableTransition_android_fromId = 7991;
		public static final int AnimatedStateListDrawableTransition_android_reversible = 7992;
		public static final int AnimatedStateListDrawableTransition_android_toId = 7993;
		/**
		 * The AppBarLayout_ group spans 7994 to 8001. The AppBarLayoutStates_ group follows at
		 * 8002 to 8005 and the AppBarLayout_Layout_ group at 8006 to 8008. The three prefixes
		 * share a stem but are separate groups with their own offsets.
		 */
		public static final int AppBarLayout_android_background = 7994;
		public static final int AppBarLayout_android_keyboardNavigationCluster = 7995;
		public static final int AppBarLayout_android_touchscreenBlocksFocus = 7996;
		public static final int AppBarLayout_elevation = 7997;
		public static final int AppBarLayout_expanded = 7998;
		public static final int AppBarLayout_liftOnScroll = 7999;
		public static final int AppBarLayout_liftOnScrollTargetViewId = 8000;
		public static final int AppBarLayout_statusBarForeground = 8001;
		/**
		 * The four AppBarLayoutStates_ values run 8002 to 8005. Index within the group is value
		 * minus 8002, so state_lifted is at offset 3.
		 */
		public static final int AppBarLayoutStates_state_collapsed = 8002;
		public static final int AppBarLayoutStates_state_collapsible = 8003;
		public static final int AppBarLayoutStates_state_liftable = 8004;
		public static final int AppBarLayoutStates_state_lifted = 8005;
		/**
		 * Three AppBarLayout_Layout_ values, 8006 to 8008. Despite the shared stem with the
		 * AppBarLayout_ lines above, these form a separate run that starts right after
		 * AppBarLayoutStates_state_lifted = 8005.
		 */
		public static final int AppBarLayout_Layout_layout_scrollEffect = 8006;
		public static final int AppBarLayout_Layout_layout_scrollFlags = 8007;
		public static final int AppBarLayout_Layout_layout_scrollInterpolator = 8008;
		/**
		 * The AppCompatImageView_ group is 8009 to 8012, and the AppCompatSeekBar_ group follows
		 * at 8013 to 8016.
		 */
		public static final int AppCompatImageView_android_src = 8009;
		public static final int AppCompatImageView_srcCompat = 8010;
		public static final int AppCompatImageView_tint = 8011;
		public static final int AppCompatImageView_tintMode = 8012;
		/**
		 * Four AppCompatSeekBar_ values, 8013 to 8016, between AppCompatImageView_tintMode = 8012
		 * and AppCompatTextHelper_android_drawableBottom = 8017.
		 */
		public static final int AppCompatSeekBar_android_thumb = 8013;
		public static final int AppCompatSeekBar_tickMark = 8014;
		public static final int AppCompatSeekBar_tickMarkTint = 8015;
		public static final int AppCompatSeekBar_tickMarkTintMode = 8016;
		/**
		 * The seven AppCompatTextHelper_ values run 8017 to 8023. The next group,
		 * AppCompatTextView_, starts its own android_textAppearance at 8024, so the same attribute
		 * name under two prefixes gets two different values.
		 */
		public static final int AppCompatTextHelper_android_drawableBottom = 8017;
		public static final int AppCompatTextHelper_android_drawableEnd = 8018;
		public static final int AppCompatTextHelper_android_drawableLeft = 8019;
		public static final int AppCompatTextHelper_android_drawableRight = 8020;
		public static final int AppCompatTextHelper_android_drawableStart = 8021;
		public static final int AppCompatTextHelper_android_drawableTop = 8022;
		public static final int AppCompatTextHelper_android_textAppearance = 8023;
		/**
		 * The AppCompatTextView_ group covers 8024 to 8045, which is 22 values. Members are listed
		 * by name, so autoSizeMaxTextSize (8025) comes before autoSizeMinTextSize (8026) in both
		 * position and value.
		 */
		public static final int AppCompatTextView_android_textAppearance = 8024;
		public static final int AppCompatTextView_autoSizeMaxTextSize = 8025;
		public static final int AppCompatTextView_autoSizeMinTextSize = 8026;
		public static final int AppCompatTextView_autoSizePresetSizes = 8027;
		public static final int AppCompatTextView_autoSizeStepGranularity = 8028;
		public static final int AppCompatTextView_autoSizeTextType = 8029;
		public static final int AppCompatTextView_drawableBottomCompat = 8030;
		public static final int AppCompatTextView_drawableEndCompat = 8031;
		public static final int AppCompatTextView_drawableLeftCompat = 8032;
		public static final int AppCompatTextView_drawableRightCompat = 8033;
		public static final int AppCompatTextView_drawableStartCompat = 8034;
		public static final int AppCompatTextView_drawableTint = 8035;
		public static final int AppCompatTextView_drawableTintMode = 8036;
		public static final int AppCompatTextView_drawableTopCompat = 8037;
		public static final int AppCompatTextView_emojiCompatEnabled = 8038;
		public static final int AppCompatTextView_firstBaselineToTopHeight = 8039;
		public static final int AppCompatTextView_fontFamily = 8040;
		public static final int AppCompatTextView_fontVariationSettings = 8041;
		public static final int AppCompatTextView_lastBaselineToBottomHeight = 8042;
		public static final int AppCompatTextView_lineHeight = 8043;
		public static final int AppCompatTextView_textAllCaps = 8044;
		public static final int AppCompatTextView_textLocale = 8045;
		/**
		 * The AppCompatTheme_ group is the largest block in this part: 127 values from 8046 to
		 * 8172 on lines that run without a gap. A name's offset in the group is its value minus
		 * 8046. For example, colorAccent is 8096 - 8046 = 50.
		 */
		public static final int AppCompatTheme_actionBarDivider = 8046;
		public static final int AppCompatTheme_actionBarItemBackground = 8047;
		public static final int AppCompatTheme_actionBarPopupTheme = 8048;
		public static final int AppCompatTheme_actionBarSize = 8049;
		public static final int AppCompatTheme_actionBarSplitStyle = 8050;
		public static final int AppCompatTheme_actionBarStyle = 8051;
		public static final int AppCompatTheme_actionBarTabBarStyle = 8052;
		public static final int AppCompatTheme_actionBarTabStyle = 8053;
		public static final int AppCompatTheme_actionBarTabTextStyle = 8054;
		public static final int AppCompatTheme_actionBarTheme = 8055;
		public static final int AppCompatTheme_actionBarWidgetTheme = 8056;
		public static final int AppCompatTheme_actionButtonStyle = 8057;
		public static final int AppCompatTheme_actionDropDownStyle = 8058;
		public static final int AppCompatTheme_actionMenuTextAppearance = 8059;
		public static final int AppCompatTheme_actionMenuTextColor = 8060;
		public static final int AppCompatTheme_actionModeBackground = 8061;
		public static final int AppCompatTheme_actionModeCloseButtonStyle = 8062;
		public static final int AppCompatTheme_actionModeCloseContentDescription = 8063;
		public static final int AppCompatTheme_actionModeCloseDrawable = 8064;
		public static final int AppCompatTheme_actionModeCopyDrawable = 8065;
		public static final int AppCompatTheme_actionModeCutDrawable = 8066;
		public static final int AppCompatTheme_actionModeFindDrawable = 8067;
		public static final int AppCompatTheme_actionModePasteDrawable = 8068;
		public static final int AppCompatTheme_actionModePopupWindowStyle = 8069;
		public static final int AppCompatTheme_actionModeSelectAllDrawable = 8070;
		public static final int AppCompatTheme_actionModeShareDrawable = 8071;
		public static final int AppCompatTheme_actionModeSplitBackground = 8072;
		public static final int AppCompatTheme_actionModeStyle = 8073;
		public static final int AppCompatTheme_actionModeTheme = 8074;
		public static final int AppCompatTheme_actionModeWebSearchDrawable = 8075;
		public static final int AppCompatTheme_actionOverflowButtonStyle = 8076;
		public static final int AppCompatTheme_actionOverflowMenuStyle = 8077;
		public static final int AppCompatTheme_activityChooserViewStyle = 8078;
		public static final int AppCompatTheme_alertDialogButtonGroupStyle = 8079;
		public static final int AppCompatTheme_alertDialogCenterButtons = 8080;
		public static final int AppCompatTheme_alertDialogStyle = 8081;
		public static final int AppCompatTheme_alertDialogTheme = 8082;
		/**
		 * The two android_-prefixed members sit in the middle of the AppCompatTheme_ run at 8083
		 * and 8084, ordered by name like the rest, not gathered at the start as in some other
		 * groups.
		 */
		public static final int AppCompatTheme_android_windowAnimationStyle = 8083;
		public static final int AppCompatTheme_android_windowIsFloating = 8084;
		public static final int AppCompatTheme_autoCompleteTextViewStyle = 8085;
		public static final int AppCompatTheme_borderlessButtonStyle = 8086;
		public static final int AppCompatTheme_buttonBarButtonStyle = 8087;
		public static final int AppCompatTheme_buttonBarNegativeButtonStyle = 8088;
		public static final int AppCompatTheme_buttonBarNeutralButtonStyle = 8089;
		public static final int AppCompatTheme_buttonBarPositiveButtonStyle = 8090;
		public static final int AppCompatTheme_buttonBarStyle = 8091;
		public static final int AppCompatTheme_buttonStyle = 8092;
		public static final int AppCompatTheme_buttonStyleSmall = 8093;
		public static final int AppCompatTheme_checkboxStyle = 8094;
		public static final int AppCompatTheme_checkedTextViewStyle = 8095;
		public static final int AppCompatTheme_colorAccent = 8096;
		public static final int AppCompatTheme_colorBackgroundFloating = 8097;
		public static final int AppCompatTheme_colorButtonNormal = 8098;
		public static final int AppCompatTheme_colorControlActivated = 8099;
		public static final int AppCompatTheme_colorControlHighlight = 8100;
		public static final int AppCompatTheme_colorControlNormal = 8101;
		public static final int AppCompatTheme_colorError = 8102;
		public static final int AppCompatTheme_colorPrimary = 8103;
		public static final int AppCompatTheme_colorPrimaryDark = 8104;
		public static final int AppCompatTheme_colorSwitchThumbNormal = 8105;
		public static final int AppCompatTheme_controlBackground = 8106;
		public static final int AppCompatTheme_dialogCornerRadius = 8107;
		public static final int AppCompatTheme_dialogPreferredPadding = 8108;
		public static final int AppCompatTheme_dialogTheme = 8109;
		public static final int AppCompatTheme_dividerHorizontal = 8110;
		public static final int AppCompatTheme_dividerVertical = 8111;
		public static final int AppCompatTheme_dropDownListViewStyle = 8112;
		public static final int AppCompatTheme_dropdownListPreferredItemHeight = 8113;
		public static final int AppCompatTheme_editTextBackground = 8114;
		public static final int AppCompatTheme_editTextColor = 8115;
		public static final int AppCompatTheme_editTextStyle = 8116;
		public static final int AppCompatTheme_homeAsUpIndicator = 8117;
		public static final int AppCompatTheme_imageButtonStyle = 8118;
		public static final int AppCompatTheme_listChoiceBackgroundIndicator = 8119;
		public static final int AppCompatTheme_listChoiceIndicatorMultipleAnimated = 8120;
		public static final int AppCompatTheme_listChoiceIndicatorSingleAnimated = 8121;
		public static final int AppCompatTheme_listDividerAlertDialog = 8122;
		public static final int AppCompatTheme_listMenuViewStyle = 8123;
		public static final int AppCompatTheme_listPopupWindowStyle = 8124;
		public static final int AppCompatTheme_listPreferredItemHeight = 8125;
		public static final int AppCompatTheme_listPreferredItemHeightLarge = 8126;
		public static final int AppCompatTheme_listPreferredItemHeightSmall = 8127;
		public static final int AppCompatTheme_listPreferredItemPaddingEnd = 8128;
		public static final int AppCompatTheme_listPreferredItemPaddingLeft = 8129;
		public static final int AppCompatTheme_listPreferredItemPaddingRight = 8130;
		public static final int AppCompatTheme_listPreferredItemPaddingStart = 8131;
		public static final int AppCompatTheme_panelBackground = 8132;
		public static final int AppCompatTheme_panelMenuListTheme = 8133;
		public static final int AppCompatTheme_panelMenuListWidth = 8134;
		public static final int AppCompatTheme_popupMenuStyle = 8135;
		public static final int AppCompatTheme_popupWindowStyle = 8136;
		public static final int AppCompatTheme_radioButtonStyle = 8137;
		public static final int AppCompatTheme_ratingBarStyle = 8138;
		public static final int AppCompatTheme_ratingBarStyleIndicator = 8139;
		public static final int AppCompatTheme_ratingBarStyleSmall = 8140;
		public static final int AppCompatTheme_searchViewStyle = 8141;
		public static final int AppCompatTheme_seekBarStyle = 8142;
		public static final int AppCompatTheme_selectableItemBackground = 8143;
		public static final int AppCompatTheme_selectableItemBackgroundBorderless = 8144;
		public static final int AppCompatTheme_spinnerDropDownItemStyle = 8145;
		public static final int AppCompatTheme_spinnerStyle = 8146;
		public static final int AppCompatTheme_switchStyle = 8147;
		public static final int AppCompatTheme_textAppearanceLargePopupMenu = 8148;
		public static final int AppCompatTheme_textAppearanceListItem = 8149;
		public static final int AppCompatTheme_textAppearanceListItemSecondary = 8150;
		public static final int AppCompatTheme_textAppearanceListItemSmall = 8151;
		public static final int AppCompatTheme_textAppearancePopupMenuHeader = 8152;
		public static final int AppCompatTheme_textAppearanceSearchResultSubtitle = 8153;
		public static final int AppCompatTheme_textAppearanceSearchResultTitle = 8154;
		public static final int AppCompatTheme_textAppearanceSmallPopupMenu = 8155;
		public static final int AppCompatTheme_textColorAlertDialogListItem = 8156;
		public static final int AppCompatTheme_textColorSearchUrl = 8157;
		public static final int AppCompatTheme_toolbarNavigationButtonStyle = 8158;
		public static final int AppCompatTheme_toolbarStyle = 8159;
		public static final int AppCompatTheme_tooltipForegroundColor = 8160;
		public static final int AppCompatTheme_tooltipFrameBackground = 8161;
		public static final int AppCompatTheme_viewInflaterClass = 8162;
		public static final int AppCompatTheme_windowActionBar = 8163;
		public static final int AppCompatTheme_windowActionBarOverlay = 8164;
		public static final int AppCompatTheme_windowActionModeOverlay = 8165;
		public static final int AppCompatTheme_windowFixedHeightMajor = 8166;
		public static final int AppCompatTheme_windowFixedHeightMinor = 8167;
		public static final int AppCompatTheme_windowFixedWidthMajor = 8168;
		public static final int AppCompatTheme_windowFixedWidthMinor = 8169;
		public static final int AppCompatTheme_windowMinWidthMajor = 8170;
		public static final int AppCompatTheme_windowMinWidthMinor = 8171;
		public static final int AppCompatTheme_windowNoTitle = 8172;
		/**
		 * From here, one-value groups alternate with larger ones.
		 * AspectRatioFrameLayout_resize_mode alone takes 8173, and the two BackgroundStyle_ values
		 * take 8174 and 8175.
		 */
		public static final int AspectRatioFrameLayout_resize_mode = 8173;
		/**
		 * BackgroundStyle_android_selectableItemBackground (8174) and
		 * BackgroundStyle_selectableItemBackground (8175) differ only by the android_ part. They
		 * are two separate values, so code that reads one does not receive the other.
		 */
		public static final int BackgroundStyle_android_selectableItemBackground = 8174;
		public static final int BackgroundStyle_selectableItemBackground = 8175;
		/**
		 * The twelve Badge_ values run 8176 to 8187, for example Badge_number = 8185.
		 */
		public static final int Badge_backgroundColor = 8176;
		public static final int Badge_badgeGravity = 8177;
		public static final int Badge_badgeRadius = 8178;
		public static final int Badge_badgeTextColor = 8179;
		public static final int Badge_badgeWidePadding = 8180;
		public static final int Badge_badgeWithTextRadius = 8181;
		public static final int Badge_horizontalOffset = 8182;
		public static final int Badge_horizontalOffsetWithText = 8183;
		public static final int Badge_maxCharacterCount = 8184;
		public static final int Badge_number = 8185;
		public static final int Badge_verticalOffset = 8186;
		public static final int Badge_verticalOffsetWithText = 8187;
		/**
		 * The nine BaseProgressIndicator_ values run 8188 to 8196.
		 */
		public static final int BaseProgressIndicator_android_indeterminate = 8188;
		public static final int BaseProgressIndicator_hideAnimationBehavior = 8189;
		public static final int BaseProgressIndicator_indicatorColor = 8190;
		public static final int BaseProgressIndicator_minHideDelay = 8191;
		public static final int BaseProgressIndicator_showAnimationBehavior = 8192;
		public static final int BaseProgressIndicator_showDelay = 8193;
		public static final int BaseProgressIndicator_trackColor = 8194;
		public static final int BaseProgressIndicator_trackCornerRadius = 8195;
		public static final int BaseProgressIndicator_trackThickness = 8196;
		/**
		 * The sixteen BottomAppBar_ values span 8197 to 8212. BottomAppBar_elevation (8198) and
		 * AppBarLayout_elevation (7997) share an attribute word but not a value.
		 */
		public static final int BottomAppBar_backgroundTint = 8197;
		public static final int BottomAppBar_elevation = 8198;
		public static final int BottomAppBar_fabAlignmentMode = 8199;
		public static final int BottomAppBar_fabAlignmentModeEndMargin = 8200;
		public static final int BottomAppBar_fabAnchorMode = 8201;
		public static final int BottomAppBar_fabAnimationMode = 8202;
		public static final int BottomAppBar_fabCradleMargin = 8203;
		public static final int BottomAppBar_fabCradleRoundedCornerRadius = 8204;
		public static final int BottomAppBar_fabCradleVerticalOffset = 8205;
		public static final int BottomAppBar_hideOnScroll = 8206;
		public static final int BottomAppBar_menuAlignmentMode = 8207;
		public static final int BottomAppBar_navigationIconTint = 8208;
		public static final int BottomAppBar_paddingBottomSystemWindowInsets = 8209;
		public static final int BottomAppBar_paddingLeftSystemWindowInsets = 8210;
		public static final int BottomAppBar_paddingRightSystemWindowInsets = 8211;
		public static final int BottomAppBar_removeEmbeddedFabElevation = 8212;
		/**
		 * Eleven BottomNavigationView_ values, 8213 to 8223.
		 */
		public static final int BottomNavigationView_android_minHeight = 8213;
		public static final int BottomNavigationView_elevation = 8214;
		public static final int BottomNavigationView_itemBackground = 8215;
		public static final int BottomNavigationView_itemHorizontalTranslationEnabled = 8216;
		public static final int BottomNavigationView_itemIconSize = 8217;
		public static final int BottomNavigationView_itemIconTint = 8218;
		public static final int BottomNavigationView_itemTextAppearanceActive = 8219;
		public static final int BottomNavigationView_itemTextAppearanceInactive = 8220;
		public static final int BottomNavigationView_itemTextColor = 8221;
		public static final int BottomNavigationView_labelVisibilityMode = 8222;
		public static final int BottomNavigationView_menu = 8223;
		/**
		 * The BottomSheetBehavior_Layout_ group starts at 8224 and runs in decimal up to 8243 at
		 * paddingTopSystemWindowInsets. It then continues in hex at 0x2034 and 0x2035 below the
		 * blank line.
		 */
		public static final int BottomSheetBehavior_Layout_android_elevation = 8224;
		public static final int BottomSheetBehavior_Layout_android_maxHeight = 8225;
		public static final int BottomSheetBehavior_Layout_android_maxWidth = 8226;
		public static final int BottomSheetBehavior_Layout_backgroundTint = 8227;
		public static final int BottomSheetBehavior_Layout_behavior_draggable = 8228;
		public static final int BottomSheetBehavior_Layout_behavior_expandedOffset = 8229;
		public static final int BottomSheetBehavior_Layout_behavior_fitToContents = 8230;
		public static final int BottomSheetBehavior_Layout_behavior_halfExpandedRatio = 8231;
		public static final int BottomSheetBehavior_Layout_behavior_hideable = 8232;
		public static final int BottomSheetBehavior_Layout_behavior_peekHeight = 8233;
		public static final int BottomSheetBehavior_Layout_behavior_saveFlags = 8234;
		public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed = 8235;
		public static final int BottomSheetBehavior_Layout_gestureInsetBottomIgnored = 8236;
		public static final int BottomSheetBehavior_Layout_marginLeftSystemWindowInsets = 8237;
		public static final int BottomSheetBehavior_Layout_marginRightSystemWindowInsets = 8238;
		public static final int BottomSheetBehavior_Layout_marginTopSystemWindowInsets = 8239;
		public static final int BottomSheetBehavior_Layout_paddingBottomSystemWindowInsets = 8240;
		public static final int BottomSheetBehavior_Layout_paddingLeftSystemWindowInsets = 8241;
		public static final int BottomSheetBehavior_Layout_paddingRightSystemWindowInsets = 8242;
		public static final int BottomSheetBehavior_Layout_paddingTopSystemWindowInsets = 8243;

		/**
		 * 0x00002034 is 8192 + 52 = 8244, one more than
		 * BottomSheetBehavior_Layout_paddingTopSystemWindowInsets = 8243. The switch to hex keeps
		 * the same unbroken sequence, and the leading zeros change nothing. Hex literals continue
		 * from here down to ConstraintOverride_flow_horizontalStyle.
		 */
		public static final int BottomSheetBehavior_Layout_shapeAppearance = 0x00002034;
		public static final int BottomSheetBehavior_Layout_shapeAppearanceOverlay = 0x00002035;
		/**
		 * 0x2036 and 0x2037 are 8246 and 8247, following
		 * BottomSheetBehavior_Layout_shapeAppearanceOverlay = 0x2035 = 8245.
		 */
		public static final int ButtonBarContainerTheme_metaButtonBarButtonStyle = 0x00002036;
		public static final int ButtonBarContainerTheme_metaButtonBarStyle = 0x00002037;
		/**
		 * A one-value group: 0x2038 = 8248.
		 */
		public static final int ButtonBarLayout_allowStacking = 0x00002038;
		/**
		 * The two Capability_ values are 0x2039 = 8249 and 0x203a = 8250.
		 */
		public static final int Capability_queryPatterns = 0x00002039;
		public static final int Capability_shortcutMatchRequired = 0x0000203a;
		/**
		 * The thirteen CardView_ values span 0x203b to 0x2047, that is 8251 to 8263.
		 */
		public static final int CardView_android_minHeight = 0x0000203b;
		public static final int CardView_android_minWidth = 0x0000203c;
		public static final int CardView_cardBackgroundColor = 0x0000203d;
		public static final int CardView_cardCornerRadius = 0x0000203e;
		public static final int CardView_cardElevation = 0x0000203f;
		public static final int CardView_cardMaxElevation = 0x00002040;
		public static final int CardView_cardPreventCornerOverlap = 0x00002041;
		public static final int CardView_cardUseCompatPadding = 0x00002042;
		public static final int CardView_contentPadding = 0x00002043;
		public static final int CardView_contentPaddingBottom = 0x00002044;
		public static final int CardView_contentPaddingLeft = 0x00002045;
		public static final int CardView_contentPaddingRight = 0x00002046;
		public static final int CardView_contentPaddingTop = 0x00002047;
		/**
		 * The ten Carousel_ values are 0x2048 to 0x2051, 8264 to 8273. The doubled carousel_ in
		 * each name is part of the name and is used as written.
		 */
		public static final int Carousel_carousel_backwardTransition = 0x00002048;
		public static final int Carousel_carousel_emptyViewsBehavior = 0x00002049;
		public static final int Carousel_carousel_firstView = 0x0000204a;
		public static final int Carousel_carousel_forwardTransition = 0x0000204b;
		public static final int Carousel_carousel_infinite = 0x0000204c;
		public static final int Carousel_carousel_nextState = 0x0000204d;
		public static final int Carousel_carousel_previousState = 0x0000204e;
		public static final int Carousel_carousel_touchUpMode = 0x0000204f;
		public static final int Carousel_carousel_touchUp_dampeningFactor = 0x00002050;
		public static final int Carousel_carousel_touchUp_velocityThreshold = 0x00002051;
		/**
		 * The six CheckBoxPreference_ values are 0x2052 to 0x2057, 8274 to 8279. The three
		 * android_ forms come first at 8274 to 8276, then the three plain forms at 8277 to 8279.
		 */
		public static final int CheckBoxPreference_android_disableDependentsState = 0x00002052;
		public static final int CheckBoxPreference_android_summaryOff = 0x00002053;
		public static final int CheckBoxPreference_android_summaryOn = 0x00002054;
		public static final int CheckBoxPreference_disableDependentsState = 0x00002055;
		public static final int CheckBoxPreference_summaryOff = 0x00002056;
		public static final int CheckBoxPreference_summaryOn = 0x00002057;
		/**
		 * The four CheckedTextView_ values are 0x2058 to 0x205b, 8280 to 8283. The next value in
		 * numeric order, 0x205c, belongs to Chip_android_checkable further down, not to the
		 * ChipGroup_ line that follows.
		 */
		public static final int CheckedTextView_android_checkMark = 0x00002058;
		public static final int CheckedTextView_checkMarkCompat = 0x00002059;
		public static final int CheckedTextView_checkMarkTint = 0x0000205a;
		public static final int CheckedTextView_checkMarkTintMode = 0x0000205b;
		/**
		 * ChipGroup_ is declared before Chip_ but holds the higher values 0x2086 to 0x208c (8326
		 * to 8332), right after Chip_textStartPadding = 0x2085. Reading down the file, the hex
		 * jumps from 0x205b to 0x2086 and then back to 0x205c, so adjacent lines are not always
		 * adjacent values.
		 */
		public static final int ChipGroup_checkedChip = 0x00002086;
		public static final int ChipGroup_chipSpacing = 0x00002087;
		public static final int ChipGroup_chipSpacingHorizontal = 0x00002088;
		public static final int ChipGroup_chipSpacingVertical = 0x00002089;
		public static final int ChipGroup_selectionRequired = 0x0000208a;
		public static final int ChipGroup_singleLine = 0x0000208b;
		public static final int ChipGroup_singleSelection = 0x0000208c;
		/**
		 * The Chip_ group runs 0x205c to 0x2085, which is 8284 to 8325, or 42 values. It resumes
		 * the sequence that CheckedTextView_checkMarkTintMode = 0x205b left off.
		 */
		public static final int Chip_android_checkable = 0x0000205c;
		public static final int Chip_android_ellipsize = 0x0000205d;
		public static final int Chip_android_maxWidth = 0x0000205e;
		public static final int Chip_android_text = 0x0000205f;
		public static final int Chip_android_textAppearance = 0x00002060;
		public static final int Chip_android_textColor = 0x00002061;
		public static final int Chip_android_textSize = 0x00002062;
		public static final int Chip_checkedIcon = 0x00002063;
		public static final int Chip_checkedIconEnabled = 0x00002064;
		public static final int Chip_checkedIconTint = 0x00002065;
		public static final int Chip_checkedIconVisible = 0x00002066;
		public static final int Chip_chipBackgroundColor = 0x00002067;
		public static final int Chip_chipCornerRadius = 0x00002068;
		public static final int Chip_chipEndPadding = 0x00002069;
		public static final int Chip_chipIcon = 0x0000206a;
		public static final int Chip_chipIconEnabled = 0x0000206b;
		public static final int Chip_chipIconSize = 0x0000206c;
		public static final int Chip_chipIconTint = 0x0000206d;
		public static final int Chip_chipIconVisible = 0x0000206e;
		public static final int Chip_chipMinHeight = 0x0000206f;
		public static final int Chip_chipMinTouchTargetSize = 0x00002070;
		public static final int Chip_chipStartPadding = 0x00002071;
		public static final int Chip_chipStrokeColor = 0x00002072;
		public static final int Chip_chipStrokeWidth = 0x00002073;
		public static final int Chip_chipSurfaceColor = 0x00002074;
		public static final int Chip_closeIcon = 0x00002075;
		public static final int Chip_closeIconEnabled = 0x00002076;
		public static final int Chip_closeIconEndPadding = 0x00002077;
		public static final int Chip_closeIconSize = 0x00002078;
		public static final int Chip_closeIconStartPadding = 0x00002079;
		public static final int Chip_closeIconTint = 0x0000207a;
		public static final int Chip_closeIconVisible = 0x0000207b;
		public static final int Chip_ensureMinTouchTargetSize = 0x0000207c;
		public static final int Chip_hideMotionSpec = 0x0000207d;
		public static final int Chip_iconEndPadding = 0x0000207e;
		public static final int Chip_iconStartPadding = 0x0000207f;
		public static final int Chip_rippleColor = 0x00002080;
		public static final int Chip_shapeAppearance = 0x00002081;
		public static final int Chip_shapeAppearanceOverlay = 0x00002082;
		public static final int Chip_showMotionSpec = 0x00002083;
		public static final int Chip_textEndPadding = 0x00002084;
		public static final int Chip_textStartPadding = 0x00002085;
		/**
		 * Once past ChipGroup_singleSelection = 0x208c, the numbering goes on with the three
		 * CirclePinField_ values 0x208d to 0x208f, that is 8333 to 8335.
		 */
		public static final int CirclePinField_circleRadius = 0x0000208d;
		public static final int CirclePinField_fillerColor = 0x0000208e;
		public static final int CirclePinField_fillerRadius = 0x0000208f;
		/**
		 * Three CircularProgressIndicator_ values, 0x2090 to 0x2092, 8336 to 8338.
		 */
		public static final int CircularProgressIndicator_indicatorDirectionCircular = 0x00002090;
		public static final int CircularProgressIndicator_indicatorInset = 0x00002091;
		public static final int CircularProgressIndicator_indicatorSize = 0x00002092;
		/**
		 * ClockFaceView_ takes 0x2093 and 0x2094 (8339 and 8340), and ClockHandView_ takes 0x2095
		 * to 0x2097 (8341 to 8343).
		 */
		public static final int ClockFaceView_clockFaceBackgroundColor = 0x00002093;
		public static final int ClockFaceView_clockNumberTextColor = 0x00002094;
		/**
		 * Three ClockHandView_ values ending at 0x2097 = 8343. The next value, 0x2098, goes to
		 * CollapsingToolbarLayout_collapsedTitleGravity three lines below, not to the two _Layout_
		 * lines in between.
		 */
		public static final int ClockHandView_clockHandColor = 0x00002095;
		public static final int ClockHandView_materialCircleRadius = 0x00002096;
		public static final int ClockHandView_selectorSize = 0x00002097;
		/**
		 * The two CollapsingToolbarLayout_Layout_ values 0x20b0 and 0x20b1 (8368 and 8369) are
		 * declared first but come after the 24 CollapsingToolbarLayout_ values 0x2098 to 0x20af.
		 * This is the same out-of-order placement as ChipGroup_ and Chip_.
		 */
		public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 0x000020b0;
		public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 0x000020b1;
		/**
		 * The CollapsingToolbarLayout_ group spans 0x2098 to 0x20af, 8344 to 8367, which is 24
		 * values in name order.
		 */
		public static final int CollapsingToolbarLayout_collapsedTitleGravity = 0x00002098;
		public static final int CollapsingToolbarLayout_collapsedTitleTextAppearance = 0x00002099;
		public static final int CollapsingToolbarLayout_collapsedTitleTextColor = 0x0000209a;
		public static final int CollapsingToolbarLayout_contentScrim = 0x0000209b;
		public static final int CollapsingToolbarLayout_expandedTitleGravity = 0x0000209c;
		public static final int CollapsingToolbarLayout_expandedTitleMargin = 0x0000209d;
		public static final int CollapsingToolbarLayout_expandedTitleMarginBottom = 0x0000209e;
		public static final int CollapsingToolbarLayout_expandedTitleMarginEnd = 0x0000209f;
		public static final int CollapsingToolbarLayout_expandedTitleMarginStart = 0x000020a0;
		public static final int CollapsingToolbarLayout_expandedTitleMarginTop = 0x000020a1;
		public static final int CollapsingToolbarLayout_expandedTitleTextAppearance = 0x000020a2;
		public static final int CollapsingToolbarLayout_expandedTitleTextColor = 0x000020a3;
		public static final int CollapsingToolbarLayout_extraMultilineHeightEnabled = 0x000020a4;
		public static final int CollapsingToolbarLayout_forceApplySystemWindowInsetTop = 0x000020a5;
		public static final int CollapsingToolbarLayout_maxLines = 0x000020a6;
		public static final int CollapsingToolbarLayout_scrimAnimationDuration = 0x000020a7;
		public static final int CollapsingToolbarLayout_scrimVisibleHeightTrigger = 0x000020a8;
		public static final int CollapsingToolbarLayout_statusBarScrim = 0x000020a9;
		public static final int CollapsingToolbarLayout_title = 0x000020aa;
		public static final int CollapsingToolbarLayout_titleCollapseMode = 0x000020ab;
		public static final int CollapsingToolbarLayout_titleEnabled = 0x000020ac;
		public static final int CollapsingToolbarLayout_titlePositionInterpolator = 0x000020ad;
		public static final int CollapsingToolbarLayout_titleTextEllipsize = 0x000020ae;
		public static final int CollapsingToolbarLayout_toolbarId = 0x000020af;
		/**
		 * The five ColorStateListItem_ values are 0x20b2 to 0x20b6 (8370 to 8374). The plain and
		 * android_ forms of alpha and lStar get separate values.
		 */
		public static final int ColorStateListItem_alpha = 0x000020b2;
		public static final int ColorStateListItem_android_alpha = 0x000020b3;
		public static final int ColorStateListItem_android_color = 0x000020b4;
		public static final int ColorStateListItem_android_lStar = 0x000020b5;
		public static final int ColorStateListItem_lStar = 0x000020b6;
		/**
		 * The four CompoundButton_ values are 0x20b7 to 0x20ba, 8375 to 8378. The next value,
		 * 8379, is Constraint_android_alpha, declared far below, not the ConstraintLayout_ line
		 * that follows here.
		 */
		public static final int CompoundButton_android_button = 0x000020b7;
		public static final int CompoundButton_buttonCompat = 0x000020b8;
		public static final int CompoundButton_buttonTint = 0x000020b9;
		public static final int CompoundButton_buttonTintMode = 0x000020ba;
		/**
		 * 0x2138 is 8192 + 312 = 8504, which picks up after Constraint_visibilityMode = 8503
		 * further down. The ConstraintLayout_Layout_ group runs to 0x21aa = 8618, which is 115
		 * values.
		 */
		public static final int ConstraintLayout_Layout_android_elevation = 0x00002138;
		public static final int ConstraintLayout_Layout_android_layout_height = 0x00002139;
		public static final int ConstraintLayout_Layout_android_layout_margin = 0x0000213a;
		public static final int ConstraintLayout_Layout_android_layout_marginBottom = 0x0000213b;
		public static final int ConstraintLayout_Layout_android_layout_marginEnd = 0x0000213c;
		public static final int ConstraintLayout_Layout_android_layout_marginHorizontal = 0x0000213d;
		public static final int ConstraintLayout_Layout_android_layout_marginLeft = 0x0000213e;
		public static final int ConstraintLayout_Layout_android_layout_marginRight = 0x0000213f;
		public static final int ConstraintLayout_Layout_android_layout_marginStart = 0x00002140;
		public static final int ConstraintLayout_Layout_android_layout_marginTop = 0x00002141;
		public static final int ConstraintLayout_Layout_android_layout_marginVertical = 0x00002142;
		public static final int ConstraintLayout_Layout_android_layout_width = 0x00002143;
		public static final int ConstraintLayout_Layout_android_maxHeight = 0x00002144;
		public static final int ConstraintLayout_Layout_android_maxWidth = 0x00002145;
		public static final int ConstraintLayout_Layout_android_minHeight = 0x00002146;
		public static final int ConstraintLayout_Layout_android_minWidth = 0x00002147;
		public static final int ConstraintLayout_Layout_android_orientation = 0x00002148;
		public static final int ConstraintLayout_Layout_android_padding = 0x00002149;
		public static final int ConstraintLayout_Layout_android_paddingBottom = 0x0000214a;
		public static final int ConstraintLayout_Layout_android_paddingEnd = 0x0000214b;
		public static final int ConstraintLayout_Layout_android_paddingLeft = 0x0000214c;
		public static final int ConstraintLayout_Layout_android_paddingRight = 0x0000214d;
		public static final int ConstraintLayout_Layout_android_paddingStart = 0x0000214e;
		public static final int ConstraintLayout_Layout_android_paddingTop = 0x0000214f;
		public static final int ConstraintLayout_Layout_android_visibility = 0x00002150;
		public static final int ConstraintLayout_Layout_barrierAllowsGoneWidgets = 0x00002151;
		public static final int ConstraintLayout_Layout_barrierDirection = 0x00002152;
		public static final int ConstraintLayout_Layout_barrierMargin = 0x00002153;
		public static final int ConstraintLayout_Layout_chainUseRtl = 0x00002154;
		public static final int ConstraintLayout_Layout_circularflow_angles = 0x00002155;
		public static final int ConstraintLayout_Layout_circularflow_defaultAngle = 0x00002156;
		public static final int ConstraintLayout_Layout_circularflow_defaultRadius = 0x00002157;
		public static final int ConstraintLayout_Layout_circularflow_radiusInDP = 0x00002158;
		public static final int ConstraintLayout_Layout_circularflow_viewCenter = 0x00002159;
		public static final int ConstraintLayout_Layout_constraintSet = 0x0000215a;
		public static final int ConstraintLayout_Layout_constraint_referenced_ids = 0x0000215b;
		public static final int ConstraintLayout_Layout_constraint_referenced_tags = 0x0000215c;
		public static final int ConstraintLayout_Layout_flow_firstHorizontalBias = 0x0000215d;
		public static final int ConstraintLayout_Layout_flow_firstHorizontalStyle = 0x0000215e;
		public static final int ConstraintLayout_Layout_flow_firstVerticalBias = 0x0000215f;
		public static final int ConstraintLayout_Layout_flow_firstVerticalStyle = 0x00002160;
		public static final int ConstraintLayout_Layout_flow_horizontalAlign = 0x00002161;
		public static final int ConstraintLayout_Layout_flow_horizontalBias = 0x00002162;
		public static final int ConstraintLayout_Layout_flow_horizontalGap = 0x00002163;
		public static final int ConstraintLayout_Layout_flow_horizontalStyle = 0x00002164;
		public static final int ConstraintLayout_Layout_flow_lastHorizontalBias = 0x00002165;
		public static final int ConstraintLayout_Layout_flow_lastHorizontalStyle = 0x00002166;
		public static final int ConstraintLayout_Layout_flow_lastVerticalBias = 0x00002167;
		public static final int ConstraintLayout_Layout_flow_lastVerticalStyle = 0x00002168;
		public static final int ConstraintLayout_Layout_flow_maxElementsWrap = 0x00002169;
		public static final int ConstraintLayout_Layout_flow_verticalAlign = 0x0000216a;
		public static final int ConstraintLayout_Layout_flow_verticalBias = 0x0000216b;
		public static final int ConstraintLayout_Layout_flow_verticalGap = 0x0000216c;
		public static final int ConstraintLayout_Layout_flow_verticalStyle = 0x0000216d;
		public static final int ConstraintLayout_Layout_flow_wrapMode = 0x0000216e;
		public static final int ConstraintLayout_Layout_guidelineUseRtl = 0x0000216f;
		public static final int ConstraintLayout_Layout_layoutDescription = 0x00002170;
		public static final int ConstraintLayout_Layout_layout_constrainedHeight = 0x00002171;
		public static final int ConstraintLayout_Layout_layout_constrainedWidth = 0x00002172;
		public static final int ConstraintLayout_Layout_layout_constraintBaseline_creator = 0x00002173;
		public static final int ConstraintLayout_Layout_layout_constraintBaseline_toBaselineOf = 0x00002174;
		public static final int ConstraintLayout_Layout_layout_constraintBaseline_toBottomOf = 0x00002175;
		public static final int ConstraintLayout_Layout_layout_constraintBaseline_toTopOf = 0x00002176;
		public static final int ConstraintLayout_Layout_layout_constraintBottom_creator = 0x00002177;
		public static final int ConstraintLayout_Layout_layout_constraintBottom_toBottomOf = 0x00002178;
		public static final int ConstraintLayout_Layout_layout_constraintBottom_toTopOf = 0x00002179;
		public static final int ConstraintLayout_Layout_layout_constraintCircle = 0x0000217a;
		public static final int ConstraintLayout_Layout_layout_constraintCircleAngle = 0x0000217b;
		public static final int ConstraintLayout_Layout_layout_constraintCircleRadius = 0x0000217c;
		public static final int ConstraintLayout_Layout_layout_constraintDimensionRatio = 0x0000217d;
		public static final int ConstraintLayout_Layout_layout_constraintEnd_toEndOf = 0x0000217e;
		public static final int ConstraintLayout_Layout_layout_constraintEnd_toStartOf = 0x0000217f;
		public static final int ConstraintLayout_Layout_layout_constraintGuide_begin = 0x00002180;
		public static final int ConstraintLayout_Layout_layout_constraintGuide_end = 0x00002181;
		public static final int ConstraintLayout_Layout_layout_constraintGuide_percent = 0x00002182;
		public static final int ConstraintLayout_Layout_layout_constraintHeight = 0x00002183;
		public static final int ConstraintLayout_Layout_layout_constraintHeight_default = 0x00002184;
		public static final int ConstraintLayout_Layout_layout_constraintHeight_max = 0x00002185;
		public static final int ConstraintLayout_Layout_layout_constraintHeight_min = 0x00002186;
		public static final int ConstraintLayout_Layout_layout_constraintHeight_percent = 0x00002187;
		public static final int ConstraintLayout_Layout_layout_constraintHorizontal_bias = 0x00002188;
		public static final int ConstraintLayout_Layout_layout_constraintHorizontal_chainStyle = 0x00002189;
		public static final int ConstraintLayout_Layout_layout_constraintHorizontal_weight = 0x0000218a;
		public static final int ConstraintLayout_Layout_layout_constraintLeft_creator = 0x0000218b;
		public static final int ConstraintLayout_Layout_layout_constraintLeft_toLeftOf = 0x0000218c;
		public static final int ConstraintLayout_Layout_layout_constraintLeft_toRightOf = 0x0000218d;
		public static final int ConstraintLayout_Layout_layout_constraintRight_creator = 0x0000218e;
		public static final int ConstraintLayout_Layout_layout_constraintRight_toLeftOf = 0x0000218f;
		public static final int ConstraintLayout_Layout_layout_constraintRight_toRightOf = 0x00002190;
		public static final int ConstraintLayout_Layout_layout_constraintStart_toEndOf = 0x00002191;
		public static final int ConstraintLayout_Layout_layout_constraintStart_toStartOf = 0x00002192;
		public static final int ConstraintLayout_Layout_layout_constraintTag = 0x00002193;
		public static final int ConstraintLayout_Layout_layout_constraintTop_creator = 0x00002194;
		public static final int ConstraintLayout_Layout_layout_constraintTop_toBottomOf = 0x00002195;
		public static final int ConstraintLayout_Layout_layout_constraintTop_toTopOf = 0x00002196;
		public static final int ConstraintLayout_Layout_layout_constraintVertical_bias = 0x00002197;
		public static final int ConstraintLayout_Layout_layout_constraintVertical_chainStyle = 0x00002198;
		public static final int ConstraintLayout_Layout_layout_constraintVertical_weight = 0x00002199;
		public static final int ConstraintLayout_Layout_layout_constraintWidth = 0x0000219a;
		public static final int ConstraintLayout_Layout_layout_constraintWidth_default = 0x0000219b;
		public static final int ConstraintLayout_Layout_layout_constraintWidth_max = 0x0000219c;
		public static final int ConstraintLayout_Layout_layout_constraintWidth_min = 0x0000219d;
		public static final int ConstraintLayout_Layout_layout_constraintWidth_percent = 0x0000219e;
		public static final int ConstraintLayout_Layout_layout_editor_absoluteX = 0x0000219f;
		public static final int ConstraintLayout_Layout_layout_editor_absoluteY = 0x000021a0;
		public static final int ConstraintLayout_Layout_layout_goneMarginBaseline = 0x000021a1;
		public static final int ConstraintLayout_Layout_layout_goneMarginBottom = 0x000021a2;
		public static final int ConstraintLayout_Layout_layout_goneMarginEnd = 0x000021a3;
		public static final int ConstraintLayout_Layout_layout_goneMarginLeft = 0x000021a4;
		public static final int ConstraintLayout_Layout_layout_goneMarginRight = 0x000021a5;
		public static final int ConstraintLayout_Layout_layout_goneMarginStart = 0x000021a6;
		public static final int ConstraintLayout_Layout_layout_goneMarginTop = 0x000021a7;
		public static final int ConstraintLayout_Layout_layout_marginBaseline = 0x000021a8;
		public static final int ConstraintLayout_Layout_layout_optimizationLevel = 0x000021a9;
		public static final int ConstraintLayout_Layout_layout_wrapBehaviorInParent = 0x000021aa;
		/**
		 * The four ConstraintLayout_ReactiveGuide_ values are 0x21ab to 0x21ae, 8619 to 8622.
		 */
		public static final int ConstraintLayout_ReactiveGuide_reactiveGuide_animateChange = 0x000021ab;
		public static final int ConstraintLayout_ReactiveGuide_reactiveGuide_applyToAllConstraintSets = 0x000021ac;
		public static final int ConstraintLayout_ReactiveGuide_reactiveGuide_applyToConstraintSet = 0x000021ad;
		public static final int ConstraintLayout_ReactiveGuide_reactiveGuide_valueId = 0x000021ae;
		/**
		 * The two ConstraintLayout_placeholder_ values are 0x21af and 0x21b0, 8623 and 8624.
		 */
		public static final int ConstraintLayout_placeholder_content = 0x000021af;
		public static final int ConstraintLayout_placeholder_placeholder_emptyVisibility = 0x000021b0;
		/**
		 * The ConstraintOverride_ group starts at 0x21b1 = 8625 and, in hex, reaches
		 * flow_horizontalStyle = 0x21db = 8667. It then continues in decimal at 8668 below, after
		 * the Constraint_ lines and the block comment, ending at 8732 for 108 values in all.
		 */
		public static final int ConstraintOverride_android_alpha = 0x000021b1;
		public static final int ConstraintOverride_android_elevation = 0x000021b2;
		public static final int ConstraintOverride_android_id = 0x000021b3;
		public static final int ConstraintOverride_android_layout_height = 0x000021b4;
		public static final int ConstraintOverride_android_layout_marginBottom = 0x000021b5;
		public static final int ConstraintOverride_android_layout_marginEnd = 0x000021b6;
		public static final int ConstraintOverride_android_layout_marginLeft = 0x000021b7;
		public static final int ConstraintOverride_android_layout_marginRight = 0x000021b8;
		public static final int ConstraintOverride_android_layout_marginStart = 0x000021b9;
		public static final int ConstraintOverride_android_layout_marginTop = 0x000021ba;
		public static final int ConstraintOverride_android_layout_width = 0x000021bb;
		public static final int ConstraintOverride_android_maxHeight = 0x000021bc;
		public static final int ConstraintOverride_android_maxWidth = 0x000021bd;
		public static final int ConstraintOverride_android_minHeight = 0x000021be;
		public static final int ConstraintOverride_android_minWidth = 0x000021bf;
		public static final int ConstraintOverride_android_orientation = 0x000021c0;
		public static final int ConstraintOverride_android_rotation = 0x000021c1;
		public static final int ConstraintOverride_android_rotationX = 0x000021c2;
		public static final int ConstraintOverride_android_rotationY = 0x000021c3;
		public static final int ConstraintOverride_android_scaleX = 0x000021c4;
		public static final int ConstraintOverride_android_scaleY = 0x000021c5;
		public static final int ConstraintOverride_android_transformPivotX = 0x000021c6;
		public static final int ConstraintOverride_android_transformPivotY = 0x000021c7;
		public static final int ConstraintOverride_android_translationX = 0x000021c8;
		public static final int ConstraintOverride_android_translationY = 0x000021c9;
		public static final int ConstraintOverride_android_translationZ = 0x000021ca;
		public static final int ConstraintOverride_android_visibility = 0x000021cb;
		public static final int ConstraintOverride_animateCircleAngleTo = 0x000021cc;
		public static final int ConstraintOverride_animateRelativeTo = 0x000021cd;
		public static final int ConstraintOverride_barrierAllowsGoneWidgets = 0x000021ce;
		public static final int ConstraintOverride_barrierDirection = 0x000021cf;
		public static final int ConstraintOverride_barrierMargin = 0x000021d0;
		public static final int ConstraintOverride_chainUseRtl = 0x000021d1;
		public static final int ConstraintOverride_constraint_referenced_ids = 0x000021d2;
		public static final int ConstraintOverride_drawPath = 0x000021d3;
		public static final int ConstraintOverride_flow_firstHorizontalBias = 0x000021d4;
		public static final int ConstraintOverride_flow_firstHorizontalStyle = 0x000021d5;
		public static final int ConstraintOverride_flow_firstVerticalBias = 0x000021d6;
		public static final int ConstraintOverride_flow_firstVerticalStyle = 0x000021d7;
		public static final int ConstraintOverride_flow_horizontalAlign = 0x000021d8;
		public static final int ConstraintOverride_flow_horizontalBias = 0x000021d9;
		public static final int ConstraintOverride_flow_horizontalGap = 0x000021da;
		public static final int ConstraintOverride_flow_horizontalStyle = 0x000021db;

/*
 * Styleable index constants for constraint-layout and coordinator-layout attributes.
 */

		public static final int Constraint_android_id = 8381;
		public static final int Constraint_android_layout_height = 8382;
		public static final int Constraint_android_layout_width = 8389;

		/**
		 * 8668 continues directly from ConstraintOverride_flow_horizontalStyle = 0x21db = 8667
		 * above, even though three Constraint_ lines and a comment come in between.
		 */
		public static final int ConstraintOverride_flow_lastHorizontalBias = 8668;
		public static final int ConstraintOverride_flow_lastHorizontalStyle = 8669;
		public static final int ConstraintOverride_flow_lastVerticalBias = 8670;
		public static final int ConstraintOverride_flow_lastVerticalStyle = 8671;
		public static final int ConstraintOverride_flow_maxElementsWrap = 8672;
		public static final int ConstraintOverride_flow_verticalAlign = 8673;
		public static final int ConstraintOverride_flow_verticalBias = 8674;
		public static final int ConstraintOverride_flow_verticalGap = 8675;
		public static final int ConstraintOverride_flow_verticalStyle = 8676;
		public static final int ConstraintOverride_flow_wrapMode = 8677;
		public static final int ConstraintOverride_guidelineUseRtl = 8678;
		public static final int ConstraintOverride_layout_constrainedHeight = 8679;
		public static final int ConstraintOverride_layout_constrainedWidth = 8680;
		public static final int ConstraintOverride_layout_constraintBaseline_creator = 8681;
		public static final int ConstraintOverride_layout_constraintBottom_creator = 8682;
		public static final int ConstraintOverride_layout_constraintCircleAngle = 8683;
		public static final int ConstraintOverride_layout_constraintCircleRadius = 8684;
		public static final int ConstraintOverride_layout_constraintDimensionRatio = 8685;
		public static final int ConstraintOverride_layout_constraintGuide_begin = 8686;
		public static final int ConstraintOverride_layout_constraintGuide_end = 8687;
		public static final int ConstraintOverride_layout_constraintGuide_percent = 8688;
		public static final int ConstraintOverride_layout_constraintHeight = 8689;
		public static final int ConstraintOverride_layout_constraintHeight_default = 8690;
		public static final int ConstraintOverride_layout_constraintHeight_max = 8691;
		public static final int ConstraintOverride_layout_constraintHeight_min = 8692;
		public static final int ConstraintOverride_layout_constraintHeight_percent = 8693;
		public static final int ConstraintOverride_layout_constraintHorizontal_bias = 8694;
		public static final int ConstraintOverride_layout_constraintHorizontal_chainStyle = 8695;
		public static final int ConstraintOverride_layout_constraintHorizontal_weight = 8696;
		public static final int ConstraintOverride_layout_constraintLeft_creator = 8697;
		public static final int ConstraintOverride_layout_constraintRight_creator = 8698;
		public static final int ConstraintOverride_layout_constraintTag = 8699;
		public static final int ConstraintOverride_layout_constraintTop_creator = 8700;
		public static final int ConstraintOverride_layout_constraintVertical_bias = 8701;
		public static final int ConstraintOverride_layout_constraintVertical_chainStyle = 8702;
		public static final int ConstraintOverride_layout_constraintVertical_weight = 8703;
		public static final int ConstraintOverride_layout_constraintWidth = 8704;
		public static final int ConstraintOverride_layout_constraintWidth_default = 8705;
		public static final int ConstraintOverride_layout_constraintWidth_max = 8706;
		public static final int ConstraintOverride_layout_constraintWidth_min = 8707;
		public static final int ConstraintOverride_layout_constraintWidth_percent = 8708;
		public static final int ConstraintOverride_layout_editor_absoluteX = 8709;
		public static final int ConstraintOverride_layout_editor_absoluteY = 8710;
		public static final int ConstraintOverride_layout_goneMarginBaseline = 8711;
		public static final int ConstraintOverride_layout_goneMarginBottom = 8712;
		public static final int ConstraintOverride_layout_goneMarginEnd = 8713;
		public static final int ConstraintOverride_layout_goneMarginLeft = 8714;
		public static final int ConstraintOverride_layout_goneMarginRight = 8715;
		public static final int ConstraintOverride_layout_goneMarginStart = 8716;
		public static final int ConstraintOverride_layout_goneMarginTop = 8717;
		public static final int ConstraintOverride_layout_marginBaseline = 8718;
		public static final int ConstraintOverride_layout_wrapBehaviorInParent = 8719;
		public static final int ConstraintOverride_motionProgress = 8720;
		public static final int ConstraintOverride_motionStagger = 8721;
		public static final int ConstraintOverride_motionTarget = 8722;
		public static final int ConstraintOverride_pathMotionArc = 8723;
		public static final int ConstraintOverride_pivotAnchor = 8724;
		public static final int ConstraintOverride_polarRelativeTo = 8725;
		public static final int ConstraintOverride_quantizeMotionInterpolator = 8726;
		public static final int ConstraintOverride_quantizeMotionPhase = 8727;
		public static final int ConstraintOverride_quantizeMotionSteps = 8728;
		public static final int ConstraintOverride_transformPivotTarget = 8729;
		public static final int ConstraintOverride_transitionEasing = 8730;
		public static final int ConstraintOverride_transitionPathRotate = 8731;
		public static final int ConstraintOverride_visibilityMode = 8732;

		/**
		 * The ConstraintSet_ group covers 8733 to 8855 (123 values), starting right after
		 * ConstraintOverride_visibilityMode = 8732. Its members are in four blocks. This block
		 * holds 8733 to 8761, then 8769 onward, then 8774 onward, and the block further down holds
		 * 8762 to 8768.
		 */
		public static final int ConstraintSet_android_alpha = 8733;
		public static final int ConstraintSet_android_elevation = 8734;
		public static final int ConstraintSet_android_id = 8735;
		public static final int ConstraintSet_android_layout_height = 8736;
		public static final int ConstraintSet_android_layout_marginBottom = 8737;
		public static final int ConstraintSet_android_layout_marginEnd = 8738;
		public static final int ConstraintSet_android_layout_marginLeft = 8739;
		public static final int ConstraintSet_android_layout_marginRight = 8740;
		public static final int ConstraintSet_android_layout_marginStart = 8741;
		public static final int ConstraintSet_android_layout_marginTop = 8742;
		public static final int ConstraintSet_android_layout_width = 8743;
		public static final int ConstraintSet_android_maxHeight = 8744;
		public static final int ConstraintSet_android_maxWidth = 8745;
		public static final int ConstraintSet_android_minHeight = 8746;
		public static final int ConstraintSet_android_minWidth = 8747;
		public static final int ConstraintSet_android_orientation = 8748;
		public static final int ConstraintSet_android_pivotX = 8749;
		public static final int ConstraintSet_android_pivotY = 8750;
		public static final int ConstraintSet_android_rotation = 8751;
		public static final int ConstraintSet_android_rotationX = 8752;
		public static final int ConstraintSet_android_rotationY = 8753;
		public static final int ConstraintSet_android_scaleX = 8754;
		public static final int ConstraintSet_android_scaleY = 8755;
		public static final int ConstraintSet_android_transformPivotX = 8756;
		public static final int ConstraintSet_android_transformPivotY = 8757;
		public static final int ConstraintSet_android_translationX = 8758;
		public static final int ConstraintSet_android_translationY = 8759;
		public static final int ConstraintSet_android_translationZ = 8760;
		public static final int ConstraintSet_android_visibility = 8761;

		/**
		 * 8769 follows the 8762 to 8768 block that is written further down. Between this block and
		 * ConstraintSet_android_visibility = 8761, the only values are those seven.
		 */
		public static final int ConstraintSet_constraintRotate = 8769;
		public static final int ConstraintSet_constraint_referenced_ids = 8770;
		public static final int ConstraintSet_constraint_referenced_tags = 8771;
		public static final int ConstraintSet_deriveConstraintsFrom = 8772;
		public static final int ConstraintSet_drawPath = 8773;

		/**
		 * The flow_ and layout_ members run from 8774 to 8855 without a break.
		 * ConstraintSet_layout_constraintWidth_percent is 8836, for example.
		 */
		public static final int ConstraintSet_flow_firstHorizontalBias = 8774;
		public static final int ConstraintSet_flow_firstHorizontalStyle = 8775;
		public static final int ConstraintSet_flow_firstVerticalBias = 8776;
		public static final int ConstraintSet_flow_firstVerticalStyle = 8777;
		public static final int ConstraintSet_flow_horizontalAlign = 8778;
		public static final int ConstraintSet_flow_horizontalBias = 8779;
		public static final int ConstraintSet_flow_horizontalGap = 8780;
		public static final int ConstraintSet_flow_horizontalStyle = 8781;
		public static final int ConstraintSet_flow_lastHorizontalBias = 8782;
		public static final int ConstraintSet_flow_lastHorizontalStyle = 8783;
		public static final int ConstraintSet_flow_lastVerticalBias = 8784;
		public static final int ConstraintSet_flow_lastVerticalStyle = 8785;
		public static final int ConstraintSet_flow_maxElementsWrap = 8786;
		public static final int ConstraintSet_flow_verticalAlign = 8787;
		public static final int ConstraintSet_flow_verticalBias = 8788;
		public static final int ConstraintSet_flow_verticalGap = 8789;
		public static final int ConstraintSet_flow_verticalStyle = 8790;
		public static final int ConstraintSet_flow_wrapMode = 8791;
		public static final int ConstraintSet_guidelineUseRtl = 8792;
		public static final int ConstraintSet_layout_constrainedHeight = 8793;
		public static final int ConstraintSet_layout_constrainedWidth = 8794;
		public static final int ConstraintSet_layout_constraintBaseline_creator = 8795;
		public static final int ConstraintSet_layout_constraintBaseline_toBaselineOf = 8796;
		public static final int ConstraintSet_layout_constraintBaseline_toBottomOf = 8797;
		public static final int ConstraintSet_layout_constraintBaseline_toTopOf = 8798;
		public static final int ConstraintSet_layout_constraintBottom_creator = 8799;
		public static final int ConstraintSet_layout_constraintBottom_toBottomOf = 8800;
		public static final int ConstraintSet_layout_constraintBottom_toTopOf = 8801;
		public static final int ConstraintSet_layout_constraintCircle = 8802;
		public static final int ConstraintSet_layout_constraintCircleAngle = 8803;
		public static final int ConstraintSet_layout_constraintCircleRadius = 8804;
		public static final int ConstraintSet_layout_constraintDimensionRatio = 8805;
		public static final int ConstraintSet_layout_constraintEnd_toEndOf = 8806;
		public static final int ConstraintSet_layout_constraintEnd_toStartOf = 8807;
		public static final int ConstraintSet_layout_constraintGuide_begin = 8808;
		public static final int ConstraintSet_layout_constraintGuide_end = 8809;
		public static final int ConstraintSet_layout_constraintGuide_percent = 8810;
		public static final int ConstraintSet_layout_constraintHeight_default = 8811;
		public static final int ConstraintSet_layout_constraintHeight_max = 8812;
		public static final int ConstraintSet_layout_constraintHeight_min = 8813;
		public static final int ConstraintSet_layout_constraintHeight_percent = 8814;
		public static final int ConstraintSet_layout_constraintHorizontal_bias = 8815;
		public static final int ConstraintSet_layout_constraintHorizontal_chainStyle = 8816;
		public static final int ConstraintSet_layout_constraintHorizontal_weight = 8817;
		public static final int ConstraintSet_layout_constraintLeft_creator = 8818;
		public static final int ConstraintSet_layout_constraintLeft_toLeftOf = 8819;
		public static final int ConstraintSet_layout_constraintLeft_toRightOf = 8820;
		public static final int ConstraintSet_layout_constraintRight_creator = 8821;
		public static final int ConstraintSet_layout_constraintRight_toLeftOf = 8822;
		public static final int ConstraintSet_layout_constraintRight_toRightOf = 8823;
		public static final int ConstraintSet_layout_constraintStart_toEndOf = 8824;
		public static final int ConstraintSet_layout_constraintStart_toStartOf = 8825;
		public static final int ConstraintSet_layout_constraintTag = 8826;
		public static final int ConstraintSet_layout_constraintTop_creator = 8827;
		public static final int ConstraintSet_layout_constraintTop_toBottomOf = 8828;
		public static final int ConstraintSet_layout_constraintTop_toTopOf = 8829;
		public static final int ConstraintSet_layout_constraintVertical_bias = 8830;
		public static final int ConstraintSet_layout_constraintVertical_chainStyle = 8831;
		public static final int ConstraintSet_layout_constraintVertical_weight = 8832;
		public static final int ConstraintSet_layout_constraintWidth_default = 8833;
		public static final int ConstraintSet_layout_constraintWidth_max = 8834;
		public static final int ConstraintSet_layout_constraintWidth_min = 8835;
		public static final int ConstraintSet_layout_constraintWidth_percent = 8836;
		public static final int ConstraintSet_layout_editor_absoluteX = 8837;
		public static final int ConstraintSet_layout_editor_absoluteY = 8838;
		public static final int ConstraintSet_layout_goneMarginBaseline = 8839;
		public static final int ConstraintSet_layout_goneMarginBottom = 8840;
		public static final int ConstraintSet_layout_goneMarginEnd = 8841;
		public static final int ConstraintSet_layout_goneMarginLeft = 8842;
		public static final int ConstraintSet_layout_goneMarginRight = 8843;
		public static final int ConstraintSet_layout_goneMarginStart = 8844;
		public static final int ConstraintSet_layout_goneMarginTop = 8845;
		public static final int ConstraintSet_layout_marginBaseline = 8846;
		public static final int ConstraintSet_layout_wrapBehaviorInParent = 8847;
		public static final int ConstraintSet_motionProgress = 8848;
		public static final int ConstraintSet_motionStagger = 8849;
		public static final int ConstraintSet_pathMotionArc = 8850;
		public static final int ConstraintSet_pivotAnchor = 8851;
		public static final int ConstraintSet_polarRelativeTo = 8852;
		public static final int ConstraintSet_quantizeMotionSteps = 8853;
		public static final int ConstraintSet_transitionEasing = 8854;
		public static final int ConstraintSet_transitionPathRotate = 8855;

		/**
		 * These seven values, 8762 to 8768, fill the space between
		 * ConstraintSet_android_visibility = 8761 and ConstraintSet_constraintRotate = 8769. Being
		 * declared after the higher values has no effect on them.
		 */
		public static final int ConstraintSet_animateCircleAngleTo = 8762;
		public static final int ConstraintSet_animateRelativeTo = 8763;
		public static final int ConstraintSet_animate_relativeTo = 8764;
		public static final int ConstraintSet_barrierAllowsGoneWidgets = 8765;
		public static final int ConstraintSet_barrierDirection = 8766;
		public static final int ConstraintSet_barrierMargin = 8767;
		public static final int ConstraintSet_chainUseRtl = 8768;

		/**
		 * Alpha and elevation take 8379 and 8380, just below Constraint_android_id = 8381 at the
		 * top of the split group. The six margins take 8383 to 8388, between layout_height = 8382
		 * and layout_width = 8389.
		 */
		public static final int Constraint_android_alpha = 8379;
		public static final int Constraint_android_elevation = 8380;
		public static final int Constraint_android_layout_marginBottom = 8383;
		public static final int Constraint_android_layout_marginEnd = 8384;
		public static final int Constraint_android_layout_marginLeft = 8385;
		public static final int Constraint_android_layout_marginRight = 8386;
		public static final int Constraint_android_layout_marginStart = 8387;
		public static final int Constraint_android_layout_marginTop = 8388;

		/**
		 * From 8390, the Constraint_ values climb one per line through Constraint_drawPath = 8415,
		 * and then on from 8416 after the blank line.
		 */
		public static final int Constraint_android_maxHeight = 8390;
		public static final int Constraint_android_maxWidth = 8391;
		public static final int Constraint_android_minHeight = 8392;
		public static final int Constraint_android_minWidth = 8393;
		public static final int Constraint_android_orientation = 8394;
		public static final int Constraint_android_rotation = 8395;
		public static final int Constraint_android_rotationX = 8396;
		public static final int Constraint_android_rotationY = 8397;
		public static final int Constraint_android_scaleX = 8398;
		public static final int Constraint_android_scaleY = 8399;
		public static final int Constraint_android_transformPivotX = 8400;
		public static final int Constraint_android_transformPivotY = 8401;
		public static final int Constraint_android_translationX = 8402;
		public static final int Constraint_android_translationY = 8403;
		public static final int Constraint_android_translationZ = 8404;
		public static final int Constraint_android_visibility = 8405;
		public static final int Constraint_animateCircleAngleTo = 8406;
		public static final int Constraint_animateRelativeTo = 8407;
		public static final int Constraint_animate_relativeTo = 8408;
		public static final int Constraint_barrierAllowsGoneWidgets = 8409;
		public static final int Constraint_barrierDirection = 8410;
		public static final int Constraint_barrierMargin = 8411;
		public static final int Constraint_chainUseRtl = 8412;
		public static final int Constraint_constraint_referenced_ids = 8413;
		public static final int Constraint_constraint_referenced_tags = 8414;
		public static final int Constraint_drawPath = 8415;

		/**
		 * The Constraint_flow_ and later Constraint_ members run 8416 to 8503 without a break.
		 * Constraint_visibilityMode = 8503 is directly followed in value by
		 * ConstraintLayout_Layout_android_elevation = 0x2138 = 8504.
		 */
		public static final int Constraint_flow_firstHorizontalBias = 8416;
		public static final int Constraint_flow_firstHorizontalStyle = 8417;
		public static final int Constraint_flow_firstVerticalBias = 8418;
		public static final int Constraint_flow_firstVerticalStyle = 8419;
		public static final int Constraint_flow_horizontalAlign = 8420;
		public static final int Constraint_flow_horizontalBias = 8421;
		public static final int Constraint_flow_horizontalGap = 8422;
		public static final int Constraint_flow_horizontalStyle = 8423;
		public static final int Constraint_flow_lastHorizontalBias = 8424;
		public static final int Constraint_flow_lastHorizontalStyle = 8425;
		public static final int Constraint_flow_lastVerticalBias = 8426;
		public static final int Constraint_flow_lastVerticalStyle = 8427;
		public static final int Constraint_flow_maxElementsWrap = 8428;
		public static final int Constraint_flow_verticalAlign = 8429;
		public static final int Constraint_flow_verticalBias = 8430;
		public static final int Constraint_flow_verticalGap = 8431;
		public static final int Constraint_flow_verticalStyle = 8432;
		public static final int Constraint_flow_wrapMode = 8433;
		public static final int Constraint_guidelineUseRtl = 8434;
		public static final int Constraint_layout_constrainedHeight = 8435;
		public static final int Constraint_layout_constrainedWidth = 8436;
		public static final int Constraint_layout_constraintBaseline_creator = 8437;
		public static final int Constraint_layout_constraintBaseline_toBaselineOf = 8438;
		public static final int Constraint_layout_constraintBaseline_toBottomOf = 8439;
		public static final int Constraint_layout_constraintBaseline_toTopOf = 8440;
		public static final int Constraint_layout_constraintBottom_creator = 8441;
		public static final int Constraint_layout_constraintBottom_toBottomOf = 8442;
		public static final int Constraint_layout_constraintBottom_toTopOf = 8443;
		public static final int Constraint_layout_constraintCircle = 8444;
		public static final int Constraint_layout_constraintCircleAngle = 8445;
		public static final int Constraint_layout_constraintCircleRadius = 8446;
		public static final int Constraint_layout_constraintDimensionRatio = 8447;
		public static final int Constraint_layout_constraintEnd_toEndOf = 8448;
		public static final int Constraint_layout_constraintEnd_toStartOf = 8449;
		public static final int Constraint_layout_constraintGuide_begin = 8450;
		public static final int Constraint_layout_constraintGuide_end = 8451;
		public static final int Constraint_layout_constraintGuide_percent = 8452;
		public static final int Constraint_layout_constraintHeight = 8453;
		public static final int Constraint_layout_constraintHeight_default = 8454;
		public static final int Constraint_layout_constraintHeight_max = 8455;
		public static final int Constraint_layout_constraintHeight_min = 8456;
		public static final int Constraint_layout_constraintHeight_percent = 8457;
		public static final int Constraint_layout_constraintHorizontal_bias = 8458;
		public static final int Constraint_layout_constraintHorizontal_chainStyle = 8459;
		public static final int Constraint_layout_constraintHorizontal_weight = 8460;
		public static final int Constraint_layout_constraintLeft_creator = 8461;
		public static final int Constraint_layout_constraintLeft_toLeftOf = 8462;
		public static final int Constraint_layout_constraintLeft_toRightOf = 8463;
		public static final int Constraint_layout_constraintRight_creator = 8464;
		public static final int Constraint_layout_constraintRight_toLeftOf = 8465;
		public static final int Constraint_layout_constraintRight_toRightOf = 8466;
		public static final int Constraint_layout_constraintStart_toEndOf = 8467;
		public static final int Constraint_layout_constraintStart_toStartOf = 8468;
		public static final int Constraint_layout_constraintTag = 8469;
		public static final int Constraint_layout_constraintTop_creator = 8470;
		public static final int Constraint_layout_constraintTop_toBottomOf = 8471;
		public static final int Constraint_layout_constraintTop_toTopOf = 8472;
		public static final int Constraint_layout_constraintVertical_bias = 8473;
		public static final int Constraint_layout_constraintVertical_chainStyle = 8474;
		public static final int Constraint_layout_constraintVertical_weight = 8475;
		public static final int Constraint_layout_constraintWidth = 8476;
		public static final int Constraint_layout_constraintWidth_default = 8477;
		public static final int Constraint_layout_constraintWidth_max = 8478;
		public static final int Constraint_layout_constraintWidth_min = 8479;
		public static final int Constraint_layout_constraintWidth_percent = 8480;
		public static final int Constraint_layout_editor_absoluteX = 8481;
		public static final int Constraint_layout_editor_absoluteY = 8482;
		public static final int Constraint_layout_goneMarginBaseline = 8483;
		public static final int Constraint_layout_goneMarginBottom = 8484;
		public static final int Constraint_layout_goneMarginEnd = 8485;
		public static final int Constraint_layout_goneMarginLeft = 8486;
		public static final int Constraint_layout_goneMarginRight = 8487;
		public static final int Constraint_layout_goneMarginStart = 8488;
		public static final int Constraint_layout_goneMarginTop = 8489;
		public static final int Constraint_layout_marginBaseline = 8490;
		public static final int Constraint_layout_wrapBehaviorInParent = 8491;
		public static final int Constraint_motionProgress = 8492;
		public static final int Constraint_motionStagger = 8493;
		public static final int Constraint_pathMotionArc = 8494;
		public static final int Constraint_pivotAnchor = 8495;
		public static final int Constraint_polarRelativeTo = 8496;
		public static final int Constraint_quantizeMotionInterpolator = 8497;
		public static final int Constraint_quantizeMotionPhase = 8498;
		public static final int Constraint_quantizeMotionSteps = 8499;
		public static final int Constraint_transformPivotTarget = 8500;
		public static final int Constraint_transitionEasing = 8501;
		public static final int Constraint_transitionPathRotate = 8502;
		public static final int Constraint_visibilityMode = 8503;

		/**
		 * The four CoordinatorLayout_Layout_ values are 8858 to 8861.
		 */
		public static final int CoordinatorLayout_Layout_android_layout_gravity = 8858;
		public static final int CoordinatorLayout_Layout_layout_anchor = 8859;
		public static final int CoordinatorLayout_Layout_layout_anchorGravity = 8860;
		public static final int CoordinatorLayout_Layout_layout_behavior = 8861;

/**
 * Resource-index class whose nested constants map style attribute names to
 * their integer ids.
 */

        public static final int LeanbackGuidedStepTheme_guidedActionVerticalPadding = 9192;
        public static final int LeanbackGuidedStepTheme_guidedActionsBackground = 9193;
        public static final int LeanbackGuidedStepTheme_guidedActionsBackgroundDark = 9194;
        public static final int LeanbackGuidedStepTheme_guidedActionsContainerStyle = 9195;
        public static final int LeanbackGuidedStepTheme_guidedActionsElevation = 9196;
        public static final int LeanbackGuidedStepTheme_guidedActionsEntryAnimation = 9197;
        public static final int LeanbackGuidedStepTheme_guidedActionsListStyle = 9198;
        public static final int LeanbackGuidedStepTheme_guidedActionsSelectorDrawable = 9199;
        public static final int LeanbackGuidedStepTheme_guidedActionsSelectorHideAnimation = 9200;
        public static final int LeanbackGuidedStepTheme_guidedActionsSelectorShowAnimation = 9201;
        public static final int LeanbackGuidedStepTheme_guidedActionsSelectorStyle = 9202;
        public static final int LeanbackGuidedStepTheme_guidedButtonActionsListStyle = 9203;
        public static final int LeanbackGuidedStepTheme_guidedButtonActionsWidthWeight = 9204;
        public static final int LeanbackGuidedStepTheme_guidedStepBackground = 9205;
        public static final int LeanbackGuidedStepTheme_guidedStepEntryAnimation = 9206;
        public static final int LeanbackGuidedStepTheme_guidedStepExitAnimation = 9207;
        public static final int LeanbackGuidedStepTheme_guidedStepHeightWeight = 9208;
        public static final int LeanbackGuidedStepTheme_guidedStepImeAppearingAnimation = 9209;
        public static final int LeanbackGuidedStepTheme_guidedStepImeDisappearingAnimation = 9210;
        public static final int LeanbackGuidedStepTheme_guidedStepKeyline = 9211;
        public static final int LeanbackGuidedStepTheme_guidedStepReentryAnimation = 9212;
        public static final int LeanbackGuidedStepTheme_guidedStepReturnAnimation = 9213;
        public static final int LeanbackGuidedStepTheme_guidedStepTheme = 9214;
        public static final int LeanbackGuidedStepTheme_guidedStepThemeFlag = 9215;
        public static final int LeanbackGuidedStepTheme_guidedSubActionsListStyle = 9216;
        /**
         * The nine LeanbackOnboardingTheme_ values are 9217 to 9225.
         */
        public static final int LeanbackOnboardingTheme_onboardingDescriptionStyle = 9217;
        public static final int LeanbackOnboardingTheme_onboardingHeaderStyle = 9218;
        public static final int LeanbackOnboardingTheme_onboardingLogoStyle = 9219;
        public static final int LeanbackOnboardingTheme_onboardingMainIconStyle = 9220;
        public static final int LeanbackOnboardingTheme_onboardingNavigatorContainerStyle = 9221;
        public static final int LeanbackOnboardingTheme_onboardingPageIndicatorStyle = 9222;
        public static final int LeanbackOnboardingTheme_onboardingStartButtonStyle = 9223;
        public static final int LeanbackOnboardingTheme_onboardingTheme = 9224;
        public static final int LeanbackOnboardingTheme_onboardingTitleStyle = 9225;
        /**
         * The LeanbackTheme_ group covers 9226 to 9296, 71 values. An offset into the group is
         * value minus 9226. For example, playbackControlsAutoHideTimeout is 9268 - 9226 = 42.
         */
        public static final int LeanbackTheme_baseCardViewStyle = 9226;
        public static final int LeanbackTheme_browsePaddingBottom = 9227;
        public static final int LeanbackTheme_browsePaddingEnd = 9228;
        public static final int LeanbackTheme_browsePaddingStart = 9229;
        public static final int LeanbackTheme_browsePaddingTop = 9230;
        public static final int LeanbackTheme_browseRowsFadingEdgeLength = 9231;
        public static final int LeanbackTheme_browseRowsMarginStart = 9232;
        public static final int LeanbackTheme_browseRowsMarginTop = 9233;
        public static final int LeanbackTheme_browseTitleIconStyle = 9234;
        public static final int LeanbackTheme_browseTitleTextStyle = 9235;
        public static final int LeanbackTheme_browseTitleViewLayout = 9236;
        public static final int LeanbackTheme_browseTitleViewStyle = 9237;
        public static final int LeanbackTheme_datePickerStyle = 9238;
        public static final int LeanbackTheme_defaultBrandColor = 9239;
        public static final int LeanbackTheme_defaultBrandColorDark = 9240;
        public static final int LeanbackTheme_defaultSearchBrightColor = 9241;
        public static final int LeanbackTheme_defaultSearchColor = 9242;
        public static final int LeanbackTheme_defaultSearchIcon = 9243;
        public static final int LeanbackTheme_defaultSearchIconColor = 9244;
        public static final int LeanbackTheme_defaultSectionHeaderColor = 9245;
        public static final int LeanbackTheme_detailsActionButtonStyle = 9246;
        public static final int LeanbackTheme_detailsDescriptionBodyStyle = 9247;
        public static final int LeanbackTheme_detailsDescriptionSubtitleStyle = 9248;
        public static final int LeanbackTheme_detailsDescriptionTitleStyle = 9249;
        public static final int LeanbackTheme_errorMessageStyle = 9250;
        public static final int LeanbackTheme_headerStyle = 9251;
        public static final int LeanbackTheme_headersVerticalGridStyle = 9252;
        public static final int LeanbackTheme_imageCardViewBadgeStyle = 9253;
        public static final int LeanbackTheme_imageCardViewContentStyle = 9254;
        public static final int LeanbackTheme_imageCardViewImageStyle = 9255;
        public static final int LeanbackTheme_imageCardViewInfoAreaStyle = 9256;
        public static final int LeanbackTheme_imageCardViewStyle = 9257;
        public static final int LeanbackTheme_imageCardViewTitleStyle = 9258;
        public static final int LeanbackTheme_itemsVerticalGridStyle = 9259;
        public static final int LeanbackTheme_overlayDimActiveLevel = 9260;
        public static final int LeanbackTheme_overlayDimDimmedLevel = 9261;
        public static final int LeanbackTheme_overlayDimMaskColor = 9262;
        public static final int LeanbackTheme_pickerStyle = 9263;
        public static final int LeanbackTheme_pinPickerStyle = 9264;
        public static final int LeanbackTheme_playbackControlButtonLabelStyle = 9265;
        public static final int LeanbackTheme_playbackControlsActionIcons = 9266;
        public static final int LeanbackTheme_playbackControlsAutoHideTickleTimeout = 9267;
        public static final int LeanbackTheme_playbackControlsAutoHideTimeout = 9268;
        public static final int LeanbackTheme_playbackControlsButtonStyle = 9269;
        public static final int LeanbackTheme_playbackControlsIconHighlightColor = 9270;
        public static final int LeanbackTheme_playbackControlsTimeStyle = 9271;
        public static final int LeanbackTheme_playbackMediaItemDetailsStyle = 9272;
        public static final int LeanbackTheme_playbackMediaItemDurationStyle = 9273;
        public static final int LeanbackTheme_playbackMediaItemNameStyle = 9274;
        public static final int LeanbackTheme_playbackMediaItemNumberStyle = 9275;
        public static final int LeanbackTheme_playbackMediaItemNumberViewFlipperLayout = 9276;
        public static final int LeanbackTheme_playbackMediaItemNumberViewFlipperStyle = 9277;
        public static final int LeanbackTheme_playbackMediaItemPaddingStart = 9278;
        public static final int LeanbackTheme_playbackMediaItemRowStyle = 9279;
        public static final int LeanbackTheme_playbackMediaItemSeparatorStyle = 9280;
        public static final int LeanbackTheme_playbackMediaListHeaderStyle = 9281;
        public static final int LeanbackTheme_playbackMediaListHeaderTitleStyle = 9282;
        public static final int LeanbackTheme_playbackPaddingEnd = 9283;
        public static final int LeanbackTheme_playbackPaddingStart = 9284;
        public static final int LeanbackTheme_playbackProgressPrimaryColor = 9285;
        public static final int LeanbackTheme_playbackProgressSecondaryColor = 9286;
        public static final int LeanbackTheme_rowHeaderDescriptionStyle = 9287;
        public static final int LeanbackTheme_rowHeaderDockStyle = 9288;
        public static final int LeanbackTheme_rowHeaderStyle = 9289;
        public static final int LeanbackTheme_rowHorizontalGridStyle = 9290;
        public static final int LeanbackTheme_rowHoverCardDescriptionStyle = 9291;
        public static final int LeanbackTheme_rowHoverCardTitleStyle = 9292;
        public static final int LeanbackTheme_rowsVerticalGridStyle = 9293;
        public static final int LeanbackTheme_searchOrbViewStyle = 9294;
        public static final int LeanbackTheme_sectionHeaderStyle = 9295;
        public static final int LeanbackTheme_timePickerStyle = 9296;
        /**
         * LinePinField_bottomTextPaddingDp alone takes 9297, one past
         * LeanbackTheme_timePickerStyle = 9296.
         */
        public static final int LinePinField_bottomTextPaddingDp = 9297;
        /**
         * The LinearLayoutCompat_ group takes 9298 to 9306. The LinearLayoutCompat_Layout_ group
         * follows at 9307 to 9310, so the _Layout_ prefix starts a new run of its own.
         */
        public static final int LinearLayoutCompat_android_baselineAligned = 9298;
        public static final int LinearLayoutCompat_android_baselineAlignedChildIndex = 9299;
        public static final int LinearLayoutCompat_android_gravity = 9300;
        public static final int LinearLayoutCompat_android_orientation = 9301;
        public static final int LinearLayoutCompat_android_weightSum = 9302;
        public static final int LinearLayoutCompat_divider = 9303;
        public static final int LinearLayoutCompat_dividerPadding = 9304;
        public static final int LinearLayoutCompat_measureWithLargestChild = 9305;
        public static final int LinearLayoutCompat_showDividers = 9306;
        /**
         * Four LinearLayoutCompat_Layout_ values, 9307 to 9310.
         * LinearLayoutCompat_Layout_android_layout_gravity (9307) and
         * ActionBarLayout_android_layout_gravity (7961) carry the same attribute word under
         * different prefixes and have different values.
         */
        public static final int LinearLayoutCompat_Layout_android_layout_gravity = 9307;
        public static final int LinearLayoutCompat_Layout_android_layout_height = 9308;
        public static final int LinearLayoutCompat_Layout_android_layout_weight = 9309;
        public static final int LinearLayoutCompat_Layout_android_layout_width = 9310;
        /**
         * LinearProgressIndicator_ takes 9311 and 9312, and ListPopupWindow_ takes 9313 and 9314.
         */
        public static final int LinearProgressIndicator_indeterminateAnimationType = 9311;
        public static final int LinearProgressIndicator_indicatorDirectionLinear = 9312;
        /**
         * The two ListPopupWindow_ offsets are 9313 and 9314.
         */
        public static final int ListPopupWindow_android_dropDownHorizontalOffset = 9313;
        public static final int ListPopupWindow_android_dropDownVerticalOffset = 9314;
        /**
         * The five ListPreference_ values are 9315 to 9319. As with CheckBoxPreference_, the
         * android_ forms (9315, 9316) are separate from the plain forms (9317, 9318).
         */
        public static final int ListPreference_android_entries = 9315;
        public static final int ListPreference_android_entryValues = 9316;
        public static final int ListPreference_entries = 9317;
        public static final int ListPreference_entryValues = 9318;
        public static final int ListPreference_useSimpleSummaryProvider = 9319;
        /**
         * The three LoadingImageView_ values are 9320 to 9322.
         */
        public static final int LoadingImageView_circleCrop = 9320;
        public static final int LoadingImageView_imageAspectRatio = 9321;
        public static final int LoadingImageView_imageAspectRatioAdjust = 9322;
        /**
         * The LottieAnimationView_ group takes 16 values, 9323 to 9338. Every name carries a
         * lottie_ part after the prefix, which is part of the name as written.
         */
        public static final int LottieAnimationView_lottie_autoPlay = 9323;
        public static final int LottieAnimationView_lottie_cacheComposition = 9324;
        public static final int LottieAnimationView_lottie_colorFilter = 9325;
        public static final int LottieAnimationView_lottie_enableMergePathsForKitKatAndAbove = 9326;
        public static final int LottieAnimationView_lottie_fallbackRes = 9327;
        public static final int LottieAnimationView_lottie_fileName = 9328;
        public static final int LottieAnimationView_lottie_imageAssetsFolder = 9329;
        public static final int LottieAnimationView_lottie_loop = 9330;
        public static final int LottieAnimationView_lottie_progress = 9331;
        public static final int LottieAnimationView_lottie_rawRes = 9332;
        public static final int LottieAnimationView_lottie_renderMode = 9333;
        public static final int LottieAnimationView_lottie_repeatCount = 9334;
        public static final int LottieAnimationView_lottie_repeatMode = 9335;
        public static final int LottieAnimationView_lottie_scale = 9336;
        public static final int LottieAnimationView_lottie_speed = 9337;
        public static final int LottieAnimationView_lottie_url = 9338;
        /**
         * MaterialAlertDialog_ takes 9339 to 9342, and MaterialAlertDialogTheme_ takes 9343 to
         * 9348. The longer prefix is a separate group.
         */
        public static final int MaterialAlertDialog_backgroundInsetBottom = 9339;
        public static final int MaterialAlertDialog_backgroundInsetEnd = 9340;
        public static final int MaterialAlertDialog_backgroundInsetStart = 9341;
        public static final int MaterialAlertDialog_backgroundInsetTop = 9342;
        /**
         * Six MaterialAlertDialogTheme_ values, 9343 to 9348.
         */
        public static final int MaterialAlertDialogTheme_materialAlertDialogBodyTextStyle = 9343;
        public static final int MaterialAlertDialogTheme_materialAlertDialogButtonSpacerVisibility = 9344;
        public static final int MaterialAlertDialogTheme_materialAlertDialogTheme = 9345;
        public static final int MaterialAlertDialogTheme_materialAlertDialogTitleIconStyle = 9346;
        public static final int MaterialAlertDialogTheme_materialAlertDialogTitlePanelStyle = 9347;
        public static final int MaterialAlertDialogTheme_materialAlertDialogTitleTextStyle = 9348;
        /**
         * Six MaterialAutoCompleteTextView_ values, 9349 to 9354.
         */
        public static final int MaterialAutoCompleteTextView_android_inputType = 9349;
        public static final int MaterialAutoCompleteTextView_android_popupElevation = 9350;
        public static final int MaterialAutoCompleteTextView_simpleItemLayout = 9351;
        public static final int MaterialAutoCompleteTextView_simpleItemSelectedColor = 9352;
        public static final int MaterialAutoCompleteTextView_simpleItemSelectedRippleColor = 9353;
        public static final int MaterialAutoCompleteTextView_simpleItems = 9354;
        /**
         * The MaterialButton_ group spans 9355 to 9376, which is 22 values.
         * MaterialButtonToggleGroup_ follows at 9377 to 9379.
         */
        public static final int MaterialButton_android_background = 9355;
        public static final int MaterialButton_android_checkable = 9356;
        public static final int MaterialButton_android_insetBottom = 9357;
        public static final int MaterialButton_android_insetLeft = 9358;
        public static final int MaterialButton_android_insetRight = 9359;
        public static final int MaterialButton_android_insetTop = 9360;
        public static final int MaterialButton_backgroundTint = 9361;
        public static final int MaterialButton_backgroundTintMode = 9362;
        public static final int MaterialButton_cornerRadius = 9363;
        public static final int MaterialButton_elevation = 9364;
        public static final int MaterialButton_icon = 9365;
        public static final int MaterialButton_iconGravity = 9366;
        public static final int MaterialButton_iconPadding = 9367;
        public static final int MaterialButton_iconSize = 9368;
        public static final int MaterialButton_iconTint = 9369;
        public static final int MaterialButton_iconTintMode = 9370;
        public static final int MaterialButton_rippleColor = 9371;
        public static final int MaterialButton_shapeAppearance = 9372;
        public static final int MaterialButton_shapeAppearanceOverlay = 9373;
        public static final int MaterialButton_strokeColor = 9374;
        public static final int MaterialButton_strokeWidth = 9375;
        public static final int MaterialButton_toggleCheckedStateOnClick = 9376;
        /**
         * Three MaterialButtonToggleGroup_ values, 9377 to 9379.
         * MaterialButtonToggleGroup_singleSelection is 9379, while ChipGroup_singleSelection is
         * 0x208c = 8332.
         */
        public static final int MaterialButtonToggleGroup_checkedButton = 9377;
        public static final int MaterialButtonToggleGroup_selectionRequired = 9378;
        public static final int MaterialButtonToggleGroup_singleSelection = 9379;
        /**
         * MaterialCalendar_ takes ten values, 9380 to 9389, and MaterialCalendarItem_ takes ten
         * more, 9390 to 9399.
         */
        public static final int MaterialCalendar_android_windowFullscreen = 9380;
        public static final int MaterialCalendar_dayInvalidStyle = 9381;
        public static final int MaterialCalendar_daySelectedStyle = 9382;
        public static final int MaterialCalendar_dayStyle = 9383;
        public static final int MaterialCalendar_dayTodayStyle = 9384;
        public static final int MaterialCalendar_nestedScrollable = 9385;
        public static final int MaterialCalendar_rangeFillColor = 9386;
        public static final int MaterialCalendar_yearSelectedStyle = 9387;
        public static final int MaterialCalendar_yearStyle = 9388;
        public static final int MaterialCalendar_yearTodayStyle = 9389;
        /**
         * Ten MaterialCalendarItem_ values, 9390 to 9399.
         */
        public static final int MaterialCalendarItem_android_insetBottom = 9390;
        public static final int MaterialCalendarItem_android_insetLeft = 9391;
        public static final int MaterialCalendarItem_android_insetRight = 9392;
        public static final int MaterialCalendarItem_android_insetTop = 9393;
        public static final int MaterialCalendarItem_itemFillColor = 9394;
        public static final int MaterialCalendarItem_itemShapeAppearance = 9395;
        public static final int MaterialCalendarItem_itemShapeAppearanceOverlay = 9396;
        public static final int MaterialCalendarItem_itemStrokeColor = 9397;
        public static final int MaterialCalendarItem_itemStrokeWidth = 9398;
        public static final int MaterialCalendarItem_itemTextColor = 9399;
        /**
         * Thirteen MaterialCardView_ values, 9400 to 9412.
         */
        public static final int MaterialCardView_android_checkable = 9400;
        public static final int MaterialCardView_cardForegroundColor = 9401;
        public static final int MaterialCardView_checkedIcon = 9402;
        public static final int MaterialCardView_checkedIconGravity = 9403;
        public static final int MaterialCardView_checkedIconMargin = 9404;
        public static final int MaterialCardView_checkedIconSize = 9405;
        public static final int MaterialCardView_checkedIconTint = 9406;
        public static final int MaterialCardView_rippleColor = 9407;
        public static final int MaterialCardView_shapeAppearance = 9408;
        public static final int MaterialCardView_shapeAppearanceOverlay = 9409;
        public static final int MaterialCardView_state_dragged = 9410;
        public static final int MaterialCardView_strokeColor = 9411;
        public static final int MaterialCardView_strokeWidth = 9412;
        /**
         * MaterialCheckBox_ takes eleven values, 9413 to 9423. MaterialCheckBoxStates_ follows at
         * 9424 and 9425.
         */
        public static final int MaterialCheckBox_android_button = 9413;
        public static final int MaterialCheckBox_buttonCompat = 9414;
        public static final int MaterialCheckBox_buttonIcon = 9415;
        public static final int MaterialCheckBox_buttonIconTint = 9416;
        public static final int MaterialCheckBox_buttonIconTintMode = 9417;
        public static final int MaterialCheckBox_buttonTint = 9418;
        public static final int MaterialCheckBox_centerIfNoTextEnabled = 9419;
        public static final int MaterialCheckBox_checkedState = 9420;
        public static final int MaterialCheckBox_errorAccessibilityLabel = 9421;
        public static final int MaterialCheckBox_errorShown = 9422;
        public static final int MaterialCheckBox_useMaterialThemeColors = 9423;
        /**
         * Two MaterialCheckBoxStates_ values, 9424 and 9425.
         */
        public static final int MaterialCheckBoxStates_state_error = 9424;
        public static final int MaterialCheckBoxStates_state_indeterminate = 9425;
        /**
         * The MaterialComponentsTheme_ group spans 9426 to 9457, which is 32 values. Some of its
         * names repeat AppCompatTheme_ ones: colorAccent is 9431 here and 8096 there, so the
         * prefix decides which value a caller gets.
         */
        public static final int MaterialComponentsTheme_bottomSheetDialogTheme = 9426;
        public static final int MaterialComponentsTheme_bottomSheetStyle = 9427;
        public static final int MaterialComponentsTheme_chipGroupStyle = 9428;
        public static final int MaterialComponentsTheme_chipStandaloneStyle = 9429;
        public static final int MaterialComponentsTheme_chipStyle = 9430;
        public static final int MaterialComponentsTheme_colorAccent = 9431;
        public static final int MaterialComponentsTheme_colorBackgroundFloating = 9432;
        public static final int MaterialComponentsTheme_colorPrimary = 9433;
        public static final int MaterialComponentsTheme_colorPrimaryDark = 9434;
        public static final int MaterialComponentsTheme_colorSecondary = 9435;
        public static final int MaterialComponentsTheme_editTextStyle = 9436;
        public static final int MaterialComponentsTheme_floatingActionButtonStyle = 9437;
        public static final int MaterialComponentsTheme_materialButtonStyle = 9438;
        public static final int MaterialComponentsTheme_materialCardViewStyle = 9439;
        public static final int MaterialComponentsTheme_navigationViewStyle = 9440;
        public static final int MaterialComponentsTheme_scrimBackground = 9441;
        public static final int MaterialComponentsTheme_snackbarButtonStyle = 9442;
        public static final int MaterialComponentsTheme_tabStyle = 9443;
        public static final int MaterialComponentsTheme_textAppearanceBody1 = 9444;
        public static final int MaterialComponentsTheme_textAppearanceBody2 = 9445;
        public static final int MaterialComponentsTheme_textAppearanceButton = 9446;
        public static final int MaterialComponentsTheme_textAppearanceCaption = 9447;
        public static final int MaterialComponentsTheme_textAppearanceHeadline1 = 9448;
        public static final int MaterialComponentsTheme_textAppearanceHeadline2 = 9449;
        public static final int MaterialComponentsTheme_textAppearanceHeadline3 = 9450;
        public static final int MaterialComponentsTheme_textAppearanceHeadline4 = 9451;
        public static final int MaterialComponentsTheme_textAppearanceHeadline5 = 9452;
        public static final int MaterialComponentsTheme_textAppearanceHeadline6 = 9453;
        public static final int MaterialComponentsTheme_textAppearanceOverline = 9454;
        public static final int MaterialComponentsTheme_textAppearanceSubtitle1 = 9455;
        public static final int MaterialComponentsTheme_textAppearanceSubtitle2 = 9456;
        public static final int MaterialComponentsTheme_textInputStyle = 9457;
        /**
         * Five MaterialDivider_ values, 9458 to 9462.
         */
        public static final int MaterialDivider_dividerColor = 9458;
        public static final int MaterialDivider_dividerInsetEnd = 9459;
        public static final int MaterialDivider_dividerInsetStart = 9460;
        public static final int MaterialDivider_dividerThickness = 9461;
        public static final int MaterialDivider_lastItemDecorated = 9462;
        /**
         * The MaterialProgressBar_ group takes thirteen values, 9463 to 9475. Each name has an
         * mpb_ part after the prefix, used as it stands.
         */
        public static final int MaterialProgressBar_mpb_determinateCircularProgressStyle = 9463;
        public static final int MaterialProgressBar_mpb_indeterminateTint = 9464;
        public static final int MaterialProgressBar_mpb_indeterminateTintMode = 9465;
        public static final int MaterialProgressBar_mpb_progressBackgroundTint = 9466;
        public static final int MaterialProgressBar_mpb_progressBackgroundTintMode = 9467;
        public static final int MaterialProgressBar_mpb_progressStyle = 9468;
        public static final int MaterialProgressBar_mpb_progressTint = 9469;
        public static final int MaterialProgressBar_mpb_progressTintMode = 9470;
        public static final int MaterialProgressBar_mpb_secondaryProgressTint = 9471;
        public static final int MaterialProgressBar_mpb_secondaryProgressTintMode = 9472;
        public static final int MaterialProgressBar_mpb_setBothDrawables = 9473;
        public static final int MaterialProgressBar_mpb_showProgressBackground = 9474;
        public static final int MaterialProgressBar_mpb_useIntrinsicPadding = 9475;
        /**
         * MaterialRadioButton_ takes 9476 and 9477, and MaterialShape_ takes 9478 and 9479.
         */
        public static final int MaterialRadioButton_buttonTint = 9476;
        public static final int MaterialRadioButton_useMaterialThemeColors = 9477;
        /**
         * Two MaterialShape_ values, 9478 and 9479.
         */
        public static final int MaterialShape_shapeAppearance = 9478;
        public static final int MaterialShape_shapeAppearanceOverlay = 9479;
        /**
         * MaterialSwitch_thumbIcon and MaterialSwitch_thumbIconTint take 9480 and 9481. The next
         * line's value is 9844.
         */
        public static final int MaterialSwitch_thumbIcon = 9480;
        public static final int MaterialSwitch_thumbIconTint = 9481;

    /**
     * This line and the ones that follow are indented by four spaces, but they sit before the
     * closing brace of styleable and so are still its members. RecyclerView_ takes ten values,
     * 9844 to 9853.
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
     * Three RoundKorner groups follow, each with five values in the same name order. They are
     * FrameLayout at 9854 to 9858, LinearLayout at 9859 to 9863 and RelativeLayout at 9864 to
     * 9868. The same corner name therefore differs by 5 between neighbouring groups: corner_radius
     * is 9856, 9861 and 9866.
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
    /**
     * ScrimInsetsFrameLayout_insetForeground takes 9869 and
     * ScrollingViewBehavior_Layout_behavior_overlapTop takes 9870.
     */
    public static final int ScrimInsetsFrameLayout_insetForeground = 9869;
    public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 9870;
    /**
     * The seventeen SearchView_ values are 9871 to 9887.
     */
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
    /**
     * The seven SeekBarPreference_ values are 9888 to 9894. The android_ forms are mixed in by
     * name order here rather than listed first.
     */
    public static final int SeekBarPreference_adjustable = 9888;
    public static final int SeekBarPreference_android_layout = 9889;
    public static final int SeekBarPreference_android_max = 9890;
    public static final int SeekBarPreference_min = 9891;
    public static final int SeekBarPreference_seekBarIncrement = 9892;
    public static final int SeekBarPreference_showSeekBarValue = 9893;
    public static final int SeekBarPreference_updatesContinuously = 9894;
    /**
     * Two SetupGuidedStep_ values, 9895 and 9896.
     */
    public static final int SetupGuidedStep_doneButtonContainerStyle = 9895;
    public static final int SetupGuidedStep_setupCommonGuidanceBackground = 9896;
    /**
     * The ten ShapeAppearance_ values are 9897 to 9906. They are separate from the many other
     * shapeAppearance members, such as MaterialShape_shapeAppearance = 9478.
     */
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
    /**
     * The eleven ShapeableImageView_ values are 9907 to 9917.
     */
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
    /**
     * Three SignInButton_ values, 9918 to 9920.
     */
    public static final int SignInButton_buttonSize = 9918;
    public static final int SignInButton_colorScheme = 9919;
    public static final int SignInButton_scopeUris = 9920;
    /**
     * The Slider_ group spans 9921 to 9942, which is 22 values, with the five android_ forms first
     * at 9921 to 9925.
     */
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
     * Snackbar_ takes 9943 to 9945, and SnackbarLayout_ takes 9946 to 9955. The two prefixes are
     * different groups: Snackbar_snackbarButtonStyle is 9943, while
     * MaterialComponentsTheme_snackbarButtonStyle is 9442.
     */
    public static final int Snackbar_snackbarButtonStyle = 9943;
    public static final int Snackbar_snackbarStyle = 9944;
    public static final int Snackbar_snackbarTextViewStyle = 9945;
    /**
     * Ten SnackbarLayout_ values, 9946 to 9955.
     */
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
    /**
     * Spinner_ takes 9956 to 9960, and SquarePinField_cornerRadius takes 9961.
     */
    public static final int Spinner_android_dropDownWidth = 9956;
    public static final int Spinner_android_entries = 9957;
    public static final int Spinner_android_popupBackground = 9958;
    public static final int Spinner_android_prompt = 9959;
    public static final int Spinner_popupTheme = 9960;
    /**
     * A one-value group at 9961, just after Spinner_popupTheme = 9960.
     */
    public static final int SquarePinField_cornerRadius = 9961;
    /**
     * State_ takes 9962 and 9963, StateListDrawable_ takes 9964 to 9969, StateListDrawableItem_
     * takes 9970 and StateSet_ takes 9971. These are four neighbouring prefixes with four separate
     * runs.
     */
    public static final int State_android_id = 9962;
    public static final int State_constraints = 9963;
    /**
     * Six StateListDrawable_ values, 9964 to 9969. Their attribute names match
     * AnimatedStateListDrawableCompat_ at 7982 to 7987, but the values are different.
     */
    public static final int StateListDrawable_android_constantSize = 9964;
    public static final int StateListDrawable_android_dither = 9965;
    public static final int StateListDrawable_android_enterFadeDuration = 9966;
    public static final int StateListDrawable_android_exitFadeDuration = 9967;
    public static final int StateListDrawable_android_variablePadding = 9968;
    public static final int StateListDrawable_android_visible = 9969;
    /**
     * StateListDrawableItem_android_drawable takes 9970 and StateSet_defaultState takes 9971.
     */
    public static final int StateListDrawableItem_android_drawable = 9970;
    public static final int StateSet_defaultState = 9971;
    /**
     * The StyledPlayerControlView_ group is 26 values, 9972 to 9997.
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
     * The StyledPlayerView_ group is 34 values, 9998 to 10031. The values cross from four digits
     * to five at StyledPlayerView_animation_enabled = 10000. Many names match
     * StyledPlayerControlView_ ones, but each still has its own value, for example show_timeout is
     * 9993 there and 10023 here.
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
    /**
     * The fourteen SwitchCompat_ values are 10032 to 10045, followed by
     * SwitchMaterial_useMaterialThemeColors at 10046.
     */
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
    /**
     * A one-value group at 10046.
     */
    public static final int SwitchMaterial_useMaterialThemeColors = 10046;
    /**
     * SwitchPreference_ and SwitchPreferenceCompat_ each hold ten values in the same name order,
     * 10047 to 10056 and 10057 to 10066. A name in the Compat group is therefore 10 more than the
     * same name here. For example, summaryOn is 10054 here and 10064 there.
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
     * Ten SwitchPreferenceCompat_ values, 10057 to 10066, each one 10 above its SwitchPreference_
     * counterpart.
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
    /**
     * TabItem_ takes 10067 to 10069, and TabLayout_ begins at 10070.
     */
    public static final int TabItem_android_icon = 10067;
    public static final int TabItem_android_layout = 10068;
    public static final int TabItem_android_text = 10069;
    /**
     * The TabLayout_ group spans 10070 to 10095, which is 26 values.
     */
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
     * The TextAppearance_ group takes sixteen values, 10096 to 10111.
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
    /**
     * The TextEffects_ group takes fourteen values, 10112 to 10125.
     */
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
    /**
     * TextInputEditText_textInputLayoutFocusedRectEnabled alone takes 10126. TextInputLayout_
     * starts at 10127.
     */
    public static final int TextInputEditText_textInputLayoutFocusedRectEnabled = 10126;
    /**
     * The TextInputLayout_ group runs from 10127 to TextInputLayout_shapeAppearance = 10184 at the
     * end of styleable. The seven android_ forms come first, at 10127 to 10133.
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
     * 10184 is the highest value in styleable. The closing brace on the next line ends the class,
     * so a member added after this line would fall outside styleable.
     */
    public static final int TextInputLayout_shapeAppearance = 10184;
	}

    /**
     * The integer class holds 159 values in hex, 0x14A4 to 0x1542, that is 5284 to 5442, one per
     * line with no gaps.
     */
    public static final class integer {
        /**
         * 0x14A4 is 5120 + 164 = 5284, the lowest value in integer. A name's position counts from
         * here: 0x14B1 (5297) is 13 places on.
         */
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
        public static final int design_tab_indicator_anim_duration_ms = 0x14AE;
        public static final int exo_media_button_opacity_percentage_disabled = 0x14AF;
        public static final int exo_media_button_opacity_percentage_enabled = 0x14B0;
        /**
         * Its literal 0x14B1 = 5297 sits between 0x14B0 and 0x14B2 in the same one-step run as its
         * neighbours. max_sdk_version (0x1508) and min_sdk_version (0x1510) below are placed the
         * same way, so these values depend on their order in the run, not on the words in their
         * names.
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
         * The number in each of these names is not the constant's value:
         * m3_sys_motion_duration_100 is 0x14DC = 5340. Because the names are ordered as text, the
         * one ending in 1000 (0x14DD) comes before the one ending in 150 (0x14DE), and the one
         * ending in 50 falls at 0x14E5, after 450.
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
        public static final int material_motion_duration_medium_2 = 0x1500;
        public static final int material_motion_duration_short_1 = 0x1501;
        public static final int material_motion_duration_short_2 = 0x1502;
        public static final int material_motion_path = 0x1503;
        public static final int max_recycled_view_pool_epg_header_row_item = 0x1504;
        public static final int max_recycled_view_pool_epg_side_panel_row = 0x1505;
        public static final int max_recycled_view_pool_epg_table_item = 0x1506;
        public static final int max_recycled_view_pool_epg_table_row = 0x1507;
        /**
         * 0x1508 = 5384, while min_sdk_version further down is 0x1510 = 5392. The names are
         * ordered alphabetically, so "max" comes before "min" regardless of what either stands
         * for.
         */
        public static final int max_sdk_version = 0x1508;
        public static final int menu_current_contents_fade_in_duration = 0x1509;
        public static final int menu_enter_duration = 0x150A;
        public static final int menu_exit_duration = 0x150B;
        public static final int menu_focus_anim_duration = 0x150C;
        public static final int menu_previous_contents_fade_out_duration = 0x150D;
        public static final int menu_row_selection_anim_duration = 0x150E;
        public static final int menu_show_duration = 0x150F;
        /**
         * 0x1510 = 5392, eight places after max_sdk_version = 0x1508.
         */
        public static final int min_sdk_version = 0x1510;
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
         * Three neighbouring values, 0x1523 to 0x1525, 5411 to 5413, in name order gone,
         * invisible, visible.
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
        public static final int slideEdgeEnd = 0x153A;
        public static final int slideEdgeStart = 0x153B;
        public static final int status_bar_notification_info_maxnum = 0x153C;
        public static final int tvactivity_background_anim_duration = 0x153D;
        public static final int tvview_anim_duration = 0x153E;
        public static final int tvview_block_icon_anim_duration = 0x153F;
        public static final int tvview_fade_in_duration = 0x1540;
        public static final int tvview_fade_out_duration = 0x1541;
        /**
         * 0x1542 = 5376 + 66 = 5442, the highest value in integer.
         */
        public static final int vertical_epg_list_animation_duration = 0x1542;
    }

    /**
     * The id class holds 285 values in one run from 0x1012 to 0x112E, that is 4114 to 4398, plus
     * fourteen values at 0x27C9 to 0x27D6 under the comment at the bottom. Neither range overlaps
     * any other class's values.
     */
    public static final class id {
        /**
         * 0x1012 = 4096 + 18 = 4114, the lowest id value. The upper-case names come first because
         * the names are ordered as text and capital letters sort before lower-case ones.
         */
        public static final int BOTTOM_END = 0x1012;
        public static final int BOTTOM_START = 0x1013;
        public static final int NO_DEBUG = 0x1014;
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
         * These 32 values run 0x101E to 0x103D and are ordered by the text of the name, not by its
         * number. For example, _0 is 0x101E, _1 is 0x101F, _10 is 0x1020, _19 is 0x1029 and _2 is
         * 0x102A. A loop that adds n to the value of _0 to reach _n would land on the wrong name
         * past 1.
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
        /**
         * The _2 entry follows _19, not _1, because "2" sorts after "19" as text. Its value 0x102A
         * is 12 past 0x101E (_0), not 2.
         */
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
         * 0x112E = 4096 + 302 = 4398, the last value of the main id run. The comment below places
         * the added names well above it, at 0x27C9.
         */
        public static final int connection_time = 0x112E;
		/**
		 * Ids used by ui.playback.VoDPlaybackFragment (@BindView / @OnClick) that no piece of R2
		 * declared. They take fresh values after the highest value used anywhere in R2 (10184,
		 * TextInputLayout_shapeAppearance in styleable): 0x27C9 (10185) to 0x27D6 (10198).
		 */
		public static final int btn_seek_back = 0x27C9;
		public static final int btn_statistics = 0x27CA;
		public static final int container = 0x27CB;
		public static final int current_time = 0x27CC;
		public static final int duration = 0x27CD;
		public static final int fast_forward = 0x27CE;
		public static final int fast_rewind = 0x27CF;
		public static final int iv_ratio = 0x27D0;
		public static final int layout_play_pause = 0x27D1;
		public static final int playback_bar = 0x27D2;
		public static final int progress_bar = 0x27D3;
		public static final int time_separator = 0x27D4;
		public static final int tv_sub_title = 0x27D5;
		/**
		 * 0x27D6 = 10198 is the highest value in R2. Another name added here would take 0x27D7 =
		 * 10199, so it would not repeat a value from any class.
		 */
		public static final int tv_title = 0x27D6;
    }

    /**
     * The color class has two runs: 1598 to 1853 (256 values, blank line between each pair) and
     * 2189 to 2386 (198 values, no blank lines). It starts right after bool's last value, 1597.
     */
    public static final class color {

        /**
         * 1598 is one more than bool.mtrl_btn_textappearance_all_caps = 1597, so bool and color
         * together form one unbroken stretch from 1591.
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
         * 1853 ends the first color run. The next line continues at 2189.
         */
        public static final int m3_fab_efab_foreground_color_selector = 1853;

        /**
         * 2189 begins the second color run. As with the integer names, the trailing number is part
         * of the name, not the value: material_dynamic_secondary100 (2189) comes before
         * material_dynamic_secondary20 (2190) because the names are ordered as text.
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
        /**
         * material_dynamic_tertiary0 is 2200. It is followed by tertiary10 at 2201 and tertiary100
         * at 2202, so the name's digits give no way to compute the value.
         */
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
         * 2386 is the highest color value, and the lowest dimen value is 3431.
         */
        public static final int white = 2386;
    }

    /**
     * Declared as "public final static" rather than "public static final"; the modifiers mean the
     * same in either order. The dimen class holds 134 values, 3431 to 3564, each separated by a
     * blank line.
     */
    public final static class dimen {

        /**
         * 3431 is the lowest dimen value shown. Each following name adds one, so
         * program_guide_table_width_per_hour, 29 entries later, is 3507.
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
         * 3564 is the highest dimen value. Its neighbour video_controller_button_height is 3563,
         * one lower.
         */
        public static final int video_controller_button_width = 3564;
    }

    /**
     * Seven bool values, 1591 to 1597. They sit directly below color's first value, 1598.
     */
    public static final class bool {
        /**
         * 1591 is the lowest bool value. The seven names run in order to
         * mtrl_btn_textappearance_all_caps = 1597.
         */
        public static final int abc_action_bar_embed_tabs = 1591;
        public static final int abc_allow_stacked_button_bar = 1592;
        public static final int abc_config_actionMenuItemAllCaps = 1593;
        public static final int abc_config_closeDialogWhenTouchOutside = 1594;
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 1595;
        public static final int config_materialPreferenceIconSpaceReserved = 1596;
        public static final int mtrl_btn_textappearance_all_caps = 1597;
    }

    /**
     * The attr class holds 221 values, 67 to 287, one per line. These are the smallest values in
     * R2, well below bool's 1591.
     */
    public static final class attr {
        /**
         * 67 is the lowest value in R2. Upper-case names come first here as in id: SharedValue is
         * 67 and SharedValueId is 68, and actionBarDivider follows at 69.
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
        /**
         * attr.background is 144. It is unrelated to id.background = 0x1088 (4232) and to the many
         * styleable members ending in _background, each of which has its own value.
         */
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
        public static final int bottomTextPaddingDp = 190;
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
         * 287 is the last attr value. The two closing braces that follow end attr and then R2.
         */
        public static final int chipStandaloneStyle = 287;
    }
}
