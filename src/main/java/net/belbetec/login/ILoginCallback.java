package net.belbetec.login;

public interface ILoginCallback {
    /**
     * For guests the token is the device guest id and the other fields are null. The result is
     * what onLoginFinished returns.
     */
    boolean onLoginSuccess(String authorizationToken, String userName, Integer tarirId, String phoneNUmber,
                           String email, boolean isGuest);

    void onLoginError(Throwable throwable);
}
