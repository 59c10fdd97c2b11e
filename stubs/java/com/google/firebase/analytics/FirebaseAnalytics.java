package com.google.firebase.analytics;

import android.content.Context;

/**
 * Stand-in for Google's Firebase Analytics client (an analytics service whose collector is Google's
 * and never called by this build): it keeps the collection setting and sends nothing.
 */
public class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    private volatile boolean collectionEnabled;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }
}
