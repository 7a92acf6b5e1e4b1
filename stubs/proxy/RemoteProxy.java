// Stand-in for play-services' base of AIDL proxies: keeps the remote binder; the descriptor and code name the
// interface and its transaction, which nothing here sends.
package proxy;

import android.os.IBinder;
import android.os.IInterface;

public class RemoteProxy implements IInterface {
    public final IBinder remote;

    public RemoteProxy(IBinder remote, String descriptor, int code) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
