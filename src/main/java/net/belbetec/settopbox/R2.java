package net.belbetec.settopbox;

/**
 * R2 declares no fields or methods of its own. All values live in the nested styleable class, so
 * callers always write R2.styleable.Name.
 */
public final class R2 {
	/**
	 * Each field is a public static final int set from a literal, so Java treats it as a constant
	 * variable. Callers get the number copied in at compile time, and it can serve as a switch
	 * case label or an annotation value. Changing a number here does not reach code compiled
	 * earlier, so every user has to be recompiled. The values run one apart from 7932 to 8243,
	 * which is 312 in all, with no gaps and no repeats. Keep them distinct: two equal numbers used
	 * as case labels in one switch will not compile, and anywhere else the two names could no
	 * longer be told apart.
	 */
	public static final class styleable {
		/**
		 * This entry is listed first but numbered 7961, after the ActionBar_ block that ends at
		 * 7960. Here line order and numeric order disagree, so code must go by the value and never
		 * by position in this file.
		 */
		public static final int ActionBarLayout_android_layout_gravity = 7961;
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
		 * Numbering resumes at 7962, straight after the 7961 placed at the top, so the sequence
		 * still has no gap.
		 */
		public static final int ActionMenuItemView_android_minWidth = 7962;

		/**
		 * ActionMode_ reuses attribute names from ActionBar_ with different numbers. For example,
		 * ActionMode_height is 7966 but ActionBar_height is 7945. The group prefix is part of each
		 * constant's identity, so the two are not interchangeable.
		 */
		public static final int ActionMode_background = 7963;
		public static final int ActionMode_backgroundSplit = 7964;
		public static final int ActionMode_closeItemLayout = 7965;
		public static final int ActionMode_height = 7966;
		public static final int ActionMode_subtitleTextStyle = 7967;
		public static final int ActionMode_titleTextStyle = 7968;

		public static final int ActivityChooserView_expandActivityOverflowButtonDrawable = 7969;
		public static final int ActivityChooserView_initialActivityCount = 7970;

		/**
		 * The name ending at the underscore takes the lower number, as with ActionBar_ and
		 * ActionBarLayout_: AdView_widgetType is 7971 and AdViewVideo_mutedByDefault is 7972.
		 */
		public static final int AdView_widgetType = 7971;
		public static final int AdViewVideo_mutedByDefault = 7972;
		public static final int AdvertisingView_zone = 7973;
		public static final int AlertDialog_android_layout = 7974;
		public static final int AlertDialog_buttonIconDimen = 7975;
		public static final int AlertDialog_buttonPanelSideLayout = 7976;
		public static final int AlertDialog_listItemLayout = 7977;
		public static final int AlertDialog_listLayout = 7978;
		public static final int AlertDialog_multiChoiceItemLayout = 7979;
		public static final int AlertDialog_showTitle = 7980;
		public static final int AlertDialog_singleChoiceItemLayout = 7981;
		public static final int AnimatedStateListDrawableCompat_android_constantSize = 7982;
		public static final int AnimatedStateListDrawableCompat_android_dither = 7983;
		public static final int AnimatedStateListDrawableCompat_android_enterFadeDuration = 7984;
		public static final int AnimatedStateListDrawableCompat_android_exitFadeDuration = 7985;
		public static final int AnimatedStateListDrawableCompat_android_variablePadding = 7986;
		public static final int AnimatedStateListDrawableCompat_android_visible = 7987;
		public static final int AnimatedStateListDrawableItem_android_drawable = 7988;
		public static final int AnimatedStateListDrawableItem_android_id = 7989;

		public static final int AnimatedStateListDrawableTransition_android_drawable = 7990;
		public static final int AnimatedStateListDrawableTransition_android_fromId = 7991;
		public static final int AnimatedStateListDrawableTransition_android_reversible = 7992;
		public static final int AnimatedStateListDrawableTransition_android_toId = 7993;
		/**
		 * AppBarLayout_ runs from 7994 to 8001. AppBarLayoutStates_ follows at 8002 to 8005, and
		 * only then AppBarLayout_Layout_ at 8006 to 8008. A match on the text "AppBarLayout_"
		 * therefore picks up two groups that are not contiguous in value.
		 */
		public static final int AppBarLayout_android_background = 7994;
		public static final int AppBarLayout_android_keyboardNavigationCluster = 7995;
		public static final int AppBarLayout_android_touchscreenBlocksFocus = 7996;
		public static final int AppBarLayout_elevation = 7997;
		public static final int AppBarLayout_expanded = 7998;
		public static final int AppBarLayout_liftOnScroll = 7999;
		public static final int AppBarLayout_liftOnScrollTargetViewId = 8000;
		public static final int AppBarLayout_statusBarForeground = 8001;
		public static final int AppBarLayoutStates_state_collapsed = 8002;
		public static final int AppBarLayoutStates_state_collapsible = 8003;
		public static final int AppBarLayoutStates_state_liftable = 8004;
		public static final int AppBarLayoutStates_state_lifted = 8005;
		/**
		 * These three share the AppBarLayout_ start but form their own group, numbered after
		 * AppBarLayoutStates_.
		 */
		public static final int AppBarLayout_Layout_layout_scrollEffect = 8006;
		public static final int AppBarLayout_Layout_layout_scrollFlags = 8007;
		public static final int AppBarLayout_Layout_layout_scrollInterpolator = 8008;
		public static final int AppCompatImageView_android_src = 8009;
		public static final int AppCompatImageView_srcCompat = 8010;
		public static final int AppCompatImageView_tint = 8011;
		public static final int AppCompatImageView_tintMode = 8012;
		public static final int AppCompatSeekBar_android_thumb = 8013;
		public static final int AppCompatSeekBar_tickMark = 8014;
		public static final int AppCompatSeekBar_tickMarkTint = 8015;
		public static final int AppCompatSeekBar_tickMarkTintMode = 8016;
		public static final int AppCompatTextHelper_android_drawableBottom = 8017;
		public static final int AppCompatTextHelper_android_drawableEnd = 8018;
		public static final int AppCompatTextHelper_android_drawableLeft = 8019;
		public static final int AppCompatTextHelper_android_drawableRight = 8020;
		public static final int AppCompatTextHelper_android_drawableStart = 8021;
		public static final int AppCompatTextHelper_android_drawableTop = 8022;
		public static final int AppCompatTextHelper_android_textAppearance = 8023;
		/**
		 * This is the same attribute as AppCompatTextHelper_android_textAppearance just above, but
		 * it has its own number: 8024 against 8023.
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
		 * AppCompatTheme_ is the largest group, running from 8046 to 8172, which is 127 entries.
		 * Within a group, entries follow plain alphabetical order of the attribute part, android_
		 * names included. For example, android_windowAnimationStyle (8083) and
		 * android_windowIsFloating (8084) sit between alertDialogTheme (8082) and
		 * autoCompleteTextViewStyle (8085).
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
		 * The android_ prefix is sorted as ordinary text, which is why these two fall among the
		 * a-names rather than at the start or end of the group.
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
		public static final int AspectRatioFrameLayout_resize_mode = 8173;
		/**
		 * These two names differ only by the android_ prefix and carry separate numbers, 8174 and
		 * 8175. Do not merge them.
		 */
		public static final int BackgroundStyle_android_selectableItemBackground = 8174;
		public static final int BackgroundStyle_selectableItemBackground = 8175;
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
		 * BaseProgressIndicator_ covers 8188 to 8196. BottomAppBar_ continues at 8197 with no gap
		 * between the groups.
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
		 * BottomSheetBehavior_Layout_ runs from 8224 to 8243. Its last entry,
		 * paddingTopSystemWindowInsets at 8243, is the largest value in the class.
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
	}
}
