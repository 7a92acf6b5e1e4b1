// Stand-in for the ad SDK's shared request state, which is not rebuilt here: one instance holding the lock
// and the request configuration.
package com.google.android.gms.internal.ads;

public class AdsState {
    private static final AdsState instance = new AdsState();
    public final Object lock = new Object();
    public Object requestConfiguration;

    public static AdsState getInstance() {
        return instance;
    }
}
