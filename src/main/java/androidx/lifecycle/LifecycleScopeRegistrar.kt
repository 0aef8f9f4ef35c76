@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * 检查 lifecycle 状态后注册 observer，或取消 coroutine
 */
class LifecycleScopeRegistrar(
    val lifecycleScope: LifecycleCoroutineScopeImpl,
    val launchScope: CoroutineScope,
) {
    operator fun invoke() {
        val lifecycleState = lifecycleScope.lifecycle.currentState
        if (lifecycleState >= Lifecycle.State.INITIALIZED) {
            // register callback will fire all already emitted and missed events (up to current state)
            // if current state is still less than initialized, we won't receive it yet
            // as the result - there would be no initial callback to complete the job, so we
            // should cancel the job immediately manually
            lifecycleScope.lifecycle.addObserver(lifecycleScope)
        }else {
            launchScope.coroutineContext.cancel()
        }
    }
}
