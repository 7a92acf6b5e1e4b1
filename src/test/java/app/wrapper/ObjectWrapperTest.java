/*
 * Checks the three outcomes of ObjectWrapper.Stub.asInterface: null gives null, a local Stub comes
 * back as the same object, and any other binder is wrapped in an ObjectWrapperProxy whose asBinder
 * returns that same binder.
 */
package app.wrapper;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.IBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ObjectWrapperTest {
    @Test
    public void asInterfaceGivesNullTheLocalObjectOrAProxy() {
        assertNull(ObjectWrapper.Stub.asInterface(null));

        ObjectWrapper.Stub local = new ObjectWrapper.Stub() {};
        assertSame(local, ObjectWrapper.Stub.asInterface(local));

        IBinder remote = new Binder();
        ObjectWrapper proxy = ObjectWrapper.Stub.asInterface(remote);
        assertTrue(proxy instanceof ObjectWrapperProxy);
        assertSame(remote, proxy.asBinder());
    }
}
