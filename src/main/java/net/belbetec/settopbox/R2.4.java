package net.belbetec.settopbox;

/**
 * Resource-index class whose nested constants map style attribute names to
 * their integer ids.
 */
public final class R2 {

    /**
     * All values in this class are compile-time constants, so the compiler copies them into every
     * class that reads them. Changing a value here only takes effect in callers after they are
     * recompiled too. Being constant expressions, they can also serve as switch case labels and
     * annotation arguments.
     */
    public static final class styleable {

        /**
         * Values rise by exactly one per line, with no gaps or repeats, from 9192 here to 9481 at
         * the end. Each name resolves to a different id. Keep that one-to-one mapping when adding
         * or editing entries.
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
         * A new group starts here and simply continues the count: 9216 + 1 = 9217. There is no gap
         * between groups, so group boundaries can be seen only in the names, not in the values.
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
         * This is the largest group shown. It runs from 9226 to 9296, which is 9296 - 9226 + 1 =
         * 71 constants. Inserting one here while keeping the run contiguous would shift all 185
         * later values, up to 9481, by one.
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
         * LinePinField sorts before LinearLayoutCompat because the comparison is case-sensitive.
         * Uppercase 'P' orders before lowercase 'a'. New names must follow the same rule to keep
         * the run sorted.
         */
        public static final int LinePinField_bottomTextPaddingDp = 9297;
        /**
         * Names with an android_ part sit in the same group as the other attributes. Here they
         * come first, since "android" sorts before "divider" and the names after it.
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
         * LinearLayoutCompat_Layout is its own group of four, 9307 to 9310. It follows the whole
         * LinearLayoutCompat group, even though "Layout" would sort before "showDividers" if the
         * full names were compared as plain strings.
         */
        public static final int LinearLayoutCompat_Layout_android_layout_gravity = 9307;
        public static final int LinearLayoutCompat_Layout_android_layout_height = 9308;
        public static final int LinearLayoutCompat_Layout_android_layout_weight = 9309;
        public static final int LinearLayoutCompat_Layout_android_layout_width = 9310;
        public static final int LinearProgressIndicator_indeterminateAnimationType = 9311;
        public static final int LinearProgressIndicator_indicatorDirectionLinear = 9312;
        public static final int ListPopupWindow_android_dropDownHorizontalOffset = 9313;
        public static final int ListPopupWindow_android_dropDownVerticalOffset = 9314;
        /**
         * ListPreference_android_entries and ListPreference_entries are separate constants with
         * separate ids, 9315 and 9317. Neither can stand in for the other. The same holds for the
         * entryValues pair.
         */
        public static final int ListPreference_android_entries = 9315;
        public static final int ListPreference_android_entryValues = 9316;
        public static final int ListPreference_entries = 9317;
        public static final int ListPreference_entryValues = 9318;
        public static final int ListPreference_useSimpleSummaryProvider = 9319;
        public static final int LoadingImageView_circleCrop = 9320;
        public static final int LoadingImageView_imageAspectRatio = 9321;
        public static final int LoadingImageView_imageAspectRatioAdjust = 9322;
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
         * MaterialAlertDialog comes before MaterialAlertDialogTheme even though 'T' sorts before
         * '_'. Ordering is by group name first, with the shorter name first, and only then by
         * attribute name within the group.
         */
        public static final int MaterialAlertDialog_backgroundInsetBottom = 9339;
        public static final int MaterialAlertDialog_backgroundInsetEnd = 9340;
        public static final int MaterialAlertDialog_backgroundInsetStart = 9341;
        public static final int MaterialAlertDialog_backgroundInsetTop = 9342;
        public static final int MaterialAlertDialogTheme_materialAlertDialogBodyTextStyle = 9343;
        public static final int MaterialAlertDialogTheme_materialAlertDialogButtonSpacerVisibility = 9344;
        public static final int MaterialAlertDialogTheme_materialAlertDialogTheme = 9345;
        public static final int MaterialAlertDialogTheme_materialAlertDialogTitleIconStyle = 9346;
        public static final int MaterialAlertDialogTheme_materialAlertDialogTitlePanelStyle = 9347;
        public static final int MaterialAlertDialogTheme_materialAlertDialogTitleTextStyle = 9348;
        public static final int MaterialAutoCompleteTextView_android_inputType = 9349;
        public static final int MaterialAutoCompleteTextView_android_popupElevation = 9350;
        public static final int MaterialAutoCompleteTextView_simpleItemLayout = 9351;
        public static final int MaterialAutoCompleteTextView_simpleItemSelectedColor = 9352;
        public static final int MaterialAutoCompleteTextView_simpleItemSelectedRippleColor = 9353;
        public static final int MaterialAutoCompleteTextView_simpleItems = 9354;
        public static final int MaterialButton_android_background = 9355;
        public static final int MaterialButton_android_checkable = 9356;
        public static final int MaterialButton_android_insetBottom = 9357;
        public static final int MaterialButton_android_insetLeft = 9358;
        public static final int MaterialButton_android_insetRight = 9359;
        public static final int MaterialButton_android_insetTop = 9360;
        /**
         * MaterialButton spans 9355 to 9376, which is 22 constants. The android_ inset entries
         * come before backgroundTint.
         */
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
        public static final int MaterialButtonToggleGroup_checkedButton = 9377;
        public static final int MaterialButtonToggleGroup_selectionRequired = 9378;
        public static final int MaterialButtonToggleGroup_singleSelection = 9379;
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
        public static final int MaterialCardView_android_checkable = 9400;
        public static final int MaterialCardView_cardForegroundColor = 9401;
        public static final int MaterialCardView_checkedIcon = 9402;
        public static final int MaterialCardView_checkedIconGravity = 9403;
        public static final int MaterialCardView_checkedIconMargin = 9404;
        public static final int MaterialCardView_checkedIconSize = 9405;
        public static final int MaterialCardView_checkedIconTint = 9406;
        /**
         * The same attribute name in a different group gets its own id. MaterialButton_rippleColor
         * is 9371 and MaterialCardView_rippleColor is 9407. Code must use the constant of the
         * group it reads from.
         */
        public static final int MaterialCardView_rippleColor = 9407;
        public static final int MaterialCardView_shapeAppearance = 9408;
        public static final int MaterialCardView_shapeAppearanceOverlay = 9409;
        public static final int MaterialCardView_state_dragged = 9410;
        public static final int MaterialCardView_strokeColor = 9411;
        public static final int MaterialCardView_strokeWidth = 9412;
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
        public static final int MaterialCheckBoxStates_state_error = 9424;
        public static final int MaterialCheckBoxStates_state_indeterminate = 9425;
        /**
         * MaterialComponentsTheme is the second-largest group, 9426 to 9457, which is 32
         * constants.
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
        public static final int MaterialDivider_dividerColor = 9458;
        public static final int MaterialDivider_dividerInsetEnd = 9459;
        public static final int MaterialDivider_dividerInsetStart = 9460;
        public static final int MaterialDivider_dividerThickness = 9461;
        public static final int MaterialDivider_lastItemDecorated = 9462;
        /**
         * MaterialProgressBar attributes all carry the mpb_ part as it stands. The group holds 13
         * ids, 9463 to 9475.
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
        public static final int MaterialRadioButton_buttonTint = 9476;
        public static final int MaterialRadioButton_useMaterialThemeColors = 9477;
        /**
         * MaterialShape_shapeAppearance (9478) is a different id from
         * MaterialButton_shapeAppearance (9372) and MaterialCardView_shapeAppearance (9408), even
         * though the attribute part of the name is the same.
         */
        public static final int MaterialShape_shapeAppearance = 9478;
        public static final int MaterialShape_shapeAppearanceOverlay = 9479;
        public static final int MaterialSwitch_thumbIcon = 9480;
        /**
         * This is the last and highest value in the run. Appending one more constant while keeping
         * the run contiguous would give it 9482. Inserting it earlier would shift every later
         * value.
         */
        public static final int MaterialSwitch_thumbIconTint = 9481;
    }
}
