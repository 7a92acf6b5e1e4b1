/*
 * Binder interface for the descriptor com.google.android.gms.dynamic.IObjectWrapper.
 * Stub.asInterface turns a raw IBinder into an ObjectWrapper, returning the in-process object when
 * queryLocalInterface finds one and otherwise wrapping the binder in ObjectWrapperProxy.
 */
package app.wrapper;

import android.os.IBinder;
import android.os.IInterface;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.internal.common.zzb;

public interface ObjectWrapper extends IInterface
{
    abstract class Stub extends zzb
            implements ObjectWrapper
    {

        // Returns the local implementation when the binder lives in this process, otherwise a proxy.
        @RecentlyNonNull
        public static ObjectWrapper asInterface(@RecentlyNonNull IBinder ibinder)
        {
            if (ibinder == null)
            {
                return null;
            }
            IInterface iinterface = ibinder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            if (iinterface instanceof ObjectWrapper)
            {
                return (ObjectWrapper) iinterface;
            } else
            {
                return new ObjectWrapperProxy(ibinder);
            }
        }

        public Stub()
        {
            // Passes the same descriptor string that asInterface queries and ObjectWrapperProxy
            // uses, so all three must change together.
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }
    }

}
