package net.belbetec.purchase;

/**
 * Ids of the bindable properties and variables of the purchase layouts, in the form the
 * data-binding compiler gives them: _all is 0, the others follow in name order.
 */
public class BR {
  public static final int _all = 0;

  public static final int isLoading = 1;

  public static final int otp1Digit = 2;

  public static final int otp2Digit = 3;

  public static final int otp3Digit = 4;

  public static final int otp4Digit = 5;

  public static final int otpError = 6;

  public static final int otpString = 7;

  public static final int qRPackageInvitationMessage = 8;

  public static final int viewModel = 9;
}
