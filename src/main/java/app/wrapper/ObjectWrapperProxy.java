package app.wrapper;

import android.os.IBinder;

import proxy.RemoteProxy;

public final class ObjectWrapperProxy extends RemoteProxy
        implements ObjectWrapper
{

    public ObjectWrapperProxy(IBinder ibinder) {
        // Uses the same descriptor string that ObjectWrapper.Stub registers.
        super(ibinder, "com.google.android.gms.dynamic.IObjectWrapper", 1);
    }
}
