// Stand-in for the ad SDK's shared request state, which is not rebuilt here: one instance holding the lock
// and the request configuration.
package com.google.android.gms.internal.ads;

public class c_2 {
    private static final c_2 instance = new c_2();
    public final Object b = new Object();
    public Object f;

    public static c_2 a() {
        return instance;
    }
}
