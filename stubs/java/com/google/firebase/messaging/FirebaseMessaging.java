package com.google.firebase.messaging;

/**
 * Stand-in for Firebase Cloud Messaging's client (a push service: the real one registers with
 * Google's servers, which this build never calls). It keeps the auto-init setting; no token is
 * ever fetched, so no push arrives.
 */
public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private volatile boolean autoInitEnabled;

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public void setAutoInitEnabled(boolean enable) {
        autoInitEnabled = enable;
    }
}
