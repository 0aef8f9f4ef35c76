@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import org.junit.Assert.*
import org.junit.Test

class LifecycleScopeRegistrarTest {
    @Test
    fun registersWhileAliveElseCancels() {
        lateinit var registry: LifecycleRegistry
        registry = LifecycleRegistry.createUnsafe { registry }
        val scope = CoroutineScope(Job())
        LifecycleScopeRegistrar(LifecycleCoroutineScopeImpl(registry, scope.coroutineContext), scope)()
        assertEquals(1, registry.observerCount)
        val late = CoroutineScope(Job())
        val impl = LifecycleCoroutineScopeImpl(registry, late.coroutineContext)
        registry.currentState = Lifecycle.State.CREATED
        registry.currentState = Lifecycle.State.DESTROYED
        LifecycleScopeRegistrar(impl, late)()
        assertFalse(late.isActive)
        assertEquals(0, registry.observerCount)
    }
}
