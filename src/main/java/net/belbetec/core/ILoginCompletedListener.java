package net.belbetec.core;

public interface ILoginCompletedListener {
  /**
   * Callers shown here always pass false for googleTvLogin and ignore the result.
   */
  boolean onLoginFinished(
          String privateId,
          String accessToken,
          Integer expiredIn,
          String idValue,
          String idType,
          boolean googleTvLogin
  );
}
