/*
 * Client-side proxy for a remote ObjectWrapper binder, tagged with the same descriptor that Stub
 * uses.
 */
package app.wrapper;

import android.os.IBinder;

import com.google.android.gms.internal.common.zza;

public final class ObjectWrapperProxy extends zza
        implements ObjectWrapper
{

    public ObjectWrapperProxy(IBinder ibinder) {
        super(ibinder, "com.google.android.gms.dynamic.IObjectWrapper");
    }
}
