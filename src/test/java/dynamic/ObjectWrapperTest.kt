/*
 * asInterface maps null to null, returns a local Stub as itself, and wraps any other Binder in an
 * ObjectWrapperProxy whose asBinder is that Binder.
 */
package dynamic

import android.os.Binder
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ObjectWrapperTest {
    @Test
    fun asInterfaceGivesTheLocalStubOrAProxy() {
        assertNull(ObjectWrapper.Stub.asInterface(null))
        val local = object : ObjectWrapper.Stub() {}
        assertSame(local, ObjectWrapper.Stub.asInterface(local))
        val remote = Binder()
        val proxy = ObjectWrapper.Stub.asInterface(remote)
        assertTrue(proxy is ObjectWrapperProxy)
        assertSame(remote, proxy.asBinder())
    }
}
