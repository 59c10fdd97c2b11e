package com.elveto.cmsdkCore.util;

/**
 * The SDK's pair, usable wherever an {@link android.util.Pair} is expected.
 */
public class Pair<F, S> extends android.util.Pair<F, S> {

    public Pair(F first, S second) {
        super(first, second);
    }
}
