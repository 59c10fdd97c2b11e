package net.belbetec.login;

public interface ILoginCallback {
    /**
     * For guests privateId is the device guest id and the other fields are null. The result is
     * what onLoginFinished returns.
     */
    boolean onLoginSuccess(String privateId, String accessToken, Integer expiresIn, String userId,
                           String idType, boolean isGuest);

    void onLoginError(Throwable throwable);
}
