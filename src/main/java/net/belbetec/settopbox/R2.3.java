package net.belbetec.settopbox;

/*
 * Styleable index constants for constraint-layout and coordinator-layout attributes.
 */
public final class R2 {

	/**
	 * Every field below is a static final int with a literal value, so each is a compile-time
	 * constant. Java copies the number into any class that reads it when that class is compiled,
	 * so changing a value here has no effect on already-compiled callers until they are rebuilt.
	 * Being constants, they can also serve as switch case labels and annotation arguments. Two
	 * equal values in one switch would fail to compile, so a new entry must take a number not
	 * already used here.
	 */
	public static final class styleable {

		/**
		 * The Constraint group spans 8379 to 8503 with no gaps, 125 entries in all, but it is
		 * declared in two places: these three here and the rest from the alpha entry onward. The
		 * numbers interleave between the two places, so id 8381 sits between elevation 8380 and
		 * marginBottom 8383 further down.
		 */
		public static final int Constraint_android_id = 8381;
		public static final int Constraint_android_layout_height = 8382;
		/**
		 * layout_width is 8389, not 8383. The six margin entries declared later take 8383 to 8388.
		 */
		public static final int Constraint_android_layout_width = 8389;

		/**
		 * The ConstraintOverride entries here run 8668 to 8732 one apart, 65 values. The same
		 * attribute name has a different number in each group: flow_wrapMode is 8433 under
		 * Constraint, 8677 here and 8791 under ConstraintSet. A constant from one group must not
		 * be used to read another group's attributes.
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
		/**
		 * constraintHeight (8689) and constraintHeight_default (8690) are separate entries with
		 * separate values, and neither stands in for the other. The same holds for constraintWidth
		 * (8704) and constraintWidth_default (8705).
		 */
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
		/**
		 * visibilityMode at 8732 is the last ConstraintOverride value. ConstraintSet begins at the
		 * very next number, 8733, so no value between the two groups is free.
		 */
		public static final int ConstraintOverride_visibilityMode = 8732;

		/**
		 * ConstraintSet covers 8733 to 8855 without gaps, 123 entries, spread over three blocks
		 * declared out of numeric order. These are 8733 to 8761 here, 8762 to 8768 in the block
		 * after transitionPathRotate, and 8769 to 8855 from constraintRotate on.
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
		 * constraintRotate at 8769 follows chainUseRtl at 8768, which is declared further down,
		 * not android_visibility at 8761 just above.
		 */
		public static final int ConstraintSet_constraintRotate = 8769;
		public static final int ConstraintSet_constraint_referenced_ids = 8770;
		public static final int ConstraintSet_constraint_referenced_tags = 8771;
		/**
		 * deriveConstraintsFrom appears only in ConstraintSet. Constraint has entries such as
		 * visibilityMode and transformPivotTarget that ConstraintSet lacks, and ConstraintSet has
		 * android_pivotX and android_pivotY that Constraint lacks. The groups therefore cannot be
		 * mapped onto each other by a fixed offset: alpha is 8379 versus 8733, a gap of 354, while
		 * flow_wrapMode is 8433 versus 8791, a gap of 358.
		 */
		public static final int ConstraintSet_deriveConstraintsFrom = 8772;
		public static final int ConstraintSet_drawPath = 8773;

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
		/**
		 * transitionPathRotate at 8855 is the highest ConstraintSet value. 8856 and 8857 are used
		 * by no constant in this class, and CoordinatorLayout_Layout begins at 8858.
		 */
		public static final int ConstraintSet_transitionPathRotate = 8855;

		/**
		 * These seven fill 8762 to 8768, between android_visibility (8761) and constraintRotate
		 * (8769), though they are declared after 8855. Declaration order and numeric order
		 * therefore differ, and nothing may rely on walking these fields in source order to get
		 * ascending indexes.
		 */
		public static final int ConstraintSet_animateCircleAngleTo = 8762;
		public static final int ConstraintSet_animateRelativeTo = 8763;
		/**
		 * animateRelativeTo (8763) and animate_relativeTo (8764) are two distinct constants with
		 * their own values, not aliases of one number. The same pair appears in the Constraint
		 * group as 8407 and 8408.
		 */
		public static final int ConstraintSet_animate_relativeTo = 8764;
		public static final int ConstraintSet_barrierAllowsGoneWidgets = 8765;
		public static final int ConstraintSet_barrierDirection = 8766;
		public static final int ConstraintSet_barrierMargin = 8767;
		public static final int ConstraintSet_chainUseRtl = 8768;

		/**
		 * These Constraint entries complete the group started at the top of the class. Alpha at
		 * 8379 is the lowest value in the whole class, even though it is declared after the
		 * ConstraintSet numbers above it.
		 */
		public static final int Constraint_android_alpha = 8379;
		public static final int Constraint_android_elevation = 8380;
		public static final int Constraint_android_layout_marginBottom = 8383;
		public static final int Constraint_android_layout_marginEnd = 8384;
		public static final int Constraint_android_layout_marginLeft = 8385;
		public static final int Constraint_android_layout_marginRight = 8386;
		public static final int Constraint_android_layout_marginStart = 8387;
		public static final int Constraint_android_layout_marginTop = 8388;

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
		/**
		 * visibilityMode at 8503 ends the Constraint group. Nothing in this class uses 8504 to
		 * 8667, and the next value is ConstraintOverride at 8668.
		 */
		public static final int Constraint_visibilityMode = 8503;

		/**
		 * The four CoordinatorLayout_Layout entries take 8858 to 8861 in declaration order, the
		 * only group here whose source order matches its numbers throughout.
		 */
		public static final int CoordinatorLayout_Layout_android_layout_gravity = 8858;
		public static final int CoordinatorLayout_Layout_layout_anchor = 8859;
		public static final int CoordinatorLayout_Layout_layout_anchorGravity = 8860;
		public static final int CoordinatorLayout_Layout_layout_behavior = 8861;
	}
}
