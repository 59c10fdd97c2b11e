package net.belbetec.settopbox;

/**
 * Every member here is a static final int with a literal initialiser, so each is a compile-time
 * constant. That lets it serve as an annotation element value or a switch case label, and the
 * compiler copies the number into every class that names it. Changing a value here does not reach
 * callers that are already compiled until they are rebuilt. The class is final and has no instance
 * state, so it is only ever reached through static references.
 */
public final class R2 {
	/**
	 * Within this holder, every value from 0x2034 through 0x21db is assigned to exactly one name.
	 * Any subset of these constants can therefore sit together as case labels in one switch
	 * without a duplicate-label compile error. Giving a new entry a number already in use would
	 * break such a switch at compile time.
	 */
	public static final class styleable {
		/**
		 * These two entries open the shown range at 0x2034 and 0x2035. The same suffixes under
		 * Chip_ are 0x2081 and 0x2082, which is again one value per full name, not per suffix.
		 */
		public static final int BottomSheetBehavior_Layout_shapeAppearance = 0x00002034;
		public static final int BottomSheetBehavior_Layout_shapeAppearanceOverlay = 0x00002035;
		public static final int ButtonBarContainerTheme_metaButtonBarButtonStyle = 0x00002036;
		public static final int ButtonBarContainerTheme_metaButtonBarStyle = 0x00002037;
		public static final int ButtonBarLayout_allowStacking = 0x00002038;
		public static final int Capability_queryPatterns = 0x00002039;
		public static final int Capability_shortcutMatchRequired = 0x0000203a;
		/**
		 * The two android_ entries come first and take 0x203b and 0x203c. The unprefixed CardView
		 * names follow from 0x203d to 0x2047. Numbering inside a group follows the same name order
		 * as the lines, so a new name in the middle shifts every value after it.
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
		 * A name with the android_ prefix and one without it, sharing a suffix, are separate
		 * constants with separate values. For example, android_summaryOff is 0x2053 and summaryOff
		 * is 0x2056. Code that checks only one of them never matches the other, so handling both
		 * needs both names.
		 */
		public static final int CheckBoxPreference_android_disableDependentsState = 0x00002052;
		public static final int CheckBoxPreference_android_summaryOff = 0x00002053;
		public static final int CheckBoxPreference_android_summaryOn = 0x00002054;
		public static final int CheckBoxPreference_disableDependentsState = 0x00002055;
		public static final int CheckBoxPreference_summaryOff = 0x00002056;
		public static final int CheckBoxPreference_summaryOn = 0x00002057;
		public static final int CheckedTextView_android_checkMark = 0x00002058;
		public static final int CheckedTextView_checkMarkCompat = 0x00002059;
		public static final int CheckedTextView_checkMarkTint = 0x0000205a;
		public static final int CheckedTextView_checkMarkTintMode = 0x0000205b;
		/**
		 * Name order and value order disagree here. ChipGroup sorts ahead of Chip_ by name because
		 * 'G' comes before '_' in character code. Yet its values, 0x2086 to 0x208c, follow the
		 * whole Chip_ run. Taking the line above and adding one to get a new value would collide
		 * with an existing constant.
		 */
		public static final int ChipGroup_checkedChip = 0x00002086;
		public static final int ChipGroup_chipSpacing = 0x00002087;
		public static final int ChipGroup_chipSpacingHorizontal = 0x00002088;
		public static final int ChipGroup_chipSpacingVertical = 0x00002089;
		public static final int ChipGroup_selectionRequired = 0x0000208a;
		public static final int ChipGroup_singleLine = 0x0000208b;
		public static final int ChipGroup_singleSelection = 0x0000208c;
		/**
		 * Chip_ runs from 0x205c to 0x2085 with no gap: 0x2085 - 0x205c + 1 = 42 constants, one
		 * per line down to textStartPadding. There is no free value inside this run. The next
		 * number, 0x2086, is already ChipGroup_checkedChip.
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
		 * The constants after the Chip and ChipGroup blocks resume at 0x208d, right after
		 * ChipGroup_singleSelection at 0x208c. From here up to CompoundButton the values climb by
		 * one per line, except for the _Layout_ pair noted below.
		 */
		public static final int CirclePinField_circleRadius = 0x0000208d;
		public static final int CirclePinField_fillerColor = 0x0000208e;
		public static final int CirclePinField_fillerRadius = 0x0000208f;
		public static final int CircularProgressIndicator_indicatorDirectionCircular = 0x00002090;
		public static final int CircularProgressIndicator_indicatorInset = 0x00002091;
		public static final int CircularProgressIndicator_indicatorSize = 0x00002092;
		public static final int ClockFaceView_clockFaceBackgroundColor = 0x00002093;
		public static final int ClockFaceView_clockNumberTextColor = 0x00002094;
		public static final int ClockHandView_clockHandColor = 0x00002095;
		public static final int ClockHandView_materialCircleRadius = 0x00002096;
		public static final int ClockHandView_selectorSize = 0x00002097;
		/**
		 * This is the same split as ChipGroup. The _Layout_ names sort first because 'L' comes
		 * before lowercase letters, but their values 0x20b0 and 0x20b1 come after the last base
		 * entry, toolbarId at 0x20af. The number after a line is not always one more than the line
		 * above it.
		 */
		public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 0x000020b0;
		public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 0x000020b1;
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
		 * The alpha pair follows the same rule: alpha is 0x20b2 and android_alpha is 0x20b3. The
		 * lStar pair follows it too, with android_lStar at 0x20b5 and lStar at 0x20b6. Neither
		 * member of a pair stands in for the other.
		 */
		public static final int ColorStateListItem_alpha = 0x000020b2;
		public static final int ColorStateListItem_android_alpha = 0x000020b3;
		public static final int ColorStateListItem_android_color = 0x000020b4;
		public static final int ColorStateListItem_android_lStar = 0x000020b5;
		public static final int ColorStateListItem_lStar = 0x000020b6;
		public static final int CompoundButton_android_button = 0x000020b7;
		public static final int CompoundButton_buttonCompat = 0x000020b8;
		public static final int CompoundButton_buttonTint = 0x000020b9;
		public static final int CompoundButton_buttonTintMode = 0x000020ba;
		/**
		 * Values jump here from 0x20ba (CompoundButton_buttonTintMode) to 0x2138. Code must not
		 * derive one constant from another by a fixed offset, or treat the set as a dense array
		 * index. From this line the run covers 0x2138 to 0x21aa, which is 0x72 + 1 = 115 constants
		 * ending at wrapBehaviorInParent.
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
		 * The ReactiveGuide and placeholder entries carry on the numbering straight from 0x21aa,
		 * using 0x21ab to 0x21b0. Their values form one unbroken block with
		 * ConstraintLayout_Layout even though the name prefixes differ.
		 */
		public static final int ConstraintLayout_ReactiveGuide_reactiveGuide_animateChange = 0x000021ab;
		public static final int ConstraintLayout_ReactiveGuide_reactiveGuide_applyToAllConstraintSets = 0x000021ac;
		public static final int ConstraintLayout_ReactiveGuide_reactiveGuide_applyToConstraintSet = 0x000021ad;
		public static final int ConstraintLayout_ReactiveGuide_reactiveGuide_valueId = 0x000021ae;
		public static final int ConstraintLayout_placeholder_content = 0x000021af;
		public static final int ConstraintLayout_placeholder_placeholder_emptyVisibility = 0x000021b0;
		/**
		 * ConstraintOverride runs from 0x21b1 to 0x21db, 43 constants. Many of its suffixes repeat
		 * ones from ConstraintLayout_Layout. For example, barrierDirection is 0x21cf here and
		 * 0x2152 there. The same suffix under another prefix is a different constant, so swapping
		 * one prefix for the other silently changes the value.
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
	};
}
