package com.elveto.cmsdk.push;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * Builds the screen of a rich push message; apps may register their own.
 */
public interface RichPushMessageFactory {

    Fragment getFragment(Context context, RichPushMessage richPushMessage);
}
