package net.belbetec.core;

public interface ILoginCompletedListener {
  /**
   * LoginPresenter and HBALoginPresenter pass false for isGuest and ignore the result;
   * GuestLoginFragment passes true and finishes its activity when the result is true.
   */
  boolean onLoginFinished(
          String privateId,
          String accessToken,
          Integer expiredIn,
          String idValue,
          String idType,
          boolean isGuest
  );
}
